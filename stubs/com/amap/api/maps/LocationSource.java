// Plain stand-in for the AMap 3D map SDK (a map renderer, not rebuilt). What gives the map its own position: the map
// activates it with a listener (mapcore.util.g) when my-location is turned on.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
