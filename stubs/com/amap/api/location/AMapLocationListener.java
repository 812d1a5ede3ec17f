// Plain stand-in for the AMap location SDK (a device service): not rebuilt. The listener that receives a fix.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
