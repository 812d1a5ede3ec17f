package com.ralrilin.auction.adapter;

import com.ralrilin.auction.http.OnError;
import com.ralrilin.auction.http.entity.ErrorInfo;

/**
 * Error handler for the card lookup. Failures are dropped and the logo view keeps its current
 * image.
 */
public class BankCardAdapter$1$2 implements OnError {
    public final BankCardAdapter$1 parent;

    public BankCardAdapter$1$2(BankCardAdapter$1 parent) {
        this.parent = parent;
    }

    @Override
    public void onError(ErrorInfo error) throws Exception {
    }
}
