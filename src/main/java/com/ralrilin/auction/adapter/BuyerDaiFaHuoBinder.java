/*
 * Binds order rows in the awaiting-shipment state of a multi-type list: convert fills each row's
 * image, name and amounts, and attaches two click handlers. The cancel button posts a cancel
 * request for the row's order and, on success, broadcasts the order id on the
 * "refresh_cancle_order" event channel. The row body opens OrderDetailActivity with a copy of the
 * order's fields. onCreateViewBinding sets the shared image options before any row is bound, and
 * Differ compares rows by order id and order code.
 */
package com.ralrilin.auction.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralrilin.auction.R;
import com.ralrilin.auction.activity.OrderDetailActivity;
import com.ralrilin.auction.bean.CommonData;
import com.ralrilin.auction.bean.OrderDaiFaHuoData;
import com.ralrilin.auction.bean.OrderData;
import com.ralrilin.auction.databinding.ItemDaifahuoBinding;
import com.ralrilin.auction.http.OnError;
import com.ralrilin.auction.http.entity.ErrorInfo;
import com.ralrilin.auction.util.DoubleUtil;
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.hjq.toast.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import rxhttp.wrapper.param.FormParam;
import rxhttp.wrapper.param.RxHttp;

import util.JsonUtils;

public class BuyerDaiFaHuoBinder extends QuickViewBindingItemBinder<OrderDaiFaHuoData, ItemDaifahuoBinding> {

    /**
     * Set in onCreateViewBinding and shared by every row. A holder is always created before it is
     * bound, so convert never sees this field before it is set.
     */
    public RequestOptions imageOptions;

    @Override
    public void convert(@NonNull BinderVBHolder<ItemDaifahuoBinding> holder, OrderDaiFaHuoData data) {
        holder.getViewBinding().tvStatus.setText("待发货");
        Glide.with(holder.getViewBinding().ivGoods).load(data.getGoodsImgUrl()).apply(imageOptions).into(holder.getViewBinding().ivGoods);
        holder.getViewBinding().tvGoodsName.setText(data.getGoodsName());
        holder.getViewBinding().tvGoodsMoney.setText(DoubleUtil.currencyFormat(data.getGoodsPrice()));
        // A delivery fee that compares equal to 0.0 shows a fixed label instead of an amount.
        // Double.compareTo ranks -0.0 below 0.0, so a fee of -0.0 would still be formatted as an
        // amount.
        if (new Double(data.getExpress()).compareTo(0d) == 0) {
            holder.getViewBinding().tvDistrMoney.setText("包邮");
        } else {
            holder.getViewBinding().tvDistrMoney.setText(DoubleUtil.currencyFormat(data.getExpress()));
        }
        double express = data.getExpress();
        // The total is the goods price plus the fee. For example, a price of 100.0 and a fee of
        // 8.0 show currencyFormat(108.0), and a fee of 0 shows the bare price.
        holder.getViewBinding().tvTotal.setText(DoubleUtil.currencyFormat(data.getGoodsPrice() + express));
        holder.getViewBinding().btnRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends a POST form request to the cancel endpoint. It uses the order id captured
                // from this bind, not the holder's current position.
                RxHttp http = RxHttp.postForm("/app/goodsOrder/validate/cancelOrder.action");
                // form parameters of the cancel request
                ((FormParam) http.param).add("orderId", data.getOrderId());
                // The response is parsed into CommonData and observed on the main thread, so the
                // toast and the event post run on the UI thread. The completion and subscription
                // callbacks do nothing.
                http.asClass(CommonData.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<CommonData>() {
                            @Override
                            public void accept(CommonData commonData) throws Exception {
                                // The order id is broadcast only when the server reports success.
                                // Listeners on this channel are expected to drop or refresh the
                                // order. The server message is shown either way.
                                if (commonData.isRet()) {
                                    LiveEventBus.get("refresh_cancle_order").post(data.getOrderId());
                                }
                                ToastUtils.show(commonData.getMessage());
                            }
                        }, new OnError() {
                            @Override
                            public void onError(ErrorInfo error) throws Exception {
                                // Transport or parse failures end here and only show the error
                                // text. No event is posted.
                                ToastUtils.show(error.getErrorMsg());
                            }
                        }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
            }
        });
        holder.getViewBinding().linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context c = holder.itemView.getContext();
                Intent intent = new Intent(c, OrderDetailActivity.class);
                // A new RecordsEntity is filled from this row's fields and passed as the "record"
                // extra. Only the fields set below reach the detail screen.
                OrderData.RecordsEntity origin = new OrderData.RecordsEntity();
                origin.setOrderId(data.getOrderId());
                origin.setUserId(data.getUserId());
                origin.setSellerUserId(data.getSellerUserId());
                origin.setSellerUserName(data.getSellerUserName());
                origin.setConsigneeName(data.getConsigneeName());
                origin.setConsigneePhone(data.getConsigneePhone());
                origin.setConsigneeAddress(data.getConsigneeAddress());
                origin.setGoodsId(data.getGoodsId());
                origin.setGoodsName(data.getGoodsName());
                origin.setGoodsImgUrl(data.getGoodsImgUrl());
                origin.setGoodsPrice(data.getGoodsPrice());
                origin.setOrderCode(data.getOrderCode());
                intent.putExtra("record", origin);
                c.startActivity(intent);
            }
        });
    }

    @NonNull
    @Override
    public ItemDaifahuoBinding onCreateViewBinding(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup, int i) {
        // Built here rather than once per bind. Every call replaces the shared options with an
        // equivalent placeholder-plus-centerCrop set.
        imageOptions = JsonUtils.placeholderOptions(R.mipmap.ic_image_defalt).centerCrop();
        return ItemDaifahuoBinding.inflate(layoutInflater, viewGroup, false);
    }

    /**
     * Tells DiffUtil how to match rows across list updates.
     */
    public static class Differ extends DiffUtil.ItemCallback<OrderDaiFaHuoData> {

        @Override
        public boolean areItemsTheSame(OrderDaiFaHuoData oldItem, OrderDaiFaHuoData newItem) {
            // Rows are the same item when their order ids are equal, and Objects.equals treats two
            // null ids as equal.
            return java.util.Objects.equals(oldItem.getOrderId(), newItem.getOrderId());
        }

        @Override
        public boolean areContentsTheSame(OrderDaiFaHuoData oldItem, OrderDaiFaHuoData newItem) {
            // Content counts as unchanged when the order codes match. A change to price, fee or
            // image alone with the same code does not rebind the row.
            return java.util.Objects.equals(oldItem.getOrderCode(), newItem.getOrderCode());
        }
    }
}
