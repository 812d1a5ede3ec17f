/*
 * Renders child category entries as tappable text rows. A tap posts the tapped entry to a
 * LiveEventBus channel, so a screen elsewhere can react without holding a reference to this
 * adapter. The public sortType field picks the channel and is read on each bind. It defaults to 0
 * and must be set before rows are bound.
 */
package com.ralrilin.auction.adapter;

import android.view.View;
import android.widget.TextView;

import com.ralrilin.auction.R;
import com.ralrilin.auction.bean.AllSortData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

public class AuctionSortItemAdapter extends BaseQuickAdapter<AllSortData.AuctionListEntity.ChildListEntity, BaseViewHolder> {
    public int sortType;

    public AuctionSortItemAdapter(List<AllSortData.AuctionListEntity.ChildListEntity> data) {
        super(R.layout.item_sort, data);
    }

    @Override
    public void convert(BaseViewHolder helper, AllSortData.AuctionListEntity    .ChildListEntity item) {
        TextView textView = helper.getView(R.id.tv_sort_item);
        textView.setText(item.getAcName());
        // The category id is stored as the view's tag, so code that holds only the TextView can
        // recover which category it shows.
        textView.setTag(item.getAcId());

        // A sortType of 0 posts to change_auction_sort and 1 posts to set_upload_auction_sort. Any
        // other value sets no listener at all.
        switch (sortType) {
            case 0:
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LiveEventBus.get("change_auction_sort").post(item);
                    }
                });
                break;
            case 1: //上传商品设置分类
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LiveEventBus.get("set_upload_auction_sort").post(item);
                    }
                });
                break;
        }
    }
}
