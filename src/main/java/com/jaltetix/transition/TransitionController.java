/*
 * Animates a view between a recorded start rectangle and its laid-out position by scaling and
 * translating it. A TransitionParam supplies the start rectangle, while width and height hold the
 * view's full size; TransitionLayoutListener fills those from measurement and then calls
 * startAnimation. The animation runs on the view's ViewPropertyAnimator, and TransitionAnimation
 * passes its end event to a weakly held TransitionCallback.
 */
package com.jaltetix.transition;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.view.View;
import android.view.ViewPropertyAnimator;

import java.lang.ref.WeakReference;

/**
 * 转场逻辑控制器
 *
 */
public class TransitionController {
    /**
     * 转场参数
     */
    public TransitionParam param;
    /**
     * 转场视图
     */
    public View view;
    /**
     * 动画时长
     */
    public long duration;
    /**
     * 转场视图宽度
     */
    public int width;
    /**
     * 转场视图高度
     */
    public int height;
    /**
     * 动画插值器
     */
    public TimeInterpolator interpolator;
    /**
     * View移动动画
     */
    public ViewPropertyAnimator animator;

    /**
     * The param field is not set here and must be assigned before startAnimation, which reads it
     * first.
     */
    public TransitionController(View view, long duration, int width, int height, TimeInterpolator timeInterpolator) {
        this.view = view;
        this.duration = duration;
        this.width = width;
        this.height = height;
        this.interpolator = timeInterpolator;
    }

    /**
     * 执行转场动画，transition为true时从起始位置缩放平移到视图原位置，否则反向执行
     */
    public final void startAnimation(boolean transition, Animator.AnimatorListener listener) {
        int transitionHeight = param.bottom - param.top;
        float scaleX, scaleY;

        // Scale is start size over full size, e.g. 300/600 gives 0.5; a zero width or height makes
        // the float division infinite.
        scaleX = (float) param.width / (float) width;
        scaleY = (float) param.height / (float) height;

        // Pivot at the top-left corner so the scaled view's corner lands exactly on the
        // translation point.
        view.setPivotX(0.f);
        view.setPivotY(0.f);

        // Example with height 1000, top -50, bottom 150, param.height 300: bottom differs from
        // height and visible height 200 is under 300, so translationY is 150 - 300 = -150.
        int translationX = param.left;
        // 可见高度小于完整高度且底部未到达视图底部时，由bottom反推起始top
        int translationY = param.bottom == height
                ? param.top
                : (transitionHeight < param.height ? param.bottom - param.height : param.top);

        // Entering jumps the view to the start rectangle and animates to zero offset and scale 1;
        // leaving starts from the current position at scale 1 and animates toward the start
        // rectangle.
        if (transition) {
            view.setTranslationX(translationX);
            view.setTranslationY(translationY);
        }
        view.setScaleX(transition ? scaleX : 1.f);
        view.setScaleY(transition ? scaleY : 1.f);

        animator = view.animate();
        animator.setInterpolator(interpolator);
        view.setVisibility(View.VISIBLE);
        animator.setDuration(duration)
                .setListener(listener)
                .scaleX(transition ? 1.f : scaleX)
                .scaleY(transition ? 1.f : scaleY)
                .translationX(transition ? 0 : translationX)
                .translationY(transition ? 0 : translationY)
                .start();

    }

    public static class TransitionAnimation implements Animator.AnimatorListener {
        /**
         * 回调
         */
        public WeakReference<TransitionCallback> callbackRef;

        public TransitionAnimation(TransitionCallback callback) {
            callbackRef = new WeakReference<>(callback);
        }

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // The callback is held weakly, so the end event is dropped once its owner is
            // collected; cancel and repeat do nothing.
            TransitionCallback callback = callbackRef.get();
            if (callback != null) {
                callback.onTransitionEnd();
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }
}
