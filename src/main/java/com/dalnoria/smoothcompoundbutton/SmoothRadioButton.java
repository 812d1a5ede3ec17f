/*
 * A radio-style SmoothCompoundButton whose toggle can only check it. Its drawer is an anonymous
 * SmoothMarkDrawer that draws a ring and a centre dot. The ring's colour blends from grey to the
 * mark colour, and the dot grows with progress.
 */
package com.dalnoria.smoothcompoundbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A radio button: a ring whose centre dot grows as it gets checked. A tap checks it but never
 * unchecks it; a SmoothRadioGroup unchecks the others.
 */
public class SmoothRadioButton extends SmoothCompoundButton {

    public SmoothRadioButton(Context context) {
        super(context);
    }

    public SmoothRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmoothRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void toggle() {
        // On a checked button, toggle does nothing, so a tap still reaches click listeners but
        // changes no state. An explicit setChecked(false) still unchecks it, and that is the call
        // SmoothRadioGroup makes.
        if (!isChecked()) {
            super.toggle();
        }
    }

    @Override
    public SmoothMarkDrawer createMarkDrawer(Context context, int defaultWidth, int defaultHeight) {
        return new SmoothMarkDrawer(context, defaultWidth, defaultHeight) {
            @Override
            public void drawMark(Canvas canvas, float progress, float x, float y, float size, View parent) {
                float cx = x + size / 2;
                float cy = y + size / 2;
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(dpToPx(1.5f));
                paint.setColor(blendColors(progress, Color.GRAY, markColor));
                // The radius is pulled in by the stroke width so the ring stays inside the square.
                canvas.drawCircle(cx, cy, size / 2 - dpToPx(1.5f), paint);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(markColor);
                // The dot radius grows linearly with progress. With size 60 it is 0 when
                // unchecked, 7.5 halfway and 15 when checked.
                canvas.drawCircle(cx, cy, size / 4 * progress, paint);
            }
        };
    }
}
