/*
 * Each title starts at minScale. It is set to full size when selected and back to minScale when
 * deselected. During a swipe, onEnter and onLeave scale it linearly between the two sizes, while
 * the colour change is left to the superclass calls.
 */
package com.ralrilin.auction.view;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * A tab title that grows to full size as its page comes in and shrinks to minScale as it leaves,
 * besides changing colour.
 */
public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {

    private final float minScale = 0.85f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
        setScaleX(minScale);
        setScaleY(minScale);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Scales linearly from 0.85 up to 1: enterPercent 0.5 gives 0.85 + 0.15 × 0.5 = 0.925.
        setScale(minScale + (1f - minScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // The mirror of onEnter: leavePercent 0.5 gives 1 − 0.15 × 0.5 = 0.925, and leavePercent 1
        // gives 0.85.
        setScale(1f + (minScale - 1f) * leavePercent);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setScale(1f);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setScale(minScale);
    }

    private void setScale(float scale) {
        setScaleX(scale);
        setScaleY(scale);
    }
}
