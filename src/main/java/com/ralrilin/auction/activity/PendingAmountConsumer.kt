/*
 * On each emission, adds the parsed amount to the activity's totalPromoteAmount and shows the new
 * sum in tvTotal.
 */
package com.ralrilin.auction.activity

import io.reactivex.functions.Consumer

/**
 * 发布拍品
 */
class PendingAmountConsumer(
    private val activity: UpLoadAuctionActivity,
    private val amount: String?
) : Consumer<Long> {
    /**
     * 累加推广金额并刷新合计显示
     *
     * @param t 未使用
     */
    override fun accept(t: Long) {
        // The emitted Long is ignored; for example, an amount of "5" on a total of 10 gives 15.
        activity.totalPromoteAmount += amount!!.toInt()
        activity.tvTotal.text = "推广合计支付：" + activity.totalPromoteAmount + "虫币"
    }
}
