package com.ralrilin.auction.adapter;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Debounces bid input into binder.delayedPriceTask.
 */
public class BiddingPricingItemBinder$4 implements TextWatcher {

    public final BiddingPricingItemBinder binder;

    public BiddingPricingItemBinder$4(BiddingPricingItemBinder binder) {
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
            // Cancels any pending run, so typing within 500 ms sends only the final value.
            binder.handler.removeCallbacks(binder.delayedPriceTask);
        }
        // Stored before scheduling, so the task reads the latest text.
        binder.biddingInput = s.toString();
        binder.handler.postDelayed(binder.delayedPriceTask, 500); // 延迟执行的时间，单位毫秒（这里是500毫秒）
    }
}
