/*
 * Waits for the view's first layout, records its measured size on the controller, and starts the
 * entering animation with the given callback.
 */
package com.jaltetix.transition;

import android.view.ViewTreeObserver;

/**
 * 布局完成后记录视图尺寸并启动转场动画
 */
public class TransitionLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    
    /**
 * 转场控制器
 */
public final TransitionController controller;
    
    /**
 * 回调
 */
public final TransitionCallback callback;
    
    public TransitionLayoutListener(TransitionController controller, TransitionCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onGlobalLayout() {
        // Unregistered first so later layout passes don't restart the animation.
        controller.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        controller.width = controller.view.getMeasuredWidth();
        controller.height = controller.view.getMeasuredHeight();
        controller.startAnimation(true, new TransitionController.TransitionAnimation(callback));
    }
}
