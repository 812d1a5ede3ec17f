package com.ralrilin.auction.adapter;

import com.ralrilin.auction.http.OnError;
import com.ralrilin.auction.http.entity.ErrorInfo;

/**
 * Error handler for the confirm request. Failures produce no message.
 */
public class DaiShouHuoAdapter$2$2 implements OnError {
    public DaiShouHuoAdapter$2$2(DaiShouHuoAdapter$2 listener) {
    }

    @Override
    public void onError(ErrorInfo error) throws Exception {
        // Request errors are ignored.
    }
}
