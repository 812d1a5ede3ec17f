// Plain stand-in for the AMap 3D map SDK (a map renderer, not rebuilt). The map's controls, held in its delegate a
// (mapcore.util.ac); a(enabled) shows the zoom buttons.
package com.amap.api.maps;

import com.amap.api.mapcore.util.ac;

public class UiSettings {
    public final ac a = new ac();

    public void a(boolean enabled) {
        a.zoomControls = enabled;
    }
}
