// Plain stand-in for the AMap search SDK (a map server, not rebuilt). A district search answer (district search is not
// offered).
package com.amap.api.services.district;

public class DistrictResult {
}
