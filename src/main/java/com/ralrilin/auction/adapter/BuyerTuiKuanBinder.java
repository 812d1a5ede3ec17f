/*
 * Binds one OrderTuiKuanData order into an ItemTuikuanBinding row in the same way
 * BuyerOrderOtherBinder does: status text from the order code, goods image, name, price, shipping
 * and total, a confirm button and a row tap that opens OrderDetailActivity. imageOptions is set in
 * onCreateViewBinding, which therefore has to run before convert loads the image. A successful
 * confirm posts the order id on refresh_cancle_order, and the row tap hands a RecordsEntity copy
 * of the order to the detail screen under "record".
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
import com.ralrilin.auction.bean.OrderTuiKuanData;
import com.ralrilin.auction.databinding.ItemTuikuanBinding;
import com.ralrilin.auction.http.OnError;
import com.ralrilin.auction.http.entity.ErrorInfo;
import com.ralrilin.auction.util.DoubleUtil;
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.hjq.toast.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.jetbrains.annotations.NotNull;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import rxhttp.wrapper.param.RxHttp;

import util.JsonUtils;

public class BuyerTuiKuanBinder extends QuickViewBindingItemBinder<OrderTuiKuanData, ItemTuikuanBinding> {

    /**
     * Reassigned by onCreateViewBinding whenever a holder is created and shared by every convert
     * call for the image request.
     */
    public RequestOptions imageOptions;
    @Override
    public void convert(BinderVBHolder<ItemTuikuanBinding> holder, OrderTuiKuanData orderData) {
        // Only codes "16" and "17" set tvStatus; any other code leaves the text from the item this
        // recycled view showed before, and a null code throws NullPointerException.
        if (orderData.getOrderCode().equals("16")){
            holder.getViewBinding().tvStatus.setText("退款中");
        }else if (orderData.getOrderCode().equals("17")){
            holder.getViewBinding().tvStatus.setText("退款完成");
        }
        // Loading through the ImageView binds the request to that view, so a recycled row drops
        // its previous image request in favour of this one.
        Glide.with(holder.getViewBinding().ivGoods).load(orderData.getGoodsImgUrl()).apply(imageOptions).into(holder.getViewBinding().ivGoods);
        holder.getViewBinding().tvGoodsName.setText(orderData.getGoodsName());
        holder.getViewBinding().tvGoodsMoney.setText(DoubleUtil.currencyFormat(orderData.getGoodsPrice()));
        // An express of exactly 0.0 gives the free-shipping label; any other value, -0.0 included,
        // goes through currencyFormat.
        if (new Double(orderData.getExpress()).compareTo(0.00) == 0){
            holder.getViewBinding().tvDistrMoney.setText("包邮");
        }else {
            holder.getViewBinding().tvDistrMoney.setText(DoubleUtil.currencyFormat(orderData.getExpress()));
        }
        // The shown total is the sum of goods price and express worked out at bind time.
        holder.getViewBinding().tvTotal.setText(DoubleUtil.currencyFormat(orderData.getGoodsPrice()+orderData.getExpress()));
        // Confirms the order, then asks the order lists to refresh
        holder.getViewBinding().btnReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxHttp.postForm("/app/goodsOrder/validate/confirmOrder.action")
                        .add("orderId",orderData.getOrderId())
                        .asClass(CommonData.class)
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CommonData>() {
                    @Override
                    public void accept(CommonData commonData) throws Exception {
                        // The toast runs for both outcomes, but the bus post with the order id
                        // happens only when isRet is true.
                        if (commonData.isRet()){
                            LiveEventBus.get("refresh_cancle_order").post(orderData.getOrderId());
                        }
                        ToastUtils.show(commonData.getMessage());
                    }
                }, new OnError() {
                    // Errors produce a toast and no post.
                    @Override
                    public void onError(ErrorInfo error) {
                        ToastUtils.show(error.getErrorMsg());
                    }
                });
            }
        });
        // Unlike BuyerOrderOtherBinder, the tap target here is rootView, so a tap anywhere on the
        // row opens the detail screen.
        holder.getViewBinding().rootView.setOnClickListener(v-> {
            Context context = holder.itemView.getContext();
            Intent intent = new Intent(context, OrderDetailActivity.class);
            OrderData.RecordsEntity recordsEntity = new OrderData.RecordsEntity();
            recordsEntity.setOrderId(orderData.getOrderId());
            recordsEntity.setUserId(orderData.getUserId());
            recordsEntity.setSellerUserId(orderData.getSellerUserId());
            recordsEntity.setSellerUserName(orderData.getSellerUserName());
            recordsEntity.setConsigneeName(orderData.getConsigneeName());
            recordsEntity.setConsigneePhone(orderData.getConsigneePhone());
            recordsEntity.setConsigneeAddress(orderData.getConsigneeAddress());
            recordsEntity.setGoodsId(orderData.getGoodsId());
            recordsEntity.setGoodsName(orderData.getGoodsName());
            recordsEntity.setGoodsImgUrl(orderData.getGoodsImgUrl());
            recordsEntity.setGoodsPrice(orderData.getGoodsPrice());
            recordsEntity.setOrderCode(orderData.getOrderCode());
            // Express and any other unlisted fields are not carried over; OrderDetailActivity
            // receives only the fields set above.
            intent.putExtra("record",recordsEntity);
            context.startActivity(intent);
        });
    }

    @NonNull
    @Override
    public ItemTuikuanBinding onCreateViewBinding(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup, int i) {
        // The same default placeholder and center crop are rebuilt for every new holder.
        imageOptions = JsonUtils.placeholderOptions(R.mipmap.ic_image_defalt).centerCrop();
        return ItemTuikuanBinding.inflate(layoutInflater,viewGroup,false);
    }

    /**
     * Returning false from both methods makes DiffUtil treat each new item as an insertion, so
     * every row is rebound on each submitted list.
     */
    public static class Differ extends DiffUtil.ItemCallback<OrderTuiKuanData>{
        @Override
        public boolean areContentsTheSame(@NonNull OrderTuiKuanData oldItem, @NonNull @NotNull OrderTuiKuanData newItem) {
            return false;
        }

        @Override
        public boolean areItemsTheSame(@NonNull @NotNull OrderTuiKuanData oldItem, @NonNull @NotNull OrderTuiKuanData newItem) {
            return false;
        }
    }
}
