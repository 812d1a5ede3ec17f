/*
 * Shows one blank item_empty row per string in its list; convert binds nothing, so only the list
 * size matters.
 */
package com.ralrilin.auction.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrilin.auction.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 空适配器
 */
public class EmptyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public EmptyAdapter(@Nullable List<String> data) {
        super(R.layout.item_empty, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, final String text) {

    }

}
