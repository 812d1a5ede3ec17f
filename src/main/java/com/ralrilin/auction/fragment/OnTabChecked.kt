/*
 * Switches the combined popup between its auction, booth and store tabs. Each branch puts that
 * tab's title adapter on rvTitle and selects row 0. It also gives rvSort a fresh two-column grid
 * and an adapter, and scrolls it to the top.
 */
package com.ralrilin.auction.fragment

import android.widget.RadioGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.ralrilin.auction.R
import com.ralrilin.auction.adapter.BoothSortItemAdapter
import com.ralrilin.auction.adapter.StoreTitleAdapter
import java.util.ArrayList

class OnTabChecked(val fragment: AuctionFragment) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        if (checkedId == R.id.rbtn_auction) {
            fragment.totalSortPopup.rvTitle.adapter = fragment.auctionTitleAdapter
            // Row 0 is selected whatever firstClassId holds.
            fragment.auctionTitleAdapter.setSelectedPositions(0)
            fragment.totalSortPopup.rvSort.layoutManager =
                GridLayoutManager(fragment.activity, 2)
            fragment.totalSortPopup.rvSort.adapter = fragment.totalAuctionSortItemAdapter
            // Scrolling to 0 drops any offset left from the previous tab's list.
            fragment.totalSortPopup.rvSort.scrollToPosition(0)
        } else if (checkedId == R.id.rbtn_booth) {
            fragment.totalSortPopup.rvTitle.adapter = fragment.boothTitleAdapter
            // Booth titles also restart at row 0 on every switch to this tab.
            fragment.boothTitleAdapter.setSelectedPositions(0)
            fragment.totalSortPopup.rvSort.layoutManager =
                GridLayoutManager(fragment.activity, 2)
            // The booth tab puts a new, empty BoothSortItemAdapter in rvSort, not the auction items.
            fragment.totalSortPopup.rvSort.adapter =
                BoothSortItemAdapter(R.layout.item_sort, R.layout.item_booth_header, ArrayList())
            fragment.totalSortPopup.rvSort.scrollToPosition(0)
        } else if (checkedId == R.id.rbtn_store) {
            fragment.totalSortPopup.rvTitle.adapter = fragment.storeTitleAdapter
            fragment.storeTitleAdapter.setSelectedPositions(0)
            fragment.totalSortPopup.rvSort.layoutManager =
                GridLayoutManager(fragment.activity, 2)
            // The store tab shows a new, empty StoreTitleAdapter in rvSort.
            fragment.totalSortPopup.rvSort.adapter = StoreTitleAdapter(
                ArrayList(),
                fragment.activity
            )
            fragment.totalSortPopup.rvSort.scrollToPosition(0)
        }
    }
}
