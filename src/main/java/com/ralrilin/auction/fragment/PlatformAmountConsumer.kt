/*
 * Keeps the platform amount message only when isRet is true; otherwise the previous value stays.
 */
package com.ralrilin.auction.fragment

import com.ralrilin.auction.bean.CommonData
import io.reactivex.functions.Consumer

class PlatformAmountConsumer(val fragment: AuctionFragment) :
    Consumer<CommonData?> {
    override fun accept(t: CommonData?) {
        if (t!!.isRet) {
            fragment.platformAmountMessage = t.message
        }
    }
}
