/*
 * Helpers for screen transitions. One swaps in the app's fade animations when an activity
 * switches. The other records a view's measured size and its visible on-screen bounds in a
 * TransitionParam that a transition can use.
 */
package com.jaltetix.transition;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import com.ralrilin.auction.R;

import java.util.Objects;

public class TransitionUtils {
    /**
     * A null activity is ignored, and no animation is overridden.
     */
    public static void overrideFadeTransition(Activity activity) {
        if (activity != null) {
            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    /**
     * 获取 view 尺寸位置数据
     * @param v view
     * @return TransitionParam
     */
    public static TransitionParam captureViewParam(View v) {
        Objects.requireNonNull(v, "source view is null");
        int width = v.getMeasuredWidth();
        int height = v.getMeasuredHeight();
        // A view that is not yet measured, or that has zero size, yields null, so callers must
        // check the result.
        if (width <= 0 || height <= 0) {
            return null;
        }

        TransitionParam param = new TransitionParam();
        param.width = width;
        param.height = height;

        Rect rect = new Rect();
        // The rect covers only the visible part of the view in global coordinates. For a clipped
        // view, right minus left can therefore be smaller than width.
        v.getGlobalVisibleRect(rect);

        param.left = rect.left;
        param.right = rect.right;
        param.top = rect.top;
        param.bottom = rect.bottom;

        return param;
    }

}
