// Plain stand-in for the AMap search SDK (a map server, not rebuilt). Distance search is not offered; only the listener
// type com.amap.api.services.a.t names.
package com.amap.api.services.route;

public class DistanceSearch {
    public interface OnDistanceSearchListener {
        void a(DistanceResult result, int code);
    }
}
