/*
 * Fills a ranked list of popular items, each row showing its position number, name and a count
 * field, with the top three positions drawn in red. Each bind sets every row's text colours and
 * click target from scratch, because recycled rows keep whatever the last bind gave them. Tapping
 * a row opens the auction detail screen for that item.
 */
package com.ralrilin.auction.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.ralrilin.auction.R;
import com.ralrilin.auction.activity.AuctionDetailActivity;
import com.ralrilin.auction.bean.SearchHotListData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class HotListAdapter extends BaseQuickAdapter {
    public HotListAdapter(List<SearchHotListData.Top10ListEntity> data) {
        super(R.layout.item_hot_list, data);
    }

    @Override
    public void convert(BaseViewHolder holder, Object object) {
        SearchHotListData.Top10ListEntity item = (SearchHotListData.Top10ListEntity) object;

        TextView tvIndex = (TextView) holder.getView(R.id.tv_index);
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        TextView tvNumber = (TextView) holder.getView(R.id.tv_number);

        // The adapter position is shown as it is, with no +1, so the number shown is always the
        // same value the colour switch below tests.
        tvIndex.setText(String.valueOf(holder.getAdapterPosition()));
        tvTitle.setText(item.getName());

        // The first three positions are highlighted in red with decreasing opacity
        switch (holder.getAdapterPosition()) {
            // Positions 1 to 3 share the red 0xB9,0x00,0x01. Alpha falls from 0xFF to 0xCC
            // (204/255, 80%) to 0x99 (153/255, 60%). Other positions get their layout colours back.
            case 1:
                tvIndex.setTextColor(Color.parseColor("#B90001"));
                tvTitle.setTextColor(Color.parseColor("#B90001"));
                tvNumber.setTextColor(Color.parseColor("#B90001"));
                break;

            case 2:
                tvIndex.setTextColor(Color.argb(0xCC, 0xB9, 0x00, 0x01));
                tvTitle.setTextColor(Color.argb(0xCC, 0xB9, 0x00, 0x01));
                tvNumber.setTextColor(Color.argb(0xCC, 0xB9, 0x00, 0x01));
                break;

            case 3:
                tvIndex.setTextColor(Color.argb(0x99, 0xB9, 0x00, 0x01));
                tvTitle.setTextColor(Color.argb(0x99, 0xB9, 0x00, 0x01));
                tvNumber.setTextColor(Color.argb(0x99, 0xB9, 0x00, 0x01));
                break;

            // This branch is needed because rows are recycled: without it, a row first bound at
            // position 1 and later reused at position 7 would still show red text.
            default:
                tvIndex.setTextColor(tvIndex.getResources().getColor(R.color.colorTextGray));
                tvTitle.setTextColor(tvTitle.getResources().getColor(R.color.colorText));
                tvNumber.setTextColor(tvNumber.getResources().getColor(R.color.colorTextGray));
                break;
        }

        // A new listener replaces the old one on every bind, so a recycled row always opens the
        // item it currently shows. The item's URL id is sent under the "goods_commonid" extra key.
        holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), AuctionDetailActivity.class);
                intent.putExtra("goods_commonid", item.getUrlId());
                v.getContext().startActivity(intent);
            }
        });
    }
}
