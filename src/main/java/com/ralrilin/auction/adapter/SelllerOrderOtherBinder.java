/*
 * Binds seller-side order rows. Each row shows a status label chosen from the order code, the
 * goods image, name and price, the shipping fee or a free-shipping label, and a total. The receive
 * button posts the order id to the confirm-order endpoint; when the server reports success it
 * broadcasts that id on the refresh_cancle_order channel, and every outcome ends in a toast.
 * Tapping the row body copies the order fields into an OrderData.RecordsEntity and opens
 * OrderDetailActivity with it. Differ lets DiffUtil match rows by order id.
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
import com.ralrilin.auction.bean.OrderData;
import com.ralrilin.auction.bean.OrderOtherData;
import com.ralrilin.auction.databinding.ItemOtherBinding;
import com.ralrilin.auction.http.OnError;
import com.ralrilin.auction.http.entity.ErrorInfo;
import com.ralrilin.auction.util.DoubleUtil;
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.hjq.toast.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.Objects;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import rxhttp.wrapper.param.FormParam;
import rxhttp.wrapper.param.RxHttp;

import util.JsonUtils;

public class SelllerOrderOtherBinder extends QuickViewBindingItemBinder<OrderOtherData, ItemOtherBinding> {

    /**
     * Glide options shared by every row. They are assigned in onCreateViewBinding, which runs for
     * a holder before convert binds it, so they are set by the time an image loads.
     */
    public RequestOptions requestOptions;

    /**
     * Runs on every bind, including when a recycled holder gets a new item, so both click
     * listeners below are replaced and capture the current row's data.
     */
    @Override
    public void convert(BinderVBHolder<ItemOtherBinding> holder, OrderOtherData data) {
        // Java throws NullPointerException when switching on a null string. Codes not listed here
        // clear the label. Codes "4" and "9" share one label.
        switch (data.getOrderCode()) {
            case "14":
                holder.getViewBinding().tvStatus.setText("交易失败");
                break;
            case "15":
                holder.getViewBinding().tvStatus.setText("订单取消");
                break;
            case "-1":
                holder.getViewBinding().tvStatus.setText("订单删除");
                break;
            case "4":
                holder.getViewBinding().tvStatus.setText("确认订单");
                break;
            case "9":
                holder.getViewBinding().tvStatus.setText("确认订单");
                break;
            case "8":
                holder.getViewBinding().tvStatus.setText("运输中");
                break;
            case "10":
                holder.getViewBinding().tvStatus.setText("用户已评价");
                break;
            case "11":
                holder.getViewBinding().tvStatus.setText("双方已评价");
                break;
            case "12":
                holder.getViewBinding().tvStatus.setText("商家已评价");
                break;
            default:
                holder.getViewBinding().tvStatus.setText("");
                break;
        }

        Glide.with(holder.getViewBinding().ivGoods)
                .load(data.getGoodsImgUrl())
                .apply(requestOptions)
                .into(holder.getViewBinding().ivGoods);
        holder.getViewBinding().tvGoodsName.setText(data.getGoodsName());
        holder.getViewBinding().tvGoodsMoney.setText(DoubleUtil.currencyFormat(data.getGoodsPrice()));
        // Double.compareTo gives 0 only for an exact zero, so a fee of 0 shows the free-shipping
        // label and 0.01 shows the formatted fee; compareTo also ranks -0.0 below 0.0, so a
        // negative zero takes the else branch.
        if (new Double(data.getExpress()).compareTo(0D) == 0) {
            holder.getViewBinding().tvDistrMoney.setText("包邮");
        } else {
            holder.getViewBinding().tvDistrMoney.setText(DoubleUtil.currencyFormat(data.getExpress()));

        }
        // The shipping fee and goods price are combined before formatting, e.g. a fee of 10 and a
        // price of 90 give 100.
        holder.getViewBinding().tvTotal.setText(DoubleUtil.currencyFormat(data.getExpress() + data.getGoodsPrice()));

        holder.getViewBinding().btnReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast to FormParam exposes add for form fields; the order id is the only
                // field sent.
                RxHttp http = RxHttp.postForm("/app/goodsOrder/validate/confirmOrder.action");
                ((FormParam) http.param).add("orderId", data.getOrderId());
                // The response is parsed as CommonData and delivered on the main thread, so the
                // toast and the event post run on the UI thread. The last two arguments are a
                // no-op completion action and a no-op subscription consumer.
                http.asClass(CommonData.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                new Consumer<CommonData>() {
                                    @Override
                                    public void accept(CommonData result) throws Exception {
                                        // Only a successful result broadcasts the order id, so
                                        // subscribers can refresh their lists; the server message
                                        // is toasted whether or not the result succeeded.
                                        if (result.isRet()) {
                                            LiveEventBus.get("refresh_cancle_order").post(data.getOrderId());
                                        }
                                        ToastUtils.show(result.getMessage());

                                    }
                                },
                                new OnError() {
                                    @Override
                                    public void onError(ErrorInfo error) throws Exception {
                                        // Network or parsing failures show the message carried by
                                        // ErrorInfo instead of a server result message.
                                        ToastUtils.show(error.getErrorMsg());
                                    }
                                },
                                Functions.EMPTY_ACTION,
                                Functions.emptyConsumer()
                        );
            }
        });

        holder.getViewBinding().linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context context = holder.itemView.getContext();
                Intent intent = new Intent(context, OrderDetailActivity.class);
                // Only these fields are copied, and any other RecordsEntity field keeps its
                // default. Passing the object through putExtra requires RecordsEntity to be
                // Serializable or Parcelable.
                OrderData.RecordsEntity item1 = new OrderData.RecordsEntity();
                item1.setOrderId(data.getOrderId());
                item1.setUserId(data.getUserId());
                item1.setSellerUserId(data.getSellerUserId());
                item1.setSellerUserName(data.getSellerUserName());
                item1.setConsigneeName(data.getConsigneeName());
                item1.setConsigneePhone(data.getConsigneePhone());
                item1.setConsigneeAddress(data.getConsigneeAddress());
                item1.setGoodsId(data.getGoodsId());
                item1.setGoodsName(data.getGoodsName());
                item1.setGoodsImgUrl(data.getGoodsImgUrl());
                item1.setGoodsPrice(data.getGoodsPrice());
                item1.setOrderCode(data.getOrderCode());
                intent.putExtra("record",item1);
                context.startActivity(intent);
            }
        });

    }

    @NonNull
    @Override
    public ItemOtherBinding onCreateViewBinding(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup, int i) {
        requestOptions = JsonUtils.placeholderOptions(R.mipmap.ic_image_defalt).centerCrop();
        return ItemOtherBinding.inflate(layoutInflater, viewGroup, false);
    }

    /**
     * Rows match by order id, compared null-safely, so two null ids count as the same item.
     * Content equality relies on OrderOtherData.equals; with Object's default, only the same
     * instance counts as unchanged.
     */
    public static class Differ extends DiffUtil.ItemCallback<OrderOtherData> {
        @Override
        public boolean areItemsTheSame(@NonNull OrderOtherData oldItem, @NonNull OrderOtherData newItem) {
            return Objects.equals(oldItem.getOrderId(), newItem.getOrderId());
        }

        @Override
        public boolean areContentsTheSame(@NonNull OrderOtherData oldItem, @NonNull OrderOtherData newItem) {
            return oldItem.equals(newItem);
        }
    }
}
