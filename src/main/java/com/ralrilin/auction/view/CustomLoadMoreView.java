/*
 * Supplies the load-more footer for the list adapter library. getRootView inflates the layout
 * chosen by getLayoutId, and the four getters pick each state's child from the holder by id. The
 * adapter shows or hides those children as loading proceeds.
 */
package com.ralrilin.auction.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralrilin.auction.R;

/**
 * The footer of a paged list: "loading", "no more" and "failed, tap to retry".
 */
public class CustomLoadMoreView extends BaseLoadMoreView {

    @Override
    public View getRootView(ViewGroup parent) {
        // Inflated without attaching, so that the adapter can place it itself as the footer row.
        return LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
    }

    /**
     * Subclasses override this to use another layout; that layout must contain all four view ids
     * the getters below look up.
     */
    protected int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    public View getLoadingView(BaseViewHolder holder) {
        return holder.getView(R.id.load_more_loading_view);
    }

    @Override
    public View getLoadComplete(BaseViewHolder holder) {
        return holder.getView(R.id.load_more_load_complete_view);
    }

    @Override
    public View getLoadEndView(BaseViewHolder holder) {
        return holder.getView(R.id.load_more_load_end_view);
    }

    @Override
    public View getLoadFailView(BaseViewHolder holder) {
        return holder.getView(R.id.load_more_load_fail_view);
    }
}
