/*
 * Draws a check box mark into the square at (x, y) with side size. First comes a frame whose
 * stroke colour blends from grey to the mark colour as progress rises. Once progress is above 0, a
 * filled box and a white tick are drawn on top, both fading in with progress. The tick path is one
 * reused object, reset and rebuilt on each draw.
 */
package com.dalnoria.smoothcompoundbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

/**
 * The check box mark: a grey rounded frame that fills with the mark colour and shows a white tick
 * as progress goes to 1.
 */
public class SmoothMarkDrawerCheckBox extends SmoothMarkDrawer {

    private final Path tick = new Path();

    public SmoothMarkDrawerCheckBox(Context context, int defaultWidth, int defaultHeight) {
        super(context, defaultWidth, defaultHeight);
    }

    @Override
    public void drawMark(Canvas canvas, float progress, float x, float y, float size, View parent) {
        float corner = size / 6;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dpToPx(1.5f));
        paint.setColor(blendColors(progress, Color.GRAY, markColor));
        // The 2px inset on each side keeps the 1.5dp stroke from being clipped at the square's
        // edge; corners are rounded by a sixth of the side.
        canvas.drawRoundRect(x + 2, y + 2, x + size - 2, y + size - 2, corner, corner, paint);
        if (progress > 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(withAlpha(progress, markColor));
            canvas.drawRoundRect(x + 2, y + 2, x + size - 2, y + size - 2, corner, corner, paint);
            tick.reset();
            // Tick points are fractions of size, so the shape scales with the bounds. For size 60
            // the tick runs from (15, 30) to (25.8, 40.8) to (45.6, 20.4), relative to x and y.
            tick.moveTo(x + size * 0.25f, y + size * 0.5f);
            tick.lineTo(x + size * 0.43f, y + size * 0.68f);
            tick.lineTo(x + size * 0.76f, y + size * 0.34f);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dpToPx(2));
            paint.setColor(withAlpha(progress, Color.WHITE));
            canvas.drawPath(tick, paint);
        }
    }
}
