package com.ralrilin.auction.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ralrilin.auction.activity.OrderDetailActivity;
import com.ralrilin.auction.bean.OrderData;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Opens the order detail screen for the tapped row.
 */
public class SellerYiFaHuoAdapter$3 implements View.OnClickListener {
    public final BaseViewHolder baseViewHolder;
    public final OrderData.RecordsEntity entity;

    public SellerYiFaHuoAdapter$3(SellerYiFaHuoAdapter adapter, BaseViewHolder holder, OrderData.RecordsEntity entity) {
        this.baseViewHolder = holder;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        Context context = baseViewHolder.itemView.getContext();
        Intent intent = new Intent(context, OrderDetailActivity.class);
        // Only the listed fields are copied into a new record. Shipping is not among them.
        OrderData.RecordsEntity record = new OrderData.RecordsEntity();
        record.setOrderId(entity.getOrderId());
        record.setUserId(entity.getUserId());
        record.setSellerUserId(entity.getSellerUserId());
        record.setSellerUserName(entity.getSellerUserName());
        record.setConsigneeName(entity.getConsigneeName());
        record.setConsigneePhone(entity.getConsigneePhone());
        record.setConsigneeAddress(entity.getConsigneeAddress());
        record.setGoodsId(entity.getGoodsId());
        record.setGoodsName(entity.getGoodsName());
        record.setGoodsImgUrl(entity.getGoodsImgUrl());
        record.setGoodsPrice(entity.getGoodsPrice());
        record.setOrderCode(entity.getOrderCode());
        // The key must match what the detail screen reads. putExtra needs the record to be
        // Serializable or Parcelable.
        intent.putExtra("record", record);
        context.startActivity(intent);
    }
}
