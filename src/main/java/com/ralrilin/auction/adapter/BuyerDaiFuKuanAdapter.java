/*
 * Lists unpaid orders with paging support from LoadMoreModule. Each row shows the seller, goods
 * image, price, delivery fee and total. The cancel button asks for confirmation, then posts a
 * cancel request and broadcasts the order id on "refresh_cancle_order" on success. The pay button
 * and the row itself both open OrderDetailActivity through openOrderDetail, which passes a copy of
 * the order's fields as the "record" extra.
 */
package com.ralrilin.auction.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralrilin.auction.R;
import com.ralrilin.auction.activity.OrderDetailActivity;
import com.ralrilin.auction.bean.CommonData;
import com.ralrilin.auction.bean.OrderData;
import com.ralrilin.auction.http.OnError;
import com.ralrilin.auction.http.entity.ErrorInfo;
import com.ralrilin.auction.util.DoubleUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import java.util.List;

import rxhttp.wrapper.param.FormParam;
import rxhttp.wrapper.param.RxHttp;

import util.JsonUtils;

public class BuyerDaiFuKuanAdapter extends BaseQuickAdapter<OrderData.RecordsEntity, BaseViewHolder> implements LoadMoreModule {

    /**
     * Created once per adapter and reused for every row's image load, so rows share the same
     * placeholder and centerCrop.
     */
    public RequestOptions imageOptions = JsonUtils.placeholderOptions(R.mipmap.ic_image_defalt).centerCrop();

    public BuyerDaiFuKuanAdapter(@Nullable List<OrderData.RecordsEntity> data) {
        // Rows are inflated from item_daifukuan. The view ids used in convert must exist in that
        // layout.
        super(R.layout.item_daifukuan, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, OrderData.RecordsEntity data) {
        holder.setText(R.id.tv_seller_name, data.getSellerUserName());
        holder.setText(R.id.tv_status, "待支付");
        ImageView ivGoods = holder.getView(R.id.iv_goods);
        Glide.with(ivGoods).load(data.getGoodsImgUrl()).apply(imageOptions).into(ivGoods);
        holder.setText(R.id.tv_goods_name, data.getGoodsName());
        holder.setText(R.id.tv_goods_money, DoubleUtil.currencyFormat(data.getGoodsPrice()));
        // A fee comparing equal to 0.0 shows a fixed label. Otherwise the formatted fee is shown,
        // and the total below always adds the fee to the price, for example 50.0 + 10.0 shows
        // currencyFormat(60.0).
        if (new Double(data.getExpress()).compareTo(0d) == 0) {
            holder.setText(R.id.tv_distr_money, "包邮");
        } else {
            holder.setText(R.id.tv_distr_money, DoubleUtil.currencyFormat(data.getExpress()));
        }
        double express = data.getExpress();
        holder.setText(R.id.tv_total,
                DoubleUtil.currencyFormat(data.getGoodsPrice() + express));

        holder.getView(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view's context is cast to AppCompatActivity, so the list must be hosted
                // directly in one, or the click throws ClassCastException. The cancel request is
                // sent only from the OK handler below.
                MessageDialog dialog = MessageDialog.show((AppCompatActivity) v.getContext(), "提示", "您确定要取消订单吗？", "确定", "取消");
                dialog.setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        // The cancel-side handler does no work beyond returning false to the
                        // dialog library.
                        return false;
                    }
                });
                dialog.setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        // Runs only after the user confirms. It posts the row's order id to the
                        // cancel endpoint as a form field.
                        RxHttp http = RxHttp.postForm("/app/goodsOrder/validate/cancelOrder.action");
                        // form parameters of the cancel request
                        ((FormParam) http.param).add("orderId", data.getOrderId());
                        http.asClass(CommonData.class)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<CommonData>() {
                                    @Override
                                    public void accept(CommonData commonData) throws Exception {
                                        // On a successful result the order id is broadcast so
                                        // screens listening on this channel can remove it. The
                                        // server's message is shown whether or not it succeeded.
                                        if (commonData.isRet()) {
                                            LiveEventBus.get("refresh_cancle_order").post(data.getOrderId());
                                        }
                                        ToastUtils.show(commonData.getMessage());
                                    }
                                }, new OnError() {
                                    @Override
                                    public void onError(ErrorInfo error) throws Exception {
                                        // Network or parse errors only show a toast. The list and
                                        // event bus are left untouched.
                                        ToastUtils.show(error.getErrorMsg());
                                    }
                                }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                        return false;
                    }
                });
            }
        });

        // The pay button starts no payment itself. It opens the same detail screen as tapping the
        // row.
        holder.getView(R.id.btn_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrderDetail(BuyerDaiFuKuanAdapter.this, holder, data);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrderDetail(BuyerDaiFuKuanAdapter.this, holder, data);
            }
        });
    }

    /**
     * Builds a fresh RecordsEntity from the given row and starts OrderDetailActivity with it under
     * "record". It uses the holder's item view context to launch, and the adapter argument is not
     * read.
     */
    public static void openOrderDetail(BuyerDaiFuKuanAdapter adapter, BaseViewHolder holder, OrderData.RecordsEntity data) {
        Context context = holder.itemView.getContext();
        Intent intent = new Intent(context, OrderDetailActivity.class);
        OrderData.RecordsEntity origin = new OrderData.RecordsEntity();
        origin.setOrderId(data.getOrderId());
        origin.setUserId(data.getUserId());
        origin.setSellerUserId(data.getSellerUserId());
        origin.setSellerUserName(data.getSellerUserName());
        origin.setConsigneeName(data.getConsigneeName());
        origin.setConsigneePhone(data.getConsigneePhone());
        origin.setConsigneeAddress(data.getConsigneeAddress());
        origin.setGoodsId(data.getGoodsId());
        origin.setGoodsName(data.getGoodsName());
        origin.setGoodsImgUrl(data.getGoodsImgUrl());
        origin.setGoodsPrice(data.getGoodsPrice());
        origin.setOrderCode(data.getOrderCode());
        // This copy also carries the creation time, along with the ids, seller, consignee, goods
        // and order code set above.
        origin.setCreateTime(data.getCreateTime());
        intent.putExtra("record", origin);
        context.startActivity(intent);
    }
}
