/*
 * Binds seller orders from a list of OrderData.RecordsEntity into the item_yishouhuo layout
 * through BaseQuickAdapter. Each row shows the seller name, a fixed status label, the goods image,
 * the price, the shipping fee and a total, and it carries three click actions. The cancel and
 * receive buttons post the order id to server endpoints through RxHttp and show the server's
 * message as a toast. A successful cancel also broadcasts the order id on a LiveEventBus channel.
 * Tapping the row itself opens OrderDetailActivity.
 */
package com.ralrilin.auction.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralrilin.auction.R;
import com.ralrilin.auction.activity.OrderDetailActivity;
import com.ralrilin.auction.bean.CommonData;
import com.ralrilin.auction.bean.OrderData;
import com.ralrilin.auction.util.DoubleUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralrilin.auction.http.OnError;
import com.ralrilin.auction.http.entity.ErrorInfo;
import com.hjq.toast.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import rxhttp.wrapper.param.RxHttp;

import java.util.List;

import util.JsonUtils;

/**
 * LoadMoreModule switches on the adapter library's paging support, so callers can append further
 * pages to the same list.
 */
public class SellerYiShouHuoAdapter extends BaseQuickAdapter<OrderData.RecordsEntity, BaseViewHolder> implements LoadMoreModule {
    /**
     * Built once in the constructor and shared by every row, unlike the binders, which rebuild
     * their options each time a view is created.
     */
    public RequestOptions requestOptions ;
    public SellerYiShouHuoAdapter(@Nullable List<OrderData.RecordsEntity> data) {
        super(R.layout.item_yishouhuo, data);
        // The placeholder shows while an image loads, and centerCrop fills the image view without
        // distorting it.
        requestOptions = JsonUtils.placeholderOptions(R.mipmap.ic_image_defalt).centerCrop();
    }

    @Override
    public void convert(BaseViewHolder holder, OrderData.RecordsEntity item) {
        holder.setText(R.id.tv_seller_name,item.getSellerUserName());
        // The status text is constant because this adapter is only fed orders that share one
        // status.
        holder.setText(R.id.tv_status,"已收货");
        ImageView iv_goods = holder.getView(R.id.iv_goods);
        Glide.with( iv_goods)
                .load(item.getGoodsImgUrl())
                .apply(requestOptions)
                .into(iv_goods);
        holder.setText(R.id.tv_goods_name,item.getGoodsName());
        holder.setText(R.id.tv_goods_money,DoubleUtil.currencyFormat(item.getGoodsPrice()));
        // a zero express fee means free shipping
        if (new Double(item.getExpress()).compareTo(0D)==0){
            // Double.compareTo ranks -0.0 below 0.0, so only a fee that compares equal to positive
            // zero gets the free-shipping label.
            holder.setText(R.id.tv_distr_money,"包邮");
        }else {
            holder.setText(R.id.tv_distr_money,DoubleUtil.currencyFormat(item.getExpress()));
        }
        // The total is price plus fee; for example, price 80 and fee 10 show a total formatted
        // from 90.
        holder.setText(R.id.tv_total,DoubleUtil.currencyFormat(item.getGoodsPrice()+item.getExpress()));

        // All three listeners are reassigned on every bind, because a recycled holder would
        // otherwise keep a listener that points at an earlier row's item.
        holder.getView(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the order id as a form field and parses the reply as CommonData, switching
                // to the main thread before the callbacks so that they can show toasts.
                RxHttp.postForm("/app/goodsOrder/validate/cancelOrder.action")
                        .add("orderId",item.getOrderId())
                        .asClass(CommonData.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<CommonData>() {
                            @Override
                            public void accept(CommonData data) throws Exception {
                                // isRet reports whether the server accepted the cancel, and only
                                // an accepted cancel is broadcast.
                                if (data.isRet()){
                                    // Any LiveEventBus observer of "refresh_cancle_order" receives
                                    // the cancelled order id and can refresh or drop that order.
                                    LiveEventBus.get("refresh_cancle_order").post(item.getOrderId());
                                }

                                // The server message is shown whether the cancel succeeded or not.
                                ToastUtils.show(data.getMessage());
                            }
                        }, new OnError() {
                            // Transport errors end here and show their message to the user.
                            @Override
                            public void onError(ErrorInfo error) throws Exception {
                                ToastUtils.show(error.getErrorMsg());
                            }
                        });
            }
        });
        holder.getView(R.id.btn_receive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Follows the same request path as cancel but with the confirm endpoint, and it
                // broadcasts nothing, so only the toast reports the outcome.
                RxHttp.postForm("/app/goodsOrder/validate/confirmOrder.action")
                        .add("orderId",item.getOrderId())
                        .asClass(CommonData.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<CommonData>() {
                            @Override
                            public void accept(CommonData data) throws Exception {
                                data.isRet();
                                // The server message is shown whatever isRet returns.
                                ToastUtils.show(data.getMessage());
                            }
                        }, new OnError() {
                            @Override
                            public void onError(ErrorInfo error) throws Exception {
                                // Transport failures show the error message from ErrorInfo, as the
                                // cancel path does.
                                ToastUtils.show(error.getErrorMsg());
                            }
                        });
            }
        });
        // A tap anywhere else on the row opens the detail screen.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = holder.itemView.getContext();
                Intent intent = new Intent(context, OrderDetailActivity.class);
                // Copies twelve fields into a new entity rather than passing the bound item, so
                // the detail screen gets no express fee from this row.
                OrderData.RecordsEntity record = new OrderData.RecordsEntity();
                record.setOrderId(item.getOrderId());
                record.setUserId(item.getUserId());
                record.setSellerUserId(item.getSellerUserId());
                record.setSellerUserName(item.getSellerUserName());
                record.setConsigneeName(item.getConsigneeName());
                record.setConsigneePhone(item.getConsigneePhone());
                record.setConsigneeAddress(item.getConsigneeAddress());
                record.setGoodsId(item.getGoodsId());
                record.setGoodsName(item.getGoodsName());
                record.setGoodsImgUrl(item.getGoodsImgUrl());
                record.setGoodsPrice(item.getGoodsPrice());
                record.setOrderCode(item.getOrderCode());
                // The entity goes into the Intent under the key "record", which needs
                // RecordsEntity to be Serializable or Parcelable.
                intent.putExtra("record", record);
                context.startActivity(intent);
            }
        });
    }
}
