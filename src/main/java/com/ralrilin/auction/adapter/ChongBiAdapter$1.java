package com.ralrilin.auction.adapter;

import android.view.View;

import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * Posts the chosen amount string unchanged to its event channel.
 */
public class ChongBiAdapter$1 implements View.OnClickListener {
    public final String text;

    public ChongBiAdapter$1(ChongBiAdapter adapter, String item) {
        this.text = item;
    }

    @Override
    public void onClick(View v) {
        // Subscribers receive the exact text shown on the button.
        LiveEventBus.get("send_chongbi_money").post(this.text);
    }
}
