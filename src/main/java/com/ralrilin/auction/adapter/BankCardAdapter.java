package com.ralrilin.auction.adapter;

import android.widget.ImageView;

import com.ralrilin.auction.R;
import com.ralrilin.auction.bean.BankCardData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * List adapter for bank cards. Bank name and card number are set at bind time; the logo is filled
 * in later by the card lookup started in convert.
 */
public class BankCardAdapter extends BaseQuickAdapter<BankCardData.BankListEntity.RecordsEntity, BaseViewHolder> implements LoadMoreModule {

    public BankCardAdapter(List<BankCardData.BankListEntity.RecordsEntity> BankList) {
        super(R.layout.item_bank_card, BankList);
    }

    @Override
    public void convert(BaseViewHolder helper, BankCardData.BankListEntity.RecordsEntity item) {
        ImageView ivBg = helper.getView(R.id.iv_bg);
        ImageView ivBank = helper.getView(R.id.iv_bank);
        helper.setText(R.id.tv_bank, item.getDepositBank());
        helper.setText(R.id.et_bank_num, item.getBankCardnum());
        // BankCardAdapter$1 gets this row's entity, holder and both image views, and starts the
        // lookup once the 100 ms given here has passed.
        Observable.timer(100L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BankCardAdapter$1(this, item, helper, ivBank, ivBg), Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }
}
