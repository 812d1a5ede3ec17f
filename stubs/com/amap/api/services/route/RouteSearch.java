// Plain stand-in for the AMap search SDK (a map server, not rebuilt). Route planning is not offered; only the listener
// types com.amap.api.services.a.t names.
package com.amap.api.services.route;

public class RouteSearch {
    public interface OnRouteSearchListener {
        void a(DriveRouteResult result, int code);

        void b(BusRouteResult result, int code);

        void c(WalkRouteResult result, int code);

        void d(RideRouteResult result, int code);
    }

    public interface OnTruckRouteSearchListener {
        void a(TruckRouteRestult result, int code);
    }

    public interface OnRoutePlanSearchListener {
        void a(DriveRoutePlanResult result, int code);
    }
}
