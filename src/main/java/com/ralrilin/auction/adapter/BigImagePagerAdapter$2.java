package com.ralrilin.auction.adapter;

import android.widget.ImageView;

import com.github.chrisbanes.photoview.OnPhotoTapListener;

/**
 * Tap listener with no action. The adapter argument is not stored.
 */
public class BigImagePagerAdapter$2 implements OnPhotoTapListener {

    public BigImagePagerAdapter$2(BigImagePagerAdapter adapter) {
    }

    @Override
    public void onPhotoTap(ImageView view, float x, float y) {
    }
}
