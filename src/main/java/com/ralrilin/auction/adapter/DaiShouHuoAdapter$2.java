package com.ralrilin.auction.adapter;

import android.view.View;

import com.ralrilin.auction.bean.CommonData;
import com.ralrilin.auction.bean.OrderData;
import com.hjq.toast.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import rxhttp.wrapper.param.FormParam;
import rxhttp.wrapper.param.RxHttp;

/**
 * Sends the confirm-receipt request for one pending order.
 */
public class DaiShouHuoAdapter$2 implements View.OnClickListener {
    public final OrderData.RecordsEntity entity;

    public DaiShouHuoAdapter$2(DaiShouHuoAdapter adapter, OrderData.RecordsEntity entity) {
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        RxHttp http = RxHttp.postForm("/app/goodsOrder/validate/confirmOrder.action");
        ((FormParam) http.param).add("orderId", this.entity.getOrderId());
        http.asClass(CommonData.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonData>() {
                    @Override
                    public void accept(CommonData commonData) throws Exception {
                        if (commonData.isRet()) {
                        }

                        // Only the server message is shown. No refresh event is posted, unlike
                        // cancel.
                        ToastUtils.show(commonData.getMessage());
                    }
                }, new DaiShouHuoAdapter$2$2(this), Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }
}
