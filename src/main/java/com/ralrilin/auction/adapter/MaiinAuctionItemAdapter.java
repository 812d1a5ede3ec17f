/*
 * Lists auction category names as tappable text. A tap opens the auction screen and then posts the
 * category id, as a String, on the "auction_first_class" event bus channel for any observer of
 * that channel.
 */
package com.ralrilin.auction.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ralrilin.auction.R;
import com.ralrilin.auction.activity.AuctionActivity;
import com.ralrilin.auction.bean.HomeData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

public class MaiinAuctionItemAdapter extends BaseQuickAdapter {
    public MaiinAuctionItemAdapter(List<HomeData.AuctionListEntity> data) {
        super(R.layout.item_home_auction, data);
    }

    @Override
    public void convert(BaseViewHolder holder, Object object) {
        HomeData.AuctionListEntity item = (HomeData.AuctionListEntity) object;
        TextView textView = (TextView) holder.getView(R.id.tv_item);
        textView.setText(item.getAcName());
        // Keeps the category id on the view as a boxed Integer tag. Integer.valueOf reuses cached
        // objects for small values.
        textView.setTag(Integer.valueOf(item.getAcId()));

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = holder.itemView.getContext();
                Intent intent = new Intent(context, AuctionActivity.class);
                // The screen launch is only queued here, so the new screen is not running yet when
                // the id is posted on the next line. A listener in that screen sees the value only
                // if the bus delivers it to observers that register afterwards.
                context.startActivity(intent);
                LiveEventBus
                        .get("auction_first_class")
                        .post(String.valueOf(item.getAcId()));
            }
        });
    }
}
