package com.ralrilin.auction.adapter;

import com.ralrilin.auction.http.OnError;
import com.ralrilin.auction.http.entity.ErrorInfo;
import com.hjq.toast.ToastUtils;

/**
 * Error handler for the cancel request: a failure shows the request's message.
 */
public class DaiShouHuoAdapter$1$2 implements OnError {
    public DaiShouHuoAdapter$1$2(DaiShouHuoAdapter$1 listener) {
    }

    @Override
    public void onError(ErrorInfo error) throws Exception {
        ToastUtils.show(error.getErrorMsg());
    }
}
