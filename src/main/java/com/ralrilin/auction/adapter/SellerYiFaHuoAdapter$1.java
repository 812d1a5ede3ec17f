package com.ralrilin.auction.adapter;

import android.view.View;

import com.ralrilin.auction.bean.CommonData;
import com.ralrilin.auction.bean.OrderData;
import com.hjq.toast.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import rxhttp.wrapper.param.FormParam;
import rxhttp.wrapper.param.RxHttp;

/**
 * Sends the cancel request for this row's order.
 */
public class SellerYiFaHuoAdapter$1 implements View.OnClickListener {
    public final OrderData.RecordsEntity entity;

    public SellerYiFaHuoAdapter$1(SellerYiFaHuoAdapter adapter, OrderData.RecordsEntity entity) {
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        RxHttp http = RxHttp.postForm("/app/goodsOrder/validate/cancelOrder.action");
        ((FormParam) http.param).add("orderId", entity.getOrderId());
        http.asClass(CommonData.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CommonData>() {
            @Override
            public void accept(CommonData commonData) throws Exception {
                // Only success posts the refresh event with the order id. The toast shows the
                // server message in every case.
                if (commonData.isRet()) {
                    LiveEventBus.get("refresh_cancle_order").post(entity.getOrderId());
                }
                ToastUtils.show(commonData.getMessage());
            }
        }, new SellerYiFaHuoAdapter$1$2(this), Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }
}
