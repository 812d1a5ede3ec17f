// Plain stand-in for the AMap search SDK (a map server, not rebuilt). Traffic search is not offered; only the listener
// type com.amap.api.services.a.t names.
package com.amap.api.services.traffic;

public class TrafficSearch {
    public interface OnTrafficSearchListener {
        void a(TrafficStatusResult result, int code);
    }
}
