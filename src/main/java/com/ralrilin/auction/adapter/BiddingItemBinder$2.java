package com.ralrilin.auction.adapter;

import com.ralrilin.auction.bean.ItemBiddingData;
import com.ralrilin.auction.databinding.ItemPromoteBiddingBinding;
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dalnoria.smoothcompoundbutton.SmoothCompoundButton;

/**
 * Enables the bid field with the checkbox and posts the channel's selection state.
 */
public class BiddingItemBinder$2 implements SmoothCompoundButton.OnCheckedChangeListener {
    public final BiddingItemBinder binder;
    public final QuickViewBindingItemBinder.BinderVBHolder<ItemPromoteBiddingBinding> holder;
    public final ItemBiddingData data;

    public BiddingItemBinder$2(BiddingItemBinder binder,
            QuickViewBindingItemBinder.BinderVBHolder<ItemPromoteBiddingBinding> holder, ItemBiddingData data) {
        this.binder = binder;
        this.holder = holder;
        this.data = data;
    }

    @Override
    public void onCheckedChanged(SmoothCompoundButton btn, boolean isChecked) {
        holder.getViewBinding().etBidding.setEnabled(isChecked);
        binder.promoteItem.setChecked(isChecked);
        binder.promoteItem.setId(String.valueOf(data.getTgId()));
        binder.promoteItem.setType(2);
        int i = 0;
        try {
            i = Integer.parseInt(binder.inputText);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Posts the whole entered amount, not a difference, and leaves lastPrice untouched.
        // Unparseable text sends 0, and unchecking also posts, with checked false.
        binder.promoteItem.setPrice(i);
        LiveEventBus.get("promote_auction").post(binder.promoteItem);
    }
}
