package com.ralrilin.auction.adapter;

import com.ralrilin.auction.http.OnError;
import com.ralrilin.auction.http.entity.ErrorInfo;

/**
 * Error callback of the cancel request. The listener argument is not kept.
 */
public class SellerDaiFuKuanBinder$1$2 implements OnError {

    public SellerDaiFuKuanBinder$1$2(SellerDaiFuKuanBinder$1 listener) {
    }

    // Request failures are ignored.
    @Override
    public void onError(ErrorInfo error) throws Exception {

    }
}
