package com.ralrilin.auction.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ralrilin.auction.activity.OrderDetailActivity;
import com.ralrilin.auction.bean.OrderData;
import com.ralrilin.auction.bean.OrderYiWanChengData;
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;

/**
 * Opens the order detail screen for the clicked row.
 */
public class BuyerYiWanChengBinder$2 implements View.OnClickListener {
    public final QuickViewBindingItemBinder.BinderVBHolder holder;
    public final OrderYiWanChengData data;

    public BuyerYiWanChengBinder$2(BuyerYiWanChengBinder binder, QuickViewBindingItemBinder.BinderVBHolder holder, OrderYiWanChengData data) {
        this.holder = holder;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        // Uses the row's own context, which must be able to start an activity.
        Context context = holder.itemView.getContext();
        Intent intent = new Intent(context, OrderDetailActivity.class);
        // Only the fields set below are carried over. Anything else, including the express fee,
        // keeps a new RecordsEntity's defaults.
        OrderData.RecordsEntity order = new OrderData.RecordsEntity();
        order.setOrderId(this.data.getOrderId());
        order.setUserId(this.data.getUserId());
        order.setSellerUserId(this.data.getSellerUserId());
        order.setSellerUserName(this.data.getSellerUserName());
        order.setConsigneeName(this.data.getConsigneeName());
        order.setConsigneePhone(this.data.getConsigneePhone());
        order.setConsigneeAddress(this.data.getConsigneeAddress());
        order.setGoodsId(this.data.getGoodsId());
        order.setGoodsName(this.data.getGoodsName());
        order.setGoodsImgUrl(this.data.getGoodsImgUrl());
        order.setGoodsPrice(this.data.getGoodsPrice());
        order.setOrderCode(this.data.getOrderCode());
        // The entity must be Serializable or Parcelable for this extra to be put.
        intent.putExtra("record", order);
        context.startActivity(intent);
    }
}
