package com.ralrilin.auction.adapter;

import com.ralrilin.auction.http.OnError;
import com.ralrilin.auction.http.entity.ErrorInfo;
import com.hjq.toast.ToastUtils;

/**
 * Error handler for the confirm request: a failure shows the request's message.
 */
public class DaiShouHuoAdapter$2$2 implements OnError {
    public DaiShouHuoAdapter$2$2(DaiShouHuoAdapter$2 listener) {
    }

    @Override
    public void onError(ErrorInfo error) throws Exception {
        ToastUtils.show(error.getErrorMsg());
    }
}
