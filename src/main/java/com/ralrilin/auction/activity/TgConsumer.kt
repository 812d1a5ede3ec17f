/*
 * Turns an emitted PromoteData into the row list for the activity's binderAdapter. Each
 * goodsTgList entry picks a class by isBidding: 0 gives ItemPricingData, 1 gives
 * ItemBiddingPricingData, and any other value gives ItemBiddingData. All three get the same eight
 * fields copied, so only the chosen class sets the rows apart.
 */
package com.ralrilin.auction.activity

import com.ralrilin.auction.bean.ItemBiddingData
import com.ralrilin.auction.bean.ItemBiddingPricingData
import com.ralrilin.auction.bean.ItemPricingData
import com.ralrilin.auction.bean.PromoteData
import io.reactivex.functions.Consumer

class TgConsumer(private val activity: UpLoadBoothActivity) : Consumer<Any>{
    override fun accept(t: Any?) {
        // The unchecked cast throws ClassCastException if the stream emits anything other than
        // PromoteData.
        val data = t as PromoteData
        // Typed as Any because the three item classes are stored together in one list.
        val list = ArrayList<Any>()
        data.goodsTgList.forEach {
            when(it.isBidding){
                0 -> {
                    val rdata = ItemPricingData()
                    rdata.tgId = it.tgId
                    rdata.tgName = it.tgName
                    rdata.tgSort = it.tgSort
                    rdata.isBidding = it.isBidding
                    rdata.fixCoin = it.fixCoin
                    rdata.biddingCoin = it.biddingCoin
                    rdata.tgType = it.tgType
                    rdata.tgTag = it.tgTag
                    list.add(rdata)
                }
                1 -> {
                    val rdata = ItemBiddingPricingData()
                    rdata.tgId = it.tgId
                    rdata.tgName = it.tgName
                    rdata.tgSort = it.tgSort
                    rdata.isBidding = it.isBidding
                    rdata.fixCoin = it.fixCoin
                    rdata.biddingCoin = it.biddingCoin
                    rdata.tgType = it.tgType
                    rdata.tgTag = it.tgTag
                    list.add(rdata)
                }
                else -> {
                    val rdata = ItemBiddingData()
                    rdata.tgId = it.tgId
                    rdata.tgName = it.tgName
                    rdata.tgSort = it.tgSort
                    rdata.isBidding = it.isBidding
                    rdata.fixCoin = it.fixCoin
                    rdata.biddingCoin = it.biddingCoin
                    rdata.tgType = it.tgType
                    rdata.tgTag = it.tgTag
                    list.add(rdata)
                }
            }
            // This call sits inside the loop, so the adapter gets the growing list once per entry.
            // After the last entry it holds every row. With an empty goodsTgList it is never
            // called, and the adapter keeps its earlier rows.
            activity.binderAdapter.setList(list)
        }
    }

}
