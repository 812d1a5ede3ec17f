// Plain stand-in for the AMap 3D map SDK (a map renderer, not rebuilt). A marker on the map: b() its point; its
// delegate a sets an animation (k) and starts it (o), pins it to a screen point (r) and sets its z-index (m).
package com.amap.api.maps.model;

import com.amap.api.maps.model.animation.TranslateAnimation;
import com.autonavi.amap.mapcore.DPoint;
import com.autonavi.amap.mapcore.interfaces.IAMap;

public class Marker {
    public final Core a;

    public Marker(IAMap map, MarkerOptions options) {
        a = new Core(map, options);
    }

    public LatLng b() {
        return a.position();
    }

    public static class Core {
        private final IAMap map;
        public final MarkerOptions options;
        private boolean onScreen;
        private int x;
        private int y;
        public float zIndex;
        public TranslateAnimation animation;

        Core(IAMap map, MarkerOptions options) {
            this.map = map;
            this.options = options;
        }

        /** Its point: a screen-pinned marker stands over whatever the camera shows there. */
        LatLng position() {
            if (!onScreen) {
                return options.position;
            }
            DPoint point = DPoint.a();
            map.f(x, y, point);
            LatLng position = new LatLng(point.b, point.a);
            DPoint.c.c(point);
            return position;
        }

        public void k(TranslateAnimation animation) {
            this.animation = animation;
        }

        /** Starts the animation; nothing is drawn here, so it is over at once. */
        public void o() {
            animation = null;
        }

        public void r(int x, int y) {
            onScreen = true;
            this.x = x;
            this.y = y;
        }

        public void m(float zIndex) {
            this.zIndex = zIndex;
        }
    }
}
