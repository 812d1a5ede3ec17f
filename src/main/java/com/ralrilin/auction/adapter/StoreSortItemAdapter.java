/*
 * Shows sub-category names from AllSortData as rows of the item_sort layout. On a tap, the chosen
 * category id is announced to the rest of the app through the change_auction_sort event channel.
 */
package com.ralrilin.auction.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrilin.auction.R;
import com.ralrilin.auction.bean.AllSortData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

public class StoreSortItemAdapter extends BaseQuickAdapter<AllSortData.StallListEntity.ChildListEntityX, BaseViewHolder> {


    public StoreSortItemAdapter(@Nullable List<AllSortData.StallListEntity.ChildListEntityX> data) {
        super(R.layout.item_sort, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, AllSortData.StallListEntity.ChildListEntityX item) {
        TextView textView = holder.getView(R.id.tv_sort_item);
        textView.setText(item.getScName());
        // The id is also kept as the view's tag. The listener is reset on each bind, so a recycled
        // row posts the id of its current item, sent as a string.
        textView.setTag(item.getScId());
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.itemView.getContext();
                LiveEventBus.get("change_auction_sort").post(String.valueOf(item.getScId()));
            }
        });
    }
}
