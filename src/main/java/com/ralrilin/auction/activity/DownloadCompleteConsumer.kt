package com.ralrilin.auction.activity

import com.talrator.dialoglibrary.DownloadDialog
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.Boot
import com.yanzhenjie.permission.install.BaseRequest
import io.reactivex.functions.Consumer
import java.io.File

class DownloadCompleteConsumer(private val activity: MainActivity) : Consumer<Any> {
    override fun accept(filePath: Any) {
        val path = filePath as String
        activity.downloadDialog!!.c("下载成功", false)
        activity.downloadDialog!!.d(object : DownloadDialog.DownloadAllComplete {
            override fun a() {
                activity.downloadDialog = null
                val boot = AndPermission.b(activity.permissionContext) as Boot
                val request = Boot.b.a(boot.a)
                (request as BaseRequest).b = File(path)
                request.start()
            }
        })
    }
}
