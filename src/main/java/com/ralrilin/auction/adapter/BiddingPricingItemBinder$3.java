package com.ralrilin.auction.adapter;

import com.ralrilin.auction.R;
import com.ralrilin.auction.bean.ItemBiddingPricingData;
import com.ralrilin.auction.databinding.ItemPromoteBiddingPricingBinding;
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dalnoria.smoothcompoundbutton.SmoothRadioGroup;

/**
 * Fixed/bid switch listener. When switching options, price carries the change from the option
 * selected before.
 */
public class BiddingPricingItemBinder$3 implements SmoothRadioGroup.OnCheckedChangeListener {

    public final QuickViewBindingItemBinder.BinderVBHolder holder;
    public final ItemBiddingPricingData itemData;
    public final BiddingPricingItemBinder pricingBinder;

    public BiddingPricingItemBinder$3(BiddingPricingItemBinder binder, QuickViewBindingItemBinder.BinderVBHolder holder, ItemBiddingPricingData data) {
        this.pricingBinder = binder;
        this.holder = holder;
        this.itemData = data;
    }

    @Override
    public void onCheckedChanged(SmoothRadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.rbtn_pricing:// 定价
                ((ItemPromoteBiddingPricingBinding) holder.getViewBinding()).etBidding.setEnabled(false);
                // Each branch sets its own flag and clears the other, so only the most recent
                // switch is subtracted.
                pricingBinder.fixedPriceChecked = true;
                int currPrice = 0;
                try {
                    currPrice = Integer.parseInt(pricingBinder.biddingInput);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if (pricingBinder.biddingChecked) {
                    pricingBinder.biddingChecked = false;
                    // Example: fix coin 100 and bid 40 post price 60 when switching from bid to
                    // fixed.
                    pricingBinder.promoteItem.setPrice(itemData.getFixCoin() + -currPrice);
                } else {
                    pricingBinder.promoteItem.setPrice(itemData.getFixCoin());
                }
                pricingBinder.promoteItem.setSubPrice(itemData.getFixCoin());
                pricingBinder.promoteItem.setSubType(1);
                break;
            case R.id.rbtn_bidding:// 竞价
                ((ItemPromoteBiddingPricingBinding) holder.getViewBinding()).etBidding.setEnabled(true);
                pricingBinder.biddingChecked = true;
                pricingBinder.promoteItem.setSubType(2);
                int currentPrice = 0;
                try {
                    currentPrice = Integer.parseInt(pricingBinder.biddingInput);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                if (pricingBinder.fixedPriceChecked) {
                    pricingBinder.fixedPriceChecked = false;
                    // Example: fix coin 100 and bid 40 post price -60 when switching from fixed to
                    // bid.
                    pricingBinder.promoteItem.setPrice(-itemData.getFixCoin() + currentPrice);
                } else {
                    pricingBinder.promoteItem.setPrice(currentPrice);
                }
                pricingBinder.promoteItem.setSubPrice(currentPrice);
                break;
        }
        // Posts for any checkedId, whether or not the channel is checked.
        LiveEventBus.get("promote_auction").post(pricingBinder.promoteItem);
    }
}
