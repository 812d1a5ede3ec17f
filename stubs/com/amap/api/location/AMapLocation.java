// Plain stand-in for the AMap location SDK (a device service): not rebuilt. One location answer: a fix (errorCode 0)
// with its province and city (and, as a Location, its point), or a failure with its code and reason.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private final int errorCode;
    private final String errorInfo;
    private final String province;
    private final String city;

    public AMapLocation(int errorCode, String errorInfo, String province, String city) {
        super("amap");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.province = province;
        this.city = city;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
