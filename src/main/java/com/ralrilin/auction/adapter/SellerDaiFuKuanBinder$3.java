package com.ralrilin.auction.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ralrilin.auction.activity.OrderDetailActivity;
import com.ralrilin.auction.bean.OrderDaiFuKuanData;
import com.ralrilin.auction.bean.OrderData;
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;

/**
 * Opens the order detail screen for the tapped row.
 */
public class SellerDaiFuKuanBinder$3 implements View.OnClickListener {
    public final QuickViewBindingItemBinder.BinderVBHolder holder;
    public final OrderDaiFuKuanData order;

    public SellerDaiFuKuanBinder$3(SellerDaiFuKuanBinder binder, QuickViewBindingItemBinder.BinderVBHolder holder,
            OrderDaiFuKuanData order) {
        this.holder = holder;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        Context context = holder.itemView.getContext();
        Intent intent = new Intent(context, OrderDetailActivity.class);
        // A fresh record is filled from the listed fields only. Shipping is not copied over.
        OrderData.RecordsEntity record = new OrderData.RecordsEntity();
        record.setOrderCode(order.getOrderCode());
        record.setOrderId(order.getOrderId());
        record.setUserId(order.getUserId());
        record.setSellerUserId(order.getSellerUserId());
        record.setSellerUserName(order.getSellerUserName());
        record.setConsigneeName(order.getConsigneeName());
        record.setConsigneePhone(order.getConsigneePhone());
        record.setConsigneeAddress(order.getConsigneeAddress());
        record.setGoodsId(order.getGoodsId());
        record.setGoodsName(order.getGoodsName());
        record.setGoodsImgUrl(order.getGoodsImgUrl());
        record.setGoodsPrice(order.getGoodsPrice());
        record.setOrderCode(order.getOrderCode());
        // The key must match what the detail screen reads. putExtra needs the record type to be
        // Serializable or Parcelable.
        intent.putExtra("record", record);
        context.startActivity(intent);
    }
}
