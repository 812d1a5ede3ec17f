/*
 * Renders coin balance log records as bill rows, with load-more support, and a tap opens
 * ChongBiBillDetailActivity with the tapped record passed under the "item" extra.
 */
package com.ralrilin.auction.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;
import android.content.Intent;
import android.view.View;

import com.ralrilin.auction.R;
import com.ralrilin.auction.bean.ChongBiBillData;
import com.ralrilin.auction.util.DoubleUtil;
import com.ralrilin.auction.util.TimeUtils;
import com.ralrilin.auction.activity.ChongBiBillDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ChongBiBillAdapter extends BaseQuickAdapter<ChongBiBillData.UerCcoinLogListEntity.RecordsEntity, BaseViewHolder> implements LoadMoreModule {
    public ChongBiBillAdapter(List<ChongBiBillData.UerCcoinLogListEntity.RecordsEntity> datas) {
        super(R.layout.item_bill, datas);
    }

    @Override
    public void convert(BaseViewHolder holder, ChongBiBillData.UerCcoinLogListEntity.RecordsEntity item) {
        ImageView statusBg = holder.getView(R.id.iv_status);
        TextView tvMoney = holder.getView(R.id.tv_money);
        // The amount is formatted once, without a sign; the branch below adds the sign and the
        // styling.
        String money = DoubleUtil.numberFormat(item.getChangeAmount());
        // Only change type 1 counts as an increase. Every other value, unknown ones included, gets
        // the decrease icon, dark text and a minus prefix, so a record of type 2 shows a minus
        // sign before its formatted amount.
        if (item.getChangeType() == 1) {
            statusBg.setBackgroundResource(R.mipmap.ic_money_add);
            // Icon, colour and text are set in both branches, so a recycled row keeps none of the
            // previous record's styling.
            tvMoney.setTextColor(Color.parseColor("#E8B447"));
            tvMoney.setText("+" + money);
        } else {
            statusBg.setBackgroundResource(R.mipmap.ic_money_minus);
            tvMoney.setTextColor(Color.parseColor("#101010"));
            tvMoney.setText("-" + money);
        }
        holder.setText(R.id.tv_title, item.getChangeReason());
        holder.setText(R.id.tv_time, TimeUtils.formatTime(item.getCreateTime()));
        holder.itemView.setOnClickListener(new DetailClickListener(this, item));
    }

    public static class DetailClickListener implements View.OnClickListener {
        public final ChongBiBillData.UerCcoinLogListEntity.RecordsEntity item;

        public DetailClickListener(ChongBiBillAdapter adapter, ChongBiBillData.UerCcoinLogListEntity.RecordsEntity entity) {
            this.item = entity;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(v.getContext(), ChongBiBillDetailActivity.class);
            // The record itself is passed, so RecordsEntity must be Parcelable or Serializable for
            // this putExtra overload to compile.
            intent.putExtra("item", this.item);
            v.getContext().startActivity(intent);
        }
    }
}
