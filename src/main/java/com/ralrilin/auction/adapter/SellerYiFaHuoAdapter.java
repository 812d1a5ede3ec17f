/*
 * Lists OrderData.RecordsEntity rows inflated from item_yifahuo and supports paging through
 * LoadMoreModule. convert fills the seller name, a fixed status, image, name, price, shipping and
 * total. It then wires three listeners that each hold the row's entity. Cancel posts to the cancel
 * endpoint and, when the reply's ret flag is true, broadcasts the order id on
 * "refresh_cancle_order". Receive posts to the confirm endpoint and only toasts the reply. Tapping
 * the row opens OrderDetailActivity with a copied RecordsEntity. imageOptions is built once in the
 * constructor and shared by every row.
 */
package com.ralrilin.auction.adapter;

import android.widget.ImageView;
import android.view.View;
import android.content.Context;
import android.content.Intent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralrilin.auction.R;
import com.ralrilin.auction.bean.OrderData;
import com.ralrilin.auction.bean.CommonData;
import com.ralrilin.auction.util.DoubleUtil;
import com.ralrilin.auction.http.OnError;
import com.ralrilin.auction.http.entity.ErrorInfo;
import com.ralrilin.auction.activity.OrderDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

import util.JsonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import rxhttp.wrapper.param.FormParam;
import rxhttp.wrapper.param.RxHttp;

public class SellerYiFaHuoAdapter extends BaseQuickAdapter implements LoadMoreModule {

    /**
     * Built once in the constructor and reused for every image load. Unlike the binders, it is not
     * rebuilt per holder.
     */
    public RequestOptions imageOptions;

    /**
     * datas becomes the adapter's item list. item_yifahuo must contain every view id that convert
     * looks up.
     */
    public SellerYiFaHuoAdapter(List<OrderData.RecordsEntity> datas) {
        super(R.layout.item_yifahuo, datas);
        imageOptions = JsonUtils.placeholderOptions(R.mipmap.ic_image_defalt).centerCrop();
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object o) {
        // Each item must be an OrderData.RecordsEntity, or the cast throws a ClassCastException.
        OrderData.RecordsEntity entity = (OrderData.RecordsEntity) o;
        baseViewHolder.setText(R.id.tv_seller_name, entity.getSellerUserName());
        baseViewHolder.setText(R.id.tv_status, "已发货");
        ImageView imageView = baseViewHolder.getView(R.id.iv_goods);
        // The Glide load is tied to this ImageView, so a recycled row drops its earlier request.
        Glide.with(imageView).load(entity.getGoodsImgUrl()).apply(imageOptions).into(imageView);
        baseViewHolder.setText(R.id.tv_goods_name, entity.getGoodsName());
        baseViewHolder.setText(R.id.tv_goods_money, DoubleUtil.currencyFormat(entity.getGoodsPrice()));
        Double expressId = new Double(entity.getExpress());
        // Exact 0.0 shows the free-shipping label. A fee such as 6.0 is shown as formatted
        // currency, and -0.0 also takes that branch under Double.compareTo.
        if (expressId.compareTo(0.0) == 0) {
            baseViewHolder.setText(R.id.tv_distr_money, "包邮");
        } else {
            baseViewHolder.setText(R.id.tv_distr_money, DoubleUtil.currencyFormat(entity.getExpress()));
        }
        // Sum of goods price and shipping: 30.0 plus 6.0 is formatted from 36.0.
        baseViewHolder.setText(R.id.tv_total, DoubleUtil.currencyFormat(entity.getGoodsPrice() + entity.getExpress()));
        // New listeners on every bind keep each button tied to the entity that is currently
        // displayed.
        baseViewHolder.getView(R.id.btn_cancel).setOnClickListener(new CancelClickListener(this, entity));
        baseViewHolder.getView(R.id.btn_receive).setOnClickListener(new ConfirmClickListener(this, entity));
        baseViewHolder.itemView.setOnClickListener(new DetailClickListener(this, baseViewHolder, entity));
    }

    public static class CancelClickListener implements View.OnClickListener {
        public final OrderData.RecordsEntity entity;

        public CancelClickListener(SellerYiFaHuoAdapter adapter, OrderData.RecordsEntity entity) {
            this.entity = entity;
        }

        @Override
        public void onClick(View v) {
            // Form POST to the cancel endpoint with the entity's order id. It is sent on
            // subscribe.
            RxHttp http = RxHttp.postForm("/app/goodsOrder/validate/cancelOrder.action");
            ((FormParam) http.param).add("orderId", entity.getOrderId());
            http.asClass(CommonData.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CommonData>() {
                @Override
                public void accept(CommonData commonData) throws Exception {
                    // A true ret flag broadcasts the order id for observers to refresh. The server
                    // message is toasted in both cases.
                    if (commonData.isRet()) {
                        LiveEventBus.get("refresh_cancle_order").post(entity.getOrderId());
                    }
                    ToastUtils.show(commonData.getMessage());
                }
            }, new CancelErrorHandler(this), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        }
    }

    /**
     * Subscription error callback for cancel, which toasts the ErrorInfo message.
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

    public static class ConfirmClickListener implements View.OnClickListener {
        public final OrderData.RecordsEntity entity;

        public ConfirmClickListener(SellerYiFaHuoAdapter adapter, OrderData.RecordsEntity entity) {
            this.entity = entity;
        }

        @Override
        public void onClick(View v) {
            // Form POST to the confirm endpoint with the order id. Unlike cancel, its reply only
            // produces a toast, and no event is posted.
            RxHttp http = RxHttp.postForm("/app/goodsOrder/validate/confirmOrder.action");
            ((FormParam) http.param).add("orderId", entity.getOrderId());
            http.asClass(CommonData.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CommonData>() {
                @Override
                public void accept(CommonData commonData) throws Exception {
                    commonData.isRet();
                    ToastUtils.show(commonData.getMessage());
                }
            }, new ConfirmErrorHandler(this), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        }
    }

    /**
     * Subscription error callback for confirm, which toasts the ErrorInfo message.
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
     * Holds the holder and entity so that the click can start the detail screen from the row's own
     * Context.
     */
    public static class DetailClickListener implements View.OnClickListener {
        public final BaseViewHolder baseViewHolder;
        public final OrderData.RecordsEntity entity;

        public DetailClickListener(SellerYiFaHuoAdapter adapter, BaseViewHolder holder, OrderData.RecordsEntity entity) {
            this.baseViewHolder = holder;
            this.entity = entity;
        }

        @Override
        public void onClick(View v) {
            // The Context comes from the itemView because the adapter keeps no Context field for
            // this.
            Context context = baseViewHolder.itemView.getContext();
            Intent intent = new Intent(context, OrderDetailActivity.class);
            // Copies the same field set as the refund binder into a new RecordsEntity, so the
            // detail screen gets a separate object. The shipping fee is not copied.
            OrderData.RecordsEntity record = new OrderData.RecordsEntity();
            record.setOrderId(entity.getOrderId());
            record.setUserId(entity.getUserId());
            record.setSellerUserId(entity.getSellerUserId());
            record.setSellerUserName(entity.getSellerUserName());
            record.setConsigneeName(entity.getConsigneeName());
            record.setConsigneePhone(entity.getConsigneePhone());
            record.setConsigneeAddress(entity.getConsigneeAddress());
            record.setGoodsId(entity.getGoodsId());
            record.setGoodsName(entity.getGoodsName());
            record.setGoodsImgUrl(entity.getGoodsImgUrl());
            record.setGoodsPrice(entity.getGoodsPrice());
            record.setOrderCode(entity.getOrderCode());
            // Stored under the key "record", so RecordsEntity must be a type that putExtra
            // accepts.
            intent.putExtra("record", record);
            context.startActivity(intent);
        }
    }
}
