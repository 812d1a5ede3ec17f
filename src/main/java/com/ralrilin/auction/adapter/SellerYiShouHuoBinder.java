/*
 * Binds one order row from an OrderYiShouHuoData to the ItemYishouhuoBinding layout. The row gets
 * a fixed status label, the goods image, name and price, the shipping fee and a total. Tapping the
 * row opens OrderDetailActivity. onCreateViewBinding builds the Glide options that convert
 * applies. The nested Differ gives a list adapter identity and content checks for its diff pass.
 */
package com.ralrilin.auction.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralrilin.auction.R;
import com.ralrilin.auction.activity.OrderDetailActivity;
import com.ralrilin.auction.bean.OrderData;
import com.ralrilin.auction.bean.OrderYiShouHuoData;
import com.ralrilin.auction.databinding.ItemYishouhuoBinding;
import com.ralrilin.auction.util.DoubleUtil;
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;

import util.JsonUtils;

/**
 * The holder comes from the binder library, so views are reached through the generated binding
 * fields instead of view ids.
 */
public class SellerYiShouHuoBinder extends QuickViewBindingItemBinder<OrderYiShouHuoData, ItemYishouhuoBinding> {
    /**
     * Set in onCreateViewBinding and read in convert, so a row can only be bound once a view has
     * been created; each new view replaces the options.
     */
    public RequestOptions requestOptions;
    @Override
    public void convert(BinderVBHolder<ItemYishouhuoBinding> holder, OrderYiShouHuoData data) {
        // The label is fixed because every item this binder receives is in the same state.
        holder.getViewBinding().tvStatus.setText("已完成");
        Glide.with( holder.getViewBinding().ivGoods)
                .load(data.getGoodsImgUrl())
                .apply(requestOptions)
                .into(holder.getViewBinding().ivGoods);
        holder.getViewBinding().tvGoodsName.setText( data.getGoodsName());
        holder.getViewBinding().tvGoodsMoney.setText(DoubleUtil.currencyFormat(data.getGoodsPrice()));
        // a zero express fee means free shipping
        if (new Double(data.getExpress()).compareTo(0D)==0){
            // Double.compareTo ranks -0.0 below 0.0, so only a fee equal to positive zero gets the
            // free-shipping label.
            holder.getViewBinding().tvDistrMoney.setText("包邮");
        }else {
            holder.getViewBinding().tvDistrMoney.setText(DoubleUtil.currencyFormat(data.getExpress()));
        }
        // The total is price plus fee; for example, price 200 and fee 0 show a total formatted
        // from 200.
        holder.getViewBinding().tvTotal.setText(DoubleUtil.currencyFormat(data.getGoodsPrice()+data.getExpress()));
        // The listener is reset on each bind so that a recycled holder opens the current row's
        // order and not an earlier one.
        holder.getViewBinding().llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = holder.itemView.getContext();
                Intent intent = new Intent(context, OrderDetailActivity.class);
                // Twelve fields are copied into a new RecordsEntity, and the express fee is not
                // among them.
                OrderData.RecordsEntity record = new OrderData.RecordsEntity();
                record.setOrderId(data.getOrderId());
                record.setUserId(data.getUserId());
                record.setSellerUserId(data.getSellerUserId());
                record.setSellerUserName(data.getSellerUserName());
                record.setConsigneeName(data.getConsigneeName());
                record.setConsigneePhone(data.getConsigneePhone());
                record.setConsigneeAddress(data.getConsigneeAddress());
                record.setGoodsId(data.getGoodsId());
                record.setGoodsName(data.getGoodsName());
                record.setGoodsImgUrl(data.getGoodsImgUrl());
                record.setGoodsPrice(data.getGoodsPrice());
                record.setOrderCode(data.getOrderCode());
                // The entity goes into the Intent under the key "record", which needs
                // RecordsEntity to be Serializable or Parcelable.
                intent.putExtra("record", record);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public ItemYishouhuoBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {
        requestOptions = JsonUtils.placeholderOptions(R.mipmap.ic_image_defalt).centerCrop();
        return ItemYishouhuoBinding.inflate(inflater,parent,false);
    }

    /**
     * Differ drives DiffUtil: identity decides whether two rows are the same item, and equals
     * decides whether a matched row must be rebound.
     */
    public static class Differ extends DiffUtil.ItemCallback<OrderYiShouHuoData> {

        @Override
        public boolean areItemsTheSame(OrderYiShouHuoData oldItem, OrderYiShouHuoData newItem) {
            // Only the same instance counts as the same item, so a freshly loaded list treats each
            // row as new.
            return oldItem == newItem;
        }

        @Override
        public boolean areContentsTheSame(OrderYiShouHuoData oldItem, OrderYiShouHuoData newItem) {
            return oldItem.equals(newItem);
        }
    }
}
