/*
 * Renders orders awaiting receipt, with load-more support, and gives each row three actions. The
 * cancel and confirm buttons post the order id to their endpoints and toast the server's message,
 * and a row tap opens OrderDetailActivity with a copy of the order. A successful cancel broadcasts
 * the order id on the "refresh_cancle_order" event so that observers can refresh. The Glide
 * placeholder options are built once in the constructor and shared by every bind.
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

public class DaiShouHuoAdapter extends BaseQuickAdapter<OrderData.RecordsEntity, BaseViewHolder> implements LoadMoreModule {

    /**
     * Built once, because every row uses the same placeholder and crop.
     */
    public RequestOptions placeholderOptions;


    public DaiShouHuoAdapter(List<OrderData.RecordsEntity> datas) {
        super(R.layout.item_daishouhuo, datas);
        placeholderOptions = JsonUtils.placeholderOptions(R.mipmap.ic_image_defalt).centerCrop();
    }

    @Override
    public void convert(BaseViewHolder holder, OrderData.RecordsEntity item) {
        holder.setText(R.id.tv_seller_name, item.getSellerUserName());
        // The status text is the same for every row of this adapter.
        holder.setText(R.id.tv_status, "待收货");
        ImageView ivGoods = holder.getView(R.id.iv_goods);
        Glide.with(ivGoods)
                .load(item.getGoodsImgUrl())
                .apply(placeholderOptions)
                .into(ivGoods);
        holder.setText(R.id.tv_goods_name, item.getGoodsName());
        holder.setText(R.id.tv_goods_money, DoubleUtil.currencyFormat(item.getGoodsPrice()));
        // A zero fee shows a fixed label in place of an amount; Double.compareTo orders -0.0 below
        // 0.0, so only a positive zero takes this branch.
        if (new Double(item.getExpress()).compareTo(0.0) == 0) {
            holder.setText(R.id.tv_distr_money, "包邮");
        } else {
            holder.setText(R.id.tv_distr_money, DoubleUtil.currencyFormat(item.getExpress()));
        }
        // The total is price plus fee before formatting; for example, 20.0 and 8.0 give 28.0.
        holder.setText(R.id.tv_total, DoubleUtil.currencyFormat(item.getGoodsPrice() + item.getExpress()));
        // Listeners are replaced on every bind so that recycled views act on the order now shown.
        holder.getView(R.id.btn_cancel).setOnClickListener(new CancelClickListener(this, item));
        holder.getView(R.id.btn_receive).setOnClickListener(new ConfirmClickListener(this, item));
        holder.itemView.setOnClickListener(new DetailClickListener(this, holder, item));
    }

    /**
     * Cancels one order through the server when its cancel button is tapped.
     */
    public static class CancelClickListener implements View.OnClickListener {
        public final OrderData.RecordsEntity entity;

        public CancelClickListener(DaiShouHuoAdapter adapter, OrderData.RecordsEntity entity) {
            this.entity = entity;
        }

        @Override
        public void onClick(View v) {
            // The order id goes as a form field, and the reply is observed on the main thread so
            // the toast and the event post run on the UI thread.
            RxHttp http = RxHttp.postForm("/app/goodsOrder/validate/cancelOrder.action");
            ((FormParam) http.param).add("orderId", this.entity.getOrderId());
            http.asClass(CommonData.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<CommonData>() {
                        @Override
                        public void accept(CommonData commonData) throws Exception {
                            // Only a successful result broadcasts the id; the message is toasted
                            // whether or not the cancel succeeded.
                            if (commonData.isRet()) {
                                LiveEventBus.get("refresh_cancle_order").post(CancelClickListener.this.entity.getOrderId());
                            }
                            ToastUtils.show(commonData.getMessage());
                        }
                    }, new CancelErrorHandler(this), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        }
    }

    /**
     * Error handler for the cancel request: a failure shows the request's message.
     */
    public static class CancelErrorHandler implements OnError {
        public CancelErrorHandler(CancelClickListener listener) {
        }

        @Override
        public void onError(ErrorInfo error) throws Exception {
            ToastUtils.show(error.getErrorMsg());
        }
    }

    /**
     * Sends a receipt confirmation for one order and toasts the server's message, whether it
     * succeeded or not.
     */
    public static class ConfirmClickListener implements View.OnClickListener {
        public final OrderData.RecordsEntity entity;

        public ConfirmClickListener(DaiShouHuoAdapter adapter, OrderData.RecordsEntity entity) {
            this.entity = entity;
        }

        @Override
        public void onClick(View v) {
            // Uses the same request shape as cancel, aimed at the confirm endpoint.
            RxHttp http = RxHttp.postForm("/app/goodsOrder/validate/confirmOrder.action");
            ((FormParam) http.param).add("orderId", this.entity.getOrderId());
            http.asClass(CommonData.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<CommonData>() {
                        @Override
                        public void accept(CommonData commonData) throws Exception {
                            if (commonData.isRet()) {
                            }

                            ToastUtils.show(commonData.getMessage());
                        }
                    }, new ConfirmErrorHandler(this), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        }
    }

    /**
     * Error handler for the confirm request: a failure shows the request's message.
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
     * Opens the detail screen for the tapped row.
     */
    public static class DetailClickListener implements View.OnClickListener {
        public final BaseViewHolder holder;
        public final OrderData.RecordsEntity entity;

        public DetailClickListener(DaiShouHuoAdapter adapter, BaseViewHolder holder, OrderData.RecordsEntity entity) {
            this.holder = holder;
            this.entity = entity;
        }

        @Override
        public void onClick(View v) {
            // The context comes from the holder's row view, which is also the view this listener
            // is attached to.
            Context context = this.holder.itemView.getContext();
            Intent intent = new Intent(context, OrderDetailActivity.class);
            // A new RecordsEntity is filled instead of passing the item, so only the fields set
            // below reach the detail screen under the record extra, and the express fee is among
            // those left unset.
            OrderData.RecordsEntity order = new OrderData.RecordsEntity();
            order.setOrderId(this.entity.getOrderId());
            order.setUserId(this.entity.getUserId());
            order.setSellerUserId(this.entity.getSellerUserId());
            order.setSellerUserName(this.entity.getSellerUserName());
            order.setConsigneeName(this.entity.getConsigneeName());
            order.setConsigneePhone(this.entity.getConsigneePhone());
            order.setConsigneeAddress(this.entity.getConsigneeAddress());
            order.setGoodsId(this.entity.getGoodsId());
            order.setGoodsName(this.entity.getGoodsName());
            order.setGoodsImgUrl(this.entity.getGoodsImgUrl());
            order.setGoodsPrice(this.entity.getGoodsPrice());
            order.setOrderCode(this.entity.getOrderCode());
            // putExtra compiles for this object only because RecordsEntity is Parcelable or
            // Serializable.
            intent.putExtra("record", order);
            context.startActivity(intent);
        }
    }
}
