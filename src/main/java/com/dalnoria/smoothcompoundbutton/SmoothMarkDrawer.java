/*
 * Holds the shared drawing state and helpers for a compound button's mark. A subclass supplies
 * drawMark, and draw paints that mark at the stored bounds and then the ripple over it. setBounds
 * should come before draw so the mark position and the ripple bounds agree. updateColorFilter
 * switches the shared paint between no filter and a faded filter by the parent's enabled state,
 * and the colour helpers scale alpha or blend two colours by an animation progress.
 */
package com.dalnoria.smoothcompoundbutton;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.view.MotionEvent;
import android.view.View;

public abstract class SmoothMarkDrawer {

    public final Context context;
    public final Drawable rippleDrawable;
    /**
     * Screen density, read once in the constructor and used by dpToPx for every size conversion.
     */
    public final float density;
    public int markColor;
    public int markAlpha;
    public int width;
    public int height;
    /**
     * Owned copy of the area the mark is drawn in; setBounds copies values into it rather than
     * keeping the caller's rect.
     */
    public final RectF bounds;

    public final Paint paint;
    /**
     * Created lazily on the first disabled update and then reused for later disabled states.
     */
    public ColorFilter grayFilter;

    public SmoothMarkDrawer(Context context, int defaultWidth, int defaultHeight) {
        this.context = context;
        density = context.getResources().getDisplayMetrics().density;
        bounds = new RectF();
        rippleDrawable = new RippleDrawable(ColorStateList.valueOf(0x40000000), null, null);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        width = defaultWidth;
        height = defaultHeight;
    }

    //mark
    public abstract void drawMark(Canvas canvas, float progress, float x, float y, float size, View parent);

    /**
     * Default hooks answer false; subclasses override them to change the parent's behaviour.
     */
    public boolean needsLayerUpdate() {
        return false;
    }

    public boolean needsCenterMark() {
        return false;
    }

    public boolean handleTouch(MotionEvent event, SmoothCompoundButton parent) {
        return false;
    }

    /**
     * Keeps the RGB bits and scales the existing alpha, e.g. 0xFF00FF00 with 0.5 gives
     * round(127.5) = 128, so 0x8000FF00.
     */
    public int withAlpha(float alphaPortion, int color) {
        return (color & 0x00FFFFFF) | (Math.round(Color.alpha(color) * alphaPortion)<<24);
    }

    //ratio:0->1
    public int blendColors(float ratio, int color1, int color2) {
        int a1 = Color.alpha(color1);
        int r1 = Color.red(color1);
        int g1 = Color.green(color1);
        int b1 = Color.blue(color1);
        int a2 = Color.alpha(color2);
        int r2 = Color.red(color2);
        int g2 = Color.green(color2);
        int b2 = Color.blue(color2);

        // Interpolates each channel linearly and truncates, e.g. red 0 to 255 at ratio 0.5 gives
        // 127.5, which becomes 127.
        return Color.argb((int) ((a2 - a1) * ratio + a1),
                (int) ((r2 - r1) * ratio + r1),
                (int) ((g2 - g1) * ratio + g1),
                (int) ((b2 - b1) * ratio + b1));
    }

    //utils
    public final int dpToPx(float dp) {
        // Adding 0.5 before the int cast rounds positive values to nearest, e.g. 3dp at density
        // 2.625 is 7.875, which becomes 8px.
        return (int) (dp * density + 0.5f);
    }


    //draw
    public void draw(Canvas canvas, float progress, View parent) {
        // The mark's size is taken from the bounds' width and placed at their top-left corner.
        drawMark(canvas, progress, bounds.left, bounds.top, bounds.width(), parent);
        // Drawn after the mark so the ripple appears on top of it.
        rippleDrawable.draw(canvas);
    }

    public int getDefaultWidth() {
        return dpToPx(32);
    }

    public int getDefaultHeight() {
        return dpToPx(32);
    }

    /**
     * The ripple needs integer bounds, so each float edge is truncated, e.g. 10.7 becomes 10.
     */
    public void setBounds(RectF bounds) {
        this.bounds.set(bounds);

        //rippleDrawable
        rippleDrawable.setBounds((int) this.bounds.left,
                (int) this.bounds.top,
                (int) this.bounds.right,
                (int) this.bounds.bottom);
    }

    public void updateColorFilter(View parent) {
        if (parent.isEnabled()) {
            //enabled
            paint.setColorFilter(null);
        } else {
            if (grayFilter == null) {
                final float a = 0.2f;
                // Leaves the colour channels unchanged and multiplies alpha by 0.2, so an opaque
                // 255 drops to 51.
                ColorMatrix matrix = new ColorMatrix(new float[]{
                        1, 0, 0, 0, 0,
                        0, 1, 0, 0, 0,
                        0, 0, 1, 0, 0,
                        0, 0, 0, a, 0});
                grayFilter = new ColorMatrixColorFilter(matrix);
            }
            paint.setColorFilter(grayFilter);
        }
    }
}
