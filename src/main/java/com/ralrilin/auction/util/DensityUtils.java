package com.ralrilin.auction.util;

import android.content.res.Resources;

/**
 * dp to px for the current display.
 */
public class DensityUtils {

    /**
     * Rounded to the nearest pixel, e.g. 5dp at density 2.75 gives 14.
     */
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
