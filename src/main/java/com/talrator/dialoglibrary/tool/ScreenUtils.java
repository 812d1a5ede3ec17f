/*
 * Returns the current display width in pixels, read from a context's resources.
 */
package com.talrator.dialoglibrary.tool;

import android.content.Context;

public class ScreenUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels; // 屏幕宽度（像素）
    }
}
