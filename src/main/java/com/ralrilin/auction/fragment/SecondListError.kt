package com.ralrilin.auction.fragment

import com.ralrilin.auction.http.OnError
import com.ralrilin.auction.http.entity.ErrorInfo

class SecondListError(private val fragment: AuctionFragment) :
    OnError {
    override fun onError(error: ErrorInfo?) {
        // A failed refresh ends the spinner; a failed further page is asked for again next time.
        AuctionFragment.showToast(fragment, error!!.errorMsg)
        if (fragment.refreshing) {
            fragment.binding.refreshLayout.finishRefresh()
            fragment.loadMoreModule.isEnableLoadMore = true
            fragment.refreshing = false
        } else if (fragment.pageNumber > 1) {
            fragment.pageNumber--
            fragment.loadMoreModule.loadMoreFail()
        }
    }

}
