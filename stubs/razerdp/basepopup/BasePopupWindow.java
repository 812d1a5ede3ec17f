// Stand-in for BasePopup's BasePopupWindow (razerdp.basepopup), a library no registry serves: a subclass gives its
// content view (built at construction) and animations; the popup shows in an android PopupWindow next to an anchor.
package razerdp.basepopup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {

    public enum GravityMode { RELATIVE_TO_ANCHOR }

    /** Called once the popup has closed. */
    public abstract static class OnDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public abstract void onDismiss();
    }

    private final Context mContext;
    private final View mContentView;
    private final PopupWindow mPopupWindow;
    private int mGravity = Gravity.BOTTOM;
    private OnDismissListener mOnDismissListener;

    public BasePopupWindow(Context context) {
        mContext = context;
        mContentView = onCreateContentView();
        mPopupWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(() -> {
            if (mOnDismissListener != null) mOnDismissListener.onDismiss();
        });
    }

    /** The popup's content; called from the constructor. */
    public abstract View onCreateContentView();

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, null, false);
    }

    /** A vertical move from {@code fromY} to {@code toY}, in heights of the popup's content. */
    protected Animation getTranslateVerticalAnimation(float fromY, float toY, int duration) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(duration);
        return animation;
    }

    /** Where showPopupWindow(anchor) puts the popup: below the anchor for Gravity.BOTTOM, else above it. */
    public BasePopupWindow setPopupGravity(GravityMode mode, int gravity) {
        mGravity = gravity;
        return this;
    }

    public BasePopupWindow setHeight(int height) {
        mPopupWindow.setHeight(height);
        return this;
    }

    public BasePopupWindow setOnDismissListener(OnDismissListener listener) {
        mOnDismissListener = listener;
        return this;
    }

    public void showPopupWindow(View anchor) {
        if ((mGravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP) {
            mContentView.measure(View.MeasureSpec.makeMeasureSpec(anchor.getRootView().getWidth(), View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.UNSPECIFIED);
            int height = mPopupWindow.getHeight() > 0 ? mPopupWindow.getHeight() : mContentView.getMeasuredHeight();
            mPopupWindow.showAsDropDown(anchor, 0, -anchor.getHeight() - height);
        } else {
            mPopupWindow.showAsDropDown(anchor);
        }
        Animation animation = onCreateShowAnimation();
        if (animation != null) mContentView.startAnimation(animation);
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }
}
