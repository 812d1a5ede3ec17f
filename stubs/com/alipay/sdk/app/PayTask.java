// Plain stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), a billing service that is not rebuilt: it never
// pays and answers every order as cancelled by the user (resultStatus 6001), so the app takes its failure path.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** The result map of an Alipay order: always cancelled. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }
}
