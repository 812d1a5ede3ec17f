package com.ralrilin.auction.fragment

import com.ralrilin.auction.http.OnError
import com.ralrilin.auction.http.entity.ErrorInfo

class SearchError(private val fragment: AuctionFragment) :
    OnError {
    override fun onError(error: ErrorInfo?) {
        // Toast only; pageNumber and the refreshing flag are left unchanged.
        AuctionFragment.showToast(fragment, error!!.errorMsg)
    }
}
