/*
 * Reports a failed request by showing the errorMsg of its ErrorInfo as a toast on the given
 * UpLoadAuctionActivity.
 */
package com.ralrilin.auction.activity

import com.ralrilin.auction.activity.UpLoadAuctionActivity.Companion.showToast
import com.ralrilin.auction.http.OnError
import com.ralrilin.auction.http.entity.ErrorInfo

/**
 * 发布拍品
 */
class TotalSortError(private val activity: UpLoadAuctionActivity) : OnError {
    /**
     * 错误回调
     */
    override fun onError(info: ErrorInfo) {
        showToast(activity, info.errorMsg)
    }
}
