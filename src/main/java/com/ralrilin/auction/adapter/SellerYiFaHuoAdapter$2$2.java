package com.ralrilin.auction.adapter;

import com.ralrilin.auction.http.OnError;
import com.ralrilin.auction.http.entity.ErrorInfo;
import com.hjq.toast.ToastUtils;

/**
 * Error callback of the confirm request. The listener argument is not kept.
 */
public class SellerYiFaHuoAdapter$2$2 implements OnError {

    public SellerYiFaHuoAdapter$2$2(SellerYiFaHuoAdapter$2 listener) {
    }

    // Request failures show their message.
    @Override
    public void onError(ErrorInfo error) throws Exception {
        ToastUtils.show(error.getErrorMsg());
    }
}
