/*
 * Forwards a tapped hot-search title on change_auction_search; if data is null, null is posted.
 */
package com.ralrilin.auction.fragment

import com.ralrilin.auction.bean.TitleData
import com.jeremyliao.liveeventbus.LiveEventBus
import com.youth.banner.listener.OnBannerListener

class TitleBannerListener : OnBannerListener<Any> {
    override fun OnBannerClick(data: Any?, position: Int) {
        val eventObject: TitleData.CmsSearchListEntity.RecordsEntity? = data as TitleData.CmsSearchListEntity.RecordsEntity?
        LiveEventBus.get<Any>("change_auction_search").post(eventObject)
    }
}
