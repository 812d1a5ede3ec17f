// Plain stand-in for the AMap search SDK (a map server, not rebuilt). Bus-line search is not offered; only the listener
// type the app's result handler (com.amap.api.services.a.t) names.
package com.amap.api.services.busline;

public class BusLineSearch {
    public interface OnBusLineSearchListener {
        void a(Object result, int code);
    }
}
