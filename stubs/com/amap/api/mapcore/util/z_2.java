// Plain stand-in for the AMap 3D map SDK (a map renderer, not rebuilt). A projection's delegate: the map a, whose
// f(x, y, point) gives the map point under a screen point.
package com.amap.api.mapcore.util;

import com.autonavi.amap.mapcore.interfaces.IAMap;

public class z_2 {
    public final IAMap a;

    public z_2(IAMap map) {
        a = map;
    }
}
