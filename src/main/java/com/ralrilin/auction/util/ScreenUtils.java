/*
 * Reports the width in pixels of the default display, taken from the WindowManager of the app
 * context.
 */
package com.ralrilin.auction.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.ralrilin.auction.App;

public class ScreenUtils {
    public static int getScreenWidth(){
        WindowManager windowManager = (WindowManager) App.getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // These metrics can leave out system decorations, so the width may be smaller than the
        // physical screen width.
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
}
