// Plain stand-in for the AMap search SDK (a map server, not rebuilt). The place search behind PoiSearch (dispatch.ay).
package com.amap.api.services.interfaces;

public interface IPoiSearch {
}
