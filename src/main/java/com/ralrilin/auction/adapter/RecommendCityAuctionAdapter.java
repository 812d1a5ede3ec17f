/*
 * Binds recommended auction items into small cards that show a thumbnail and the formatted fixed
 * price. Tapping a card opens the auction detail screen for that item. Image options and the
 * thumbnail suffix are built once in the constructor and shared by all rows.
 */
package com.ralrilin.auction.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralrilin.auction.R;
import com.ralrilin.auction.activity.ZoneAuctionDetailActivity;
import com.ralrilin.auction.bean.GoodCommendData;
import com.ralrilin.auction.util.DensityUtils;
import com.ralrilin.auction.util.DoubleUtil;
import com.ralrilin.auction.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class RecommendCityAuctionAdapter extends BaseQuickAdapter<GoodCommendData.SearchListEntity.ItemListEntity,
        BaseViewHolder> implements LoadMoreModule {
    public RequestOptions requestOptions;
    public String thumbnailParams;

    public RecommendCityAuctionAdapter(List<GoodCommendData.SearchListEntity.ItemListEntity> data) {
        super(R.layout.item_recommend_card, data);
        DensityUtils.getScreenWidth();
        // Every card shares these options: a placeholder while loading, then centerCrop.
        requestOptions = new RequestOptions()
                .placeholder(R.mipmap.placeholder)
                .centerCrop();
        // Integer division gives a third of the screen width: with a 1080 px screen the suffix is
        // "?imageMogr2/thumbnail/360x".
        thumbnailParams = "?imageMogr2/thumbnail/" + ScreenUtils.getScreenWidth() / 3 + "x";

    }

    @Override
    public void convert(BaseViewHolder holder, GoodCommendData.SearchListEntity.ItemListEntity itemListEntity) {
        ImageView imageView = holder.getView(R.id.iv_icon);
        // The image loads with the item view's context, and the suffix is appended to the item's
        // image URL.
        Glide.with(holder.itemView.getContext()).load(itemListEntity.getGoods_imageurl() + thumbnailParams).apply(requestOptions).into(imageView);
        TextView tvPrice = holder.getView(R.id.tv_money);
        tvPrice.setText(DoubleUtil.currencyFormat(itemListEntity.getPrice_fixed()));
        // The listener is set on every bind so it captures the item now in this recycled row, not
        // the one bound before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), ZoneAuctionDetailActivity.class);
                // The detail screen receives the item's goods_commonid under the key of the same
                // name.
                intent.putExtra("goods_commonid", itemListEntity.getGoods_commonid());
                v.getContext().startActivity(intent);
            }
        });


    }

}
