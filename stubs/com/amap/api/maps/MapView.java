// Plain stand-in for the AMap 3D map SDK (a map renderer, not rebuilt). The map's view: its delegate b
// (mapcore.util.u) makes the surface the host adds, and holds the map.
package com.amap.api.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.mapcore.util.u;

public class MapView extends FrameLayout {
    public u b;
    private AMap map;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        b = new u(context);
    }

    public u getMapFragmentDelegate() {
        return b;
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(b.a);
        }
        return map;
    }
}
