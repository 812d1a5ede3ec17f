/*
 * Load-more handler: raises pageNumber by one and reissues the current mode's request. If that
 * request fails, endFailedLoad lowers the page again.
 */
package com.ralrilin.auction.fragment

import com.chad.library.adapter.base.listener.OnLoadMoreListener

class OnLoadMore(val fragment: AuctionFragment) : OnLoadMoreListener {
    override fun onLoadMore() {
        fragment.pageNumber += 1
        when (fragment.searchMode) {
            1 -> {
                AuctionFragment.getListData(fragment)
            }
            2 -> {
                AuctionFragment.searchByName(fragment, fragment.searchKeyword)
            }
            3 -> {
                AuctionFragment.getSecondListData(fragment)
            }
        }
    }
}
