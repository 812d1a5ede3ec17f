package com.ralrilin.auction.view;

import com.ralrilin.auction.R;

/**
 * The load-more footer of a horizontal list: the same states in a narrow upright column.
 */
public class HorizontalCustomLoadMoreView extends CustomLoadMoreView {

    @Override
    protected int getLayoutId() {
        return R.layout.view_load_more_horizontal;
    }
}
