/*
 * Fills a paged list of income records, each row showing an avatar, a name and a money button.
 * When the adapter type is 3, the button turns grey and shows the sum of four amounts. Tapping a
 * row opens the earnings screen with the record, the type and the month.
 */
package com.ralrilin.auction.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralrilin.auction.R;
import com.ralrilin.auction.activity.EarnActivity;
import com.ralrilin.auction.bean.PartnerData;
import com.ralrilin.auction.util.DoubleUtil;
import com.ralrilin.auction.view.ButtonView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import util.JsonUtils;

public class PartnerAdapter extends BaseQuickAdapter implements LoadMoreModule {

    /**
     * Fixed per adapter by the constructor, so every row of one adapter takes the same branch
     * below.
     */
    public int type;
    /**
     * No constructor or method here sets it, so it stays 0 until the caller assigns it. It is read
     * at click time, so a later assignment also reaches rows that are already bound.
     */
    public int month;

    public RequestOptions requestOptions;

    public PartnerAdapter(List<PartnerData.UserIncomeMonthListEntity.RecordsEntity> data, int type) {
        super(R.layout.item_partner, data);
        this.type = type;

        requestOptions = JsonUtils.placeholderOptions(R.mipmap.ic_image_defalt)
                .centerCrop();
    }


    @Override
    public void convert(BaseViewHolder holder, Object object) {
        PartnerData.UserIncomeMonthListEntity.RecordsEntity item = (PartnerData.UserIncomeMonthListEntity.RecordsEntity) object;
        ImageView view = holder.getView(R.id.iv_header);
        Glide.with(holder.itemView.getContext())
                .load(item.getUserAvatar())
                .apply(requestOptions)
                .into(view);
        holder.setText(R.id.tv_name, item.getUserName());


        double a = item.getRnAmount();
        double b = item.getPlatformAmount();
        double c = item.getStoreAmount();
        double d = item.getAuctionAmount();
        // Sums pairwise, as (a+b)+(c+d). For example, amounts 10, 5, 2.5 and 0.5 give 15 and 3,
        // then 18, which is formatted as money.
        double ab = DoubleUtil.add(a, b);
        double cd = DoubleUtil.add(c, d);
        double abcd = DoubleUtil.add(ab, cd);
        String amountStr = DoubleUtil.currencyFormat(abcd);

        ButtonView btn = holder.getView(R.id.tv_money);
        // Only type 3 changes the button. With any other type, the button keeps its layout text
        // and colours.
        if (type == 3) {
            btn.setNormalColor(Color.parseColor("#e2e2e2"));
            btn.setPressedColor(Color.parseColor("#e2e2e2"));
            btn.setText(amountStr);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Context context = holder.itemView.getContext();
                Intent intent = new Intent(context, EarnActivity.class);
                // The record must be Parcelable or Serializable for this overload. The type and
                // month go along so the earnings screen gets the same context.
                intent.putExtra("item", item);
                intent.putExtra("type", type);
                intent.putExtra("month", month);
                context.startActivity(intent);
            }
        });
    }
}
