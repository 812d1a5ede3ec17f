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
 * Sends the cancel request for one pending order.
 */
public class DaiShouHuoAdapter$1 implements View.OnClickListener {
    public final OrderData.RecordsEntity entity;

    public DaiShouHuoAdapter$1(DaiShouHuoAdapter adapter, OrderData.RecordsEntity entity) {
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        RxHttp http = RxHttp.postForm("/app/goodsOrder/validate/cancelOrder.action");
        ((FormParam) http.param).add("orderId", this.entity.getOrderId());
        http.asClass(CommonData.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonData>() {
                    @Override
                    public void accept(CommonData commonData) throws Exception {
                        if (commonData.isRet()) {
                            // The order id is posted only on success, so subscribers refresh only
                            // for accepted cancels.
                            LiveEventBus.get("refresh_cancle_order").post(DaiShouHuoAdapter$1.this.entity.getOrderId());
                        }
                        // The server message is shown whether or not the cancel succeeded.
                        ToastUtils.show(commonData.getMessage());
                    }
                }, new DaiShouHuoAdapter$1$2(this), Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }
}
