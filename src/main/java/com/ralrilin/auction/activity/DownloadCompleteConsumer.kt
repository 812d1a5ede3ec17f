/*
 * Handles a finished download. The emitted value is cast to the saved file's path as a String, so
 * any other type throws ClassCastException. The download dialog receives a success message, and
 * its completion callback starts installing that file through AndPermission.
 */
package com.ralrilin.auction.activity

import com.talrator.dialoglibrary.DownloadDialog
import com.yanzhenjie.permission.AndPermission
import io.reactivex.functions.Consumer
import java.io.File

class DownloadCompleteConsumer(private val activity: MainActivity) : Consumer<Any> {
    override fun accept(filePath: Any) {
        val path = filePath as String
        // Requires activity.downloadDialog to be set when accept runs; the !! throws otherwise.
        activity.downloadDialog!!.c("下载成功", false)
        activity.downloadDialog!!.d(object : DownloadDialog.DownloadAllComplete {
            override fun a() {
                // The field is cleared first, so the closed dialog is not left referenced.
                activity.downloadDialog = null
                AndPermission.with(activity.permissionContext).install().file(File(path)).start()
            }
        })
    }
}
