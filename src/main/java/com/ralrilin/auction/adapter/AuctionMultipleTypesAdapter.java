/*
 * Feeds a banner carousel whose entries are either plain images or video teasers. getItemViewType
 * converts the banner position to an index into the data list and uses that entry's URL type as
 * the view type. onCreateHolder inflates an image layout for type 1 or a video layout for type 2.
 * onBindView then loads the slide image with Glide and, for videos, wires the play button. The
 * activity passed in serves both the Glide requests and the launch of the video detail screen.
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
import com.ralrilin.auction.bean.AuctionBannerData;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

import util.JsonUtils;

public class AuctionMultipleTypesAdapter extends BannerAdapter {
    public AppCompatActivity activity;
    public RequestOptions requestOptions;

    public AuctionMultipleTypesAdapter(AppCompatActivity activity, List<AuctionBannerData.CmslistEntity> datas) {
        super(datas);
        this.activity = activity;
        // Built once and reused by every bind: it shows the default image while a slide loads, and
        // it center-crops the result.
        requestOptions = JsonUtils.placeholderOptions(R.mipmap.ic_image_defalt).centerCrop();
    }

    //根据位置区分视图类型
    @Override
    public int getItemViewType(int position) {
        // The raw carousel position is mapped through getRealPosition before reading the list. The
        // entry's urlType becomes the view type, so 1 selects the image layout and 2 the video
        // layout.
        AuctionBannerData.CmslistEntity data = (AuctionBannerData.CmslistEntity) getData(getRealPosition(position));
        return data.getUrlType();
    }

    //真正创建视图holder的地方，重点关注数据类型
    @Override
    public Object onCreateHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new ImageHolder(BannerUtils.getView(parent, R.layout.banner_image));
        } else if (viewType == 2) {
            return new VideoHolder(BannerUtils.getView(parent, R.layout.banner_video));
        } else {
            return null;
        }
    }

    //绑定数据的地方
    @Override
    public void onBindView(Object holder, Object data, int position, int size) {
        AuctionBannerData.CmslistEntity entity = (AuctionBannerData.CmslistEntity) data;
        // The switch uses the holder's own view type, not the entity, so the cast always matches
        // the layout that onCreateHolder inflated for it.
        switch (((RecyclerView.ViewHolder) holder).getItemViewType()) {
            case 1:
                ImageHolder imageHolder = (ImageHolder) holder;
                Glide.with(activity).load(entity.getSlideImageUrl()).apply(requestOptions).into(imageHolder.imageView);
                break;
            case 2:
                VideoHolder videoHolder = (VideoHolder) holder;
                Glide.with(activity).load(entity.getSlideImageUrl()).apply(requestOptions).into(videoHolder.imageView);
                // A new listener is set on every bind and replaces the one from the holder's
                // previous entry. The click therefore always opens the entity currently shown.
                videoHolder.playView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击播放视频
                        Intent intent = new Intent(activity, VideoDetailActivity.class);
                        // The slide image, the video URL and the slide name travel to the detail
                        // screen as intent extras under these keys.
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
