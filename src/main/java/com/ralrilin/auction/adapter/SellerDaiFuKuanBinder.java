/*
 * Renders one order row from an OrderDaiFuKuanData item and wires its buttons to a server call and
 * to app-wide events. convert fills the status, image, name, price, shipping and total views, then
 * attaches new listeners that each hold the bound order. Cancel sends a form POST with the order
 * id and, when the reply's ret flag is true, posts that id on "refresh_cancle_order". Pay posts an
 * OrderInfoEvent on "daizhifu_pay_all". Tapping the row opens OrderDetailActivity with a
 * RecordsEntity built from the order. imageOptions is assigned in onCreateViewBinding, which runs
 * for a holder before any convert on it.
 */
package com.ralrilin.auction.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.DiffUtil;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralrilin.auction.R;
import com.ralrilin.auction.bean.OrderDaiFuKuanData;
import com.ralrilin.auction.bean.OrderData;
import com.ralrilin.auction.bean.CommonData;
import com.ralrilin.auction.databinding.ItemDaifukuanBinding;
import com.ralrilin.auction.util.DoubleUtil;
import com.ralrilin.auction.http.OnError;
import com.ralrilin.auction.http.entity.ErrorInfo;
import com.ralrilin.auction.event.OrderInfoEvent;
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

public class SellerDaiFuKuanBinder extends QuickViewBindingItemBinder {

    /**
     * Rows are matched by order id, so a refreshed list keeps a row in place when only its fields
     * change. The bean's equals then decides whether that row is rebound.
     */
    public static class Differ extends DiffUtil.ItemCallback<OrderDaiFuKuanData> {

        @Override
        public boolean areItemsTheSame(OrderDaiFuKuanData oldItem, OrderDaiFuKuanData newItem) {
            return Objects.equals(oldItem.getOrderId(), newItem.getOrderId());
        }

        @Override
        public boolean areContentsTheSame(OrderDaiFuKuanData oldItem, OrderDaiFuKuanData newItem) {
            return oldItem.equals(newItem);
        }
    }

    public RequestOptions imageOptions;
    @Override
    public void convert(BaseViewHolder holder, Object o) {
        // Both casts assume this binder is registered for OrderDaiFuKuanData items, with holders
        // made by onCreateViewBinding below. Any other item or holder type fails here with a
        // ClassCastException.
        BinderVBHolder<ItemDaifukuanBinding> binderVBHolder = (BinderVBHolder<ItemDaifukuanBinding>) holder;
        OrderDaiFuKuanData order = (OrderDaiFuKuanData) o;
        binderVBHolder.getViewBinding().tvStatus.setText("待支付");
        // The Glide request is tied to the ImageView, so on a recycled row this load replaces the
        // earlier one. imageOptions supplies the placeholder and the center crop.
        Glide.with(binderVBHolder.getViewBinding().ivGoods).load(order.getGoodsImgUrl()).apply(imageOptions).into(binderVBHolder.getViewBinding().ivGoods);
        binderVBHolder.getViewBinding().tvGoodsName.setText(order.getGoodsName());
        binderVBHolder.getViewBinding().tvGoodsMoney.setText(DoubleUtil.currencyFormat(order.getGoodsPrice()));
        Double expressId = new Double(order.getExpress());
        // Double.compareTo returns 0 only for exactly 0.0. A zero fee shows the free-shipping
        // label, while a fee of 8.0 is shown as formatted currency. A value of -0.0 compares below
        // 0.0, so it takes the currency branch.
        if (expressId.compareTo(0.0) == 0) {
            binderVBHolder.getViewBinding().tvDistrMoney.setText("包邮");
        } else {
            binderVBHolder.getViewBinding().tvDistrMoney.setText(DoubleUtil.currencyFormat(order.getExpress()));
        }
        // The total is goods price plus shipping: 100.0 and 8.0 give the formatted value of 108.0.
        // With free shipping the total equals the goods price.
        binderVBHolder.getViewBinding().tvTotal.setText(DoubleUtil.currencyFormat(order.getGoodsPrice() + order.getExpress()));
        // Listeners are rebuilt on every bind, so a recycled view acts on the order it now shows
        // and not on the one it showed before.
        binderVBHolder.getViewBinding().btnCancel.setOnClickListener(new CancelClickListener(this, order));
        // This is set on every bind, so a reused row always has this section hidden.
        binderVBHolder.getViewBinding().llDaifukuan.setVisibility(View.GONE);
        binderVBHolder.getViewBinding().btnPay.setOnClickListener(new PayClickListener(this, order));
        binderVBHolder.getViewBinding().linearLayout.setOnClickListener(new DetailClickListener(this, binderVBHolder, order));
    }

    @Override
    public ViewBinding onCreateViewBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, int i) {
        // Runs each time a holder is created and builds the same placeholder and crop settings.
        // convert reads the options afterwards, so they exist before the first image load.
        imageOptions = JsonUtils.placeholderOptions(R.mipmap.ic_image_defalt).centerCrop();
        return ItemDaifukuanBinding.inflate(layoutInflater, viewGroup, false);
    }

    public static class CancelClickListener implements View.OnClickListener {
        public final OrderDaiFuKuanData order;

        public CancelClickListener(SellerDaiFuKuanBinder binder, OrderDaiFuKuanData order) {
            this.order = order;
        }

        @Override
        public void onClick(View v) {
            // Builds a form POST to the cancel endpoint with the order id as its one parameter.
            // Nothing is sent until subscribe is called below.
            RxHttp http = RxHttp.postForm("/app/goodsOrder/validate/cancelOrder.action");
            ((FormParam) http.param).add("orderId", order.getOrderId());
            // observeOn moves the reply to the main thread, where the toast and the event post
            // run. The four callbacks are success, error, no-op completion and no-op subscription.
            http.asClass(CommonData.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CommonData>() {
                @Override
                public void accept(CommonData commonData) throws Exception {
                    // Only a true ret flag broadcasts the order id so that observers can refresh.
                    // The server message is toasted either way, so a refused cancel still shows
                    // the returned text.
                    if (commonData.isRet()) {
                        LiveEventBus.get("refresh_cancle_order").post(order.getOrderId());
                    }
                    ToastUtils.show(commonData.getMessage());
                }
            }, new CancelErrorHandler(this), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        }
    }

    /**
     * Acts as the subscription's error callback. A failed request ends here instead of in the
     * success consumer, and the user sees the ErrorInfo message.
     */
    public static class CancelErrorHandler implements OnError {

        public CancelErrorHandler(CancelClickListener listener) {
        }

        // Request failures show their message.
        @Override
        public void onError(ErrorInfo error) throws Exception {
            ToastUtils.show(error.getErrorMsg());
        }
    }

    public static class PayClickListener implements View.OnClickListener {
        public final OrderDaiFuKuanData order;

        public PayClickListener(SellerDaiFuKuanBinder binder, OrderDaiFuKuanData order) {
            this.order = order;
        }

        @Override
        public void onClick(View v) {
            // Sends no request itself. It hands the order id and goods price to whatever observes
            // "daizhifu_pay_all", and the shipping fee is not part of the event.
            LiveEventBus.get("daizhifu_pay_all").post(new OrderInfoEvent(order.getOrderId(), order.getGoodsPrice()));
        }
    }

    /**
     * Keeps the holder so that a click can reach its itemView's Context, which is needed to start
     * the detail activity.
     */
    public static class DetailClickListener implements View.OnClickListener {
        public final QuickViewBindingItemBinder.BinderVBHolder holder;
        public final OrderDaiFuKuanData order;

        public DetailClickListener(SellerDaiFuKuanBinder binder, QuickViewBindingItemBinder.BinderVBHolder holder,
                OrderDaiFuKuanData order) {
            this.holder = holder;
            this.order = order;
        }

        @Override
        public void onClick(View v) {
            Context context = holder.itemView.getContext();
            Intent intent = new Intent(context, OrderDetailActivity.class);
            // Copies selected order fields into a new RecordsEntity for the detail screen. Fields
            // that are not set here, such as the shipping fee, keep the bean's defaults.
            OrderData.RecordsEntity record = new OrderData.RecordsEntity();
            record.setOrderCode(order.getOrderCode());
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
            // The entity travels in the Intent under the key "record", so RecordsEntity must be a
            // type that putExtra accepts.
            intent.putExtra("record", record);
            context.startActivity(intent);
        }
    }
}
