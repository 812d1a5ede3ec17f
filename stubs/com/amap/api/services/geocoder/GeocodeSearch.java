// Plain stand-in for the AMap search SDK (a map server, not rebuilt). Reverse geocoding: the address of the nearest
// place of the stand-in's place list, found by dispatch.av.
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.dispatch.av;
import com.amap.api.services.interfaces.IGeocodeSearch;

public class GeocodeSearch {
    public IGeocodeSearch a;

    public GeocodeSearch(Context context) {
        a = new av();
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }
}
