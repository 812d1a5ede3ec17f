/*
 * Builds one StateListDrawable from two GradientDrawables kept in fields. Because of that, later
 * calls to setNormalColor or setPressedColor, or changes made through getGradientDrawable, restyle
 * the live background without rebuilding it. The XML attributes supply the starting colours and
 * the corner radius. The view is centred and made clickable so that the pressed state can show.
 */
package com.ralrilin.auction.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.ralrilin.auction.R;

/**
 * A text button on a rounded background: normal colour at rest, pressed colour while touched.
 * The rest background is a GradientDrawable that callers may restyle (e.g. give it a stroke).
 */
public class ButtonView extends AppCompatTextView {

    private final GradientDrawable normalDrawable = new GradientDrawable();
    private final GradientDrawable pressedDrawable = new GradientDrawable();

    public ButtonView(Context context) {
        this(context, null);
    }

    public ButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // normal falls back to 0, which is fully transparent. pressed falls back to normal, so
        // without pressed_color the button shows no visible change when pressed.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ButtonView);
        int normal = ta.getColor(R.styleable.ButtonView_normal_color, 0);
        int pressed = ta.getColor(R.styleable.ButtonView_pressed_color, normal);
        // The default radius is 4dp converted to pixels, e.g. 11 px at density 2.75.
        float radius = ta.getDimension(R.styleable.ButtonView_corner_radius,
                4 * getResources().getDisplayMetrics().density);
        ta.recycle();
        normalDrawable.setCornerRadius(radius);
        pressedDrawable.setCornerRadius(radius);
        setNormalColor(normal);
        setPressedColor(pressed);
        StateListDrawable states = new StateListDrawable();
        // The pressed entry must be added before the empty state set, because a StateListDrawable
        // uses the first entry that matches and the empty set matches every state.
        states.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        states.addState(new int[]{}, normalDrawable);
        setBackground(states);
        setGravity(Gravity.CENTER);
        // The view must be clickable to enter the pressed state on touch; without this the pressed
        // colour would not appear unless a click listener was set.
        setClickable(true);
    }

    public void setNormalColor(int color) {
        normalDrawable.setColor(color);
    }

    public void setPressedColor(int color) {
        pressedDrawable.setColor(color);
    }

    /**
     * The background shown at rest.
     */
    public GradientDrawable getGradientDrawable() {
        return normalDrawable;
    }
}
