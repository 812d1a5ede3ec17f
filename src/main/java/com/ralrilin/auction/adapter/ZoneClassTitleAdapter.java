/*
 * Lists zone class names, one TextView per class, backed by the replaceable classes list. setDatas
 * swaps the list and calls notifyDataSetChanged so every row is rebound. getItemCount reads
 * classes.size(), so the list must not be null.
 */
package com.ralrilin.auction.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrilin.auction.R;
import com.ralrilin.auction.bean.ZoneClassData;

import java.util.List;

public class ZoneClassTitleAdapter extends NoSellectEasyAdapter<ZoneClassTitleAdapter.SortViewHolder> {
    public List<ZoneClassData.Class> classes;
    public Activity activity;

    public ZoneClassTitleAdapter(List<ZoneClassData.Class> list, Activity activity) {
        super();
        this.classes = list;
        this.activity = activity;
    }

    public List<ZoneClassData.Class> getClasses() {
        return this.classes;
    }

    @Override
    public SortViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated with attachToRoot false because RecyclerView attaches each row view
        // itself.
        LayoutInflater inflater = LayoutInflater.from(this.activity);
        View view=inflater.inflate(R.layout.item_zone_class_title, parent, false);
        SortViewHolder holder = new SortViewHolder(view);
        return holder;
    }

    @Override
    public void onBindItem(SortViewHolder holder, final int position) {
        // The name view is tagged with its position, so the index into classes can be read back
        // from the view alone.
        holder.nameView.setTag(position);
        holder.nameView.setText(classes.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return classes.size();
    }


    /**
     * The given list is kept as is rather than copied, so later changes to it show up on the next
     * bind.
     */
    public void setDatas(List<ZoneClassData.Class> mResults) {
        classes = mResults;
        notifyDataSetChanged();
    }


    public static class SortViewHolder extends RecyclerView.ViewHolder{
        public TextView nameView;

        public SortViewHolder(View itemView) {
            super(itemView);
            // The view is looked up once per holder and reused on every bind.
            nameView = itemView.findViewById(R.id.first_card_tv_title);
        }
    }
}
