// Plain stand-in for the AMap 3D map SDK (a map renderer, not rebuilt). A marker to add: its point, anchor and image.
package com.amap.api.maps.model;

public class MarkerOptions {
    public LatLng position;
    public float anchorU = 0.5f;
    public float anchorV = 1f;
    public BitmapDescriptor icon;

    public MarkerOptions anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor descriptor) {
        icon = descriptor;
        return this;
    }
}
