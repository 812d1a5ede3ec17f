/*
 * Opens a detail screen for a tapped banner slide. urlType 1 starts ImageDetailActivity with the
 * slide body and name, urlType 2 starts VideoDetailActivity with the image, video and name, and
 * any other type does nothing.
 */
package com.ralrilin.auction.fragment

import android.content.Intent
import com.ralrilin.auction.activity.ImageDetailActivity
import com.ralrilin.auction.activity.VideoDetailActivity
import com.ralrilin.auction.bean.AuctionBannerData
import com.youth.banner.listener.OnBannerListener

class BannerClickListener(private val p: BannerDataConsumer) : OnBannerListener<Any> {
    override fun OnBannerClick(data: Any?, position: Int) {
        // The cast expects CmslistEntity items, which is what BannerDataConsumer gives the banner.
        val entity = data as AuctionBannerData.CmslistEntity
        when (entity.urlType) {
            1 -> {
                val intent =
                    Intent(p.fragment.activity, ImageDetailActivity::class.java)
                intent.putExtra("body", entity.slideBody)
                intent.putExtra("title", entity.slideName)
                // The activity is started from the fragment held by the consumer that built this
                // listener.
                p.fragment.startActivity(intent)
            }
            2 -> {
                val intent = Intent(
                    p.fragment.activity,
                    VideoDetailActivity::class.java
                )
                intent.putExtra("imageUrl", entity.slideImageUrl)
                intent.putExtra("videoUrl", entity.slideVideoUrl)
                intent.putExtra("title", entity.slideName)
                p.fragment.startActivity(intent)
            }
        }
    }
}
