/*
 * Binds auction records for the in-progress list, showing image, name, starting price, postage and
 * start time, and supports load-more paging. Rows use the same field layout as the auctioned list.
 * Here, though, tapping tv_view opens AuctionDetailActivity for that record instead of deleting
 * it. The activity passed in serves both the Glide loads and the detail launch.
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
import com.ralrilin.auction.activity.AuctionDetailActivity;
import com.ralrilin.auction.bean.AuctionManageData;
import com.ralrilin.auction.util.DoubleUtil;
import com.ralrilin.auction.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import util.JsonUtils;

public class AuctioningAdapter extends BaseQuickAdapter<AuctionManageData.SelectListEntity.RecordsEntity, BaseViewHolder> implements LoadMoreModule {

    public AppCompatActivity activity;
    public RequestOptions requestOptions;

    public AuctioningAdapter(AppCompatActivity activity, List<AuctionManageData.SelectListEntity.RecordsEntity> datas) {
        super(R.layout.item_auctioning, datas);
        this.activity = activity;
        // Built once and reused by every row: it shows a placeholder while loading and
        // center-crops the image.
        requestOptions = JsonUtils.placeholderOptions(R.mipmap.ic_image_defalt).centerCrop();
    }

    @Override
    public void convert(BaseViewHolder holder, AuctionManageData.SelectListEntity.RecordsEntity item) {
        ImageView imageView = holder.getView(R.id.iv_pic);
        Glide.with(activity).load(item.getGoodsImgUrl0()).apply(requestOptions).into(imageView);
        holder.setText(R.id.tv_title, item.getGoodsName());

        TextView text = holder.getView(R.id.tv_price);
        // Only the formatted starting price inside the font tag is coloured, while the label keeps
        // the default colour.
        text.setText(Html.fromHtml("起拍价：<font color='#AC4241'>" + DoubleUtil.currencyFormat(item.getPriceStarting()) + "</font>"));

        // An isBy value of 1 means free postage. Any other value shows the freight amount,
        // formatted by DoubleUtil.
        if (item.getIsBy() == 1) {
            holder.setText(R.id.tv_post, "邮费：包邮");
        } else {
            holder.setText(R.id.tv_post, "邮费：" + DoubleUtil.currencyFormat(item.getGoodsFreight()));
        }
        // The listener is reset on every bind, so a recycled row always opens the record it
        // currently shows.
        holder.getView(R.id.tv_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, AuctionDetailActivity.class);
                // The detail screen receives the record id under the goods_commonid key.
                intent.putExtra("goods_commonid", item.getId());
                activity.startActivity(intent);
            }
        });
        // The start time is formatted by TimeUtils and placed after the start-time label.
        String timeString = TimeUtils.formatTime(item.getStartTime());
        holder.setText(R.id.tv_time, "开拍时间：" + timeString);
    }
}
