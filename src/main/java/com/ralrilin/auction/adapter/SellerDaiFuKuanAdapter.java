/*
 * Shows a seller's orders that are waiting for payment, one row per order record, in a paging
 * BaseQuickAdapter. For each record, convert fills the seller, goods and price texts, hides the
 * ll_daifukuan block, and wires two clicks. The cancel button sends the order id to the
 * cancelOrder endpoint. When the server reports success, it broadcasts that id on the
 * "refresh_cancle_order" LiveEventBus key, so a listener elsewhere can refresh the list. A tap on
 * the row opens OrderDetailActivity with a copy of the order, passed as an intent extra.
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
import com.ralrilin.auction.bean.CommonData;
import com.ralrilin.auction.bean.OrderData;
import com.ralrilin.auction.http.OnError;
import com.ralrilin.auction.http.entity.ErrorInfo;
import com.ralrilin.auction.util.DoubleUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import rxhttp.wrapper.param.FormParam;
import rxhttp.wrapper.param.RxHttp;

import java.util.List;

import util.JsonUtils;

/**
 * Rows come from the item_daifukuan layout, and the image options are built once in the
 * constructor and shared by every row.
 */
public class SellerDaiFuKuanAdapter extends BaseQuickAdapter<OrderData.RecordsEntity, BaseViewHolder> implements LoadMoreModule {

    public RequestOptions imageOptions;

    public SellerDaiFuKuanAdapter(List<OrderData.RecordsEntity> dataList) {
        super(R.layout.item_daifukuan, dataList);
        imageOptions = JsonUtils.placeholderOptions(R.mipmap.ic_image_defalt).centerCrop();
    }

    @Override
    public void convert(BaseViewHolder holder, OrderData.RecordsEntity item) {

        final OrderData.RecordsEntity data = item;
        holder.setText(R.id.tv_seller_name, data.getSellerUserName());
        // Every row here gets the same fixed unpaid status label, whatever the record says.
        holder.setText(R.id.tv_status, "待支付");

        ImageView imageView = holder.getView(R.id.iv_goods);
        Glide.with(imageView).load(data.getGoodsImgUrl()).apply(imageOptions).into(imageView);
        holder.setText(R.id.tv_goods_name, data.getGoodsName());
        holder.setText(R.id.tv_goods_money, DoubleUtil.currencyFormat(data.getGoodsPrice()));

        // A fee that compares equal to 0 shows "包邮", so a record with express 0 never shows an
        // amount. A fee of 6, for example, is shown formatted.
        Double distrMoney = new Double(data.getExpress());
        if (distrMoney.compareTo(Double.valueOf(0)) == 0) {
            holder.setText(R.id.tv_distr_money, "包邮");
        } else {
            holder.setText(R.id.tv_distr_money, DoubleUtil.currencyFormat(data.getExpress()));
        }

        // The total is the goods price plus the fee, so 50 and 6 give 56 before formatting.
        holder.setText(R.id.tv_total, DoubleUtil.currencyFormat(data.getGoodsPrice() + data.getExpress()));

        // The block is hidden on every bind, so a recycled row never shows it.
        holder.getView(R.id.ll_daifukuan).setVisibility(View.GONE);
        holder.getView(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The request posts only the order id. Its CommonData result is observed on the
                // main thread, so the toast and the event post run on the UI thread.
                RxHttp http = RxHttp.postForm("/app/goodsOrder/validate/cancelOrder.action");
                ((FormParam) http.param).add("orderId", data.getOrderId());
                http.asClass(CommonData.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<CommonData>() {
                            @Override
                            public void accept(CommonData commonData) throws Exception {

                                // The event carries the order id and fires only when isRet is
                                // true. The server's message is toasted whether or not the cancel
                                // succeeded.
                                if (commonData.isRet()) {
                                    LiveEventBus.get("refresh_cancle_order").post(data.getOrderId());
                                }

                                ToastUtils.show(commonData.getMessage());
                            }
                        }, new OnError() {
                            // Request errors end here with a toast and no event, so the row stays
                            // unchanged.
                            @Override
                            public void onError(ErrorInfo error) throws Exception {
                                ToastUtils.show(error.getErrorMsg());
                            }
                        });
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context context = holder.itemView.getContext();
                Intent intent = new Intent(context, OrderDetailActivity.class);
                // The detail screen receives a new record filled with twelve fields from the row,
                // under the "record" extra key.
                OrderData.RecordsEntity order = new OrderData.RecordsEntity();
                order.setOrderId(data.getOrderId());
                order.setUserId(data.getUserId());
                order.setSellerUserId(data.getSellerUserId());
                order.setSellerUserName(data.getSellerUserName());
                order.setConsigneeName(data.getConsigneeName());
                order.setConsigneePhone(data.getConsigneePhone());
                order.setConsigneeAddress(data.getConsigneeAddress());
                order.setGoodsId(data.getGoodsId());
                order.setGoodsName(data.getGoodsName());
                order.setGoodsImgUrl(data.getGoodsImgUrl());
                order.setGoodsPrice(data.getGoodsPrice());
                order.setOrderCode(data.getOrderCode());
                intent.putExtra("record", order);

                context.startActivity(intent);
            }
        });
    }
}
