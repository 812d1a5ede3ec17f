package com.ralrilin.auction.adapter;

import android.view.View;

import com.ralrilin.auction.bean.CommonData;
import com.ralrilin.auction.bean.OrderTuiKuanData;
import com.hjq.toast.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import rxhttp.wrapper.param.FormParam;
import rxhttp.wrapper.param.RxHttp;

/**
 * Sends the confirm request for the bound order on tap.
 */
public class SellerTuiKuanBinder$1 implements View.OnClickListener {
    public final OrderTuiKuanData order;

    public SellerTuiKuanBinder$1(SellerTuiKuanBinder binder, OrderTuiKuanData order) {
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        RxHttp http = RxHttp.postForm("/app/goodsOrder/validate/confirmOrder.action");
        ((FormParam) http.param).add("orderId", order.getOrderId());
        http.asClass(CommonData.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CommonData>() {
            @Override
            public void accept(CommonData commonData) throws Exception {
                // On success it posts the same refresh key the cancel flows use, with the order
                // id. The toast shows either way.
                if (commonData.isRet()) {
                    LiveEventBus.get("refresh_cancle_order").post(order.getOrderId());
                }
                ToastUtils.show(commonData.getMessage());
            }
        }, new SellerTuiKuanBinder$1$2(this), Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }
}
