/*
 * Handles the server reply to an upload. If isRet is true, it opens a non-cancelable dialog: its
 * OK button resets the form through ResetFormClickListener, and its cancel button finishes the
 * activity. It then posts "upload_success" on the refresh_city_zone_list key. Otherwise it shows
 * the reply's message.
 */
package com.ralrilin.auction.activity

import com.ralrilin.auction.bean.CommonData
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kongzue.dialog.v3.MessageDialog
import io.reactivex.functions.Consumer

/**
 * On success asks whether to upload another item and notifies the zone list; otherwise shows the message.
 */
class UploadResultConsumer(val activity: CityUpLoadAuctionActivity,
                           private val list: ArrayList<String>) : Consumer<CommonData>{
    override fun accept(t: CommonData?) {
        if (t!!.isRet) {
            // setCancelable(false) leaves the two buttons as the only way out.
            val dialog: MessageDialog = MessageDialog.show(
                activity.activity,
                "上传成功",
                "拍品已经上传成功，您要继续上传吗？。",
                "继续上传",
                "返回拍场"
            ).setCancelable(false)
            dialog.setOnOkButtonClickListener(
                ResetFormClickListener(activity,
                list)
            )
            dialog.setOnCancelButtonClickListener(
                FinishActivityClickListener(activity)
            )
            // This is posted as soon as the dialog opens, before either button is pressed.
            LiveEventBus.get<String>("refresh_city_zone_list").post("upload_success")
        } else {
            activity.showMessage(t.message)
        }
    }
}
