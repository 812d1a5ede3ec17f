// Plain stand-in for the AMap search SDK (a map server, not rebuilt). A place search: its bound (a), its listener (d),
// and the search over the place list that com.amap.api.services.a.ay$1 runs.
package com.amap.api.services.dispatch;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.interfaces.IPoiSearch;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.List;

public class ay implements IPoiSearch {
    public final PoiSearch.Query query;
    public PoiSearch.SearchBound a;
    public PoiSearch.OnPoiSearchListener d;

    public ay(PoiSearch.Query query) {
        this.query = query;
    }

    /** The query's page of the places named by its keyword: within the bound nearest first, else of its city. */
    public PoiResult search() {
        List<PoiItem> found = a != null ? Places.around(a.center, a.radius, query.keyword)
                : Places.named(query.keyword, query.city);
        int from = Math.min((Math.max(query.d, 1) - 1) * query.e, found.size());
        return new PoiResult(query, found.subList(from, Math.min(from + query.e, found.size())));
    }
}
