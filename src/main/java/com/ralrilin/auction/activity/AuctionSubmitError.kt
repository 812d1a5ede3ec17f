/*
 * Shows the error message of a failed submit request as a toast on the upload activity.
 */
package com.ralrilin.auction.activity

import com.ralrilin.auction.http.OnError
import com.ralrilin.auction.http.entity.ErrorInfo

class AuctionSubmitError(private val outer: AuctionUploadConsumer) : OnError {
    override fun onError(error: ErrorInfo) {
        UpLoadAuctionActivity.showToast(outer.activity, error.errorMsg)
    }
}
