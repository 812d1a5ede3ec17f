package com.ralrilin.auction.adapter;

import android.view.View;

import com.ralrilin.auction.bean.OrderDaiFuKuanData;
import com.ralrilin.auction.event.OrderInfoEvent;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class SellerDaiFuKuanBinder$2 implements View.OnClickListener {
    public final OrderDaiFuKuanData order;

    public SellerDaiFuKuanBinder$2(SellerDaiFuKuanBinder binder, OrderDaiFuKuanData order) {
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        // The event carries the goods price alone. Shipping is not added here, unlike the row
        // total.
        LiveEventBus.get("daizhifu_pay_all").post(new OrderInfoEvent(order.getOrderId(), order.getGoodsPrice()));
    }
}
