// Plain stand-in for the AMap search SDK (a map server, not rebuilt). A page of places (a) for a query (b).
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

import java.util.List;

public class PoiResult {
    public List<PoiItem> a;
    public PoiSearch.Query b;

    public PoiResult(PoiSearch.Query query, List<PoiItem> pois) {
        b = query;
        a = pois;
    }

    public List<PoiItem> getPois() {
        return a;
    }

    public PoiSearch.Query getQuery() {
        return b;
    }
}
