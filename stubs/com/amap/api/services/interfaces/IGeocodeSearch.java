// Plain stand-in for the AMap search SDK (a map server, not rebuilt). The geocoder behind GeocodeSearch (dispatch.av).
package com.amap.api.services.interfaces;

public interface IGeocodeSearch {
}
