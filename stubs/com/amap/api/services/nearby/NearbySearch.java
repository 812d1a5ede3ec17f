// Plain stand-in for the AMap search SDK (a map server, not rebuilt). Nearby-user search is not offered; only the
// listener type com.amap.api.services.a.t names.
package com.amap.api.services.nearby;

public class NearbySearch {
    public interface NearbyListener {
        void a(int code);

        void b(int code);

        void c(Object result, int code);
    }
}
