/*
 * Lists followed stores with an image and name; tapping a row opens OtherAuctionActivity for that
 * store. The store record is reshaped into an AuctionDetailData.SellerUserInfoEntity before
 * launch, so the target screen receives it in the same "sellerUserInfo" form the auction detail
 * data uses. Images load through Glide bound to the row view with a shared placeholder and centre
 * crop.
 */
package com.ralrilin.auction.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralrilin.auction.R;
import com.ralrilin.auction.activity.OtherAuctionActivity;
import com.ralrilin.auction.bean.AuctionDetailData;
import com.ralrilin.auction.bean.ConcernData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import util.JsonUtils;

public class FocusSellerAdapter extends BaseQuickAdapter<ConcernData.ConcernStoreListEntity.RecordsEntity, BaseViewHolder> implements LoadMoreModule {

    public RequestOptions imageOptions;

    public FocusSellerAdapter(@Nullable List<ConcernData.ConcernStoreListEntity.RecordsEntity> data) {
        super(R.layout.item_focus_seller, data);
        // Built once and reused for every row's image load.
        this.imageOptions = JsonUtils.placeholderOptions(R.mipmap.ic_image_defalt).centerCrop();
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, final ConcernData.ConcernStoreListEntity.RecordsEntity entity) {
        ImageView ivPic = holder.getView(R.id.iv_pic);
        // Loading against the row view ties the Glide request to that view rather than to an
        // activity.
        Glide.with(holder.itemView).load(entity.getImgUrl())
                .apply(imageOptions)
                .into(ivPic);
        holder.setText(R.id.tv_name, entity.getStoreName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The store id, image and name fill the seller's id, avatar and user name, e.g. a
                // store with id 12 opens the seller page for id 12.
                AuctionDetailData.SellerUserInfoEntity sellerUserInfo = new AuctionDetailData.SellerUserInfoEntity();
                sellerUserInfo.setId(entity.getStoreId());
                sellerUserInfo.setUserAvatar(entity.getImgUrl());
                sellerUserInfo.setUserName(entity.getStoreName());
                Intent intent = new Intent(v.getContext(), OtherAuctionActivity.class);
                intent.putExtra("sellerUserInfo", sellerUserInfo);
                // The row view's own context starts the activity, so the adapter needs no activity
                // reference.
                v.getContext().startActivity(intent);
            }
        });
    }

}
