// Plain stand-in for the AMap 3D map SDK (a map renderer, not rebuilt). A map view's delegate: the app's context f,
// the map a; c(..) makes the map's surface, d() ends the map, e(state) saves it.
package com.amap.api.mapcore.util;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.autonavi.amap.mapcore.interfaces.IAMap;

public class u {
    public static Context f;
    public IAMap a;

    public u(Context context) {
        f = context.getApplicationContext();
        a = new MapCore(context);
    }

    public View c(LayoutInflater inflater, ViewGroup parent, Bundle state) {
        return ((MapCore) a).surface;
    }

    public void d() {
        a = null;
    }

    /** The camera is all the map holds; it starts again from its default. */
    public void e(Bundle state) {
    }
}
