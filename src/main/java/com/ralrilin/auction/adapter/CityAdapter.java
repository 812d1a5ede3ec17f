/*
 * Binds a list of city entries to a RecyclerView as single-text rows that show each entry's name.
 * Rows are inflated from the city item layout through the stored activity. setDatas swaps the
 * whole list and rebinds every row.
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

public class CityAdapter extends NoSellectEasyAdapter<CityAdapter.SortViewHolder>{
    public List<CityData.CityEntity> datas;
    public Activity activity;
    public CityAdapter(List<CityData.CityEntity> list,Activity activity){
        this.datas = list;
        this.activity = activity;
    }

    public List<CityData.CityEntity> getDatas(){
        return datas;
    }

    @Override
    public CityAdapter.SortViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_citycontent,viewGroup,false);
        return new CityAdapter.SortViewHolder(view);
    }

    @Override
    public void onBindItem(SortViewHolder sortViewHolder, int i) {
        // The position is written to the tag on every bind because holders are recycled and would
        // otherwise keep the index of the row they showed before.
        SortViewHolder.getTextView(sortViewHolder).setTag(i);
        SortViewHolder.getTextView(sortViewHolder).setText(datas.get(i).getName());

    }

    @Override
    public int getItemCount() {
        // The count comes straight from datas, so datas must be non-null whenever the RecyclerView
        // asks for it.
        return datas.size();
    }

    public void setDatas(List<CityData.CityEntity> datas) {
        this.datas = datas;
        // A full refresh is needed because the old and new lists are not compared, so the
        // RecyclerView cannot tell which rows changed.
        notifyDataSetChanged();
    }

    public static class SortViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public SortViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.name);
        }
        public static TextView getTextView(SortViewHolder holder){
            return holder.textView;
        }
    }
}
