package com.ralrilin.auction.fragment

import com.ralrilin.auction.http.OnError
import com.ralrilin.auction.http.entity.ErrorInfo

class SecondListError(private val fragment: AuctionFragment) :
    OnError {
    private val requestedPage = fragment.pageNumber
    private val requestSort = fragment.sortType

    override fun onError(error: ErrorInfo?) {
        // A failed refresh ends the spinner; a failed further page is asked for again next time.
        AuctionFragment.showToast(fragment, error!!.errorMsg)
        if (requestedPage != fragment.pageNumber || requestSort != fragment.sortType) return
        AuctionFragment.endFailedLoad(fragment)
    }

}
