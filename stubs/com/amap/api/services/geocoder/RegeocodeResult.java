// Plain stand-in for the AMap search SDK (a map server, not rebuilt). The address (a) found for a query.
package com.amap.api.services.geocoder;

public class RegeocodeResult {
    public final RegeocodeQuery query;
    public RegeocodeAddress a;

    public RegeocodeResult(RegeocodeQuery query, RegeocodeAddress address) {
        this.query = query;
        a = address;
    }

    @Override
    public String toString() {
        return a == null ? "no address" : a.getFormatAddress();
    }
}
