/*
 * Supplies SmoothCompoundButton with a SmoothMarkDrawerCheckBox built from the given context and
 * default size, so this button draws a check-box mark; its three constructors only forward to the
 * parent.
 */
package com.dalnoria.smoothcompoundbutton;

import android.content.Context;
import android.util.AttributeSet;

public class SmoothCheckBox extends SmoothCompoundButton {

    public SmoothCheckBox(Context context) {
        super(context);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public SmoothMarkDrawer createMarkDrawer(Context context, int defaultWidth, int defaultHeight) {
        return new SmoothMarkDrawerCheckBox(context, defaultWidth, defaultHeight);
    }

}
