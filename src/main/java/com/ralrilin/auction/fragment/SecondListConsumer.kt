/*
 * Handles a mode-3 second-class page. An answer for a page or sort that is no longer current is
 * ignored, and an empty page 1 shows the empty view. Then the list is replaced on a refresh, or
 * the page is appended and load-more updated.
 */
package com.ralrilin.auction.fragment

import android.widget.TextView
import com.ralrilin.auction.R
import com.ralrilin.auction.bean.AuctionItemData
import io.reactivex.functions.Consumer

class SecondListConsumer(val fragment: AuctionFragment) :
    Consumer<AuctionItemData?> {
    /**
     * Captured when getSecondListData builds this consumer, so it holds the page asked for.
     */
    private val requestedPage = fragment.pageNumber
    private val requestSort = fragment.sortType

    override fun accept(t: AuctionItemData?) {
        // A response for a page or sort other than the current one is no longer wanted.
        if (requestedPage != fragment.pageNumber || requestSort != fragment.sortType) return
        // A second-class pick clears the list without setting refreshing, so its page 1 goes
        // through the append branch.
        if (fragment.pageNumber == 1
            && (t!!.searchList.itemList == null || t.searchList.itemList.isEmpty())
        ) {
            val tc = fragment.emptyView.findViewById<TextView>(R.id.tv_content)
            tc.text = "该分类下没有数据"
            fragment.adapter.setEmptyView(fragment.emptyView)
        }
        if (fragment.refreshing) {
            fragment.binding.refreshLayout.finishRefresh()
            fragment.adapter.setNewInstance(t!!.searchList.itemList)
            fragment.loadMoreModule.isEnableLoadMore = true
            fragment.refreshing = false
        } else {
            // Example: totalPages 0 for an empty class makes page 1 greater than it, so load-more
            // is marked as ended.
            if (fragment.pageNumber <= t!!.searchList.totalPages) {
                fragment.adapter.addData(t.searchList.itemList)
                fragment.loadMoreModule.loadMoreComplete()
            } else {
                fragment.loadMoreModule.loadMoreEnd(false)
            }
        }
    }
}
