// Plain stand-in for the AMap search SDK (a map server, not rebuilt). A cloud search item (cloud search is not
// offered).
package com.amap.api.services.cloud;

public class CloudItemDetail {
}
