/*
 * Listener for a single-select booth title; it looks up the stall entry at the picked position in
 * boothTitleAdapter.sortList.
 */
package com.ralrilin.auction.fragment

import com.hz.android.easyadapter.EasyAdapter

class OnBoothSelect(val fragment: AuctionFragment) : EasyAdapter.OnItemSingleSelectListener {
    override fun onItemSingleSelect(position: Int, isSelected: Boolean) {
        val entity= fragment.boothTitleAdapter.sortList[position]
    }
}
