package com.ralrilin.auction.adapter;

import android.content.Intent;
import android.view.View;

import com.ralrilin.auction.activity.ChongBiBillDetailActivity;
import com.ralrilin.auction.bean.ChongBiBillData;

/**
 * Opens the bill detail screen for one record.
 */
public class ChongBiBillAdapter$1 implements View.OnClickListener {
    public final ChongBiBillData.UerCcoinLogListEntity.RecordsEntity item;

    public ChongBiBillAdapter$1(ChongBiBillAdapter adapter, ChongBiBillData.UerCcoinLogListEntity.RecordsEntity entity) {
        this.item = entity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(v.getContext(), ChongBiBillDetailActivity.class);
        // The record must be Serializable or Parcelable to be put in the intent.
        intent.putExtra("item", this.item);
        v.getContext().startActivity(intent);
    }
}
