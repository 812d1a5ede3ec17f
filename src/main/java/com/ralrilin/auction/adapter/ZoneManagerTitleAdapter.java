/*
 * Binds zone categories to a title layout, showing only each entry's name.
 */
package com.ralrilin.auction.adapter;

import android.widget.TextView;

import com.ralrilin.auction.R;
import com.ralrilin.auction.bean.CityManageData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ZoneManagerTitleAdapter extends BaseQuickAdapter<CityManageData.ClassListEntity, BaseViewHolder> {

    public ZoneManagerTitleAdapter(List<CityManageData.ClassListEntity> data) {
        super(R.layout.item_zone_title, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CityManageData.ClassListEntity item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        tv_name.setText(item.getAcName());
    }
}
