package com.ralrilin.auction.activity

import com.ralrilin.auction.activity.UpLoadAuctionActivity.Companion.showToast
import com.ralrilin.auction.http.OnError
import com.ralrilin.auction.http.entity.ErrorInfo

/**
 * 发布拍品
 */
class PlatformAmountError(private val activity: UpLoadAuctionActivity) : OnError {
    /**
     * 错误回调
     */
    override fun onError(info: ErrorInfo) {
        // Shows the server's error message as a toast; the form is left as it was.
        showToast(activity, info.errorMsg)
    }
}
