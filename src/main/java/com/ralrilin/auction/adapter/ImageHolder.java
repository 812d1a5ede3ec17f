/*
 * Holds a row whose root view is itself the image, cast directly, so a root that is not an
 * ImageView throws at construction.
 */
package com.ralrilin.auction.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class ImageHolder extends RecyclerView.ViewHolder {

    public ImageView imageView;

    public ImageHolder(View view) {
        super(view);
        imageView = (ImageView) view;
    }
}
