/*
 * Binds one order row that is waiting for payment. convert fills the status, image, name, price,
 * shipping and total views from an OrderDaiFuKuanData and wires three click targets. Cancel sends
 * a form POST and, when the response's ret is true, posts the order id on a LiveEventBus channel.
 * Pay only posts an OrderInfoEvent, and tapping the row opens OrderDetailActivity with a copied
 * record. onCreateViewBinding stores the Glide options that convert reads, and Differ steers
 * DiffUtil updates.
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
import com.ralrilin.auction.bean.CommonData;
import com.ralrilin.auction.bean.OrderDaiFuKuanData;
import com.ralrilin.auction.bean.OrderData;
import com.ralrilin.auction.databinding.ItemDaifukuanBinding;
import com.ralrilin.auction.event.OrderInfoEvent;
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

public class BuyerDaiFuKuanBinder extends QuickViewBindingItemBinder<OrderDaiFuKuanData, ItemDaifukuanBinding> {
    /**
     * Written by onCreateViewBinding and read by every convert call, so it is null until the first
     * holder's view binding has been created.
     */
    public RequestOptions glideOptions;


    @Override
    public void convert(BinderVBHolder<ItemDaifukuanBinding> holder, OrderDaiFuKuanData data) {
        holder.getViewBinding().tvStatus.setText("待支付");
        Glide.with(holder.getViewBinding().ivGoods).load(data.getGoodsImgUrl()).apply(glideOptions).into(holder.getViewBinding().ivGoods);
        holder.getViewBinding().tvGoodsName.setText(data.getGoodsName());
        holder.getViewBinding().tvGoodsMoney.setText(DoubleUtil.currencyFormat(data.getGoodsPrice()));
        // Double.compareTo orders -0.0 below 0.0, so only a positive zero fee shows the fixed
        // label; any other value, -0.0 included, is formatted as an amount.
        if (new Double(data.getExpress()).compareTo(0D) == 0) {
            holder.getViewBinding().tvDistrMoney.setText("包邮");
        } else {
            holder.getViewBinding().tvDistrMoney.setText(DoubleUtil.currencyFormat(data.getExpress()));
        }
        // The total is goods price plus express; for example, 100.0 + 8.0 gives 108.0 before
        // formatting, and a zero fee leaves the total equal to the price.
        holder.getViewBinding().tvTotal.setText(DoubleUtil.currencyFormat(data.getGoodsPrice() + data.getExpress()));
        holder.getViewBinding().btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The form carries only orderId, and the request starts when subscribe is called
                // below. Results are observed on the main thread because the toast and bus post
                // touch the UI, and no-op handlers fill the completion and subscription slots.
                RxHttp http = RxHttp.postForm("/app/goodsOrder/validate/cancelOrder.action");
                ((FormParam) http.param).add("orderId", data.getOrderId());
                http.asClass(CommonData.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<CommonData>() {
                            @Override
                            public void accept(CommonData commonData) throws Exception {
                                // The server message is shown whether ret is true or false, but
                                // only a true ret posts the order id, so listeners never hear of a
                                // failed cancel.
                                if (commonData.isRet()) {
                                    LiveEventBus.get("refresh_cancle_order").post(data.getOrderId());
                                }
                                ToastUtils.show(commonData.getMessage());
                            }
                        }, new OnError() {
                            @Override
                            public void onError(ErrorInfo error) throws Exception {
                                // Errors are reported to the user with their message.
                                ToastUtils.show(error.getErrorMsg());
                            }
                        }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
            }
        });
        holder.getViewBinding().btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Payment is only requested through the bus, with an event that holds the order id
                // and goods price but not the express fee that the row's total adds.
                LiveEventBus.get("daizhifu_pay_all").post(new OrderInfoEvent(data.getOrderId(), data.getGoodsPrice()));
            }
        });
        holder.getViewBinding().linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context context = holder.itemView.getContext();

                Intent intent = new Intent(context, OrderDetailActivity.class);
                // The row's fields are copied into a RecordsEntity for the detail screen, and the
                // express fee is not among them.
                OrderData.RecordsEntity entity = new OrderData.RecordsEntity();
                entity.setOrderCode(data.getOrderCode());
                entity.setOrderId(data.getOrderId());
                entity.setUserId(data.getUserId());
                entity.setSellerUserId(data.getSellerUserId());
                entity.setSellerUserName(data.getSellerUserName());
                entity.setConsigneeName(data.getConsigneeName());
                entity.setConsigneePhone(data.getConsigneePhone());
                entity.setConsigneeAddress(data.getConsigneeAddress());
                entity.setGoodsId(data.getGoodsId());
                entity.setGoodsName(data.getGoodsName());
                entity.setGoodsImgUrl(data.getGoodsImgUrl());
                entity.setGoodsPrice(data.getGoodsPrice());
                entity.setOrderCode(data.getOrderCode());

                // putExtra only accepts RecordsEntity under "record" if it is Serializable or
                // Parcelable.
                intent.putExtra("record",entity);
                context.startActivity(intent);

            }
        });
    }

    @Override
    public ItemDaifukuanBinding onCreateViewBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, int i) {
        // This runs for each new holder and overwrites the shared field, so convert uses whichever
        // options instance was stored last.
        glideOptions = JsonUtils.placeholderOptions(R.mipmap.ic_image_defalt).centerCrop();

        return ItemDaifukuanBinding.inflate(layoutInflater, viewGroup, false);
    }

    /**
     * Rows are matched by orderId and redrawn when any of the five displayed fields differs.
     * Objects.equals treats two nulls as equal instead of throwing.
     */
    public static class Differ extends DiffUtil.ItemCallback<OrderDaiFuKuanData> {

        @Override
        public boolean areItemsTheSame(OrderDaiFuKuanData oldItem, OrderDaiFuKuanData newItem) {
            return java.util.Objects.equals(oldItem.getOrderId(), newItem.getOrderId());
        }

        @Override
        public boolean areContentsTheSame(OrderDaiFuKuanData oldItem, OrderDaiFuKuanData newItem) {
            return java.util.Objects.equals(oldItem.getOrderCode(), newItem.getOrderCode())
                    && java.util.Objects.equals(oldItem.getGoodsName(), newItem.getGoodsName())
                    && java.util.Objects.equals(oldItem.getGoodsImgUrl(), newItem.getGoodsImgUrl())
                    && java.util.Objects.equals(oldItem.getGoodsPrice(), newItem.getGoodsPrice())
                    && java.util.Objects.equals(oldItem.getExpress(), newItem.getExpress());
        }
    }
}
