package com.ralrilin.auction.adapter;

import android.view.View;

import com.ralrilin.auction.bean.CommonData;
import com.ralrilin.auction.bean.OrderYiWanChengData;
import com.hjq.toast.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import rxhttp.wrapper.param.FormParam;
import rxhttp.wrapper.param.RxHttp;

/**
 * Sends the confirm request for one completed order.
 */
public class BuyerYiWanChengBinder$1 implements View.OnClickListener {
    public final OrderYiWanChengData data;

    public BuyerYiWanChengBinder$1(BuyerYiWanChengBinder binder, OrderYiWanChengData data) {
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        RxHttp http = RxHttp.postForm("/app/goodsOrder/validate/confirmOrder.action");
        ((FormParam) http.param).add("orderId", data.getOrderId());
        http.asClass(CommonData.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonData>() {
                    @Override
                    public void accept(CommonData commonData) throws Exception {
                        if (commonData.isRet()) {
                            // Only a successful result broadcasts the order id, so listeners on
                            // this channel refresh only after the server accepts.
                            LiveEventBus.get("refresh_cancle_order").post(data.getOrderId());
                        }
                        // Shown for both success and failure results. Transport errors never reach
                        // this line.
                        ToastUtils.show(commonData.getMessage());
                    }
                }, new BuyerYiWanChengBinder$1$2(this), Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }
}
