// Stand-in for waterwave_progress's WaterWaveProgress (cn.modificator.waterwave_progress), a library no registry serves:
// a round gauge filled with water up to its progress (0 to 100) with the percentage in the middle; animateWave() makes
// the water's surface move until the view leaves the window.
package cn.modificator.waterwave_progress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class WaterWaveProgress extends View {

    private final Paint mRing = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mWater = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private int mProgress;
    private float mPhase;
    private ValueAnimator mWave;

    public WaterWaveProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mRing.setStyle(Paint.Style.STROKE);
        mRing.setStrokeWidth(2 * density);
        mRing.setColor(0xFF4FC3F7);
        mWater.setColor(0xFF29B6F6);
        mText.setColor(Color.DKGRAY);
        mText.setTextAlign(Paint.Align.CENTER);
        mText.setTextSize(16 * density);
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    /** Starts moving the water's surface. */
    public void animateWave() {
        if (mWave != null) return;
        mWave = ValueAnimator.ofFloat(0f, (float) (2 * Math.PI));
        mWave.setDuration(1500);
        mWave.setRepeatCount(ValueAnimator.INFINITE);
        mWave.addUpdateListener(a -> {
            mPhase = (float) a.getAnimatedValue();
            invalidate();
        });
        mWave.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mWave != null) mWave.cancel();
        mWave = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float r = Math.min(cx, cy) - mRing.getStrokeWidth();
        if (r <= 0) return;
        canvas.save();
        mPath.reset();
        mPath.addCircle(cx, cy, r, Path.Direction.CW);
        canvas.clipPath(mPath);
        float level = cy + r - 2 * r * mProgress / 100f;
        mPath.reset();
        mPath.moveTo(cx - r, cy + r);
        for (float x = cx - r; x <= cx + r; x += 4) {
            mPath.lineTo(x, level + (float) Math.sin(mPhase + (x - cx) / r * Math.PI) * r * 0.06f);
        }
        mPath.lineTo(cx + r, cy + r);
        mPath.close();
        canvas.drawPath(mPath, mWater);
        canvas.restore();
        canvas.drawCircle(cx, cy, r, mRing);
        canvas.drawText(mProgress + "%", cx, cy - (mText.ascent() + mText.descent()) / 2, mText);
    }
}
