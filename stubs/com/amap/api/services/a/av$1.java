// Plain stand-in for the AMap search SDK (a map server, not rebuilt). The task of an asynchronous reverse geocode:
// names the point on dispatch.aj's thread and hands the address to the app's result handler t (arg1 2, what 201,
// code 1000 in arg2).
package com.amap.api.services.a;

import android.os.Message;

import com.amap.api.services.dispatch.av;
import com.amap.api.services.geocoder.RegeocodeQuery;

public class av$1 implements Runnable {
    private final av geocoder;
    private final RegeocodeQuery query;

    public av$1(av geocoder, RegeocodeQuery query) {
        this.geocoder = geocoder;
        this.query = query;
    }

    @Override
    public void run() {
        t.i holder = new t.i();
        holder.a = geocoder.regeocode(query);
        holder.b = geocoder.b;
        t.a().obtainMessage(201, 2, 1000, holder).sendToTarget();
    }
}
