/*
 * Shows category children grouped under section header rows: headers use sectionHeadResId and
 * normal rows use layoutResId. Tapping a child posts that child entity on a LiveEventBus channel
 * chosen by mode. Mode 0 posts to change_auction_sort and mode 1 to set_upload_booth_sort. Any
 * other mode attaches no new click listener during convert. Header rows display each entity's
 * modeName instead of its scName.
 */
package com.ralrilin.auction.adapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.ralrilin.auction.R;
import com.ralrilin.auction.bean.AllSortData;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

public class BoothSortItemAdapter extends BaseSectionQuickAdapter <AllSortData.StallListEntity.ChildListEntityX, BaseViewHolder>{

    /**
     * 0 列表排序
     * 1 我的摊位=》新增拍品-》拍品分类
     */
    public int mode;

    public BoothSortItemAdapter(int layoutResId, int sectionHeadResId, List<AllSortData.StallListEntity.ChildListEntityX> data) {
        super(sectionHeadResId, data);

        // 为 -100 类型的条目指定布局
        setNormalLayout(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, AllSortData.StallListEntity.ChildListEntityX item) {

        TextView text = helper.getView(R.id.tv_sort_item);
        text.setText(item.getScName());
        // The scId is stored as the view's tag next to the displayed name.
        text.setTag(item.getScId());

        switch (mode){
            case 0:
                text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //根据事件总线修改选择种类
                        LiveEventBus.get("change_auction_sort").post(item);
                    }
                });
                break;
            case 1:
                text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //根据事件总线修改选择种类
                        LiveEventBus.get("set_upload_booth_sort").post(item);
                    }
                });
                break;
        }
    }

    /** A header row shows the modeName its group of children shares. */
    @Override
    protected void convertHeader(BaseViewHolder helper, AllSortData.StallListEntity.ChildListEntityX item) {
        helper.setText(R.id.tv_header, item.getModeName());
    }
}
