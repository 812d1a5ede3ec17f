package com.ralrilin.auction.adapter;

import com.ralrilin.auction.http.OnError;
import com.ralrilin.auction.http.entity.ErrorInfo;

/**
 * Error handler for the cancel request. Failures produce no message.
 */
public class DaiShouHuoAdapter$1$2 implements OnError {
    public DaiShouHuoAdapter$1$2(DaiShouHuoAdapter$1 listener) {
    }

    @Override
    public void onError(ErrorInfo error) throws Exception {
        // Request errors are ignored.
    }
}
