/*
 * Lists city entries from a CityData list as single text rows, showing each entry's name. Rows are
 * inflated in onCreateViewHolder and filled in onBindItem, the binding hook of the base adapter.
 */
package com.ralrilin.auction.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrilin.auction.R;
import com.ralrilin.auction.bean.CityData;

import java.util.List;

public class ProvinceAdapter extends com.ralrilin.auction.adapter.NoSellectEasyAdapter<ProvinceAdapter.SortViewHolder> {
    public List<CityData> cities;
    public Activity activity;

    /**
     * The list is kept by reference, and the row count and bound names come straight from it.
     */
    public ProvinceAdapter(List<CityData> cities, Activity activity) {
        this.cities = cities;
        this.activity = activity;
    }

    public List<CityData> getCities() {
        return cities;
    }

    @Override
    public ProvinceAdapter.SortViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching gives the row the parent's layout params
        // and leaves attaching to the RecyclerView.
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_item_province_clclect, parent, false);
        SortViewHolder sizeViewHolder = new SortViewHolder(view);
        return sizeViewHolder;
    }

    @Override
    public void onBindItem(ProvinceAdapter.SortViewHolder holder, int position) {
        // The row position is stored as the TextView's tag, so code holding only the view can map
        // it back to an entry in cities.
        holder.textView.setTag(position);
        holder.textView.setText(cities.get(position).getName());
    }

    @Override
    public int getItemCount() {
        // The count follows the cities list directly, so changes to that list show only after a
        // notify call.
        return cities.size();
    }

    public static class SortViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public SortViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_name);
        }
    }
}
