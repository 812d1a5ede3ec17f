// Stand-in for BadgeView's QBadgeView (q.rorbin.badgeview), a library no registry serves: a red count bubble laid over
// the top right corner of the view it is bound to (the target is wrapped in a frame that also holds the bubble).
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

public class QBadgeView extends AppCompatTextView {

    public QBadgeView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.RED);
        bg.setCornerRadius(dp(9));
        setBackground(bg);
        setMinWidth((int) dp(16));
        setMinHeight((int) dp(16));
        int pad = (int) dp(4);
        setPadding(pad, 0, pad, 0);
        setVisibility(GONE);
    }

    /** Shows this badge over {@code target}, replacing a badge bound to it before. */
    public QBadgeView bindTarget(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        FrameLayout frame;
        if (parent instanceof FrameLayout && parent.getTag() == QBadgeView.class) {
            frame = (FrameLayout) parent;
            for (int i = frame.getChildCount() - 1; i >= 0; i--) {
                if (frame.getChildAt(i) instanceof QBadgeView) frame.removeViewAt(i);
            }
        } else {
            frame = new FrameLayout(getContext());
            frame.setTag(QBadgeView.class);
            frame.setClipChildren(false);
            if (parent != null) {
                int index = parent.indexOfChild(target);
                ViewGroup.LayoutParams lp = target.getLayoutParams();
                parent.removeView(target);
                parent.addView(frame, index, lp);
            }
            frame.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        frame.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return this;
    }

    /** 0 hides the badge, a negative number shows a plain dot, above 99 shows "99+". */
    public QBadgeView setBadgeNumber(int number) {
        setVisibility(number == 0 ? GONE : VISIBLE);
        setText(number < 0 ? "" : number > 99 ? "99+" : String.valueOf(number));
        return this;
    }

    /** Moves the badge {@code offsetX} in from the right edge and {@code offsetY} down from the top. */
    public QBadgeView setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        if (lp != null) {
            lp.rightMargin = (int) (isDpValue ? dp(offsetX) : offsetX);
            lp.topMargin = (int) (isDpValue ? dp(offsetY) : offsetY);
            setLayoutParams(lp);
        }
        return this;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
