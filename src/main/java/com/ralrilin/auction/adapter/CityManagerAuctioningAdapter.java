/*
 * Shows zone-auction search items with an optional checkbox in edit mode, a thumbnail, name, a
 * price picked by priceType, and an end time. Checkbox state is read from checkedMap, keyed by
 * adapter position. This class never writes to checkedMap or selectDatas. The postage line is
 * hidden on every row, and no click handlers are set.
 */
package com.ralrilin.auction.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralrilin.auction.R;
import com.ralrilin.auction.bean.CityZoneAuctionData;
import com.ralrilin.auction.util.DoubleUtil;
import com.ralrilin.auction.util.ScreenUtils;
import com.ralrilin.auction.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalnoria.smoothcompoundbutton.SmoothCheckBox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CityManagerAuctioningAdapter extends BaseQuickAdapter<CityZoneAuctionData.SearchList.Item, BaseViewHolder> implements LoadMoreModule {
    public AppCompatActivity activity;
    public RequestOptions requestOptions;
    public HashMap<Integer, Boolean> checkedMap;
    public List<String> selectDatas;
    public boolean editMode;
    public String thumbnailSuffix;
    /**
     * Chooses which price field is shown. It is not assigned in this class and starts at 0.
     */
    public int priceType;

    public CityManagerAuctioningAdapter(AppCompatActivity activity, List<CityZoneAuctionData.SearchList.Item> list) {
        super(R.layout.item_zoneauctionmanage_auctionpassed, list);
        this.activity = activity;
        requestOptions = new RequestOptions().placeholder(R.drawable.img_default).centerCrop();
        checkedMap = new HashMap<>();
        selectDatas = new ArrayList<>();
        int w = ScreenUtils.getScreenWidth() / 2;
        thumbnailSuffix = "?imageMogr2/thumbnail/" + w + "x";
    }


    @Override
    public void convert(BaseViewHolder holder, CityZoneAuctionData.SearchList.Item item) {
        SmoothCheckBox checkBox = holder.getView(R.id.checkbox);
        if (editMode) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }
        // A missing key, or position -1 during a pending layout, shows the box unchecked.
        Boolean aBoolean = checkedMap.get(holder.getAdapterPosition());
        if (aBoolean != null && aBoolean) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        ImageView image = holder.getView(R.id.image);
        // The thumbnail suffix asks for an image half the screen width wide, as in the other
        // auction adapters.
        Glide.with(activity)
                .load(item.getGoods_imageurl() + thumbnailSuffix)
                .apply(requestOptions)
                .into(image);
        holder.setText(R.id.name, item.getGoods_name());
        TextView textView4 = holder.getView(R.id.text4);
        // Values 1 to 4 show price_auction, and values 5 and 6 parse the price_fixed string. Any
        // other value, including the initial 0, does not set text4 in this bind.
        switch (priceType){
            case 1:
            case 2:
            case 3:
            case 4:
                textView4.setText(Html.fromHtml("起拍价：<font color='#AC4241'>" + DoubleUtil.currencyFormat(item.getPrice_auction()) + "</font>"));
                break;
            case 5:
            case 6:
                String adfAdvanceRate = item.getPrice_fixed();
                // TextUtils.isEmpty treats null and "" alike, so either one is shown as a price of
                // 0.
                if(TextUtils.isEmpty(adfAdvanceRate)){
                    adfAdvanceRate = "0";
                }
                textView4.setText(Html.fromHtml("起拍价：<font color='#AC4241'>" + DoubleUtil.currencyFormat(Double.parseDouble(adfAdvanceRate)) + "</font>"));
                break;
        }
        // The postage view is hidden on every bind, whatever the item holds.
        holder.getView(R.id.text5).setVisibility(View.GONE);
        holder.setText(R.id.text6, "结束时间：" + TimeUtils.formatTime(item.getEnd_time()));
    }

    public void setEditMode(boolean mode) {
        editMode = mode;
        // Every row is rebound so that each checkbox's visibility follows the new mode.
        notifyDataSetChanged();
    }

}
