/*
 * Resource helpers. One reads a drawable from a styled attribute array in a way that also works on
 * older Android versions. The other reaches the app-wide Resources through App's context.
 */
package com.ralrilin.auction.util;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.appcompat.content.res.AppCompatResources;

import com.ralrilin.auction.App;

public final class ResUtils {

    /**
     * Reads a drawable attribute, falling back to AppCompat below API 21.
     */
    public static Drawable resolveDrawable(Context context, TypedArray attrs, int i) {
        if (Build.VERSION.SDK_INT >= 21) {
            return attrs.getDrawable(i);
        }
        // Below API 21 the resource id is read and loaded through AppCompat, which can inflate
        // vector drawables there. The value -1 marks an attribute with no resource, and the method
        // then returns null.
        int resourceId = attrs.getResourceId(i, -1);
        if (resourceId != -1) {
            return AppCompatResources.getDrawable(context, resourceId);
        }
        return null;
    }

    public static Resources getAppResources() {
        return App.getContext().getResources();
    }
}
