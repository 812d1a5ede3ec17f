// Plain stand-in for the AMap 3D map SDK (a map renderer, not rebuilt). t(error): logs an error of the map.
package com.amap.api.mapcore.util;

import android.util.Log;

public final class er {
    private er() {
    }

    public static void t(Throwable error) {
        Log.e("AMap", "map error", error);
    }
}
