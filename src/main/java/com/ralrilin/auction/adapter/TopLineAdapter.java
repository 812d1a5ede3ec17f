/*
 * Feeds a headline banner: each page inflates top_line_item into a TopLineHolder and shows one
 * record's name.
 */
package com.ralrilin.auction.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrilin.auction.R;
import com.ralrilin.auction.bean.TitleData;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class TopLineAdapter extends BannerAdapter {

    /**
     * The list is raw, yet onBindView casts each element to
     * TitleData.CmsSearchListEntity.RecordsEntity, so any other element type throws
     * ClassCastException when its page is bound.
     */
    public TopLineAdapter(List datas) {
        super(datas);
    }

    @Override
    public void onBindView(Object holder, Object data, int position, int size) {
        TopLineHolder topLineHolder = (TopLineHolder) holder;
        TitleData.CmsSearchListEntity.RecordsEntity recordsEntity = (TitleData.CmsSearchListEntity.RecordsEntity) data;
        topLineHolder.textView.setText(recordsEntity.getName());
    }

    @Override
    public Object onCreateHolder(ViewGroup parent, int viewType) {
        return new TopLineHolder(BannerUtils.getView(parent, R.layout.top_line_item));
    }

    /**
     * Declared as an inner class, so each holder keeps a reference to its enclosing adapter.
     */
    public class TopLineHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public TopLineHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_top_item);
        }
    }
}
