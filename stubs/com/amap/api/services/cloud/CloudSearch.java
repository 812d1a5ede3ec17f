// Plain stand-in for the AMap search SDK (a map server, not rebuilt). Cloud search is not offered; only the listener
// type com.amap.api.services.a.t names.
package com.amap.api.services.cloud;

public class CloudSearch {
    public interface OnCloudSearchListener {
        void a(CloudItemDetail item, int code);

        void b(Object result, int code);
    }
}
