// Plain stand-in for the AMap search SDK (a map server, not rebuilt). The small place list every search of the
// stand-in answers from: places of 潍坊 and 济南 (山东省), found by name, by distance or as the nearest one.
package com.amap.api.services.dispatch;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public final class Places {
    public static final String PROVINCE = "山东省";

    public static final List<PoiItem> ALL = Arrays.asList(
            place("P01", 36.7098, 119.0967, "潍坊站", "北宫东街1号", "潍坊市", "潍城区"),
            place("P02", 36.7135, 119.1012, "潍坊人民公园", "向阳路与胜利街路口", "潍坊市", "潍城区"),
            place("P03", 36.7061, 119.1038, "潍坊市博物馆", "东风东街6号", "潍坊市", "奎文区"),
            place("P04", 36.7120, 119.1102, "泰华城购物中心", "胜利东街198号", "潍坊市", "奎文区"),
            place("P05", 36.7375, 119.1236, "潍坊风筝广场", "白浪河南岸", "潍坊市", "奎文区"),
            place("P06", 36.7392, 119.1268, "世界风筝博物馆", "行政街66号", "潍坊市", "奎文区"),
            place("P07", 36.7020, 119.1420, "潍坊万达广场", "新华路与胜利街路口", "潍坊市", "奎文区"),
            place("P08", 36.6707, 116.9889, "济南站", "车站街19号", "济南市", "槐荫区"),
            place("P09", 36.6617, 117.0157, "趵突泉公园", "趵突泉南路1号", "济南市", "历下区"),
            place("P10", 36.6607, 117.0207, "泉城广场", "泺源大街", "济南市", "历下区"),
            place("P11", 36.6750, 117.0240, "大明湖公园", "大明湖路271号", "济南市", "历下区"));

    private Places() {
    }

    private static PoiItem place(String id, double lat, double lon, String name, String address, String city,
                                 String district) {
        return new PoiItem(id, new LatLonPoint(lat, lon), name, address, city, district);
    }

    /** Places whose name holds keyword (empty: all), of city when one is given ("潍坊" names 潍坊市 too). */
    public static List<PoiItem> named(String keyword, String city) {
        List<PoiItem> found = new ArrayList<>();
        for (PoiItem place : ALL) {
            if (place.getTitle().contains(keyword == null ? "" : keyword)
                    && (city == null || city.isEmpty() || place.getCityName().startsWith(city.replace("市", "")))) {
                found.add(place);
            }
        }
        return found;
    }

    /** Places named by keyword within radius metres of center, nearest first. */
    public static List<PoiItem> around(LatLonPoint center, int radius, String keyword) {
        List<PoiItem> found = new ArrayList<>();
        for (PoiItem place : named(keyword, null)) {
            if (metres(center, place.getLatLonPoint()) <= radius) {
                found.add(place);
            }
        }
        found.sort(Comparator.comparingDouble(place -> metres(center, place.getLatLonPoint())));
        return found;
    }

    public static PoiItem nearest(LatLonPoint point) {
        return around(point, Integer.MAX_VALUE, "").get(0);
    }

    /** Great-circle distance in metres. */
    public static double metres(LatLonPoint a, LatLonPoint b) {
        double la1 = Math.toRadians(a.getLatitude()), la2 = Math.toRadians(b.getLatitude());
        double dLa = la2 - la1, dLo = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLa / 2) * Math.sin(dLa / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dLo / 2) * Math.sin(dLo / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
