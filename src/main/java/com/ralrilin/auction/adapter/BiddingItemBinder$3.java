package com.ralrilin.auction.adapter;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the bid field; only afterTextChanged does anything.
 */
public class BiddingItemBinder$3 implements TextWatcher {
    public final BiddingItemBinder binder;

    public BiddingItemBinder$3(BiddingItemBinder binder) {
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
        // Each edit cancels the pending update and restarts the 500 ms wait, so typing "1", "12",
        // "120" quickly posts once, for 120.
        if (binder.priceUpdater != null)
            binder.handler.removeCallbacks(binder.priceUpdater);
        binder.inputText = s.toString();
        binder.handler.postDelayed(binder.priceUpdater, 500L);
    }
}
