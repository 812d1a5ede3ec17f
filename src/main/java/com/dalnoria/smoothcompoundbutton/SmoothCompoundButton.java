/*
 * Draws a checkable view made of a square mark and an optional text label to its right. The
 * subclass supplies the mark's drawer through createMarkDrawer, and the constructor then reads the
 * mark colour and the starting checked state from XML attributes. setChecked stores the new state
 * and animates progress from its current value to 0 or 1 over 200 ms, redrawing each frame. It
 * then notifies the user's listener, then the group's. Touches go to the drawer first,
 * onSizeChanged gives the drawer a centred square in the space left of the label, and onDraw
 * passes it the current progress.
 */
package com.dalnoria.smoothcompoundbutton;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;

import com.ralrilin.auction.R;

/**
 * A two-state button whose mark (drawn by the subclass's SmoothMarkDrawer) animates between
 * unchecked (progress 0) and checked (progress 1). A tap toggles it.
 */
public abstract class SmoothCompoundButton extends View implements Checkable {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SmoothCompoundButton button, boolean isChecked);
    }

    /**
     * Created once in the constructor; its width and height drive onMeasure, and its ripple
     * drawable follows this view's drawable state.
     */
    private final SmoothMarkDrawer markDrawer;
    private boolean checked;
    /**
     * Animation position between 0 (unchecked) and 1 (checked); onDraw hands it to the drawer on
     * every frame.
     */
    private float progress;
    /**
     * The running check animation, if any; setChecked cancels it before starting the next one.
     */
    private ValueAnimator animator;
    private OnCheckedChangeListener listener;
    /** Set by a SmoothRadioGroup holding this button. */
    OnCheckedChangeListener groupListener;
    /** The label drawn right of the mark (setText), e.g. a promotion's name. */
    private CharSequence text = "";
    private final android.graphics.Paint textPaint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);

    public SmoothCompoundButton(Context context) {
        this(context, null);
    }

    public SmoothCompoundButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothCompoundButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // The default mark is 20dp square, for example 60 by 60 pixels at density 3. This runs
        // inside the superclass constructor, so a subclass's own fields are not yet initialised
        // when createMarkDrawer is called.
        markDrawer = createMarkDrawer(context, (int) (20 * density), (int) (20 * density));
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SmoothCompoundButton);
        markDrawer.markColor = ta.getColor(R.styleable.SmoothCompoundButton_mark_color,
                context.getResources().getColor(R.color.colorAccent));
        checked = ta.getBoolean(R.styleable.SmoothCompoundButton_android_checked, false);
        ta.recycle();
        // Setting progress directly makes a button checked in XML appear checked at once, with no
        // animation.
        progress = checked ? 1f : 0f;
        setClickable(true);
        textPaint.setTextSize(14 * density);
        textPaint.setColor(0xFF333333);
    }

    public abstract SmoothMarkDrawer createMarkDrawer(Context context, int defaultWidth, int defaultHeight);

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the same state again returns early, with no animation and no listener call.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        if (animator != null) {
            animator.cancel();
        }
        // Starting from the current progress means a reversal mid-animation continues from where
        // the mark is, for example from 0.4 back down to 0.
        animator = ValueAnimator.ofFloat(progress, checked ? 1f : 0f).setDuration(200);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
        // Listeners run right after the animation starts, so they see the new checked value while
        // the mark is still moving.
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
        if (groupListener != null) {
            groupListener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public boolean performClick() {
        // toggle runs before super.performClick, so a click listener already sees the new state.
        // SmoothRadioButton overrides toggle, and that is how a tap on it can never uncheck it.
        toggle();
        return super.performClick();
    }

    public void setText(CharSequence text) {
        this.text = text == null ? "" : text;
        requestLayout();
        invalidate();
    }

    public CharSequence getText() {
        return text;
    }

    private int textWidth() {
        // The label width plus half the text size as a gap from the mark; an empty label takes no
        // width. With a 28px text size, a label measuring 100px gives 114.
        return text.length() == 0 ? 0 : (int) (textPaint.measureText(text, 0, text.length()) + textPaint.getTextSize() / 2);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The drawer may consume the event; otherwise normal View handling applies, and that
        // handling leads to performClick on a tap.
        return markDrawer.handleTouch(event, this) || super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted width is mark plus label plus horizontal padding; the wanted height uses only
        // the mark and the vertical padding.
        setMeasuredDimension(
                resolveSize(markDrawer.width + textWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(markDrawer.height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The mark gets the largest square that fits left of the label inside the padding. For a
        // 200 by 60 view with no padding and a 114px label, size is min(86, 60) = 60.
        float size = Math.min(w - textWidth() - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom());
        // This centres the square in the remaining area; in the example above, left = (86 - 60) /
        // 2 = 13 and top = 0.
        float left = getPaddingLeft() + (w - textWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom() - size) / 2;
        markDrawer.setBounds(new RectF(left, top, left + size, top + size));
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        markDrawer.rippleDrawable.setState(getDrawableState());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        markDrawer.updateColorFilter(this);
        markDrawer.draw(canvas, progress, this);
        if (text.length() > 0) {
            // The label starts half a text size into its reserved slot, which skips the gap
            // counted in textWidth. The baseline sits a third of the text size below the centre
            // line so the glyphs appear roughly centred.
            canvas.drawText(text, 0, text.length(), getWidth() - getPaddingRight() - textWidth() + textPaint.getTextSize() / 2,
                    getHeight() / 2f + textPaint.getTextSize() / 3, textPaint);
        }
    }
}
