package com.ralrilin.auction.adapter;

import android.view.View;

import com.ralrilin.auction.bean.CommonData;
import com.ralrilin.auction.bean.OrderDaiFuKuanData;
import com.hjq.toast.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import rxhttp.wrapper.param.FormParam;
import rxhttp.wrapper.param.RxHttp;

/**
 * Sends the cancel request for the bound order when the button is tapped.
 */
public class SellerDaiFuKuanBinder$1 implements View.OnClickListener {
    public final OrderDaiFuKuanData order;

    public SellerDaiFuKuanBinder$1(SellerDaiFuKuanBinder binder, OrderDaiFuKuanData order) {
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        RxHttp http = RxHttp.postForm("/app/goodsOrder/validate/cancelOrder.action");
        ((FormParam) http.param).add("orderId", order.getOrderId());
        http.asClass(CommonData.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CommonData>() {
            @Override
            public void accept(CommonData commonData) throws Exception {
                // The refresh event is posted only on success. The toast shows the server message
                // either way.
                if (commonData.isRet()) {
                    // Listeners on this key receive the order id as the payload.
                    LiveEventBus.get("refresh_cancle_order").post(order.getOrderId());
                }
                ToastUtils.show(commonData.getMessage());
            }
        }, new SellerDaiFuKuanBinder$1$2(this), Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }
}
