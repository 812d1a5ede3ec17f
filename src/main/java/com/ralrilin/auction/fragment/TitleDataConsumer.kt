/*
 * Sets up the header from the hot-search answer and records the title count. With no titles it
 * hides the title banner and makes the search bar post an empty search record; otherwise it feeds
 * the records to a vertically scrolling banner.
 */
package com.ralrilin.auction.fragment

import android.view.View
import com.ralrilin.auction.adapter.TopLineAdapter
import com.ralrilin.auction.bean.TitleData
import io.reactivex.functions.Consumer

class TitleDataConsumer(val fragment: AuctionFragment) :
    Consumer<TitleData?> {
    override fun accept(t: TitleData?) {
        fragment.titleCount = t!!.cmsSearchList.records.size
        if (fragment.titleCount == 0) {
            fragment.binding.bannerTitle.visibility = View.GONE
            fragment.binding.llSearch.setOnClickListener(TitleSearchClickListener())
        } else {
            fragment.binding.bannerTitle.setAdapter(TopLineAdapter(t.cmsSearchList.records))
                .setOrientation(1) // 1: 垂直滚动
                .setOnBannerListener(TitleBannerListener())
        }

    }
}
