package com.ralrilin.auction.activity

import com.ralrilin.auction.http.OnError
import com.ralrilin.auction.http.entity.ErrorInfo

/**
 * Shows the error message of a failed image download.
 */
class ImageDownloadErrorHandler(private val activity: CityUpLoadAuctionActivity) : OnError{
    override fun onError(info: ErrorInfo?) {
        // info is asserted non-null, so a null value throws.
        activity.showMessage(info!!.errorMsg)
    }
}
