// Plain stand-in for the AMap search SDK (a map server, not rebuilt). District search is not offered; only the listener
// type com.amap.api.services.a.t names.
package com.amap.api.services.district;

public class DistrictSearch {
    public interface OnDistrictSearchListener {
        void a(DistrictResult result);
    }
}
