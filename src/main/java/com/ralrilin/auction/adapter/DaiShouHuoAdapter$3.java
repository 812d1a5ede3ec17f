package com.ralrilin.auction.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ralrilin.auction.activity.OrderDetailActivity;
import com.ralrilin.auction.bean.OrderData;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Opens the order detail screen for the clicked pending order.
 */
public class DaiShouHuoAdapter$3 implements View.OnClickListener {
    public final BaseViewHolder holder;
    public final OrderData.RecordsEntity entity;

    public DaiShouHuoAdapter$3(DaiShouHuoAdapter adapter, BaseViewHolder holder, OrderData.RecordsEntity entity) {
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        Context context = this.holder.itemView.getContext();
        Intent intent = new Intent(context, OrderDetailActivity.class);
        // A fresh entity receives only the fields set below. Everything else, such as the express
        // fee, stays at its default.
        OrderData.RecordsEntity order = new OrderData.RecordsEntity();
        order.setOrderId(this.entity.getOrderId());
        order.setUserId(this.entity.getUserId());
        order.setSellerUserId(this.entity.getSellerUserId());
        order.setSellerUserName(this.entity.getSellerUserName());
        order.setConsigneeName(this.entity.getConsigneeName());
        order.setConsigneePhone(this.entity.getConsigneePhone());
        order.setConsigneeAddress(this.entity.getConsigneeAddress());
        order.setGoodsId(this.entity.getGoodsId());
        order.setGoodsName(this.entity.getGoodsName());
        order.setGoodsImgUrl(this.entity.getGoodsImgUrl());
        order.setGoodsPrice(this.entity.getGoodsPrice());
        order.setOrderCode(this.entity.getOrderCode());
        // Stored under the same key the completed-orders row uses, so the detail screen reads both
        // the same way.
        intent.putExtra("record", order);
        context.startActivity(intent);
    }
}
