/*
 * Forwards download progress to the activity's download dialog, which must be non-null.
 */
package com.ralrilin.auction.activity

import io.reactivex.functions.Consumer
import rxhttp.wrapper.entity.Progress

class DownloadProgressConsumer(private val activity: MainActivity) :
    Consumer<Any> {
    override fun accept(progress: Any) {
        with(progress as Progress) {
            // The value is scaled to the fixed 100000, so progress 50 passes 50000, keeping the
            // 50:100 ratio.
            activity.downloadDialog!!.e(
                100000,
                this.progress * 1000
            )
        }
    }
}
