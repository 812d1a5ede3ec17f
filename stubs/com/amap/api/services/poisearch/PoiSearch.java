// Plain stand-in for the AMap search SDK (a map server, not rebuilt). A place search (keyword, page, bound) over the
// stand-in's place list, run by dispatch.ay.
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.dispatch.ay;
import com.amap.api.services.interfaces.IPoiSearch;

public class PoiSearch {
    public IPoiSearch a;

    public PoiSearch(Context context, Query query) {
        a = new ay(query);
    }

    /** The keyword (empty: any place), page d from 1, e places a page, g sort by distance. */
    public static class Query {
        public final String keyword;
        public final String type;
        public final String city;
        public int d = 1;
        public int e = 20;
        public boolean g;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.type = type;
            this.city = city;
        }
    }

    /** The places within radius metres of center. */
    public static class SearchBound {
        public final LatLonPoint center;
        public final int radius;
        public final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radius, boolean distanceSort) {
            this.center = center;
            this.radius = radius;
            this.distanceSort = distanceSort;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }
}
