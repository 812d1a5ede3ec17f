/*
 * Binds each deposit entry to a row that shows its name, its amount formatted as currency, and a
 * status button plus two action buttons. A paid entry shows green "已缴纳", offers "补缴" only while
 * the amount is below 1000, and shows a withdraw button that opens WithDrawActivity with the
 * balance and a type code derived from the entry name. An unpaid entry shows red "未缴纳" and a "支付"
 * button, and hides withdraw. Neither pay button sends a request itself: each fills shouldPayment
 * on the entity and posts the entity on the "pay_deposit" LiveEventBus channel.
 */
package com.ralrilin.auction.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrilin.auction.R;
import com.ralrilin.auction.activity.WithDrawActivity;
import com.ralrilin.auction.bean.DepositData;
import com.ralrilin.auction.util.DoubleUtil;
import com.ralrilin.auction.view.ButtonView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

/**
 * 保证金
 */
public class DepositAdapter extends BaseQuickAdapter<DepositData.DepositListEntity, BaseViewHolder> {


    public DepositAdapter(@Nullable List<DepositData.DepositListEntity> data) {
        super(R.layout.item_deposit, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, final DepositData.DepositListEntity entity) {
        holder.setText(R.id.tv_name, entity.getParamName());
        holder.setText(R.id.easy_money, DoubleUtil.currencyFormat(entity.getParamValue()));
        ButtonView btnStatus = holder.getView(R.id.btn_status);
        ButtonView btnRecharge = holder.getView(R.id.btn_recharge);
        ButtonView btnExtract = holder.getView(R.id.btn_extract);
        // Rows are recycled, so each branch sets the visibility of both action buttons and
        // replaces their listeners; otherwise a row last bound in the other state would keep stale
        // buttons.
        if (entity.isIsPay()) {
            btnStatus.setSelected(true);
            btnStatus.setTextColor(Color.parseColor("#186F02"));
            btnStatus.setText("已缴纳");

            // The top-up pays only the shortfall up to 1000, e.g. an amount of 600 gives
            // shouldPayment 400.
            if (entity.getParamValue() < 1000) {
                btnRecharge.setText("补缴");
                btnRecharge.setVisibility(View.VISIBLE);
                btnRecharge.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        entity.setShouldPayment((int) (1000 - entity.getParamValue()));
                        LiveEventBus.get("pay_deposit")
                                .post(entity);
                    }
                });
            } else {
                btnRecharge.setVisibility(View.GONE);
            }
            btnExtract.setVisibility(View.VISIBLE);
            btnExtract.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = v.getContext();
                    Intent intent = new Intent(context, WithDrawActivity.class);
                    // The current amount goes along as the withdrawable balance.
                    intent.putExtra("balance", entity.getParamValue());
                    int type = 0;
                    // Each of the four known deposit names maps to type 1 to 4; any other name
                    // leaves the type at 0.
                    switch (entity.getParamName()) {
                        case "拍场保证金":
                            type = 1;
                            break;
                        case "店铺保证金":
                            type = 2;
                            break;
                        case "地摊保证金":
                            type = 3;
                            break;
                        case "买家保证金":
                            type = 4;
                            break;
                        default:
                            break;
                    }
                    intent.putExtra("withdrawType", type);
                    context.startActivity(intent);
                }
            });
        } else {
            btnStatus.setSelected(false);
            btnStatus.setTextColor(Color.parseColor("#AD403D"));
            btnStatus.setText("未缴纳");

            btnRecharge.setText("支付");
            btnRecharge.setVisibility(View.VISIBLE);
            btnRecharge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An unpaid deposit owes its whole amount, truncated to int by the cast.
                    entity.setShouldPayment((int) entity.getParamValue());
                    LiveEventBus.get("pay_deposit")
                            .post(entity);
                }
            });

            btnExtract.setVisibility(View.GONE);
        }
    }

}
