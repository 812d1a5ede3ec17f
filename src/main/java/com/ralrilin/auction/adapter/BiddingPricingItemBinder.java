/*
 * Binds one row per channel in a promotion form and reports every change by posting the binder's
 * shared PromoteItem on the "promote_auction" LiveEventBus channel. Each row has a channel
 * checkbox, a choice between fixed price and bid, and a bid amount field. onCreateViewBinding
 * creates that item and attaches the bid watcher, while convert resets the row and installs the
 * checkbox and radio-group listeners. The listeners and the debounced task then fill in the item
 * and post it. All rows share the binder's fields: the item, the last bid text, the two option
 * flags and previousPrice. The option-switch and debounced paths post price as a change from what
 * was posted before, the channel checkbox posts the full amount, and subPrice carries the absolute
 * amount of the chosen option.
 */
package com.ralrilin.auction.adapter;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.dalnoria.smoothcompoundbutton.SmoothCompoundButton;
import com.dalnoria.smoothcompoundbutton.SmoothRadioButton;
import com.dalnoria.smoothcompoundbutton.SmoothRadioGroup;

import org.jetbrains.annotations.NotNull;

public class BiddingPricingItemBinder extends QuickViewBindingItemBinder<ItemBiddingPricingData, ItemPromoteBiddingPricingBinding> {

    /**
     * Shared by every row this binder draws, and replaced with a new instance on each view
     * inflation. The listeners read the field only when they fire, so they post whichever instance
     * is current at that moment.
     */
    public PromoteItem promoteItem;
    /**
     * Raw text of the bid field, stored by BidInputWatcher on every edit. It is null until the
     * first edit, and Integer.parseInt then throws NumberFormatException, so every parser below
     * falls back to 0.
     */
    public String biddingInput;
    /**
     * Marks that fixed price was the option last selected. When PriceOptionListener switches to
     * bid it clears the flag and posts the bid minus the fixed price instead of the full bid.
     */
    public boolean fixedPriceChecked;
    /**
     * Marks that bid was the option last selected. When PriceOptionListener switches to fixed
     * price it clears the flag and posts the fixed price minus the bid instead of the full fixed
     * price.
     */
    public boolean biddingChecked;
    /**
     * Last bid amount posted by delayedPriceTask or ChannelCheckedListener, used as the base for
     * the next delta.
     */
    public int previousPrice;
    /**
     * Created with the no-argument constructor, so it runs its tasks on the Looper of the thread
     * that builds the binder.
     */
    public Handler handler = new Handler();
    /**
     * Debounced bid update, scheduled by BidInputWatcher 500 ms after the last edit.
     */
    public Runnable delayedPriceTask = new Runnable() {
        @Override
        public void run() {
            // The work is posted once more to the same handler, so it runs as a separate message
            // after the delayed one fires.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // For an unchecked channel, a debounced edit posts nothing and leaves
                    // previousPrice unchanged.
                    if (promoteItem.isChecked()) {
                        int currentPrice = 0;
                        try {
                            // A non-numeric, empty or null input counts as 0. For example, with
                            // previousPrice 100, clearing the field posts price -100 and subPrice
                            // 0 and resets previousPrice to 0.
                            currentPrice = Integer.parseInt(biddingInput);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        // 只发送与上次输入相比的差价
                        promoteItem.setPrice(-previousPrice + currentPrice);
                        promoteItem.setSubPrice(currentPrice);
                        LiveEventBus.get("promote_auction").post(promoteItem);
                        // Example: previousPrice 100 and input "150" post price 50 and subPrice
                        // 150, and 150 becomes the base for the next edit.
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
        // ChannelCheckedListener enables them.
        holder.getViewBinding().ckChannel.setChecked(false);
        holder.getViewBinding().rbtnPricing.setEnabled(false);
        holder.getViewBinding().rbtnBidding.setEnabled(false);
        holder.getViewBinding().ckChannel.setOnCheckedChangeListener(new ChannelCheckedListener(this, holder, data));
        // With biddingCoin 20 this label reads 竞价：20虫币起. The fixed-price label below is built the
        // same way from fixCoin.
        holder.getViewBinding().rbtnBidding.setText(new StringBuilder("竞价：").append(data.getBiddingCoin()).append("虫币起").toString());
        // Every bind overwrites the shared item's start price, so the item holds the bidding floor
        // of the row bound last.
        promoteItem.setStartPrice(data.getBiddingCoin());
        holder.getViewBinding().rbtnPricing.setText(new StringBuilder("定价：").append(data.getFixCoin()).append("虫币").toString());
        holder.getViewBinding().rbtnGroup.setOnCheckedChangeListener(new PriceOptionListener(this, holder, data));
        // Runs after the group listener is attached, so selecting fixed price goes through
        // PriceOptionListener: it sets fixedPriceChecked and posts.
        holder.getViewBinding().rbtnPricing.setChecked(true);
    }

    @NonNull
    @Override
    public ItemPromoteBiddingPricingBinding onCreateViewBinding(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup, int i) {
        promoteItem = new PromoteItem();
        View view = layoutInflater.inflate(R.layout.item_promote_bidding_pricing, viewGroup, false);
        // missingId tracks which lookup is in progress, so a failed lookup names that view in the
        // exception. The lookups run in the order ck_channel, et_bidding, rbtn_bidding,
        // rbtn_group, rbtn_pricing. For example, a layout without et_bidding reports the resource
        // name of R.id.et_bidding.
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
                            etBidding.addTextChangedListener(new BidInputWatcher(this));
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

    /**
     * Two items match only when they are the same object, and their contents are compared with
     * ItemBiddingPricingData.equals.
     */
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

    /**
     * Reacts to the channel checkbox by enabling both price options only while it is checked. It
     * marks the shared item checked or unchecked, sets this row's channel id, and posts the item
     * in both cases.
     */
    public static class ChannelCheckedListener implements SmoothCompoundButton.OnCheckedChangeListener {

        public final QuickViewBindingItemBinder.BinderVBHolder holder;
        public final ItemBiddingPricingData itemData;
        public final BiddingPricingItemBinder pricingBinder;

        public ChannelCheckedListener(BiddingPricingItemBinder binder, QuickViewBindingItemBinder.BinderVBHolder holder, ItemBiddingPricingData data) {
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
            // PriceOptionListener uses.
            pricingBinder.promoteItem.setType(3);
            // If neither option is selected, price, subtype and subPrice keep their previous
            // values, and only the checked flag, id and type change before posting.
            if (((ItemPromoteBiddingPricingBinding) holder.getViewBinding()).rbtnPricing.isChecked()) {
                // Example: with fixCoin 80 the post carries price 80 and subPrice 80, the full
                // amount rather than a difference.
                pricingBinder.promoteItem.setPrice(itemData.getFixCoin());
                pricingBinder.promoteItem.setSubType(1);
                pricingBinder.promoteItem.setSubPrice(itemData.getFixCoin());
            } else if (((ItemPromoteBiddingPricingBinding) holder.getViewBinding()).rbtnBidding.isChecked()) {
                pricingBinder.promoteItem.setSubType(2);
                int currentPrice = 0;
                try {
                    currentPrice = Integer.parseInt(pricingBinder.biddingInput);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                pricingBinder.promoteItem.setPrice(currentPrice);
                pricingBinder.promoteItem.setSubPrice(currentPrice);
                // The whole bid is posted, so the next edit's delta is measured from it.
                pricingBinder.previousPrice = currentPrice;
            }
            LiveEventBus.get("promote_auction").post(pricingBinder.promoteItem);
        }
    }

    /**
     * Reacts to switching between fixed price and bid by posting on every switch, whether or not
     * the channel is checked. It leaves previousPrice unchanged.
     */
    public static class PriceOptionListener implements SmoothRadioGroup.OnCheckedChangeListener {

        public final QuickViewBindingItemBinder.BinderVBHolder holder;
        public final ItemBiddingPricingData itemData;
        public final BiddingPricingItemBinder pricingBinder;

        public PriceOptionListener(BiddingPricingItemBinder binder, QuickViewBindingItemBinder.BinderVBHolder holder, ItemBiddingPricingData data) {
            this.pricingBinder = binder;
            this.holder = holder;
            this.itemData = data;
        }

        @Override
        public void onCheckedChanged(SmoothRadioGroup radioGroup, int checkedId) {
            switch (checkedId) {
                case R.id.rbtn_pricing:// 定价
                    ((ItemPromoteBiddingPricingBinding) holder.getViewBinding()).etBidding.setEnabled(false);
                    pricingBinder.fixedPriceChecked = true;
                    int currPrice = 0;
                    try {
                        currPrice = Integer.parseInt(pricingBinder.biddingInput);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // Coming from bid, the last entered bid is subtracted: fixCoin 80 and bid "50"
                    // post price 30 and subPrice 80. Otherwise the full fixed price is posted, as
                    // on the first bind.
                    if (pricingBinder.biddingChecked) {
                        pricingBinder.biddingChecked = false;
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

                    // Coming from fixed price, the price is the bid minus the fixed price: fixCoin
                    // 80 and bid "50" post -30 with subPrice 50. An unparsable bid posts -80 with
                    // subPrice 0.
                    if (pricingBinder.fixedPriceChecked) {
                        pricingBinder.fixedPriceChecked = false;
                        pricingBinder.promoteItem.setPrice(-itemData.getFixCoin() + currentPrice);
                    } else {
                        pricingBinder.promoteItem.setPrice(currentPrice);
                    }
                    pricingBinder.promoteItem.setSubPrice(currentPrice);
                    break;
            }
            LiveEventBus.get("promote_auction").post(pricingBinder.promoteItem);
        }
    }

    /**
     * Debounces edits to a row's bid field. Each change cancels the pending delayedPriceTask,
     * records the text and schedules the task again, so typing 1, 12 and 123 within 500 ms leads
     * to a single run that sees "123".
     */
    public static class BidInputWatcher implements TextWatcher {

        public final BiddingPricingItemBinder binder;

        public BidInputWatcher(BiddingPricingItemBinder binder) {
            this.binder = binder;
        }


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (binder.delayedPriceTask != null) {
                binder.handler.removeCallbacks(binder.delayedPriceTask);
            }
            binder.biddingInput = s.toString();
            binder.handler.postDelayed(binder.delayedPriceTask, 500); // 延迟执行的时间，单位毫秒（这里是500毫秒）
        }
    }
}
