package com.ralrilin.auction.adapter;

import com.ralrilin.auction.bean.ItemBiddingPricingData;
import com.ralrilin.auction.databinding.ItemPromoteBiddingPricingBinding;
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dalnoria.smoothcompoundbutton.SmoothCompoundButton;

/**
 * Channel checkbox listener. It enables the price options and posts the full price of the selected
 * option, not a delta.
 */
public class BiddingPricingItemBinder$2 implements SmoothCompoundButton.OnCheckedChangeListener {

    public final QuickViewBindingItemBinder.BinderVBHolder holder;
    public final ItemBiddingPricingData itemData;
    public final BiddingPricingItemBinder pricingBinder;

    public BiddingPricingItemBinder$2(BiddingPricingItemBinder binder, QuickViewBindingItemBinder.BinderVBHolder holder, ItemBiddingPricingData data) {
        this.pricingBinder = binder;
        this.holder = holder;
        this.itemData = data;
    }

    @Override
    public void onCheckedChanged(SmoothCompoundButton checkBox, boolean isChecked) {
        ((ItemPromoteBiddingPricingBinding) holder.getViewBinding()).rbtnBidding.setEnabled(isChecked);
        ((ItemPromoteBiddingPricingBinding) holder.getViewBinding()).rbtnPricing.setEnabled(isChecked);

        pricingBinder.promoteItem.setChecked(isChecked);
        pricingBinder.promoteItem.setId(String.valueOf(itemData.getTgId()));
        // Type 3 for this row. Subtype 1 means fixed and 2 means bid, the same codes
        // BiddingPricingItemBinder$3 uses.
        pricingBinder.promoteItem.setType(3);
        if (((ItemPromoteBiddingPricingBinding) holder.getViewBinding()).rbtnPricing.isChecked()) {
            pricingBinder.promoteItem.setPrice(itemData.getFixCoin());
            pricingBinder.promoteItem.setSubType(1);
            pricingBinder.promoteItem.setSubPrice(itemData.getFixCoin());
        } else if (((ItemPromoteBiddingPricingBinding) holder.getViewBinding()).rbtnBidding.isChecked()) {
            pricingBinder.promoteItem.setSubType(2);
            int currentPrice = 0;
            try {
                // Null or non-numeric input gives a bid of 0.
                currentPrice = Integer.parseInt(pricingBinder.biddingInput);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            pricingBinder.promoteItem.setPrice(currentPrice);
            pricingBinder.promoteItem.setSubPrice(currentPrice);
        }
        // Also posted on uncheck, so receivers see isChecked false together with the last price.
        LiveEventBus.get("promote_auction").post(pricingBinder.promoteItem);
    }
}
