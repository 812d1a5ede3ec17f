/*
 * Pull-to-refresh handler: turns load-more off, restarts at page 1 with refreshing set, removes
 * the empty view, and reissues the current mode's request. The consumer then replaces the list and
 * turns load-more back on, and a failure does the same through endFailedLoad.
 */
package com.ralrilin.auction.fragment

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class OnRefresh(val fragment: AuctionFragment) : OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.loadMoreModule.isEnableLoadMore = false
        fragment.pageNumber = 1
        fragment.refreshing = true
        if (fragment.adapter.hasEmptyView()) {
            fragment.adapter.removeEmptyView()
        }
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
