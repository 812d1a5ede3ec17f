/*
 * Holds the start rectangle of a transition, its size plus its left, right, top and bottom edges,
 * and carries it through a Parcel as six ints.
 */
package com.jaltetix.transition;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 转场参数
 *
 */
public class TransitionParam implements Parcelable {
    /**
     * 转场动画起始宽度
     */
    public int width;
    /**
     * 转场动画起始高度
     */
    public int height;
    /**
     * 转场动画起始left偏移
     */
    public int left;
    /**
     * 转场动画起始right偏移
     */
    public int right;
    /**
     * 转场动画起始top偏移
     */
    public int top;
    /**
     * 转场动画起始bottom偏移
     */
    public int bottom;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in the Parcel constructor; changing only one side
        // would mix up values when read back.
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(left);
        dest.writeInt(right);
        dest.writeInt(top);
        dest.writeInt(bottom);
    }

    public TransitionParam() {
    }

    public TransitionParam(Parcel in) {
        width = in.readInt();
        height = in.readInt();
        left = in.readInt();
        right = in.readInt();
        top = in.readInt();
        bottom = in.readInt();
    }

    /**
     * Required by Parcelable; rebuilds instances through the Parcel constructor.
     */
    public static final Creator<TransitionParam> CREATOR = new Creator<TransitionParam>() {
        @Override
        public TransitionParam createFromParcel(Parcel source) {
            return new TransitionParam(source);
        }

        @Override
        public TransitionParam[] newArray(int size) {
            return new TransitionParam[size];
        }
    };
}
