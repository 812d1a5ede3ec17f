// Plain stand-in for the AMap 3D map SDK (a map renderer, not rebuilt). The map behind AMap (mapcore.util.MapCore):
// o location source, t0 my-location on, u my-location type, M0 camera listener, Q loaded listener, c0 camera,
// y0 add a marker, n0 resume, l0 pause, f screen point to map point (x longitude, y latitude).
package com.autonavi.amap.mapcore.interfaces;

import android.graphics.Point;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.autonavi.amap.mapcore.DPoint;

public interface IAMap {
    void o(LocationSource source);

    void t0(boolean enabled);

    void u(int type);

    void M0(AMap.OnCameraChangeListener listener);

    void Q(AMap.OnMapLoadedListener listener);

    CameraPosition c0();

    Marker y0(MarkerOptions options);

    void n0();

    void l0();

    void f(int x, int y, DPoint out);

    Point toScreenLocation(LatLng point);

    void moveCamera(CameraUpdate update);
}
