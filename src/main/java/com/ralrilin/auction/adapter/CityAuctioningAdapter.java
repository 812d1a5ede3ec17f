/*
 * Shows running auction records as rows with a thumbnail, name, starting price, postage and end
 * time. Tapping a row's auction view opens the detail screen for that record. The adapter keeps no
 * selection or edit state, and the list is supplied and paged through the base adapter.
 */
package com.ralrilin.auction.adapter;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralrilin.auction.R;
import com.ralrilin.auction.activity.ZoneAuctionDetailActivity;
import com.ralrilin.auction.bean.AuctionManageData;
import com.ralrilin.auction.util.DoubleUtil;
import com.ralrilin.auction.util.ScreenUtils;
import com.ralrilin.auction.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class CityAuctioningAdapter extends BaseQuickAdapter<AuctionManageData.SelectListEntity.RecordsEntity, BaseViewHolder> implements LoadMoreModule {
    public AppCompatActivity activity;
    public RequestOptions requestOptions;
    public String thumbnailSuffix;

    public CityAuctioningAdapter(AppCompatActivity activity, List<AuctionManageData.SelectListEntity.RecordsEntity> list) {
        super(R.layout.item_zoneauctionmanage_auctioning, list);
        this.activity = activity;
        requestOptions = new RequestOptions().placeholder(R.drawable.img_default).centerCrop();
        // The thumbnail width is half the screen width, fixed at construction. For example, a
        // 720-pixel screen gives "?imageMogr2/thumbnail/360x".
        int w = ScreenUtils.getScreenWidth() / 2;
        thumbnailSuffix = "?imageMogr2/thumbnail/" + w + "x";
    }

    public static AppCompatActivity getActivity(CityAuctioningAdapter adapter) {
        return adapter.activity;
    }

    @Override
    public void convert(BaseViewHolder holder, AuctionManageData.SelectListEntity.RecordsEntity item) {
        ImageView image = holder.getView(R.id.image);
        // The load is tied to the activity's lifecycle, and the placeholder shows until the image
        // arrives.
        Glide.with(activity)
                .load(item.getGoodsImgUrl0() + thumbnailSuffix)
                .apply(requestOptions)
                .into(image);
        holder.setText(R.id.name, item.getGoodsName());
        TextView textView4 = holder.getView(R.id.text4);
        textView4.setText(Html.fromHtml("起拍价：<font color='#AC4241'>" + DoubleUtil.currencyFormat(item.getPriceStarting()) + "</font>"));
        // Only the value 1 shows the free-postage text. Every other value shows the freight
        // formatted as currency.
        if (item.getIsBy() == 1) {
            holder.setText(R.id.text5, "邮费：包邮");
        } else {
            holder.setText(R.id.text5, "邮费：" + DoubleUtil.currencyFormat(item.getGoodsFreight()));
        }

        // A new listener is set on every bind and captures the current item, so recycled rows open
        // the record they currently display.
        holder.getView(R.id.auction).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(CityAuctioningAdapter.this), ZoneAuctionDetailActivity.class);
                // The detail screen receives the record id under the key goods_commonid.
                intent.putExtra("goods_commonid", item.getId());
                getActivity(CityAuctioningAdapter.this).startActivity(intent);
            }
        });
        holder.setText(R.id.text6, "结束时间：" + TimeUtils.formatTime(item.getEndTime()));
    }
}
