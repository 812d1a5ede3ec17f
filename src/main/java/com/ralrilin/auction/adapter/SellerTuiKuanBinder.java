/*
 * Renders one refund-order row from an OrderTuiKuanData item. convert chooses the status label
 * from the order code and fills the image, name, price, shipping and total. It then attaches two
 * listeners. btnReceive sends a form POST to the confirm endpoint and, when the reply's ret flag
 * is true, posts the order id on "refresh_cancle_order". Tapping the root view opens
 * OrderDetailActivity with a RecordsEntity copied from the order. imageOptions is built in
 * onCreateViewBinding before convert uses it.
 */
package com.ralrilin.auction.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.DiffUtil;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralrilin.auction.R;
import com.ralrilin.auction.bean.OrderTuiKuanData;
import com.ralrilin.auction.bean.OrderData;
import com.ralrilin.auction.bean.CommonData;
import com.ralrilin.auction.databinding.ItemTuikuanBinding;
import com.ralrilin.auction.util.DoubleUtil;
import com.ralrilin.auction.http.OnError;
import com.ralrilin.auction.http.entity.ErrorInfo;
import com.ralrilin.auction.activity.OrderDetailActivity;
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.Objects;

import util.JsonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import rxhttp.wrapper.param.FormParam;
import rxhttp.wrapper.param.RxHttp;

public class SellerTuiKuanBinder extends QuickViewBindingItemBinder {
    /**
     * Rows are matched by order id and rebound whenever the bean's equals reports a change.
     */
    public static class Differ extends DiffUtil.ItemCallback<OrderTuiKuanData> {

        @Override
        public boolean areItemsTheSame(OrderTuiKuanData oldItem, OrderTuiKuanData newItem) {
            return Objects.equals(oldItem.getOrderId(), newItem.getOrderId());
        }

        @Override
        public boolean areContentsTheSame(OrderTuiKuanData oldItem, OrderTuiKuanData newItem) {
            return oldItem.equals(newItem);
        }
    }

    public RequestOptions imageOptions;
    @Override
    public void convert(BaseViewHolder holder, Object o) {
        // The casts assume OrderTuiKuanData items and holders built by onCreateViewBinding.
        // Anything else throws a ClassCastException.
        BinderVBHolder<ItemTuikuanBinding> binderVBHolder = (BinderVBHolder<ItemTuikuanBinding>) holder;
        OrderTuiKuanData order = (OrderTuiKuanData) o;
        // The order code must not be null, because equals is called on it. Only "16" and "17" set
        // a label. Any other code leaves tvStatus as it was, which on a recycled view is the text
        // the view last held.
        if (order.getOrderCode().equals("16")) {
            binderVBHolder.getViewBinding().tvStatus.setText("退款中");
        } else if (order.getOrderCode().equals("17")) {
            binderVBHolder.getViewBinding().tvStatus.setText("退款完成");
        }
        // Loads into the ImageView with the shared placeholder and center-crop options, replacing
        // any earlier load on a recycled view.
        Glide.with(binderVBHolder.getViewBinding().ivGoods).load(order.getGoodsImgUrl()).apply(imageOptions).into(binderVBHolder.getViewBinding().ivGoods);
        binderVBHolder.getViewBinding().tvGoodsName.setText(order.getGoodsName());
        binderVBHolder.getViewBinding().tvGoodsMoney.setText(DoubleUtil.currencyFormat(order.getGoodsPrice()));
        Double expressId = new Double(order.getExpress());
        // Only an exact 0.0 selects the free-shipping label. A fee of 15.0 is shown as formatted
        // currency.
        if (expressId.compareTo(0.0) == 0) {
            binderVBHolder.getViewBinding().tvDistrMoney.setText("包邮");
        } else {
            binderVBHolder.getViewBinding().tvDistrMoney.setText(DoubleUtil.currencyFormat(order.getExpress()));
        }
        // Goods price plus shipping: 59.9 and 10.0 format the sum 69.9.
        binderVBHolder.getViewBinding().tvTotal.setText(DoubleUtil.currencyFormat(order.getGoodsPrice() + order.getExpress()));
        // Both listeners are rebuilt on each bind, so they always carry the order that is
        // currently shown.
        binderVBHolder.getViewBinding().btnReceive.setOnClickListener(new ConfirmClickListener(this, order));
        binderVBHolder.getViewBinding().rootView.setOnClickListener(new DetailClickListener(this, binderVBHolder, order));
    }

    @Override
    public ViewBinding onCreateViewBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, int i) {
        // Built once per created holder. This runs before any convert on that holder, so the image
        // load never sees unset options.
        imageOptions = JsonUtils.placeholderOptions(R.mipmap.ic_image_defalt).centerCrop();
        return ItemTuikuanBinding.inflate(layoutInflater, viewGroup, false);
    }

    /**
     * Holds the order whose id is sent when the receive button is pressed.
     */
    public static class ConfirmClickListener implements View.OnClickListener {
        public final OrderTuiKuanData order;

        public ConfirmClickListener(SellerTuiKuanBinder binder, OrderTuiKuanData order) {
            this.order = order;
        }

        @Override
        public void onClick(View v) {
            // Form POST to the confirm endpoint carrying only the order id. It is sent when
            // subscribe is called.
            RxHttp http = RxHttp.postForm("/app/goodsOrder/validate/confirmOrder.action");
            ((FormParam) http.param).add("orderId", order.getOrderId());
            http.asClass(CommonData.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CommonData>() {
                @Override
                public void accept(CommonData commonData) throws Exception {
                    // A true ret flag posts the id on the same channel name that the cancel flow
                    // in SellerDaiFuKuanBinder uses. The message is toasted whether or not ret is
                    // true.
                    if (commonData.isRet()) {
                        LiveEventBus.get("refresh_cancle_order").post(order.getOrderId());
                    }
                    ToastUtils.show(commonData.getMessage());
                }
            }, new ConfirmErrorHandler(this), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        }
    }

    /**
     * Error callback of the confirm subscription. It shows the ErrorInfo message instead of
     * reaching the success consumer.
     */
    public static class ConfirmErrorHandler implements OnError {

        public ConfirmErrorHandler(ConfirmClickListener listener) {
        }

        // Request failures show their message.
        @Override
        public void onError(ErrorInfo error) throws Exception {
            ToastUtils.show(error.getErrorMsg());
        }
    }

    /**
     * Keeps the bound holder to obtain a Context from its itemView when the row is tapped.
     */
    public static class DetailClickListener implements View.OnClickListener {
        public final QuickViewBindingItemBinder.BinderVBHolder holder;
        public final OrderTuiKuanData order;

        public DetailClickListener(SellerTuiKuanBinder binder, QuickViewBindingItemBinder.BinderVBHolder holder,
                OrderTuiKuanData order) {
            this.holder = holder;
            this.order = order;
        }

        @Override
        public void onClick(View v) {
            Context context = holder.itemView.getContext();
            Intent intent = new Intent(context, OrderDetailActivity.class);
            // Builds a fresh RecordsEntity from the refund order's fields. Anything that is not
            // copied, such as the shipping fee, keeps its default.
            OrderData.RecordsEntity record = new OrderData.RecordsEntity();
            record.setOrderId(order.getOrderId());
            record.setUserId(order.getUserId());
            record.setSellerUserId(order.getSellerUserId());
            record.setSellerUserName(order.getSellerUserName());
            record.setConsigneeName(order.getConsigneeName());
            record.setConsigneePhone(order.getConsigneePhone());
            record.setConsigneeAddress(order.getConsigneeAddress());
            record.setGoodsId(order.getGoodsId());
            record.setGoodsName(order.getGoodsName());
            record.setGoodsImgUrl(order.getGoodsImgUrl());
            record.setGoodsPrice(order.getGoodsPrice());
            record.setOrderCode(order.getOrderCode());
            // Passed under the key "record", so RecordsEntity must be a type that putExtra
            // accepts.
            intent.putExtra("record", record);
            context.startActivity(intent);
        }
    }
}
