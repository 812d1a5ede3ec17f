/*
 * Binds pricing options inside a multi-type adapter through a view binding built by hand. Each
 * option shows a checkbox with its name and a price line. Any check change fills the shared
 * PromoteItem with that option's id, price and a fixed type 1, then posts it on the
 * "promote_auction" event bus channel.
 */
package com.ralrilin.auction.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.viewbinding.ViewBinding;

import com.ralrilin.auction.R;
import com.ralrilin.auction.bean.ItemPricingData;
import com.ralrilin.auction.bean.PromoteItem;
import com.ralrilin.auction.databinding.ItemPromotePricingBinding;
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dalnoria.smoothcompoundbutton.SmoothCheckBox;
import com.dalnoria.smoothcompoundbutton.SmoothCompoundButton;

import util.JsonUtils;

public class PricingItemBinder extends QuickViewBindingItemBinder {

    /**
     * Replaced each time a view binding is created. Listeners read this field at click time, so
     * every change mutates and reposts whichever instance the field holds then, and observers
     * receive that same object each time.
     */
    public PromoteItem promoteItem;

    @Override
    public void convert(BaseViewHolder holder, Object object) {
        // The adapter must have created the holder through onCreateViewBinding for this cast and
        // the binding casts below to hold.
        BinderVBHolder binderVBHolder = (BinderVBHolder) holder;
        ItemPricingData item = (ItemPricingData) object;

        ((ItemPromotePricingBinding) binderVBHolder.getViewBinding()).checkBox.setText(item.getTgName());
        ((ItemPromotePricingBinding) binderVBHolder.getViewBinding()).checkBox.setChecked(false);
        ((ItemPromotePricingBinding) binderVBHolder.getViewBinding()).textView.setText(JsonUtils.newStringBuilder("需支付：").append(item.getFixCoin()).append("虫币").toString());
        ((ItemPromotePricingBinding) binderVBHolder.getViewBinding()).checkBox.setOnCheckedChangeListener(new SmoothCompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCompoundButton button, boolean isChecked) {
                // Fields are set before posting, so an observer sees the checked state and the
                // option's id and price together.
                promoteItem.setChecked(isChecked);
                promoteItem.setId(String.valueOf(item.getTgId()));
                promoteItem.setPrice(item.getFixCoin());
                promoteItem.setType(1);
                LiveEventBus.get("promote_auction").post(promoteItem);
            }
        });
    }

    @Override
    public ViewBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {

        // Creating a binding replaces the shared item, so rows created earlier post through the
        // new instance from then on.
        promoteItem = new PromoteItem();

        View view = inflater.inflate(R.layout.item_promote_pricing, parent, false);
        // i tracks which required view is being looked up, so the error names the first one
        // missing: ck_channel if the checkbox is absent, otherwise tv_price.
        int i = R.id.ck_channel;
        SmoothCheckBox ckChannel = (SmoothCheckBox) view.findViewById(R.id.ck_channel);
        if (ckChannel != null) {
            i = R.id.tv_price;
            TextView tvPrice = (TextView) view.findViewById(R.id.tv_price);
            if (tvPrice != null) {
                // The root is cast to LinearLayout. A layout whose root is some other type throws
                // a ClassCastException here.
                return new ItemPromotePricingBinding((LinearLayout) view, ckChannel, tvPrice);
            }
        }
        String name = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    /**
     * Sameness is by reference and contents are compared with equals. Two distinct but equal
     * objects therefore count as different items, so the list removes one and inserts the other
     * instead of treating it as unchanged.
     */
    public static class Differ extends DiffUtil.ItemCallback<ItemPricingData> {
        @Override
        public boolean areItemsTheSame(ItemPricingData oldItem, ItemPricingData newItem) {
            return oldItem == newItem;
        }

        @Override
        public boolean areContentsTheSame(ItemPricingData oldItem, ItemPricingData newItem) {
            return oldItem.equals(newItem);
        }
    }
}
