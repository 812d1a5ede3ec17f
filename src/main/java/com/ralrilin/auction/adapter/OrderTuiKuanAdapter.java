/*
 * Fills a paged list of orders in refund, with the same row layout logic as the finished-order
 * list. The status label is chosen from the order code. Tapping a row copies selected order fields
 * into a new record and opens the order detail screen with it under the "record" extra.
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

public class OrderTuiKuanAdapter extends BaseQuickAdapter implements LoadMoreModule {

    public RequestOptions requestOptions;

    public OrderTuiKuanAdapter(List<OrderData.RecordsEntity> data) {
        super(R.layout.item_tuikuan, data);
        requestOptions = JsonUtils.placeholderOptions(R.mipmap.ic_image_defalt)
                .centerCrop();
    }


    @Override
    public void convert(BaseViewHolder holder, Object object) {
        OrderData.RecordsEntity item = (OrderData.RecordsEntity) object;

        holder.setText(R.id.tv_seller_name, item.getSellerUserName());
        // Code "16" and code "17" each map to their own fixed label. Any other code sets nothing,
        // so a recycled row keeps the label from its earlier bind. A null order code throws here,
        // because equals is called on it.
        if (item.getOrderCode().equals("16")) {
            holder.setText(R.id.tv_status, "退款中");
        } else if (item.getOrderCode().equals("17")) {
            holder.setText(R.id.tv_status, "退款完成");
        }

        ImageView iv_goods = holder.getView(R.id.iv_goods);

        Glide.with(iv_goods)
                .load(item.getGoodsImgUrl())
                .apply(requestOptions)
                .into(iv_goods);
        holder.setText(R.id.tv_goods_name, item.getGoodsName());

        holder.setText(R.id.tv_goods_money, DoubleUtil.currencyFormat(item.getGoodsPrice()));
        Double temp = new Double(item.getExpress());
        // An exact 0.0 fee shows a fixed label instead of an amount. Any other value, such as
        // 12.0, is formatted as money.
        if (temp.compareTo(0.0) == 0) {
            holder.setText(R.id.tv_distr_money, "包邮");
        } else {
            holder.setText(R.id.tv_distr_money, DoubleUtil.currencyFormat(item.getExpress()));
        }


        double express = item.getExpress();
        // The total is the goods price plus the fee. For example, 50.0 and 12.0 give 62.0 before
        // formatting.
        double v = item.getGoodsPrice() + express;

        holder.setText(R.id.tv_total, DoubleUtil.currencyFormat(v));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = holder.itemView.getContext();
                Intent intent = new Intent(context, OrderDetailActivity.class);
                // Copies a subset of the order's fields into a new record. The shipping fee is
                // among those left unset, so the detail screen cannot read it from this extra.
                OrderData.RecordsEntity testData = new OrderData.RecordsEntity();
                testData.setOrderId(item.getOrderId());
                testData.setUserId(item.getUserId());
                testData.setSellerUserId(item.getSellerUserId());
                testData.setSellerUserName(item.getSellerUserName());
                testData.setConsigneeName(item.getConsigneeName());
                testData.setConsigneePhone(item.getConsigneePhone());
                testData.setConsigneeAddress(item.getConsigneeAddress());
                testData.setGoodsId(item.getGoodsId());
                testData.setGoodsName(item.getGoodsName());
                testData.setGoodsImgUrl(item.getGoodsImgUrl());
                testData.setGoodsPrice(item.getGoodsPrice());
                // The order code is copied too, so the detail screen gets the same "16" or "17"
                // value that chose this row's label.
                testData.setOrderCode(item.getOrderCode());

                intent.putExtra("record", testData);
                context.startActivity(intent);
            }
        });
    }
}
