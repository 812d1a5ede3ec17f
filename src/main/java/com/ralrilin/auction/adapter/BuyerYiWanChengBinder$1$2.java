package com.ralrilin.auction.adapter;

import com.ralrilin.auction.http.OnError;
import com.ralrilin.auction.http.entity.ErrorInfo;
import com.hjq.toast.ToastUtils;

/**
 * Error handler for the confirm request. A failure shows its message; nothing is retried.
 */
public class BuyerYiWanChengBinder$1$2 implements OnError {
    public BuyerYiWanChengBinder$1$2(BuyerYiWanChengBinder$1 listener) {
    }

    @Override
    public void onError(ErrorInfo error) throws Exception {
        ToastUtils.show(error.getErrorMsg());
    }
}
