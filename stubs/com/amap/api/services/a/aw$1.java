// Plain stand-in for the AMap search SDK (a map server, not rebuilt). The task of an asynchronous tip request: finds
// the tips on dispatch.aj's thread and hands them to the app's result handler t (arg1 5, what = code 1000).
package com.amap.api.services.a;

import android.os.Bundle;
import android.os.Message;

import com.amap.api.services.dispatch.aw;

public class aw$1 implements Runnable {
    private final aw search;

    public aw$1(aw search) {
        this.search = search;
    }

    @Override
    public void run() {
        Message msg = t.a().obtainMessage(1000, 5, 0, search.b);
        Bundle data = new Bundle();
        data.putParcelableArrayList("result", search.search());
        msg.setData(data);
        msg.sendToTarget();
    }
}
