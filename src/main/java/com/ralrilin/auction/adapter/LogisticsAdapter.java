/*
 * Renders logistics tracking entries as a vertical timeline, one row per entry with its content
 * and time. The first row gets the main marker and later rows the secondary one. The connecting
 * line under a row is hidden on the last row.
 */
package com.ralrilin.auction.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrilin.auction.R;
import com.ralrilin.auction.bean.LogisticsData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;

public class LogisticsAdapter extends BaseQuickAdapter<LogisticsData.LogisticDetail, BaseViewHolder> {
    /**
     * The same list given to the base adapter, kept here to find the index of the last row.
     */
    public ArrayList<LogisticsData.LogisticDetail> logisticDetails;

    public LogisticsAdapter(ArrayList<LogisticsData.LogisticDetail> logisticDetails) {
        super(R.layout.item_logistics, logisticDetails);
        this.logisticDetails = logisticDetails;

    }

    @Override
    public void convert(BaseViewHolder helper, LogisticsData.LogisticDetail item) {
         View view = helper.getView(R.id.view_follow1);
        ImageView ivOther = helper.getView(R.id.iv_other);
        ImageView iv_main = helper.getView(R.id.iv_main);
        TextView tv_content = helper.getView(R.id.tv_content);
        TextView tv_time = helper.getView(R.id.tv_time);

        int position = helper.getAdapterPosition();
        // Both branches set visibility because recycled rows would otherwise keep the marker of
        // the row they last showed.
        if (position == 0) {
            iv_main.setVisibility(View.VISIBLE);
            ivOther.setVisibility(View.GONE);

        } else {
            iv_main.setVisibility(View.GONE);
            ivOther.setVisibility(View.VISIBLE);
        }

        // With 5 entries, position 4 hides the connector so the timeline ends at the last event.
        if (position==logisticDetails.size()-1){
            view.setVisibility(View.GONE);
        }else {
            view.setVisibility(View.VISIBLE);
        }

        tv_content.setText(item.getContent());
        tv_time.setText(item.getTime());

    }
}
