/*
 * Binds zone categories to title rows with a name and an image loaded by Glide. All rows share one
 * text color, white or grey, chosen by the adapter-wide highlighted flag.
 */
package com.ralrilin.auction.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralrilin.auction.R;
import com.ralrilin.auction.bean.ZoneData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ZoneTitleAdapter extends BaseQuickAdapter<ZoneData.ClassListEntity, BaseViewHolder> {

    public RequestOptions requestOptions;

    /**
     * One flag for all rows, not for each item. It switches every name between white and grey.
     */
    public boolean highlighted;

    public ZoneTitleAdapter(List<ZoneData.ClassListEntity> data) {
        super(R.layout.item_zone_title, data);
        requestOptions = new RequestOptions().placeholder(R.mipmap.icon_default_rect);
    }

    /**
     * Only stores the flag. Rows already on screen keep their color until they are bound again.
     */
    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    @Override
    public void convert(BaseViewHolder helper, ZoneData.ClassListEntity item) {
        ImageView imageView = helper.getView(R.id.iv_pic);
        TextView tv_name = helper.getView(R.id.tv_name);
        tv_name.setText(item.getAcName());
        if (highlighted) {
            tv_name.setTextColor(Color.parseColor("#ffffff"));
        } else {
            tv_name.setTextColor(Color.parseColor("#666666"));
        }
        // The image is loaded with the row's own context and shows the placeholder while loading,
        // with no cropping option applied.
        Glide.with(helper.itemView.getContext()).load(item.getImgUrl()).apply(requestOptions).into(imageView);
    }
}
