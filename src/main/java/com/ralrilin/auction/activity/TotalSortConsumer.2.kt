package com.ralrilin.auction.activity

import com.ralrilin.auction.bean.AllSortData
import io.reactivex.functions.Consumer

/**
 * Fills the title adapter with every stall, then shows the first stall's children grouped by
 * modeName.
 */
class TotalSortConsumer(private val activity: UpLoadBoothActivity) : Consumer<Any> {
    override fun accept(t: Any?) {
        val data = t as AllSortData
        activity.boothTitleAdapter.apply {
            sortList = data.stallList
            notifyDataSetChanged()
        }
        with(ArrayList<Any>()) {
            // Needs at least one stall; an empty stallList throws here. groupBy keeps the order in
            // which each key first appears. For example, modeNames A, B, A give: header A, item 1,
            // item 3, header B, item 2.
            data.stallList[0].childList.groupBy { it.modeName }.forEach {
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
