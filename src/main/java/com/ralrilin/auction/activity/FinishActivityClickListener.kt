/*
 * Dialog button handler that finishes the upload activity; UploadResultConsumer uses it for the
 * "返回拍场" button.
 */
package com.ralrilin.auction.activity

import android.view.View
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.util.BaseDialog

/**
 * Closes the activity.
 */
class FinishActivityClickListener(private val activity: CityUpLoadAuctionActivity) : OnDialogButtonClickListener{
    override fun onClick(baseDialog: BaseDialog?, v: View?): Boolean {
        activity.finish()
        return false
    }
}
