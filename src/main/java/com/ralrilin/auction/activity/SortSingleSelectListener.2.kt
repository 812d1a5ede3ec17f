package com.ralrilin.auction.activity

import com.ralrilin.auction.bean.AllSortData
import com.hz.android.easyadapter.EasyAdapter

/**
 * Rebuilds the sort item list for the tapped stall. isChecked is ignored, so every selection
 * regroups the list.
 */
class SortSingleSelectListener(private val activity: UpLoadBoothActivity) : EasyAdapter.OnItemSingleSelectListener {
    override fun a(position: Int, isChecked: Boolean) {
        val sba = activity.boothTitleAdapter
        // position must index into sortList, which TotalSortConsumer fills.
        val item = sba.sortList[position]
        with(ArrayList<Any>()) {
            // Uses the same header-then-items grouping as TotalSortConsumer, in first-seen
            // modeName order.
            item.childList.groupBy { it.modeName }.forEach {
                val itemData = AllSortData.StallListEntity.ChildListEntityX().apply {
                    header = true
                    modeName = it.key
                }
                add(itemData)
                addAll(it.value)
            }
            activity.boothSortItemAdapter.y(this)
        }
    }

}
