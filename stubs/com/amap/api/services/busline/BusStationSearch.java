// Plain stand-in for the AMap search SDK (a map server, not rebuilt). Bus-stop search is not offered; only the listener
// type com.amap.api.services.a.t names.
package com.amap.api.services.busline;

public class BusStationSearch {
    public interface OnBusStationSearchListener {
        void a(Object result, int code);
    }
}
