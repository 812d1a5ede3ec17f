// Plain stand-in for the AMap search SDK (a map server, not rebuilt). One tip: a place's name, point and address.
package com.amap.api.services.help;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

public class Tip implements Parcelable {
    private final String name;
    private final LatLonPoint point;
    private final String address;

    public Tip(PoiItem place) {
        name = place.getTitle();
        point = place.getLatLonPoint();
        address = place.getSnippet();
    }

    public String getName() {
        return name;
    }

    public LatLonPoint getPoint() {
        return point;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeDouble(point.getLatitude());
        out.writeDouble(point.getLongitude());
        out.writeString(address);
    }
}
