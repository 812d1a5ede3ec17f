/*
 * Lists balance-change records with load-more support, showing each record's reason, formatted
 * time and amount styled as income or expense. Tapping a row opens BillDetailActivity with that
 * record.
 */
package com.ralrilin.auction.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;

import com.ralrilin.auction.R;
import com.ralrilin.auction.bean.BillData;
import com.ralrilin.auction.util.DoubleUtil;
import com.ralrilin.auction.util.TimeUtils;
import com.ralrilin.auction.activity.BillDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class BillAdapter extends BaseQuickAdapter<BillData.UerBalanceLogListEntity.RecordsEntity, BaseViewHolder> implements LoadMoreModule {

    public BillAdapter(@Nullable List<BillData.UerBalanceLogListEntity.RecordsEntity> data) {
        super(R.layout.item_bill, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, BillData.UerBalanceLogListEntity.RecordsEntity item) {
        ImageView ivStatus = helper.getView(R.id.iv_status);
        TextView tvMoney = helper.getView(R.id.tv_money);
        // The sign comes from the change type, not from the amount. Type 1 shows "+" in the
        // highlight color with the add icon, and every other type, including 0, shows "-" in dark
        // text with the minus icon.
        String currency = DoubleUtil.currencyFormat(item.getChangeAmount());
        // 1 为收入
        if (item.getChangeType() == 1) {
            ivStatus.setBackgroundResource(R.mipmap.ic_money_add);
            tvMoney.setTextColor(Color.parseColor("#E8B447"));
            tvMoney.setText("+" + currency);
        } else {
            ivStatus.setBackgroundResource(R.mipmap.ic_money_minus);
            tvMoney.setTextColor(Color.parseColor("#101010"));
            tvMoney.setText("-" + currency);
        }

        helper.setText(R.id.tv_title, item.getChangeReason());
        helper.setText(R.id.tv_time, TimeUtils.formatTime(item.getCreateTime()));

        // A new listener is set on each bind and replaces the one from the row's previous record,
        // so a tap opens the record currently shown.
        helper.itemView.setOnClickListener(new DetailClickListener(this, item));
    }

    /**
     * The adapter argument is not kept. The record is passed under the "item" extra, and the
     * putExtra overload used requires it to be Serializable or Parcelable.
     */
    public static class DetailClickListener implements View.OnClickListener {

        public final BillData.UerBalanceLogListEntity.RecordsEntity entry;

        public DetailClickListener(BillAdapter adapter, BillData.UerBalanceLogListEntity.RecordsEntity entity) {
            this.entry = entity;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(v.getContext(), BillDetailActivity.class);
            intent.putExtra("item", entry);
            v.getContext().startActivity(intent);
        }
    }
}
