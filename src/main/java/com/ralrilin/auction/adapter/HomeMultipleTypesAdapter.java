/*
 * Feeds a home-page banner whose slides are either images or videos, chosen by each entry's
 * urlType. getItemViewType returns urlType, onCreateHolder picks the matching layout, and
 * onBindView loads the slide image into either holder type. Video slides also get a play button
 * that opens VideoDetailActivity with the image url, video url and title. A urlType other than 1
 * or 2 falls back to the image layout in both create and bind, so the holder cast in onBindView
 * matches the layout created for it.
 */
package com.ralrilin.auction.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralrilin.auction.R;
import com.ralrilin.auction.activity.VideoDetailActivity;
import com.ralrilin.auction.bean.HomeData;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

import util.JsonUtils;

/**
 * banner adapter
 */
public class HomeMultipleTypesAdapter extends BannerAdapter<HomeData.CmsListEntity, RecyclerView.ViewHolder> {

    /**
     * Used both as the Glide context and to start VideoDetailActivity.
     */
    public AppCompatActivity activity;
    public RequestOptions imageOptions;

    public HomeMultipleTypesAdapter(AppCompatActivity activity, List<HomeData.CmsListEntity> datas) {
        super(datas);
        this.activity = activity;
        // The placeholder shows until a slide image loads; unlike the list adapters no crop is
        // added here.
        this.imageOptions = JsonUtils.placeholderOptions(R.mipmap.ic_image_defalt);
    }

    @Override
    public int getItemViewType(int position) {
        // The banner's adapter positions can differ from data indexes when it loops, so the
        // position is mapped back to the real data index before reading the entry.
        HomeData.CmsListEntity item = getData(getRealPosition(position));
        //根据数据类型判断Item的类型
        return item.getUrlType();
    }

    // 创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Type 2 gets the video layout; 1 and every unknown type get the image layout.
        switch (viewType) {
            case 1:
                holder = new ImageHolder(BannerUtils.getView(parent, R.layout.banner_image));
                break;
            case 2:
                holder = new VideoHolder(BannerUtils.getView(parent, R.layout.banner_video));
                break;
            default:
                holder = new ImageHolder(BannerUtils.getView(parent, R.layout.banner_image));
                break;
        }
        return holder;
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, final HomeData.CmsListEntity entity, int position, int size) {
        // The holder's own view type is used, so the branch always agrees with the layout created
        // in onCreateHolder.
        int itemViewType = holder.getItemViewType();
        switch (itemViewType) {
            case 1:
            default:
                ImageHolder imageHolder = (ImageHolder) holder;
                Glide.with(activity).load(entity.getSlideImageUrl())
                        .apply(imageOptions)
                        .into(imageHolder.imageView);

                break;
            case 2:
                VideoHolder videoHolder = (VideoHolder) holder;
                // Video slides show the same slide image as a cover; the video itself is only
                // opened on tap.
                Glide.with(activity).load(entity.getSlideImageUrl())
                        .apply(imageOptions)
                        .into(videoHolder.imageView);
                videoHolder.playView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The detail screen receives the cover image, video url and slide name as
                        // its title.
                        Intent intent = new Intent(activity, VideoDetailActivity.class);
                        intent.putExtra("imageUrl", entity.getSlideImageUrl());
                        intent.putExtra("videoUrl", entity.getSlideVideoUrl());
                        intent.putExtra("title", entity.getSlideName());
                        activity.startActivity(intent);
                    }
                });
                break;
        }
    }

}
