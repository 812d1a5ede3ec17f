/*
 * Opens the first-level class popup below the sort icon and keeps the icon selected until it
 * closes. Then it preselects the title whose acId equals firstClassId.
 */
package com.ralrilin.auction.fragment

import android.view.Gravity
import android.view.View
import razerdp.basepopup.BasePopupWindow

class OnSortIconClick(val fragment: AuctionFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.binding.ivSort.isSelected = true
        fragment.sortPopup.setPopupGravity(
            BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR,
            Gravity.BOTTOM)
        fragment.sortPopup.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                fragment.binding.ivSort.isSelected = false
            }
        })
        fragment.sortPopup.showPopupWindow(fragment.binding.ivSort)
        // Row 0 is used when no title matches or firstClassId is null; with no titles loaded
        // nothing is selected.
        var index = 0
        for ((i, j) in fragment.auctionTitleAdapter.items.withIndex()) {
            if (j.acId.toString() == fragment.firstClassId) {
                index = i
            }
        }
        if (fragment.auctionTitleAdapter.items.isNotEmpty())
            fragment.auctionTitleAdapter.setSelectedPositions(index)
    }
}
