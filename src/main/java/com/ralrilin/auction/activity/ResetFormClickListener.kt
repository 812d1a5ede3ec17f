/*
 * Handler for the "继续上传" button of the success dialog. It sets each form field and its activity
 * property back to empty or to a default, gives the photo layout an empty list, and clears the
 * shared list before telling photoAdapter to redraw.
 */
package com.ralrilin.auction.activity

import android.view.View
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.util.BaseDialog

/**
 * Clears the upload form so that another item can be uploaded.
 */
class ResetFormClickListener(private val activity: CityUpLoadAuctionActivity,
                             private val list: ArrayList<String>) : OnDialogButtonClickListener{
    override fun onClick(baseDialog: BaseDialog?, v: View?): Boolean {
        activity.apply {
            // The location tag becomes an empty string, not null.
            locationTextView.tag = ""
            locationTextView.text = ""
            titleText = ""
            titleEditText.setText("");
            description = ""
            descriptionEditText.setText("")
            // A new empty list is passed instead of clearing the one the layout already holds.
            photoLayout.setData(ArrayList<String>())
            returnFlag = 0
            identifyFlag = 0
            returnCheckBox.isChecked = false
            identifyCheckBox.isChecked = false
            startPrice = ""
            startEditText.setText("")
            stepPrice = 0
            stepPriceEditText.setText("")
            price = ""
            fixPriceEditText.setText("")
            // The values of the buttons left checked (an already checked button fires no
            // listener): negotiable, mailed.
            priceMode = 1
            canBargainButton.isChecked = true
            mailMode = 1
            mailButton.isChecked = true
            mailEditText.setText("")
            mailAddress = ""
            resetText = ""
            extraInfo = ""
            // list is the same one that UploadResultConsumer received. It is cleared before
            // notifyDataSetChanged so that the redraw sees it empty.
            list.clear()
            photoAdapter.notifyDataSetChanged()
        }
        return false
    }

}
