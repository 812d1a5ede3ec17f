/*
 * Turns the promote options in a PromoteData into list rows for UpLoadAuctionActivity. Each entry
 * of goodsTgList is copied into one of three row classes, chosen by its isBidding value. The rows
 * keep the order of goodsTgList and are handed to the activity's binderAdapter.
 */
package com.ralrilin.auction.activity

import com.ralrilin.auction.bean.ItemBiddingData
import com.ralrilin.auction.bean.ItemBiddingPricingData
import com.ralrilin.auction.bean.ItemPricingData
import com.ralrilin.auction.bean.PromoteData
import io.reactivex.functions.Consumer

/**
 * 发布拍品
 */
class GetTgConsumer(private val activity: UpLoadAuctionActivity) : Consumer<PromoteData> {
    /**
     * 按竞价类型转换推广项并刷新列表
     *
     * @param data 推广数据
     */
    override fun accept(data: PromoteData) {
        // Typed as Any because it mixes the three row classes below.
        val items = ArrayList<Any>()
        data.goodsTgList.forEach {
            // isBidding 0 gives an ItemPricingData, 1 gives an ItemBiddingPricingData, and any
            // other value (for example 2 or -1) gives an ItemBiddingData. All three get the same
            // eight fields copied.
            when (it.isBidding) {
                0 -> {
                    val itemPricingData = ItemPricingData()
                    itemPricingData.tgId = it.tgId
                    itemPricingData.tgName = it.tgName
                    itemPricingData.tgSort = it.tgSort
                    itemPricingData.isBidding = it.isBidding
                    itemPricingData.fixCoin = it.fixCoin
                    itemPricingData.biddingCoin = it.biddingCoin
                    itemPricingData.tgType = it.tgType
                    itemPricingData.tgTag = it.tgTag
                    items.add(itemPricingData)
                }
                1 -> {
                    val itemBiddingPricingData = ItemBiddingPricingData()
                    itemBiddingPricingData.tgId = it.tgId
                    itemBiddingPricingData.tgName = it.tgName
                    itemBiddingPricingData.tgSort = it.tgSort
                    itemBiddingPricingData.isBidding = it.isBidding
                    itemBiddingPricingData.fixCoin = it.fixCoin
                    itemBiddingPricingData.biddingCoin = it.biddingCoin
                    itemBiddingPricingData.tgType = it.tgType
                    itemBiddingPricingData.tgTag = it.tgTag
                    items.add(itemBiddingPricingData)
                }
                else -> {
                    val itemBiddingData = ItemBiddingData()
                    itemBiddingData.tgId = it.tgId
                    itemBiddingData.tgName = it.tgName
                    itemBiddingData.tgSort = it.tgSort
                    itemBiddingData.isBidding = it.isBidding
                    itemBiddingData.fixCoin = it.fixCoin
                    itemBiddingData.biddingCoin = it.biddingCoin
                    itemBiddingData.tgType = it.tgType
                    itemBiddingData.tgTag = it.tgTag
                    items.add(itemBiddingData)
                }
            }
            // This runs once per promote entry and passes the list as filled so far. If
            // goodsTgList is empty it never runs, and the adapter keeps its previous contents.
            activity.binderAdapter.setList(items)
        }
    }
}
