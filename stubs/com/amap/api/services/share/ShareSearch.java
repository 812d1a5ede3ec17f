// Plain stand-in for the AMap search SDK (a map server, not rebuilt). Share links are not offered; only the listener
// type com.amap.api.services.a.t names (one callback per link kind).
package com.amap.api.services.share;

public class ShareSearch {
    public interface OnShareSearchListener {
        void a(String url, int code);

        void b(String url, int code);

        void c(String url, int code);

        void d(String url, int code);

        void e(String url, int code);

        void f(String url, int code);
    }
}
