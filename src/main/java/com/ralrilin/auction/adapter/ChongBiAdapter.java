package com.ralrilin.auction.adapter;

import com.ralrilin.auction.R;
import com.ralrilin.auction.view.ButtonView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Lists top-up amounts as buttons, one string per button.
 */
public class ChongBiAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements LoadMoreModule {


    public ChongBiAdapter( List<String> datas) {
        super(R.layout.item_chongbi, datas);
    }

    @Override
    public void convert(BaseViewHolder holder, String item) {
        ButtonView btnMoney = holder.getView(R.id.btn_money);
        // The string is shown as given; no formatting is applied.
        btnMoney.setText(item);
        btnMoney.setOnClickListener(new ChongBiAdapter$1(this, item));
    }
}
