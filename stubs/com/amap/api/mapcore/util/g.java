// Plain stand-in for the AMap 3D map SDK (a map renderer, not rebuilt). The listener a map hands its LocationSource:
// a fix (a) becomes the map's own position.
package com.amap.api.mapcore.util;

import android.location.Location;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.LatLng;

public class g implements LocationSource.OnLocationChangedListener {
    private final MapCore map;

    public g(MapCore map) {
        this.map = map;
    }

    public void a(AMapLocation location) {
        onLocationChanged(location);
    }

    @Override
    public void onLocationChanged(Location location) {
        map.myLocation = new LatLng(location.getLatitude(), location.getLongitude());
    }
}
