package com.ralrilin.auction.adapter;

import android.content.Intent;
import android.view.View;

import com.ralrilin.auction.activity.BillDetailActivity;
import com.ralrilin.auction.bean.BillData;

/**
 * Opens BillDetailActivity for a single bill record.
 */
public class BillAdapter$1 implements View.OnClickListener {

    public final BillData.UerBalanceLogListEntity.RecordsEntity entry;

    public BillAdapter$1(BillAdapter adapter, BillData.UerBalanceLogListEntity.RecordsEntity entity) {
        this.entry = entity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(v.getContext(), BillDetailActivity.class);
        // The detail screen must read the record under the key "item".
        intent.putExtra("item", entry);
        v.getContext().startActivity(intent);
    }
}
