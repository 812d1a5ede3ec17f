// Plain stand-in for the AMap search SDK (a map server, not rebuilt). Search along a route is not offered; only the
// listener type com.amap.api.services.a.t names.
package com.amap.api.services.routepoisearch;

public class RoutePOISearch {
    public interface OnRoutePOISearchListener {
        void a(Object result, int code);
    }
}
