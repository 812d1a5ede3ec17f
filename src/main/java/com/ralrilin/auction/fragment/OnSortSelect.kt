/*
 * Handles a first-level class pick: stores its id and posts it on auction_first_class, so
 * firstClassObserver reloads the list. Its children go to sortPopup's list when that popup is
 * showing, otherwise to the combined popup's list.
 */
package com.ralrilin.auction.fragment

import com.hz.android.easyadapter.EasyAdapter
import com.jeremyliao.liveeventbus.LiveEventBus

class OnSortSelect(val fragment: AuctionFragment) : EasyAdapter.OnItemSingleSelectListener {
    override fun onItemSingleSelect(position: Int, isSelected: Boolean) {
        val entity = fragment.auctionTitleAdapter.items[position]
        fragment.firstClassId = entity.acId.toString()
        LiveEventBus.get("auction_first_class", String::class.java)
            .post(fragment.firstClassId)
        if (fragment.sortPopup.isShowing) {
            fragment.auctionSortItemAdapter.setNewInstance(entity.childList)
        } else {
            fragment.totalAuctionSortItemAdapter.setNewInstance(entity.childList)
        }
    }
}
