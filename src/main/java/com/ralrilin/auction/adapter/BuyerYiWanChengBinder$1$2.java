package com.ralrilin.auction.adapter;

import com.ralrilin.auction.http.OnError;
import com.ralrilin.auction.http.entity.ErrorInfo;

/**
 * Error handler for the confirm request. No toast or retry happens on failure.
 */
public class BuyerYiWanChengBinder$1$2 implements OnError {
    public BuyerYiWanChengBinder$1$2(BuyerYiWanChengBinder$1 listener) {
    }

    @Override
    public void onError(ErrorInfo error) throws Exception {
        // Request errors are ignored.
    }
}
