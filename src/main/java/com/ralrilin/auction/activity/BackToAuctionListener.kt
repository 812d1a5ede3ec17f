/*
 * Cancel button of the upload-success dialog; it finishes the upload activity, leaving the
 * auction-upload screen.
 */
package com.ralrilin.auction.activity

import android.view.View

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.util.BaseDialog

class BackToAuctionListener(private val outer: AuctionSubmitConsumer) : OnDialogButtonClickListener {
    override fun onClick(dialog: BaseDialog?, v: View?): Boolean {
        outer.outer.activity.finish()
        return false
    }
}
