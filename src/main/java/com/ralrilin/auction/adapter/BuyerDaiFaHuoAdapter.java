/*
 * Binds buyer order records into item_daifahuo rows with a fixed "待发货" status and hides the
 * ll_daifahuo section. Each row shows the seller, the goods image, name and price, the shipping
 * fee or a free-shipping label, and the total. Tapping a row opens OrderDetailActivity with a
 * fresh RecordsEntity passed as the "record" extra. That entity copies the order, seller,
 * consignee and goods fields, but not the shipping fee.
 */
package com.ralrilin.auction.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralrilin.auction.R;
import com.ralrilin.auction.activity.OrderDetailActivity;
import com.ralrilin.auction.bean.OrderData;
import com.ralrilin.auction.util.DoubleUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import util.JsonUtils;

public class BuyerDaiFaHuoAdapter extends BaseQuickAdapter<OrderData.RecordsEntity, BaseViewHolder>
        implements LoadMoreModule {

    public RequestOptions imageOptions;

    public BuyerDaiFaHuoAdapter(List<OrderData.RecordsEntity> data) {
        super(R.layout.item_daifahuo, data);
        imageOptions = JsonUtils.placeholderOptions(R.mipmap.ic_image_defalt).centerCrop();
    }


    @Override
    public void convert(BaseViewHolder holder, OrderData.RecordsEntity entity) {
        holder.setText(R.id.tv_seller_name, entity.getSellerUserName());
        holder.setText(R.id.tv_status, "待发货");

        // 图片
        ImageView ivImg = holder.getView(R.id.iv_goods);
        Glide.with(ivImg).load(entity.getGoodsImgUrl()).apply(imageOptions).into(ivImg);

        holder.setText(R.id.tv_goods_name, entity.getGoodsName());
        holder.setText(R.id.tv_goods_money, DoubleUtil.currencyFormat(entity.getGoodsPrice()));
        // compareTo treats only +0.0 as equal to zero, so 0.0 shows "包邮". A fee of -0.0 compares
        // as less and is shown as currency instead.
        if (new Double(entity.getExpress()).compareTo(0d) == 0) {
            holder.setText(R.id.tv_distr_money, "包邮");
        } else {
            holder.setText(R.id.tv_distr_money, DoubleUtil.currencyFormat(entity.getExpress()));
        }
        double express = entity.getExpress();
        // The total is the goods price plus the shipping fee. For example, 99.5 plus 10.0 shows as
        // the currency form of 109.5.
        holder.setText(R.id.tv_total, DoubleUtil.currencyFormat(entity.getGoodsPrice() + express));

        // This section is hidden on every bind, so these rows never show it.
        holder.getView(R.id.ll_daifahuo).setVisibility(View.GONE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = holder.itemView.getContext();
                Intent intent = new Intent(context, OrderDetailActivity.class);
                // A new record is filled field by field instead of passing the bound entity. The
                // detail screen therefore receives only the fields set below, and the entity must
                // be Serializable or Parcelable for putExtra.
                OrderData.RecordsEntity tmp = new OrderData.RecordsEntity();
                tmp.setOrderId(entity.getOrderId());
                tmp.setUserId(entity.getUserId());
                tmp.setSellerUserId(entity.getSellerUserId());
                tmp.setSellerUserName(entity.getSellerUserName());
                tmp.setConsigneeName(entity.getConsigneeName());
                tmp.setConsigneePhone(entity.getConsigneePhone());
                tmp.setConsigneeAddress(entity.getConsigneeAddress());

                tmp.setGoodsId(entity.getGoodsId());
                tmp.setGoodsName(entity.getGoodsName());
                tmp.setGoodsImgUrl(entity.getGoodsImgUrl());
                tmp.setGoodsPrice(entity.getGoodsPrice());
                tmp.setOrderCode(entity.getOrderCode());
                intent.putExtra("record", tmp);

                context.startActivity(intent);
            }
        });

    }

}
