/*
 * Fills the category picker from AllSortData. The titles replace auctionTitleAdapter's items, and
 * the first title's children fill auctionSortItemAdapter.
 */
package com.ralrilin.auction.activity

import com.ralrilin.auction.bean.AllSortData
import io.reactivex.functions.Consumer

/**
 * 发布拍品
 */
class TotalSortConsumer(private val activity: UpLoadAuctionActivity) : Consumer<AllSortData> {
    /**
     * 刷新分类标题与第一个分类的子分类列表
     *
     * @param data 分类数据
     */
    override fun accept(data: AllSortData) {
        with(activity) {
            val titleAdapter = auctionTitleAdapter
            titleAdapter.items = data.auctionList
            titleAdapter.notifyDataSetChanged()
            // auctionList needs at least one entry, since index 0 is read to show the first
            // title's children on load.
            auctionSortItemAdapter.setList(data.auctionList[0].childList)
        }
    }
}
