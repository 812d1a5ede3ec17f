/*
 * When the plain search bar is tapped, posts a new default RecordsEntity on change_auction_search,
 * so the observer gets a record with no chosen title.
 */
package com.ralrilin.auction.fragment

import android.view.View
import com.ralrilin.auction.bean.TitleData
import com.jeremyliao.liveeventbus.LiveEventBus

class TitleSearchClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        val eventObject: TitleData.CmsSearchListEntity.RecordsEntity =
            TitleData.CmsSearchListEntity.RecordsEntity()
        LiveEventBus.get<Any>("change_auction_search").post(eventObject)
    }
}
