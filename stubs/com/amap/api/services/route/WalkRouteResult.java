// Plain stand-in for the AMap search SDK (a map server, not rebuilt). A route answer (route planning is not offered).
package com.amap.api.services.route;

public class WalkRouteResult {
}
