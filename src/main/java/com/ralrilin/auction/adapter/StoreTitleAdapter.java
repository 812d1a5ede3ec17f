/*
 * Lists store titles from AllSortData through EasyAdapter. onCreateViewHolder inflates
 * item_sort_title into a SortViewHolder, and bindItemView writes the store's scName into it, with
 * the row position as the view's tag.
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

public class StoreTitleAdapter extends EasyAdapter {

    /**
     * Read directly on every count and bind, so callers that change this list must notify the
     * adapter; a null list fails in getItemCount.
     */
    public List<AllSortData.StoreListEntity> stores;
    public Activity activity;

    public StoreTitleAdapter(List<AllSortData.StoreListEntity> stores,Activity activity) {
        this.stores = stores;
        this.activity = activity;
    }


    public static class SortViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public SortViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);

        }
    }

    @Override
    public void bindItemView(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder creates a SortViewHolder for every view type.
        SortViewHolder sortViewHolder = (SortViewHolder) holder;
        sortViewHolder.titleView.setTag(position);
        sortViewHolder.titleView.setText(stores.get(position).getScName());
    }

    @Override
    public int getItemCount() {
        return stores.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the activity as context and the parent passed without attaching, so the
        // RecyclerView supplies the layout params.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_sort_title, parent, false);
        return new SortViewHolder(view);
    }
}
