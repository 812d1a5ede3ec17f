// Plain stand-in for the AMap 3D map SDK (a map renderer, not rebuilt). Map point to screen point (a); the reverse
// goes through its delegate a (mapcore.util.z_2).
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.mapcore.util.z_2;
import com.amap.api.maps.model.LatLng;

public class Projection {
    public final z_2 a;

    public Projection(z_2 delegate) {
        a = delegate;
    }

    public Point a(LatLng point) {
        return a.a.toScreenLocation(point);
    }
}
