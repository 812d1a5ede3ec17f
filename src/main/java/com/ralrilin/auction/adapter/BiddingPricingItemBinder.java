package com.ralrilin.auction.adapter;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.ralrilin.auction.R;
import com.ralrilin.auction.bean.ItemBiddingPricingData;
import com.ralrilin.auction.bean.PromoteItem;
import com.ralrilin.auction.databinding.ItemPromoteBiddingPricingBinding;
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dalnoria.smoothcompoundbutton.SmoothCheckBox;
import com.dalnoria.smoothcompoundbutton.SmoothRadioButton;
import com.dalnoria.smoothcompoundbutton.SmoothRadioGroup;

import org.jetbrains.annotations.NotNull;

/**
 * Binds one promotion channel row, where the user picks a fixed price or a bid. Every change is
 * posted as a PromoteItem on the "promote_auction" bus.
 */
public class BiddingPricingItemBinder extends QuickViewBindingItemBinder<ItemBiddingPricingData, ItemPromoteBiddingPricingBinding> {

    /**
     * Replaced in onCreateViewBinding for each inflated row. Listeners read this field when an
     * event fires, so they use whichever item is stored at that moment.
     */
    public PromoteItem promoteItem;
    /**
     * Raw text of etBidding, null until the first edit. Null, empty or non-numeric text parses as
     * 0 everywhere it is read.
     */
    public String biddingInput;
    public boolean fixedPriceChecked;
    public boolean biddingChecked;
    /**
     * Last bid amount posted by delayedPriceTask, used as the base for the next delta.
     */
    public int previousPrice;
    /**
     * The no-argument Handler uses the looper of the thread that constructs the binder, so
     * delayedPriceTask runs on that thread.
     */
    public Handler handler = new Handler();
    /**
     * Debounced bid update, scheduled by BiddingPricingItemBinder$4 500 ms after the last edit.
     */
    public Runnable delayedPriceTask = new Runnable() {
        @Override
        public void run() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // While the channel is unchecked, edits are not posted and previousPrice keeps
                    // its old value.
                    if (promoteItem.isChecked()) {
                        int currentPrice = 0;
                        try {
                            currentPrice = Integer.parseInt(biddingInput);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        // 只发送与上次输入相比的差价
                        promoteItem.setPrice(-previousPrice + currentPrice);
                        // Example: previousPrice 30 and input "50" post price 20 with subPrice 50.
                        // Clearing the field instead posts price -30 and subPrice 0.
                        promoteItem.setSubPrice(currentPrice);
                        LiveEventBus.get("promote_auction").post(promoteItem);
                        // Must be updated after posting so the next delta is measured from what
                        // was just sent.
                        previousPrice = currentPrice;
                    }

                }
            });
        }
    };

    @Override
    public void convert(@NotNull BinderVBHolder<ItemPromoteBiddingPricingBinding> holder, final ItemBiddingPricingData data) {
        holder.getViewBinding().ckChannel.setText(data.getTgName());
        // Each bind starts unchecked, with both price options disabled until
        // BiddingPricingItemBinder$2 enables them.
        holder.getViewBinding().ckChannel.setChecked(false);
        holder.getViewBinding().rbtnPricing.setEnabled(false);
        holder.getViewBinding().rbtnBidding.setEnabled(false);
        holder.getViewBinding().ckChannel.setOnCheckedChangeListener(new BiddingPricingItemBinder$2(this, holder, data));
        holder.getViewBinding().rbtnBidding.setText(new StringBuilder("竞价：").append(data.getBiddingCoin()).append("虫币起").toString());
        // The bid start price is written to the shared promoteItem, not kept per row.
        promoteItem.setStartPrice(data.getBiddingCoin());
        holder.getViewBinding().rbtnPricing.setText(new StringBuilder("定价：").append(data.getFixCoin()).append("虫币").toString());
        holder.getViewBinding().rbtnGroup.setOnCheckedChangeListener(new BiddingPricingItemBinder$3(this, holder, data));
        // Runs after the group listener is attached, so selecting fixed price goes through
        // BiddingPricingItemBinder$3: it sets fixedPriceChecked and posts.
        holder.getViewBinding().rbtnPricing.setChecked(true);
    }

    @NonNull
    @Override
    public ItemPromoteBiddingPricingBinding onCreateViewBinding(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup, int i) {
        promoteItem = new PromoteItem();
        View view = layoutInflater.inflate(R.layout.item_promote_bidding_pricing, viewGroup, false);
        int missingId = R.id.ck_channel;
        SmoothCheckBox ckChannel = (SmoothCheckBox) view.findViewById(R.id.ck_channel);
        if (ckChannel != null) {
            missingId = R.id.et_bidding;
            EditText etBidding = (EditText) view.findViewById(R.id.et_bidding);
            if (etBidding != null) {
                missingId = R.id.rbtn_bidding;
                SmoothRadioButton rbtnBidding = (SmoothRadioButton) view.findViewById(R.id.rbtn_bidding);
                if (rbtnBidding != null) {
                    missingId = R.id.rbtn_group;
                    SmoothRadioGroup rbtnGroup = (SmoothRadioGroup) view.findViewById(R.id.rbtn_group);
                    if (rbtnGroup != null) {
                        missingId = R.id.rbtn_pricing;
                        SmoothRadioButton rbtnPricing = (SmoothRadioButton) view.findViewById(R.id.rbtn_pricing);
                        if (rbtnPricing != null) {
                            // One watcher per inflated row. All of them share delayedPriceTask, and
                            // removeCallbacks leaves at most one pending run.
                            etBidding.addTextChangedListener(new BiddingPricingItemBinder$4(this));
                            // The layout root must be a LinearLayout, or this cast throws.
                            return new ItemPromoteBiddingPricingBinding((LinearLayout) view, ckChannel, etBidding, rbtnBidding, rbtnGroup,
                                    rbtnPricing);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static class Differ extends DiffUtil.ItemCallback<ItemBiddingPricingData> {

        @Override
        public boolean areItemsTheSame(@NonNull ItemBiddingPricingData oldItem, @NonNull ItemBiddingPricingData newItem) {
            return oldItem == newItem;
        }

        @Override
        public boolean areContentsTheSame(@NonNull ItemBiddingPricingData oldItem, @NonNull ItemBiddingPricingData newItem) {
            return oldItem.equals(newItem);
        }
    }
}
