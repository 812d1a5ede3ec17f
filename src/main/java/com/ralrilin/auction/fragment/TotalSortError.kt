/*
 * Reports a failed all-class request as a toast; the popup adapters keep the empty lists they
 * started with.
 */
package com.ralrilin.auction.fragment

import com.ralrilin.auction.http.OnError
import com.ralrilin.auction.http.entity.ErrorInfo

class TotalSortError(private val fragment: AuctionFragment) :
    OnError {
    override fun onError(error: ErrorInfo) {
        AuctionFragment.showToast(fragment, error.errorMsg)
    }
}
