/*
 * Reports a failed hot-search request as a toast; titleCount keeps its previous value.
 */
package com.ralrilin.auction.fragment

import com.ralrilin.auction.http.OnError
import com.ralrilin.auction.http.entity.ErrorInfo

class TitleDataError(private val fragment: AuctionFragment) :
    OnError {
    override fun onError(error: ErrorInfo?) {
        AuctionFragment.showToast(fragment, error!!.errorMsg)
    }
}
