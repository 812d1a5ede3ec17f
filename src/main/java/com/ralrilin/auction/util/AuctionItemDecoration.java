package com.ralrilin.auction.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing in a grid of goods: half the space on every side of each card, so two neighbours
 * stand one space apart.
 */
public class AuctionItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public AuctionItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int half = space / 2;
        outRect.set(half, half, half, half);
    }
}
