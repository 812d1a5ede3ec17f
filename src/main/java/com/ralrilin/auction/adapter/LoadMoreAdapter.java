/*
 * Shows a list of plain strings, one per row, and adds the library's load-more module so the list
 * can page in further rows.
 */
package com.ralrilin.auction.adapter;

import com.ralrilin.auction.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class LoadMoreAdapter extends BaseQuickAdapter implements LoadMoreModule {
    public LoadMoreAdapter(List<String> data) {
        super(R.layout.item_sort_title, data);
    }

    @Override
    public void convert(BaseViewHolder holder, Object object) {
        // Items must be Strings; any other type throws a ClassCastException here.
        String item = (String) object;
        holder.setText(R.id.tv_item, item);
    }
}
