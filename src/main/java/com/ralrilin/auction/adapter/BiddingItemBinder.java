/*
 * Binds one promotion-channel row with a checkbox, a bid input and a starting price, and reports
 * the row's bid on the promote_auction event. Checking the box enables the input and posts the
 * PromoteItem with the whole entered price. While the box is checked, edits are debounced by
 * BidPriceWatcher, and priceUpdater then posts only the change since the last posted price. The
 * fields inputText, lastPrice, biddingCoin, promoteItem and handler belong to the binder, so all
 * rows it creates share them.
 */
package com.ralrilin.auction.adapter;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.recyclerview.widget.DiffUtil;

import com.ralrilin.auction.R;
import com.ralrilin.auction.bean.ItemBiddingData;
import com.ralrilin.auction.bean.PromoteItem;
import com.ralrilin.auction.databinding.ItemPromoteBiddingBinding;
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dalnoria.smoothcompoundbutton.SmoothCheckBox;
import com.dalnoria.smoothcompoundbutton.SmoothCompoundButton;

public class BiddingItemBinder extends QuickViewBindingItemBinder<ItemBiddingData, ItemPromoteBiddingBinding> {
    /**
     * This is the last text seen by BidPriceWatcher. A null, empty or non-integer value parses as
     * 0 wherever it is read.
     */
    public String inputText;
    /**
     * Replaced each time a row view is created, so convert, the listeners and priceUpdater all
     * write the PromoteItem of the most recently created row.
     */
    public PromoteItem promoteItem;
    public int biddingCoin;
    /**
     * The no-argument Handler uses the Looper of the thread that constructs the binder, and
     * priceUpdater is posted to and removed from it.
     */
    public Handler handler = new Handler();
    /**
     * This is the price already reported on the event. It starts at 0, and each debounced update
     * sends the difference from it.
     */
    public int lastPrice;

    @Override
    public void convert(BinderVBHolder<ItemPromoteBiddingBinding> holder, ItemBiddingData item) {
        holder.getViewBinding().ckChannel.setText(item.getTgName());
        holder.getViewBinding().ckChannel.setChecked(false);
        holder.getViewBinding().etBidding.setEnabled(false);
        holder.getViewBinding().ckChannel.setOnCheckedChangeListener(new ChannelCheckedListener(this, holder, item));
        // The start price goes to both the label and promoteItem; for example, a biddingCoin of 50
        // shows 竞价：50虫币起.
        biddingCoin = item.getBiddingCoin();
        holder.getViewBinding().tvPrice.setText(new StringBuilder("竞价：")
                .append(biddingCoin)
                .append("虫币起")
                .toString());
        promoteItem.setStartPrice(item.getBiddingCoin());
    }

    // Posts the change of the entered price since the last update
    public Runnable priceUpdater = new Runnable() {
        @Override
        public void run() {
            // Posting again defers the work to a later turn of the handler's Looper instead of
            // running it inside the delayed callback.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // An unchecked state posts nothing and leaves lastPrice unchanged, so the next
                    // delta is measured from the last reported value.
                    if (promoteItem.isChecked()) {
                        int price = 0;
                        try {
                            price = Integer.parseInt(inputText);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        // Example: after 30 was posted, typing 45 sets the price to -30 + 45 = 15
                        // and lastPrice to 45. Text that does not parse gives -30.
                        promoteItem.setPrice(-lastPrice + price);
                        LiveEventBus.get("promote_auction").post(promoteItem);
                        lastPrice = price;
                    }
                }
            });
        }
    };

    @Override
    public ItemPromoteBiddingBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {
        promoteItem = new PromoteItem();
        View view = inflater.inflate(R.layout.item_promote_bidding, parent, false);
        // missingId always holds the view being looked up, so the exception names the first of the
        // three views not found.
        int missingId = R.id.ck_channel;
        SmoothCheckBox ckChannel = (SmoothCheckBox) view.findViewById(R.id.ck_channel);
        if (ckChannel != null) {
            missingId = R.id.et_bidding;
            EditText etBidding = (EditText) view.findViewById(R.id.et_bidding);
            if (etBidding != null) {
                missingId = R.id.tv_price;
                TextView tvPrice = (TextView) view.findViewById(R.id.tv_price);
                if (tvPrice != null) {
                    // One watcher per inflated row, not one more on every bind.
                    etBidding.addTextChangedListener(new BidPriceWatcher(this));
                    // The root view is cast to LinearLayout, so the layout's root must be one.
                    return new ItemPromoteBiddingBinding((LinearLayout) view, ckChannel, etBidding, tvPrice);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static class Differ extends DiffUtil.ItemCallback<ItemBiddingData> {
        @Override
        public boolean areItemsTheSame(ItemBiddingData oldItem, ItemBiddingData newItem) {
            // Items match only when they are the same object, so equal copies in a new list count
            // as removed and inserted.
            return oldItem == newItem;
        }

        @Override
        public boolean areContentsTheSame(ItemBiddingData oldItem, ItemBiddingData newItem) {
            return oldItem.equals(newItem);
        }
    }

    public static class ChannelCheckedListener implements SmoothCompoundButton.OnCheckedChangeListener {
        public final BiddingItemBinder binder;
        public final QuickViewBindingItemBinder.BinderVBHolder<ItemPromoteBiddingBinding> holder;
        public final ItemBiddingData data;

        public ChannelCheckedListener(BiddingItemBinder binder,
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
            // Both checking and unchecking post the whole parsed price, not a delta, with the
            // checked flag and type 2. lastPrice is not changed here.
            int i = 0;
            try {
                i = Integer.parseInt(binder.inputText);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            binder.promoteItem.setPrice(i);
            LiveEventBus.get("promote_auction").post(binder.promoteItem);
        }
    }

    public static class BidPriceWatcher implements TextWatcher {
        public final BiddingItemBinder binder;

        public BidPriceWatcher(BiddingItemBinder binder) {
            this.binder = binder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Debounces price updates until typing pauses for half a second
        @Override
        public void afterTextChanged(Editable s) {
            if (binder.priceUpdater != null)
                binder.handler.removeCallbacks(binder.priceUpdater);
            // The text is stored even while the row is unchecked; priceUpdater checks the state
            // only when it runs.
            binder.inputText = s.toString();
            binder.handler.postDelayed(binder.priceUpdater, 500L);
        }
    }
}
