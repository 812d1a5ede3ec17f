// Plain stand-in for the AMap 3D map SDK (a map renderer, not rebuilt). A marker's move toward target; its delegate a
// holds the interpolator (b) and the duration (c(ms)).
package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;

import com.amap.api.maps.model.LatLng;

public class TranslateAnimation {
    public final LatLng target;
    public final Core a = new Core();

    public TranslateAnimation(LatLng target) {
        this.target = target;
    }

    public static class Core {
        public Interpolator b;
        public long duration;

        public void c(long millis) {
            duration = millis;
        }
    }
}
