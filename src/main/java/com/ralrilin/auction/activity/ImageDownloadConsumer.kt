package com.ralrilin.auction.activity

import io.reactivex.functions.Consumer

/**
 * Collects downloaded image paths; once all of them have arrived, shows them on the UI thread.
 */
class ImageDownloadConsumer(private val activity: CityUpLoadAuctionActivity, private val size: Int, private val slots: Array<String?>, private val index: Int) : Consumer<String>{
    override fun accept(t: String?) {
        val complete = synchronized(activity.tempFiles) {
            slots[index] = t!!
            activity.tempFiles.add(t)
            // Once all are in, the list takes the images' own order, not the order the downloads
            // finished in.
            if (activity.tempFiles.size == size) {
                activity.tempFiles.clear()
                activity.tempFiles.addAll(slots.filterNotNull())
            }
            activity.tempFiles.size == size
        }
        // The images are shown only when tempFiles holds exactly size paths, so a failed download
        // leaves the count short.
        if (complete) {
            activity.runOnUiThread(ImageAddRunnable(activity))
        }
    }

}
