/*
 * Binds the custom upload dialog's view: stores its progress view on the activity, sets progress
 * to 1 and starts the wave animation.
 */
package com.ralrilin.auction.activity

import android.view.View

import com.ralrilin.auction.R
import com.kongzue.dialog.v3.CustomDialog

class UploadDialogBinder(private val activity: UpLoadAuctionActivity) : CustomDialog.OnBindView {
    override fun onBind(dialog: CustomDialog?, v: View?) {
        // The !! throws if the dialog passes a null view.
        activity.progressBar = v!!.findViewById(R.id.progress_view)
        UpLoadAuctionActivity.getProgressBar(activity).setProgress(1)
        UpLoadAuctionActivity.getProgressBar(activity).animateWave()
    }
}
