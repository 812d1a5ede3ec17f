/*
 * When a category title is picked, loads that title's childList into auctionSortItemAdapter.
 */
package com.ralrilin.auction.activity

import com.hz.android.easyadapter.EasyAdapter

/**
 * 发布拍品
 */
class SortSingleSelectListener(private val activity: UpLoadAuctionActivity) : EasyAdapter.OnItemSingleSelectListener {
    /**
     * 被选中的 Item位置
     */
    override fun onItemSingleSelect(selected: Int, isSelected: Boolean) {
        with(activity) {
            // selected indexes auctionTitleAdapter.items directly, and isSelected is ignored.
            val childList = auctionTitleAdapter.items[selected]
            auctionSortItemAdapter.setList(childList.childList)
        }
    }
}
