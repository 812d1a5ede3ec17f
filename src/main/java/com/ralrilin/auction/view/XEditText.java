/*
 * A search field whose end icon, when tapped, empties the text; any other touch goes to the normal
 * edit-text handling.
 */
package com.ralrilin.auction.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A search box that empties itself when its right-hand (end) icon is tapped.
 */
public class XEditText extends AppCompatEditText {

    public XEditText(Context context) {
        this(context, null);
    }

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the right drawable. A tap counts when it lifts within that icon's width from
        // the right padding: with width 400, padding 20 and a 40-pixel icon, x of 340 or more
        // clears the field.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - getCompoundDrawables()[2].getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
