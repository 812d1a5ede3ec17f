/*
 * Reports a failed banner request as a toast; the banner is left without slides.
 */
package com.ralrilin.auction.fragment

import com.ralrilin.auction.http.OnError
import com.ralrilin.auction.http.entity.ErrorInfo

class BannerDataError(private val fragment: AuctionFragment) :
    OnError {
    override fun onError(error: ErrorInfo?) {
        AuctionFragment.showToast(fragment, error!!.errorMsg)
    }
}
