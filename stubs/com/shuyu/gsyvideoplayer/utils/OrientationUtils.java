// Plain stand-in for GSYVideoPlayer's OrientationUtils (com.shuyu.gsyvideoplayer.utils), a library no registry
// serves: turns the player's screen between portrait and landscape.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class OrientationUtils {
    private final Activity activity;
    private int isLand;

    public OrientationUtils(Activity activity, StandardGSYVideoPlayer player) {
        this.activity = activity;
    }

    /** The fullscreen button: landscape from portrait, and back. */
    public void resolveByClick() {
        isLand = isLand == 0 ? 1 : 0;
        activity.setRequestedOrientation(isLand == 1
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /** Back to portrait; answers 1 when it was landscape (the back key is then used up), else 0. */
    public int backToProtVideo() {
        if (isLand == 0) return 0;
        resolveByClick();
        return 1;
    }

    public int getIsLand() {
        return isLand;
    }
}
