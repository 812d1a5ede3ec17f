// Stand-in for MagicIndicator's LinePagerIndicator (net.lucode.hackware.magicindicator), a library no registry serves:
// a rounded line under the selected title (as wide as the title, or lineWidth when set) that follows page swipes.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLine = new RectF();
    private List<Rect> mTitles = new ArrayList<>();
    private int[] mColors = {Color.BLACK};
    private float mLineHeight;
    private float mLineWidth;
    private float mRoundRadius;
    private float mYOffset;
    private int mPosition;
    private float mOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public float getRoundRadius() {
        return mRoundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
        invalidate();
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
        invalidate();
    }

    public float getYOffset() {
        return mYOffset;
    }

    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
        invalidate();
    }

    public void setColors(int... colors) {
        mColors = colors;
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds) {
        mTitles = titleBounds;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mPosition = position;
        mOffset = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mTitles.isEmpty() || mColors.length == 0) return;
        int i = Math.max(0, Math.min(mPosition, mTitles.size() - 1));
        Rect from = mTitles.get(i);
        Rect to = mTitles.get(Math.min(i + 1, mTitles.size() - 1));
        float left = lineLeft(from) + (lineLeft(to) - lineLeft(from)) * mOffset;
        float right = lineRight(from) + (lineRight(to) - lineRight(from)) * mOffset;
        float bottom = getHeight() - mYOffset;
        mLine.set(left, bottom - mLineHeight, right, bottom);
        // The colour jumps from one entry to the next by index here, where LinePagerIndicator
        // blends the current and next colours by the swipe offset.
        mPaint.setColor(mColors[i % mColors.length]);
        canvas.drawRoundRect(mLine, mRoundRadius, mRoundRadius, mPaint);
    }

    private float lineLeft(Rect title) {
        // Any positive lineWidth centres a line of that width here, while LinePagerIndicator uses
        // lineWidth only in its exact-width mode. This stub has no mode setting.
        return mLineWidth > 0 ? title.centerX() - mLineWidth / 2 : title.left;
    }

    private float lineRight(Rect title) {
        return mLineWidth > 0 ? title.centerX() + mLineWidth / 2 : title.right;
    }
}
