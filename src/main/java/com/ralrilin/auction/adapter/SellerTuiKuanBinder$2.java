package com.ralrilin.auction.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ralrilin.auction.activity.OrderDetailActivity;
import com.ralrilin.auction.bean.OrderData;
import com.ralrilin.auction.bean.OrderTuiKuanData;
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;

/**
 * Opens the order detail screen for the tapped row.
 */
public class SellerTuiKuanBinder$2 implements View.OnClickListener {
    public final QuickViewBindingItemBinder.BinderVBHolder holder;
    public final OrderTuiKuanData order;

    public SellerTuiKuanBinder$2(SellerTuiKuanBinder binder, QuickViewBindingItemBinder.BinderVBHolder holder,
            OrderTuiKuanData order) {
        this.holder = holder;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        Context context = holder.itemView.getContext();
        Intent intent = new Intent(context, OrderDetailActivity.class);
        // Only the listed fields are copied into a new record. Shipping is not among them.
        OrderData.RecordsEntity record = new OrderData.RecordsEntity();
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
        // The key must match what the detail screen reads. putExtra needs the record to be
        // Serializable or Parcelable.
        intent.putExtra("record", record);
        context.startActivity(intent);
    }
}
