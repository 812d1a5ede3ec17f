// Plain stand-in for the AMap 3D map SDK (a map renderer, not rebuilt). A reusable point (a x, b y): a() takes one
// from the pool c, c.c(point) gives it back.
package com.autonavi.amap.mapcore;

import java.util.ArrayDeque;

public class DPoint {
    public static final Pool c = new Pool();
    public double a;
    public double b;

    public static DPoint a() {
        return c.take();
    }

    public static class Pool {
        private final ArrayDeque<DPoint> free = new ArrayDeque<>();

        synchronized DPoint take() {
            DPoint point = free.poll();
            return point != null ? point : new DPoint();
        }

        public synchronized void c(DPoint point) {
            free.push(point);
        }
    }
}
