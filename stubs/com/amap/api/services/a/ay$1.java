// Plain stand-in for the AMap search SDK (a map server, not rebuilt). The task of an asynchronous place search: runs
// it on dispatch.aj's thread and hands the page to the app's result handler t (arg1 6, what 600, code 1000).
package com.amap.api.services.a;

import android.os.Bundle;
import android.os.Message;

import com.amap.api.services.dispatch.ay;

public class ay$1 implements Runnable {
    private final ay search;

    public ay$1(ay search) {
        this.search = search;
    }

    @Override
    public void run() {
        t.h holder = new t.h();
        holder.a = search.search();
        holder.b = search.d;
        Message msg = t.a().obtainMessage(600, 6, 0, holder);
        Bundle data = new Bundle();
        data.putInt("errorCode", 1000);
        msg.setData(data);
        msg.sendToTarget();
    }
}
