/*
 * Reports a failed platform amount request as a toast; platformAmountMessage keeps its previous
 * value.
 */
package com.ralrilin.auction.fragment

import com.ralrilin.auction.http.OnError
import com.ralrilin.auction.http.entity.ErrorInfo

class PlatformAmountError(private val fragment: AuctionFragment) :
    OnError {
    override fun onError(error: ErrorInfo?) {
        AuctionFragment.showToast(fragment, error!!.errorMsg)
    }
}
