// Plain stand-in for the AMap search SDK (a map server, not rebuilt). An address-to-point answer (the app asks none).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
