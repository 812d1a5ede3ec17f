/*
 * Fills a paged list of finished orders. Each row shows the seller, a fixed status label, the
 * goods image, name and price, the shipping fee and the total. Tapping a row copies selected order
 * fields into a new record and opens the order detail screen with it under the "record" extra.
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

public class OrderDoneAdapter extends BaseQuickAdapter implements LoadMoreModule {

    /**
     * Shared by all rows. It sets a placeholder and center crop but, unlike ImageItemAdapter, no
     * separate error image.
     */
    public RequestOptions requestOptions;

    public OrderDoneAdapter(List<OrderData.RecordsEntity> data) {
        super(R.layout.item_yiwancheng, data);
        requestOptions = JsonUtils.placeholderOptions(R.mipmap.ic_image_defalt)
                .centerCrop();
    }


    @Override
    public void convert(BaseViewHolder holder, Object object) {
        OrderData.RecordsEntity item = (OrderData.RecordsEntity) object;

        holder.setText(R.id.tv_seller_name, item.getSellerUserName());
        holder.setText(R.id.tv_status, "已完成");

        ImageView iv_goods = holder.getView(R.id.iv_goods);

        Glide.with(iv_goods)
                .load(item.getGoodsImgUrl())
                .apply(requestOptions)
                .into(iv_goods);
        holder.setText(R.id.tv_goods_name, item.getGoodsName());

        holder.setText(R.id.tv_goods_money, DoubleUtil.currencyFormat(item.getGoodsPrice()));
        // Boxing the fee and using compareTo means only an exact 0.0 gets the fixed no-charge
        // label. For example, 0.0 shows the label and 8.5 is formatted as money. compareTo ranks
        // -0.0 below 0.0, so a negative-zero fee falls to the else branch.
        Double temp = new Double(item.getExpress());
        if (temp.compareTo(0.0) == 0) {
            holder.setText(R.id.tv_distr_money, "包邮");
        } else {
            holder.setText(R.id.tv_distr_money, DoubleUtil.currencyFormat(item.getExpress()));
        }


        double express = item.getExpress();
        // Plain double addition, then formatting. For example, a price of 99.0 and a fee of 8.5
        // give 107.5.
        double v = item.getGoodsPrice() + express;

        holder.setText(R.id.tv_total, DoubleUtil.currencyFormat(v));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = holder.itemView.getContext();
                Intent intent = new Intent(context, OrderDetailActivity.class);
                // Only the fields copied below are set on the fresh record. The shipping fee, for
                // one, is not copied, so the detail screen cannot read it from this extra.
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
                testData.setOrderCode(item.getOrderCode());

                // This putExtra overload needs the record type to be Parcelable or Serializable,
                // so the detail screen gets its own copy, not this object.
                intent.putExtra("record", testData);
                context.startActivity(intent);
            }
        });
    }
}
