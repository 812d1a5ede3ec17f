/*
 * Fills the top banner when the slide list answers: an adapter over the slides, a circle
 * indicator, the click listener and a loop time.
 */
package com.ralrilin.auction.fragment

import androidx.appcompat.app.AppCompatActivity
import com.ralrilin.auction.adapter.AuctionMultipleTypesAdapter
import com.ralrilin.auction.bean.AuctionBannerData
import com.youth.banner.indicator.CircleIndicator
import io.reactivex.functions.Consumer

class BannerDataConsumer(val fragment: AuctionFragment) :
    Consumer<AuctionBannerData?> {
    override fun accept(t: AuctionBannerData?) {
        fragment.binding.banner.setAdapter(
            AuctionMultipleTypesAdapter(
                fragment.activity as AppCompatActivity, t!!.cmslist
            )
        )
        fragment.binding.banner.setIndicator(CircleIndicator(fragment.activity))
        fragment.binding.banner.setOnBannerListener(BannerClickListener(this))
        // 3000 ms between slides.
        fragment.binding.banner.setLoopTime(3000)
    }
}
