/*
 * Handles the server reply to an auction-item submit. On success it shows a dialog that cannot be
 * dismissed by cancelling; its OK button resets the form through ContinueUploadListener and its
 * cancel button closes the activity through BackToAuctionListener.
 */
package com.ralrilin.auction.activity

import com.ralrilin.auction.bean.CommonData
import com.kongzue.dialog.v3.MessageDialog

import io.reactivex.functions.Consumer

import java.util.ArrayList

class AuctionSubmitConsumer(val outer: AuctionUploadConsumer, val list: ArrayList<String>) : Consumer<CommonData> {
    override fun accept(data: CommonData) {
        if (data.isRet) {
            val builder = MessageDialog.show(
                UpLoadAuctionActivity.getActivity(outer.activity),
                "上传成功",
                "拍品已经上传成功，您要继续上传吗？。",
                "继续上传",
                "返回拍场"
            )
            builder.setCancelable(false)
            builder.setOnOkButtonClickListener(ContinueUploadListener(this))
            builder.setOnCancelButtonClickListener(BackToAuctionListener(this))
        }
        // Runs whether or not isRet is set, so a failed submit also shows its message.
        UpLoadAuctionActivity.showToast(outer.activity, data.message)
    }
}
