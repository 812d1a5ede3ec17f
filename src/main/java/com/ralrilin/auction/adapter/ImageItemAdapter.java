/*
 * Shows a list of image URL entries, one image per row, loading each with Glide under request
 * options built once in the constructor.
 */
package com.ralrilin.auction.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralrilin.auction.R;
import com.ralrilin.auction.bean.ImageUrlData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import util.JsonUtils;

public class ImageItemAdapter extends BaseQuickAdapter {


    public RequestOptions requestOptions;

    public ImageItemAdapter(List<ImageUrlData> data) {
        super(R.layout.item_detail_image, data);
        // Built once and shared by every row. The same default image shows while loading and on
        // failure, cropped to fill the view.
        requestOptions = JsonUtils.placeholderOptions(R.mipmap.ic_image_defalt)
                .error(R.mipmap.ic_image_defalt)
                .centerCrop();
    }

    @Override
    public void convert(BaseViewHolder holder, Object object) {
        ImageUrlData item = (ImageUrlData) object;

        ImageView view = holder.getView(R.id.iv_image);
        // Glide follows the lifecycle of the row's context. Loading into a recycled view replaces
        // that view's earlier request, so a late image never lands in the wrong row.
        Glide.with(holder.itemView.getContext())
                .load(item.getUrl())
                .apply(requestOptions)
                .into(view);
    }

}
