/*
 * Binds recommended auction items into rows that show a product picture and a formatted price. The
 * base adapter calls convert once per visible row; Glide loads the image with the options built in
 * the constructor. LoadMoreModule lets the host list page more items in.
 */
package com.ralrilin.auction.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralrilin.auction.R;
import com.ralrilin.auction.bean.CollectionData;
import com.ralrilin.auction.util.DoubleUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import util.JsonUtils;

/**
 * Rows come from the item_auction_recommend layout; the list passed in is handed to
 * BaseQuickAdapter as the backing data.
 */
public class RecommendCollectionAdapter extends BaseQuickAdapter<CollectionData.SearchListEntity.ItemListEntity, BaseViewHolder> implements LoadMoreModule {

    public RequestOptions imageOptions;

    public RecommendCollectionAdapter(List<CollectionData.SearchListEntity.ItemListEntity> dataList) {
        super(R.layout.item_auction_recommend, dataList);
        // The options are built once and reused for every row, so each image is centre-cropped and
        // shows the ic_image_defalt placeholder while loading.
        imageOptions = JsonUtils.placeholderOptions(R.mipmap.ic_image_defalt).centerCrop();
    }

    @Override
    public void convert(BaseViewHolder holder, CollectionData.SearchListEntity.ItemListEntity item) {

        CollectionData.SearchListEntity.ItemListEntity data = item;
        ImageView imageView = holder.getView(R.id.iv_pic);
        // Glide is keyed to the row's context, and into() replaces any earlier load on a recycled
        // ImageView.
        Glide.with(holder.itemView.getContext()).load(data.getGoods_imageurl()).apply(imageOptions).into(imageView);
        TextView priceTextView = holder.getView(R.id.tv_money);
        // The raw fixed price goes through DoubleUtil.currencyFormat before display.
        priceTextView.setText(DoubleUtil.currencyFormat(data.getPrice_fixed()));
    }
}
