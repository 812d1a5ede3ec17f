// Plain stand-in for the AMap 3D map SDK (a map renderer, not rebuilt). The map: no tiles are drawn (its surface is a
// plain coloured view), but it holds the camera (潍坊 at first), the markers, the own position from its
// LocationSource, and projects map points to the surface linearly around the camera's target. A camera move is
// reported to the camera listener on the main thread once done, as after a frame.
package com.amap.api.mapcore.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.autonavi.amap.mapcore.DPoint;
import com.autonavi.amap.mapcore.interfaces.IAMap;

import java.util.ArrayList;
import java.util.List;

public class MapCore implements IAMap {
    private final Handler main = new Handler(Looper.getMainLooper());
    public final View surface;
    public final List<Marker> markers = new ArrayList<>();
    public CameraPosition camera = new CameraPosition(new LatLng(36.7069, 119.1618), 12f);
    public LatLng myLocation;
    public int myLocationType;
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private AMap.OnCameraChangeListener cameraListener;

    public MapCore(Context context) {
        surface = new View(context);
        surface.setBackgroundColor(Color.rgb(0xE8, 0xF0, 0xD8));
    }

    @Override
    public void o(LocationSource source) {
        locationSource = source;
    }

    @Override
    public void t0(boolean enabled) {
        myLocationEnabled = enabled;
        if (locationSource != null) {
            if (enabled) {
                locationSource.activate(new g(this));
            } else {
                locationSource.deactivate();
            }
        }
    }

    @Override
    public void u(int type) {
        myLocationType = type;
    }

    @Override
    public void M0(AMap.OnCameraChangeListener listener) {
        cameraListener = listener;
    }

    @Override
    public void Q(AMap.OnMapLoadedListener listener) {
        main.post(listener::onMapLoaded);
    }

    @Override
    public CameraPosition c0() {
        return camera;
    }

    @Override
    public Marker y0(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    /** Resumed, the map asks its LocationSource for the position again. */
    @Override
    public void n0() {
        if (myLocationEnabled && locationSource != null) {
            locationSource.activate(new g(this));
        }
    }

    @Override
    public void l0() {
    }

    @Override
    public void moveCamera(CameraUpdate update) {
        CameraPosition moved = new CameraPosition(update.target, update.zoom);
        camera = moved;
        main.post(() -> {
            if (cameraListener != null) {
                cameraListener.a(moved);
                cameraListener.b(moved);
            }
        });
    }

    /** Surface pixels per degree at the camera's zoom (256 pixels span the world at zoom 0). */
    private double scale() {
        return 256 * Math.pow(2, camera.zoom) / 360;
    }

    @Override
    public Point toScreenLocation(LatLng point) {
        return new Point((int) Math.round(surface.getWidth() / 2.0 + (point.longitude - camera.target.longitude) * scale()),
                (int) Math.round(surface.getHeight() / 2.0 - (point.latitude - camera.target.latitude) * scale()));
    }

    @Override
    public void f(int x, int y, DPoint out) {
        out.a = camera.target.longitude + (x - surface.getWidth() / 2.0) / scale();
        out.b = camera.target.latitude - (y - surface.getHeight() / 2.0) / scale();
    }
}
