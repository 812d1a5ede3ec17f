/*
 * Binds orders waiting to ship, carried as OrderDaiFaHuoData, through view binding inside a
 * BaseBinderAdapter. onCreateViewBinding inflates the row and builds the shared image options, and
 * convert then fills the texts and wires two clicks. The btnRemind click posts the order id as a
 * form to the cancelOrder endpoint. When the server reports success, it broadcasts the id on
 * "refresh_cancle_order" so a listener can drop the row. A tap on linearLayout opens
 * OrderDetailActivity with a copied order record. Differ lets list diffs match rows by order id
 * and compare their contents with equals.
 */
package com.ralrilin.auction.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

import rxhttp.wrapper.param.FormParam;
import rxhttp.wrapper.param.RxHttp;

import util.JsonUtils;

public class SellerDaiFaHuoBinder extends QuickViewBindingItemBinder<OrderDaiFaHuoData, ItemDaifahuoBinding> {

    /**
     * The field is null until onCreateViewBinding runs. It is set at each view creation, which
     * always comes before convert is called on that holder.
     */
    public RequestOptions imageOptions;

    @Override
    public void convert(BinderVBHolder<ItemDaifahuoBinding> holder, final OrderDaiFaHuoData data) {

        // Every row gets the same fixed status label, whatever the record says.
        holder.getViewBinding().tvStatus.setText("待发货");
        Glide.with(holder.getViewBinding().ivGoods).load(data.getGoodsImgUrl()).apply(imageOptions).into(holder.getViewBinding().ivGoods);
        holder.getViewBinding().tvGoodsName.setText(data.getGoodsName());
        holder.getViewBinding().tvGoodsMoney.setText(DoubleUtil.currencyFormat(data.getGoodsPrice()));

        // A fee that compares equal to 0 shows "包邮". Any other fee, for example 8, shows its
        // formatted amount, and the total adds it to the goods price.
        Double distrMoney = new Double(data.getExpress());
        if (distrMoney.compareTo(Double.valueOf(0)) == 0) {
            holder.getViewBinding().tvDistrMoney.setText("包邮");
        } else {
            holder.getViewBinding().tvDistrMoney.setText(DoubleUtil.currencyFormat(data.getExpress()));
        }

        holder.getViewBinding().tvTotal.setText(DoubleUtil.currencyFormat(data.getGoodsPrice() + data.getExpress()));

        holder.getViewBinding().btnRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A form POST carries only the order id. The response is parsed into CommonData
                // and handled on the main thread, so the toast and the event post can touch the
                // UI.
                RxHttp http = RxHttp.postForm("/app/goodsOrder/validate/cancelOrder.action");
                ((FormParam) http.param).add("orderId", data.getOrderId());
                http.asClass(CommonData.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<CommonData>() {
                            @Override
                            public void accept(CommonData commonData) throws Exception {

                                // The id is broadcast only when isRet is true, but the server's
                                // message is shown as a toast in both outcomes.
                                if (commonData.isRet()) {
                                    LiveEventBus.get("refresh_cancle_order").post(data.getOrderId());
                                }

                                ToastUtils.show(commonData.getMessage());
                            }
                        }, new OnError() {
                            // Request errors toast their message and post no event.
                            @Override
                            public void onError(ErrorInfo error) throws Exception {
                                ToastUtils.show(error.getErrorMsg());
                            }
                        });
            }
        });

        // Only linearLayout opens the detail screen, not the whole item view, so taps elsewhere in
        // the row do nothing.
        holder.getViewBinding().linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context context = holder.itemView.getContext();
                Intent intent = new Intent(context, OrderDetailActivity.class);
                // Twelve fields are copied into a new OrderData.RecordsEntity, the type the detail
                // screen receives under "record".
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

    @Override
    public ItemDaifahuoBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Options are rebuilt for each new view, with the ic_image_defalt placeholder and a centre
        // crop.
        imageOptions = JsonUtils.placeholderOptions(R.mipmap.ic_image_defalt).centerCrop();
        return ItemDaifahuoBinding.inflate(inflater, parent, false);
    }

    public static class Differ extends DiffUtil.ItemCallback<OrderDaiFaHuoData> {

        @Override
        public boolean areItemsTheSame(OrderDaiFaHuoData oldItem, OrderDaiFaHuoData newItem) {
            // TextUtils.equals compares the ids, so two null ids count as the same item instead of
            // throwing.
            return TextUtils.equals(oldItem.getOrderId(), newItem.getOrderId());
        }

        @Override
        public boolean areContentsTheSame(OrderDaiFaHuoData oldItem, OrderDaiFaHuoData newItem) {
            // Content sameness rests entirely on OrderDaiFaHuoData.equals.
            return oldItem.equals(newItem);
        }
    }
}
