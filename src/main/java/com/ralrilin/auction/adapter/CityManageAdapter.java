/*
 * Binds a list of plain strings to a RecyclerView, one text row per string, using the
 * city-management item layout. Rows are inflated through the stored activity. setDatas replaces
 * the list and rebinds every row.
 */
package com.ralrilin.auction.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrilin.auction.R;

import java.util.List;

public class CityManageAdapter extends NoSellectEasyAdapter<CityManageAdapter.SortViewHolder>{
    public List<String> datas;
    public Activity activity;
    public CityManageAdapter(List<String> list,Activity activity){
        this.datas = list;
        this.activity = activity;
    }

    public List<String> getDatas(){
        return datas;
    }

    @Override
    public SortViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_scenemanagecity,viewGroup,false);
        return new SortViewHolder(view);
    }

    @Override
    public void onBindItem(SortViewHolder sortViewHolder, int i) {
        // The tag is reset on every bind so that recycled holders carry their current position
        // rather than a stale one.
        SortViewHolder.getTextView(sortViewHolder).setTag(i);
        SortViewHolder.getTextView(sortViewHolder).setText(datas.get(i));

    }

    @Override
    public int getItemCount() {
        // datas must be non-null, because the item count is read directly from it.
        return datas.size();
    }

    public void setDatas(List<String> datas) {
        this.datas = datas;
        // A full refresh is needed because no comparison of the old and new lists is made.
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
