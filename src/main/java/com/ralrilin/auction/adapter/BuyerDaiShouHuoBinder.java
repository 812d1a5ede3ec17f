/*
 * Binds one order row that is waiting for receipt. convert fills status, image, name, price,
 * shipping and total, wires a receive button that POSTs a confirmation for the order, and makes
 * the row container open OrderDetailActivity with a copied record. onCreateViewBinding inflates
 * item_daishouhuo by hand and looks up each required child in a fixed order. It then either builds
 * the binding or throws, naming the first absent id, and it also stores the Glide options that
 * convert reads. Differ tells DiffUtil which rows are the same order and when to redraw one.
 */
package com.ralrilin.auction.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralrilin.auction.R;
import com.ralrilin.auction.activity.OrderDetailActivity;
import com.ralrilin.auction.bean.CommonData;
import com.ralrilin.auction.bean.OrderDaiShouHuoData;
import com.ralrilin.auction.bean.OrderData;
import com.ralrilin.auction.databinding.ItemDaishouhuoBinding;
import com.ralrilin.auction.http.OnError;
import com.ralrilin.auction.http.entity.ErrorInfo;
import com.ralrilin.auction.util.DoubleUtil;
import com.ralrilin.auction.view.ButtonView;
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.hjq.toast.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import rxhttp.wrapper.param.FormParam;
import rxhttp.wrapper.param.RxHttp;

import util.JsonUtils;

public class BuyerDaiShouHuoBinder extends QuickViewBindingItemBinder<OrderDaiShouHuoData, ItemDaishouhuoBinding> {
    /**
     * Set during holder creation and read by convert, so it holds a value before any row is bound.
     */
    public RequestOptions glideOptions;


    @Override
    public void convert(BinderVBHolder<ItemDaishouhuoBinding> holder, OrderDaiShouHuoData data) {
        holder.getViewBinding().tvStatus.setText("待收货");
        Glide.with(holder.getViewBinding().ivGoods).load(data.getGoodsImgUrl()).apply(glideOptions).into(holder.getViewBinding().ivGoods);
        holder.getViewBinding().tvGoodsName.setText(data.getGoodsName());
        holder.getViewBinding().tvGoodsMoney.setText(DoubleUtil.currencyFormat(data.getGoodsPrice()));
        // Only a positive zero fee takes the label, since Double.compareTo places -0.0 below 0.0.
        if (new Double(data.getExpress()).compareTo(0D) == 0) {
            holder.getViewBinding().tvDistrMoney.setText("包邮");
        } else {
            holder.getViewBinding().tvDistrMoney.setText(DoubleUtil.currencyFormat(data.getExpress()));
        }
        // For example, a price of 59.5 with an express fee of 0.0 totals 59.5, and the fee view
        // shows the label.
        holder.getViewBinding().tvTotal.setText(DoubleUtil.currencyFormat(data.getGoodsPrice() + data.getExpress()));
        holder.getViewBinding().btnReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The form POST carries only orderId and is observed on the main thread for the
                // toast. The success consumer and OnError each show one toast.
                RxHttp http = RxHttp.postForm("/app/goodsOrder/validate/confirmOrder.action");
                ((FormParam) http.param).add("orderId", data.getOrderId());
                http.asClass(CommonData.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<CommonData>() {
                            @Override
                            public void accept(CommonData commonData) throws Exception {
                                if (commonData.isRet()) {

                                }
                                // Shown for both a true and a false ret, so the user always sees
                                // the server's text.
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
        // Taps that the receive button takes never reach this listener, so they don't open the
        // detail screen.
        holder.getViewBinding().container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context context = holder.itemView.getContext();

                Intent intent = new Intent(context, OrderDetailActivity.class);
                // The RecordsEntity is built from the data captured when this holder was last
                // bound and passed under the "record" extra.
                OrderData.RecordsEntity entity = new OrderData.RecordsEntity();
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

                intent.putExtra("record",entity);
                context.startActivity(intent);

            }
        });
    }

    @Override
    public ItemDaishouhuoBinding onCreateViewBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, int i) {
        // Rebuilt and written to the shared field each time a holder is created.
        glideOptions = JsonUtils.placeholderOptions(R.mipmap.ic_image_defalt).centerCrop();

        View view = layoutInflater.inflate(R.layout.item_daishouhuo, viewGroup, false);
        // Id of the view currently looked up, reported when it is missing
        int missingId = R.id.btn_receive;
        // Each lookup runs only if the previous one succeeded, and the first null ends the chain
        // with missingId still naming it. For example, with iv_header absent, btn_receive and
        // iv_goods are found and iv_header is reported.
        ButtonView btnReceive = (ButtonView) view.findViewById(R.id.btn_receive);
        if (btnReceive != null) {
            missingId = R.id.iv_goods;
            ImageView ivGoods = (ImageView) view.findViewById(R.id.iv_goods);
            if (ivGoods != null) {
                missingId = R.id.iv_header;
                ImageView ivHeader = (ImageView) view.findViewById(R.id.iv_header);
                if (ivHeader != null) {
                    // The root is cast rather than looked up, so a root that is not a LinearLayout
                    // throws ClassCastException here instead of the missing-view message.
                    LinearLayout container = (LinearLayout) view;
                    missingId = R.id.ll_daishouhuo;
                    LinearLayout llDaishouhuo = (LinearLayout) view.findViewById(R.id.ll_daishouhuo);
                    if (llDaishouhuo != null) {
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
                                                    // The inflated root is passed twice, as the first
                                                    // argument and again where container goes. The other
                                                    // views follow in lookup order.
                                                    return new ItemDaishouhuoBinding(container, btnReceive, ivGoods,
                                                            ivHeader, container, llDaishouhuo, tvDistr, tvDistrMoney,
                                                            tvGoodsMoney, tvGoodsName, tvSellerName, tvStatus,
                                                            tvTotal);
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
        }
        // This is reached only when one lookup returned null. getResourceName gives the full
        // "package:type/entry" form, for example "com.ralrilin.auction:id/tv_total" when the total
        // view is absent.
        String resourceName = view.getResources().getResourceName(missingId);
        // Throwing here stops at holder creation, before convert could dereference a null view,
        // and the message is the fixed prefix plus the resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Rows are matched by orderId, but contents are compared by orderCode alone. A changed name,
     * price, image or fee under the same code does not trigger a redraw.
     */
    public static class Differ extends DiffUtil.ItemCallback<OrderDaiShouHuoData> {

        @Override
        public boolean areItemsTheSame(OrderDaiShouHuoData oldItem, OrderDaiShouHuoData newItem) {
            return java.util.Objects.equals(oldItem.getOrderId(), newItem.getOrderId());
        }

        @Override
        public boolean areContentsTheSame(OrderDaiShouHuoData oldItem, OrderDaiShouHuoData newItem) {
            return java.util.Objects.equals(oldItem.getOrderCode(), newItem.getOrderCode());
        }
    }
}
