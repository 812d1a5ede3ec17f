/*
 * Binds one completed order into a list row: goods thumbnail, name, price, shipping fee and their
 * sum, plus two click handlers. The confirm button posts the order id to the confirm-order
 * endpoint. On a successful reply it broadcasts that id on the LiveEventBus channel
 * "refresh_cancle_order". Tapping the row opens OrderDetailActivity with a record copied from the
 * row's data. requestOptions and thumbnailSuffix are set in onCreateViewBinding and read in
 * convert, so a binding must be created before any row is bound, which RecyclerView's
 * create-then-bind order ensures.
 */
package com.ralrilin.auction.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralrilin.auction.activity.OrderDetailActivity;
import com.ralrilin.auction.bean.CommonData;
import com.ralrilin.auction.bean.OrderData;
import com.ralrilin.auction.bean.OrderYiWanChengData;
import com.ralrilin.auction.databinding.ItemYiwanchengBinding;
import com.ralrilin.auction.http.OnError;
import com.ralrilin.auction.http.entity.ErrorInfo;
import com.ralrilin.auction.util.DoubleUtil;
import com.ralrilin.auction.util.ScreenUtils;
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.hjq.toast.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import org.jetbrains.annotations.NotNull;

import java.util.Objects;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

public class SellerYiWanChengBinder extends QuickViewBindingItemBinder<OrderYiWanChengData, ItemYiwanchengBinding> {
    /**
     * Glide options shared by every row; null until onCreateViewBinding first runs.
     */
    public RequestOptions requestOptions;
    /**
     * Appended to each goods image URL as a thumbnail query; null until onCreateViewBinding first
     * runs.
     */
    public String thumbnailSuffix;


    /**
     * Two entries count as the same item only when they have the same order id; their
     * contents are then compared with OrderYiWanChengData.equals.
     */
    public static class Differ extends DiffUtil.ItemCallback<OrderYiWanChengData> {

        @Override
        public boolean areItemsTheSame(OrderYiWanChengData oldItem, OrderYiWanChengData newItem) {
            // Objects.equals lets two null order ids match, so rows without an id count as the
            // same item.
            return Objects.equals(oldItem.getOrderId(), newItem.getOrderId());
        }

        @Override
        public boolean areContentsTheSame(OrderYiWanChengData oldItem, OrderYiWanChengData newItem) {
            // Contents match only as far as OrderYiWanChengData.equals compares them; a field it
            // ignores will not trigger a rebind when it changes.
            return oldItem.equals(newItem);
        }
    }



    /**
     * Both click listeners are replaced on every bind, so a recycled holder acts on the order it
     * currently shows rather than the one it showed before.
     */
    @Override
    public void convert(@NotNull BinderVBHolder<ItemYiwanchengBinding> holder, OrderYiWanChengData data) {
        // The status text is constant here and does not depend on the data.
        holder.getViewBinding().tvStatus.setText("已完成");

        // The URL is the goods image URL plus thumbnailSuffix; for example, on a 1080-pixel-wide
        // screen it becomes the image URL followed by "?imageMogr2/thumbnail/540x".
        Glide.with(holder.getViewBinding().ivGoods).load(data.getGoodsImgUrl() + thumbnailSuffix)
                .apply(requestOptions)
                .into(holder.getViewBinding().ivGoods);

        holder.getViewBinding().tvGoodsName.setText(data.getGoodsName());
        holder.getViewBinding().tvGoodsPrice.setText(DoubleUtil.currencyFormat(data.getGoodsPrice()));
        // A shipping fee of exactly zero shows a fixed label instead of a price. Double.compareTo
        // ranks -0.0 below 0.0 and NaN above it, so only positive zero takes this branch.
        if (new Double(data.getExpress()).compareTo(0D) == 0){
            holder.getViewBinding().tvExpress.setText("包邮");
        }else{
            holder.getViewBinding().tvExpress.setText(DoubleUtil.currencyFormat(data.getExpress()));
        }

        // The total is summed on the client from fee and price; for example, a fee of 5.0 and a
        // price of 100.0 format as the currency form of 105.0.
        holder.getViewBinding().tvTotalPrice.setText(DoubleUtil.currencyFormat(data.getExpress() + data.getGoodsPrice()));

        holder.getViewBinding().btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast exposes add for form fields; nothing is sent until the chain below is
                // subscribed.
                RxHttpFormParam param = (RxHttpFormParam) RxHttp.postForm("/app/goodsOrder/validate/confirmOrder.action");
                param.add("orderId", data.getOrderId());

                // Results are delivered on the main thread because both callbacks show toasts.
                param.asResponse(CommonData.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<CommonData>() {
                            @Override
                            public void accept(CommonData commonData) throws Exception {

                                // Only a successful reply broadcasts the order id; the server's
                                // message is shown either way.
                                if(commonData.isRet()){
                                    LiveEventBus
                                            .get("refresh_cancle_order")
                                            .post(data.getOrderId());
                                }

                                ToastUtils.show(commonData.getMessage());
                            }
                        }, new OnError() {
                            @Override
                            public void onError(ErrorInfo error) throws Exception {
                                ToastUtils.show(error.getErrorMsg());
                            }
                        });
            }
        });

        // The row's fields are packed into an OrderData.RecordsEntity and passed as the "record"
        // extra. Fields not copied here stay at their defaults in that record.
        holder.getViewBinding().layoutOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = holder.itemView.getContext();
                Intent intent = new Intent(context, OrderDetailActivity.class);
                OrderData.RecordsEntity record = new OrderData.RecordsEntity();
                record.setOrderId(data.getOrderId());
                record.setUserId(data.getUserId());
                record.setSellerUserId(data.getSellerUserId());
                record.setSellerUserName(data.getSellerUserName());
                record.setConsigneeName(data.getConsigneeName());
                record.setConsigneePhone(data.getConsigneePhone());
                record.setConsigneeAddress(data.getConsigneeAddress());
                record.setGoodsId(data.getGoodsId());
                record.setGoodsName(data.getGoodsName());
                record.setGoodsImgUrl(data.getGoodsImgUrl());
                record.setGoodsPrice(data.getGoodsPrice());
                record.setOrderCode(data.getOrderCode());
                record.setExpress(data.getExpress());
                record.setCreateTime(data.getCreateTime());
                intent.putExtra("record", record);
                context.startActivity(intent);
            }
        });

    }

    @NotNull
    @Override
    public ItemYiwanchengBinding onCreateViewBinding(@NotNull LayoutInflater layoutInflater, @NotNull ViewGroup viewGroup, int viewType) {
        // This runs for every new view binding, so the options and suffix are rebuilt each time a
        // row view is created; on a given screen they always come out the same.
        requestOptions = new RequestOptions()
                .placeholder(2131624002)
                .centerCrop();

        // request thumbnails at half the screen width
        int width = ScreenUtils.getScreenWidth()/2;
        // On a 1080-pixel-wide screen, width is 540 and the suffix is
        // "?imageMogr2/thumbnail/540x".
        thumbnailSuffix = "?imageMogr2/thumbnail/" + width +"x";
        return ItemYiwanchengBinding.inflate(layoutInflater, viewGroup, false);
    }
}
