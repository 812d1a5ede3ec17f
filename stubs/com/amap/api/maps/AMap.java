// Plain stand-in for the AMap 3D map SDK (a map renderer, not rebuilt). The map's handle: its map a, projection a(),
// controls b(), camera move c(update).
package com.amap.api.maps;

import com.amap.api.mapcore.util.z_2;
import com.amap.api.maps.model.CameraPosition;
import com.autonavi.amap.mapcore.interfaces.IAMap;

public class AMap {
    public final IAMap a;
    private final UiSettings uiSettings = new UiSettings();

    public AMap(IAMap map) {
        a = map;
    }

    public Projection a() {
        return new Projection(new z_2(a));
    }

    public UiSettings b() {
        return uiSettings;
    }

    public void c(CameraUpdate update) {
        a.moveCamera(update);
    }

    /** a while the camera moves, b once it has stopped. */
    public interface OnCameraChangeListener {
        void a(CameraPosition position);

        void b(CameraPosition position);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }
}
