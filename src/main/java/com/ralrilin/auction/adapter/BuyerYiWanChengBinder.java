/*
 * Binds a buyer's completed orders into a multi-type list. onCreateViewBinding inflates the row
 * and builds its view binding, and convert fills that binding from an OrderYiWanChengData. The
 * shared options field is created during inflation and read by convert when it loads the goods
 * image. Each row has two click targets: the receive button posts a confirmation request, and a
 * success broadcasts the order id on the "refresh_cancle_order" event; the row itself opens
 * OrderDetailActivity with a copy of the order. Differ lets a diffing list match rows by order id.
 */
package com.ralrilin.auction.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralrilin.auction.R;
import com.ralrilin.auction.bean.OrderYiWanChengData;
import com.ralrilin.auction.bean.OrderData;
import com.ralrilin.auction.bean.CommonData;
import com.ralrilin.auction.databinding.ItemYiwanchengBinding;
import com.ralrilin.auction.util.DoubleUtil;
import com.ralrilin.auction.view.ButtonView;
import com.ralrilin.auction.http.OnError;
import com.ralrilin.auction.http.entity.ErrorInfo;
import com.ralrilin.auction.activity.OrderDetailActivity;
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

import util.JsonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import rxhttp.wrapper.param.FormParam;
import rxhttp.wrapper.param.RxHttp;

/**
 * Its holders are BinderVBHolder instances that carry an ItemYiwanchengBinding, and convert
 * depends on that when it casts.
 */
public class BuyerYiWanChengBinder extends QuickViewBindingItemBinder {

    /**
     * Glide request options holding the default placeholder and a center crop; the field is null
     * until the first row is inflated and is rebuilt on every inflation.
     */
    public RequestOptions options;

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object o) {
        // Both casts depend on onCreateViewBinding returning an ItemYiwanchengBinding and on the
        // item being an OrderYiWanChengData; any other holder or item type throws
        // ClassCastException here.
        BinderVBHolder<ItemYiwanchengBinding> holder = (BinderVBHolder<ItemYiwanchengBinding>) baseViewHolder;
        OrderYiWanChengData item = (OrderYiWanChengData) o;
        // Every row this binder renders shows the same fixed status text, whatever the item holds.
        holder.getViewBinding().tvStatus.setText("已完成");
        Glide.with(holder.getViewBinding().ivGoods)
                .load(item.getGoodsImgUrl())
                .apply(options)
                .into(holder.getViewBinding().ivGoods);
        holder.getViewBinding().tvGoodsName.setText(item.getGoodsName());
        holder.getViewBinding().tvGoodsMoney.setText(DoubleUtil.currencyFormat(item.getGoodsPrice()));
        // A zero fee shows a fixed label in place of an amount; Double.compareTo orders -0.0 below
        // 0.0, so only a positive zero takes this branch.
        if (new Double(item.getExpress()).compareTo(0.0) == 0) {
            holder.getViewBinding().tvDistrMoney.setText("包邮");
        } else {
            holder.getViewBinding().tvDistrMoney.setText(DoubleUtil.currencyFormat(item.getExpress()));
        }
        // The total is price plus fee before formatting; for example, a price of 99.5 and a fee of
        // 10.0 give 109.5.
        holder.getViewBinding().tvTotal.setText(DoubleUtil.currencyFormat(item.getGoodsPrice() + item.getExpress()));
        // New listeners are attached on every bind, so a recycled row always acts on the item it
        // currently shows.
        holder.getViewBinding().btnReceive.setOnClickListener(new ConfirmClickListener(this, item));
        holder.itemView.setOnClickListener(new DetailClickListener(this, holder, item));
    }

    @Override
    public ViewBinding onCreateViewBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, int i) {
        // The options are built here rather than in a constructor, so convert depends on at least
        // one row having been inflated before it runs.
        options = JsonUtils.placeholderOptions(R.mipmap.ic_image_defalt).centerCrop();
        View view = layoutInflater.inflate(R.layout.item_yiwancheng, viewGroup, false);
        // Id of the first required view that is missing from the layout
        int missingId = R.id.btn_receive;
        // Each required view is looked up in turn, and missingId moves forward just before each
        // lookup, so when a lookup returns null the id names exactly that view.
        ButtonView btnReceive = (ButtonView) view.findViewById(R.id.btn_receive);
        if (btnReceive != null) {
            missingId = R.id.iv_goods;
            ImageView ivGoods = (ImageView) view.findViewById(R.id.iv_goods);
            if (ivGoods != null) {
                missingId = R.id.iv_header;
                ImageView ivHeader = (ImageView) view.findViewById(R.id.iv_header);
                if (ivHeader != null) {
                    // The inflated root must be a LinearLayout; it is passed both as the binding
                    // root and as a second field of the binding.
                    LinearLayout root = (LinearLayout) view;
                    missingId = R.id.tv_distr;
                    TextView tvDistr = (TextView) view.findViewById(R.id.tv_distr);
                    if (tvDistr != null) {
                        missingId = R.id.tv_distr_money;
                        TextView tvDistrMoney = (TextView) view.findViewById(R.id.tv_distr_money);
                        if (tvDistrMoney != null) {
                            missingId = R.id.tv_goods_money;
                            TextView tvGoodsMoney = (TextView) view.findViewById(R.id.tv_goods_money);
                            if (tvGoodsMoney != null) {
                                missingId = R.id.tv_goods_name;
                                TextView tvGoodsName = (TextView) view.findViewById(R.id.tv_goods_name);
                                if (tvGoodsName != null) {
                                    missingId = R.id.tv_seller_name;
                                    TextView tvSellerName = (TextView) view.findViewById(R.id.tv_seller_name);
                                    if (tvSellerName != null) {
                                        missingId = R.id.tv_status;
                                        TextView tvStatus = (TextView) view.findViewById(R.id.tv_status);
                                        if (tvStatus != null) {
                                            missingId = R.id.tv_total;
                                            TextView tvTotal = (TextView) view.findViewById(R.id.tv_total);
                                            if (tvTotal != null) {
                                                return new ItemYiwanchengBinding(root, btnReceive, ivGoods, ivHeader, root,
                                                        tvDistr, tvDistrMoney, tvGoodsMoney, tvGoodsName, tvSellerName,
                                                        tvStatus, tvTotal);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when some lookup returned null, and the message uses the resource's
        // full name rather than its numeric id.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    /**
     * Two entries count as the same row when their order ids match, and as unchanged when
     * OrderYiWanChengData.equals says they are equal.
     */
    public static class Differ extends DiffUtil.ItemCallback<OrderYiWanChengData> {

        @Override
        public boolean areItemsTheSame(@NonNull OrderYiWanChengData oldItem, @NonNull OrderYiWanChengData newItem) {
            // equals is called on the old item's id, so that id must not be null.
            return oldItem.getOrderId().equals(newItem.getOrderId());
        }

        @Override
        public boolean areContentsTheSame(@NonNull OrderYiWanChengData oldItem, @NonNull OrderYiWanChengData newItem) {
            return oldItem.equals(newItem);
        }
    }

    /**
     * Posts a receive confirmation for one order when the row's button is tapped.
     */
    public static class ConfirmClickListener implements View.OnClickListener {
        public final OrderYiWanChengData data;

        public ConfirmClickListener(BuyerYiWanChengBinder binder, OrderYiWanChengData data) {
            this.data = data;
        }

        @Override
        public void onClick(View v) {
            // Sends the order id as a form field to the confirm endpoint and handles the reply on
            // the main thread, so the toast and the event post run on the UI thread.
            RxHttp http = RxHttp.postForm("/app/goodsOrder/validate/confirmOrder.action");
            ((FormParam) http.param).add("orderId", data.getOrderId());
            http.asClass(CommonData.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<CommonData>() {
                        @Override
                        public void accept(CommonData commonData) throws Exception {
                            // Only a successful result broadcasts the order id, which lets
                            // observers of the event refresh; the server's message is toasted
                            // either way.
                            if (commonData.isRet()) {
                                LiveEventBus.get("refresh_cancle_order").post(data.getOrderId());
                            }
                            ToastUtils.show(commonData.getMessage());
                        }
                    }, new ConfirmErrorHandler(this), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        }
    }

    /**
     * Error handler for the confirm request. A failure shows its message; nothing is retried.
     */
    public static class ConfirmErrorHandler implements OnError {
        public ConfirmErrorHandler(ConfirmClickListener listener) {
        }

        @Override
        public void onError(ErrorInfo error) throws Exception {
            ToastUtils.show(error.getErrorMsg());
        }
    }

    /**
     * Opens the order detail screen for the tapped row.
     */
    public static class DetailClickListener implements View.OnClickListener {
        public final QuickViewBindingItemBinder.BinderVBHolder holder;
        public final OrderYiWanChengData data;

        public DetailClickListener(BuyerYiWanChengBinder binder, QuickViewBindingItemBinder.BinderVBHolder holder, OrderYiWanChengData data) {
            this.holder = holder;
            this.data = data;
        }

        @Override
        public void onClick(View v) {
            // The context comes from the row's own view, so the activity starts from whatever
            // screen hosts the list.
            Context context = holder.itemView.getContext();
            Intent intent = new Intent(context, OrderDetailActivity.class);
            // The completed-order item is converted into the RecordsEntity type that the detail
            // screen reads under the record extra. Only the fields set below are carried over, so
            // values such as the express fee are not set on this copy.
            OrderData.RecordsEntity order = new OrderData.RecordsEntity();
            order.setOrderId(this.data.getOrderId());
            order.setUserId(this.data.getUserId());
            order.setSellerUserId(this.data.getSellerUserId());
            order.setSellerUserName(this.data.getSellerUserName());
            order.setConsigneeName(this.data.getConsigneeName());
            order.setConsigneePhone(this.data.getConsigneePhone());
            order.setConsigneeAddress(this.data.getConsigneeAddress());
            order.setGoodsId(this.data.getGoodsId());
            order.setGoodsName(this.data.getGoodsName());
            order.setGoodsImgUrl(this.data.getGoodsImgUrl());
            order.setGoodsPrice(this.data.getGoodsPrice());
            order.setOrderCode(this.data.getOrderCode());
            // putExtra accepts this object only because RecordsEntity is Parcelable or
            // Serializable.
            intent.putExtra("record", order);
            context.startActivity(intent);
        }
    }
}
