/*
 * Fills a paged list of recommended goods, each row showing an image and a fixed price. Tapping a
 * row opens the auction detail screen with the goods id.
 */
package com.ralrilin.auction.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralrilin.auction.App;
import com.ralrilin.auction.R;
import com.ralrilin.auction.activity.AuctionDetailActivity;
import com.ralrilin.auction.bean.GoodCommendData;
import com.ralrilin.auction.util.DoubleUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class RecommendAuctionAdapter extends BaseQuickAdapter implements LoadMoreModule {

    public RequestOptions requestOptions;

    public RecommendAuctionAdapter(List<GoodCommendData.SearchListEntity.ItemListEntity> data) {
        super(R.layout.item_auction_recommend, data);
        App.instance.getResources().getDisplayMetrics();
        // Built directly, not through JsonUtils. It sets a placeholder and center crop but no
        // error image.
        requestOptions = new RequestOptions()
                .placeholder(R.mipmap.ic_image_defalt)
                .centerCrop();

    }

    @Override
    public void convert(BaseViewHolder holder, Object object) {
        GoodCommendData.SearchListEntity.ItemListEntity item = (GoodCommendData.SearchListEntity.ItemListEntity) object;
        ImageView view = holder.getView(R.id.iv_pic);
        // Glide follows the row's context lifecycle and replaces any earlier request on the
        // recycled view.
        Glide.with(holder.itemView.getContext())
                .load(item.getGoods_imageurl())
                .apply(requestOptions)
                .into(view);

        // Only the fixed price is shown, formatted as money.
        holder.setText(R.id.tv_money, DoubleUtil.currencyFormat(item.getPrice_fixed()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(v.getContext(), AuctionDetailActivity.class);
                // HotListAdapter uses the same extra key, so the detail screen reads the id the
                // same way from both lists.
                intent.putExtra("goods_commonid", item.getGoods_commonid());
                v.getContext().startActivity(intent);
            }
        });
    }


}
