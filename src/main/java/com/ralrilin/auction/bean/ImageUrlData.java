/*
 * Parcelable wrapper around one url String. writeToParcel writes it and the Parcel constructor
 * reads it back, so both must keep the same order if fields are added.
 */
package com.ralrilin.auction.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageUrlData implements Parcelable {
    public String url;

    public ImageUrlData(String url) {
        this.url = url;
    }

    public static Creator<ImageUrlData> getCREATOR() {
        return CREATOR;
    }

    /**
     * Reads one String, matching the single writeString in writeToParcel.
     */
    public ImageUrlData(Parcel in) {
        url = in.readString();
    }

    public static final Creator<ImageUrlData> CREATOR = new Creator<ImageUrlData>() {
        @Override
        public ImageUrlData createFromParcel(Parcel in) {
            return new ImageUrlData(in);
        }

        @Override
        public ImageUrlData[] newArray(int size) {
            return new ImageUrlData[size];
        }
    };

    public String getUrl() {
        // Null maps to "" here, but writeToParcel writes the raw field, so null survives
        // parceling.
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        // Returning 0 reports that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }
}
