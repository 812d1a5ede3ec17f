/*
 * Shows top-level category names in a RecyclerView through EasyAdapter. The item count follows the
 * items list, and each row is inflated from item_sort_title using the activity's inflater.
 * bindItemView writes the category name and tags the title view with its position, so a click
 * handler can map a view back to the list. The list is held by reference, so later changes to it
 * appear after a notify call.
 */
package com.ralrilin.auction.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrilin.auction.R;
import com.ralrilin.auction.bean.AllSortData;
import com.hz.android.easyadapter.EasyAdapter;

import java.util.List;

public class AuctionTitleAdapter extends EasyAdapter {
    public List<AllSortData.AuctionListEntity> items;
    public Activity activity;

    public AuctionTitleAdapter(List<AllSortData.AuctionListEntity> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AuctionTitleAdapter.SortViewHolder(LayoutInflater.from(activity)
                .inflate(R.layout.item_sort_title, parent, false));
    }

    @Override
    public void bindItemView(RecyclerView.ViewHolder holder, int position) {
        AuctionTitleAdapter.SortViewHolder sortViewHolder = (AuctionTitleAdapter.SortViewHolder) holder;
        // The tag is the plain list index; for example, the third row is tagged 2, which indexes
        // straight into items.
        sortViewHolder.titleView.setTag(position);
        sortViewHolder.titleView.setText(items.get(position).getAcName());
    }

    /**
     * Looks up the title TextView once per inflated row, so later binds reuse it without another
     * findViewById call.
     */
    public static class SortViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public SortViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
        }
    }
}
