/*
 * A FrameLayout that clips the drawing of its children to a rounded rectangle the size of the
 * view. Corner radii come from XML attributes once at construction, and a nonzero round_radius
 * overrides all four corners. dispatchDraw rebuilds the clip path from the current width, height
 * and radii on every pass.
 */
package com.ralrilin.auction.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

import com.ralrilin.auction.R

class RoundRectLayout @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null
) : FrameLayout(context!!, attrs) {

    /**
     * Fields are public vars; changes take effect on the next draw, since setting them does not
     * request one.
     */
    var radius = 0f
    var topLeftRadius = 0f
    var topRightRadius = 0f
    var bottomLeftRadius = 0f
    var bottomRightRadius = 0f

    /**
     * One path is reused across draws and reset each time, so nothing is allocated for it per
     * frame.
     */
    val clipPath = Path()
    val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)


    init {

        // Without attributes all radii stay 0 and the clip is a plain rectangle.
        if (attrs != null) {
            val ta: TypedArray =
                getContext().obtainStyledAttributes(attrs, R.styleable.RoundRectLayout)
            radius = ta.getDimension(
                R.styleable.RoundRectLayout_round_radius,
                radius
            )
            topLeftRadius = ta.getDimension(
                R.styleable.RoundRectLayout_top_left_radius,
                topLeftRadius
            )
            topRightRadius = ta.getDimension(
                R.styleable.RoundRectLayout_top_right_radius,
                topRightRadius
            )
            bottomRightRadius = ta.getDimension(
                R.styleable.RoundRectLayout_bottom_right_radius,
                bottomRightRadius
            )
            bottomLeftRadius = ta.getDimension(
                R.styleable.RoundRectLayout_bottom_left_radius,
                bottomLeftRadius
            )
            // Example: round_radius 8dp with top_left_radius 16dp gives all four corners 8dp.
            if (radius != 0f) {
                topLeftRadius = radius
                topRightRadius = radius
                bottomRightRadius = radius
                bottomLeftRadius = radius
            }
            ta.recycle()
        }

    }

    /**
     * 不延迟子View的按下状态
     */
    override fun shouldDelayChildPressedState(): Boolean {
        // Returning false lets child views show pressed state at once instead of after the tap
        // delay.
        return false
    }

    override fun dispatchDraw(canvas: Canvas) {
        // addRoundRect takes an x and a y radius per corner, clockwise from top-left; equal pairs
        // give circular corners.
        val radiusArray =
            floatArrayOf(
                topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius
            )
        clipPath.reset()
        clipPath.addRoundRect(
            RectF(0f, 0f, width.toFloat(), height.toFloat()),
            radiusArray,
            Path.Direction.CW
        )
        // The clip is set before super.dispatchDraw, so it applies to children only; the layout's
        // own background is drawn earlier, in draw, and stays unclipped.
        canvas.clipPath(clipPath)
        super.dispatchDraw(canvas)
    }
}
