// Plain stand-in for the AMap search SDK (a map server, not rebuilt). A traffic answer (traffic search is not offered).
package com.amap.api.services.traffic;

public class TrafficStatusResult {
}
