/*
 * Shows a list of amount strings as buttons, with load-more support. Tapping a button posts its
 * text on the "send_chongbi_money" event, so any observer of that event receives the exact string
 * the button shows.
 */
package com.ralrilin.auction.adapter;

import com.ralrilin.auction.R;
import com.ralrilin.auction.view.ButtonView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

import android.view.View;

public class ChongBiAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements LoadMoreModule {


    public ChongBiAdapter( List<String> datas) {
        super(R.layout.item_chongbi, datas);
    }

    @Override
    public void convert(BaseViewHolder holder, String item) {
        ButtonView btnMoney = holder.getView(R.id.btn_money);
        btnMoney.setText(item);
        // A fresh listener on each bind keeps a recycled button tied to its current text.
        btnMoney.setOnClickListener(new AmountClickListener(this, item));
    }

    public static class AmountClickListener implements View.OnClickListener {
        public final String text;

        public AmountClickListener(ChongBiAdapter adapter, String item) {
            this.text = item;
        }

        @Override
        public void onClick(View v) {
            LiveEventBus.get("send_chongbi_money").post(this.text);
        }
    }
}
