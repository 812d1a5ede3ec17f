package com.ralrilin.auction.activity

/**
 * Puts the downloaded images into the photo layout.
 */
class ImageAddRunnable(private val activity: CityUpLoadAuctionActivity) : Runnable{
    override fun run() {
        // This passes the activity's tempFiles list, which holds every downloaded path.
        activity.photoLayout.setData(activity.tempFiles)
    }
}
