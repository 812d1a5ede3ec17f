/*
 * Fills the category adapters from the all-class answer: auction titles, store titles and booth
 * stall lists. Both child-class adapters start on the first auction class's children.
 */
package com.ralrilin.auction.fragment

import com.ralrilin.auction.bean.AllSortData
import io.reactivex.functions.Consumer

class TotalSortConsumer(val fragment: AuctionFragment) :
    Consumer<AllSortData?> {
    override fun accept(t: AllSortData?) {
        // 设置一级分类数据 adapter 数据
        //全部分类
        fragment.auctionTitleAdapter.items = t!!.auctionList
        fragment.auctionTitleAdapter.notifyDataSetChanged()
        // Expects at least one auction class; index 0 of an empty list throws.
        fragment.auctionSortItemAdapter.setNewInstance(t.auctionList[0].childList)
        fragment.totalAuctionSortItemAdapter.setNewInstance(t.auctionList[0].childList)
        //场店分类
        fragment.storeTitleAdapter.stores = t.storeList
        fragment.storeTitleAdapter.notifyDataSetChanged()
        fragment.boothTitleAdapter.sortList = t.stallList
        fragment.boothTitleAdapter.notifyDataSetChanged()
    }
}
