/*
 * Renders one title row per StallListEntity, filling the row's TextView with scName.
 * onCreateViewHolder inflates item_sort_title into a SortViewHolder, and bindItemView casts back
 * to that holder to fill it. The row count comes directly from sortList.
 */
package com.ralrilin.auction.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrilin.auction.R;
import com.ralrilin.auction.bean.AllSortData;
import com.hz.android.easyadapter.EasyAdapter;

import java.util.List;

public class BoothTitleAdapter extends EasyAdapter {

    public List<AllSortData.StallListEntity> sortList;
    public Activity context;

    public BoothTitleAdapter(List<AllSortData.StallListEntity> sortList, Activity context) {

        this.sortList = sortList;
        this.context = context;
    }

    @Override
    public void bindItemView(RecyclerView.ViewHolder holder, int position) {
        SortViewHolder holder2 = (SortViewHolder) holder;
        // The row position is stored as the title view's tag, so it can be read back from the view
        // alone.
        holder2.titleView.setTag(position);
        holder2.titleView.setText(sortList.get(position).getScName());
    }

    @Override
    public int getItemCount() {
        // The list is public and read live, so changes to sortList show up only after the adapter
        // is notified.
        return sortList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sort_title, parent, false);
        SortViewHolder holder = new SortViewHolder(view);
        return holder;
    }

    public static class SortViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public SortViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
        }
    }
}
