/*
 * Caches a row's image view and its XImageView play overlay, looked up once when the holder is
 * created so binding code can reuse them without searching the view tree again.
 */
package com.ralrilin.auction.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrilin.auction.R;
import com.ralrilin.auction.view.XImageView;

public class VideoHolder extends RecyclerView.ViewHolder {

    public ImageView imageView;
    public XImageView playView;

    public VideoHolder(View view) {
        super(view);
        imageView = view.findViewById(R.id.image);
        playView = view.findViewById(R.id.iv_play);

    }

}
