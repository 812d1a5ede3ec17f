// Plain stand-in for the AMap search SDK (a map server, not rebuilt). A geocoder: its listener (b) and the reverse
// geocode, the nearest place of the place list, that com.amap.api.services.a.av$1 hands on.
package com.amap.api.services.dispatch;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.interfaces.IGeocodeSearch;

public class av implements IGeocodeSearch {
    public GeocodeSearch.OnGeocodeSearchListener b;

    public RegeocodeResult regeocode(RegeocodeQuery query) {
        PoiItem place = Places.nearest(query.point);
        String line = Places.PROVINCE + place.getCityName() + place.getAdName() + place.getSnippet();
        return new RegeocodeResult(query, new RegeocodeAddress(Places.PROVINCE, place.getCityName(),
                place.getAdName(), "", line));
    }
}
