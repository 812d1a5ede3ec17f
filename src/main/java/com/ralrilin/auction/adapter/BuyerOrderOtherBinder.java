/*
 * Binds one OrderOtherData order into an ItemOtherBinding row: a status label picked from the
 * order code, the goods image, name, price, shipping and total, plus two click actions.
 * onCreateViewBinding has to run before convert, because it fills imageOptions, which every
 * convert passes to Glide. Tapping the receive button posts the order id to the confirm endpoint,
 * and a successful result broadcasts that id on the refresh_cancle_order channel. Tapping the row
 * copies the order's fields into an OrderData.RecordsEntity and opens OrderDetailActivity with it,
 * while Differ gives the list its item comparison.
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

import org.jetbrains.annotations.NotNull;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import rxhttp.wrapper.param.RxHttp;

import util.JsonUtils;

public class BuyerOrderOtherBinder extends QuickViewBindingItemBinder<OrderOtherData, ItemOtherBinding> {

    /**
     * Every row this binder draws shares this field; it is reassigned each time a view binding is
     * created and read by convert when the image request is built.
     */
    public RequestOptions imageOptions;
    @Override
    public void convert(BinderVBHolder<ItemOtherBinding> holder, OrderOtherData orderData) {
        // Codes not listed clear tvStatus. A null code throws NullPointerException. Codes "4" and
        // "9" share a label.
        switch (orderData.getOrderCode()){
            case "4":
                holder.getViewBinding().tvStatus.setText("确认订单");
                break;
            case "8":
                holder.getViewBinding().tvStatus.setText("运输中");
                break;
            case "9":
                holder.getViewBinding().tvStatus.setText("确认订单");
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
            case "-1":
                holder.getViewBinding().tvStatus.setText("订单删除");
                break;
            case "14":
                holder.getViewBinding().tvStatus.setText("交易失败");
                break;
            case "15":
                holder.getViewBinding().tvStatus.setText("订单取消");
                break;
            default:
                holder.getViewBinding().tvStatus.setText("");
                break;

        }
        // Glide is tied to the ImageView, so the load follows that view's lifecycle and replaces
        // any earlier request on a recycled view; imageOptions supplies the placeholder and the
        // center crop.
        Glide.with(holder.getViewBinding().ivGoods).load(orderData.getGoodsImgUrl()).apply(imageOptions).into(holder.getViewBinding().ivGoods);
        holder.getViewBinding().tvGoodsName.setText(orderData.getGoodsName());
        holder.getViewBinding().tvGoodsMoney.setText(DoubleUtil.currencyFormat(orderData.getGoodsPrice()));
        // Double.compareTo returns 0 only for exactly 0.0, so an express of 0 shows the
        // free-shipping label, while any other value, -0.0 included, is formatted as currency.
        if (new Double(orderData.getExpress()).compareTo(0.00) == 0){
            holder.getViewBinding().tvDistrMoney.setText("包邮");
        }else {
            holder.getViewBinding().tvDistrMoney.setText(DoubleUtil.currencyFormat(orderData.getExpress()));
        }
        // The total comes from adding goods price and express here at bind time rather than from a
        // total field on the order.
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
                        // The server message is shown as a toast whether isRet is true or false;
                        // only a true result sends the refresh post, which carries the order id.
                        if (commonData.isRet()){
                            LiveEventBus.get("refresh_cancle_order").post(orderData.getOrderId());
                        }
                        ToastUtils.show(commonData.getMessage());
                    }
                }, new OnError() {
                    // A request error shows a toast and posts nothing.
                    @Override
                    public void onError(ErrorInfo error) {
                        ToastUtils.show(error.getErrorMsg());
                    }
                });
            }
        });
        // Later fields of the order, such as the express charge, are not copied, so the detail
        // screen gets only the fields set below.
        holder.getViewBinding().linearLayout.setOnClickListener(v-> {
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
            // putExtra accepting the entity means RecordsEntity is Serializable or Parcelable; it
            // travels under the key "record".
            intent.putExtra("record",recordsEntity);
            context.startActivity(intent);
        });
    }

    @NonNull
    @Override
    public ItemOtherBinding onCreateViewBinding(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup, int i) {
        // This runs once per created view holder, so imageOptions is rebuilt with the default
        // placeholder and center crop before any convert for that holder reads it.
        imageOptions = JsonUtils.placeholderOptions(R.mipmap.ic_image_defalt).centerCrop();
        return ItemOtherBinding.inflate(layoutInflater,viewGroup,false);
    }

    /**
     * Both callbacks return false for every pair, so DiffUtil treats each old item as removed and
     * each new one as inserted, and every row is bound again whenever a new list is submitted.
     */
    public static class Differ extends DiffUtil.ItemCallback<OrderOtherData>{
        @Override
        public boolean areContentsTheSame(@NonNull OrderOtherData oldItem, @NonNull @NotNull OrderOtherData newItem) {
            return false;
        }

        @Override
        public boolean areItemsTheSame(@NonNull @NotNull OrderOtherData oldItem, @NonNull @NotNull OrderOtherData newItem) {
            return false;
        }
    }
}
