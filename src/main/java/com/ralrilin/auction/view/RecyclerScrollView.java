/*
 * ScrollView that takes over a touch gesture once the finger has moved vertically beyond the
 * system touch slop. After that its children stop receiving the moves. Every constructor reads the
 * slop. Each down event records lastTouchY, and each move event compares against it.
 */
package com.ralrilin.auction.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class RecyclerScrollView extends ScrollView {
    public int touchSlop;
    public int lastTouchY ;

    public RecyclerScrollView(Context context) {
        super(context);
        setSlop(context);
    }

    private void setSlop(Context context) {
        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop(); //最小滑动距离
    }

    public RecyclerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSlop(context);
    }

    public RecyclerScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSlop(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                // Raw screen Y is used so that the reference point does not shift while the scroll
                // view itself scrolls.
                lastTouchY = (int)ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int dy =Math.abs( (int)ev.getRawY() - lastTouchY );
                // Only vertical distance counts. For example, with a slop of 16 px, a move from
                // raw Y 500 to 517 gives dy 17 and intercepts. A move to 516 does not intercept
                // and falls through to ScrollView's own logic.
                if (dy > touchSlop){
                    return true;
                }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
