/*
 * Clears the upload form after a successful submit so another item can be entered. It resets text
 * fields, photos, checkboxes, radio choices, promotion selections and cached text values, empties
 * the list held by AuctionSubmitConsumer, and refreshes binderAdapter. The promotion total is
 * written as zero at once, then written again after a one-second timer, once totalPromoteAmount
 * has been set to zero.
 */
package com.ralrilin.auction.activity

import android.view.View

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.util.BaseDialog

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions

import java.util.ArrayList
import java.util.concurrent.TimeUnit

class ContinueUploadListener(private val outer: AuctionSubmitConsumer) : OnDialogButtonClickListener {

    override fun onClick(dialog: BaseDialog?, v: View?): Boolean {
        // The tag is cleared along with the text, so no earlier sort choice stays attached to the
        // label.
        UpLoadAuctionActivity.getTvSort(outer.outer.activity).setTag(null)
        UpLoadAuctionActivity.getTvSort(outer.outer.activity).setText("")
        outer.outer.activity.startText = ""
        outer.outer.activity.etTitle.setText("")
        outer.outer.activity.mailText = ""
        outer.outer.activity.etDes.setText("")
        UpLoadAuctionActivity.getBgaPhotoLayout(outer.outer.activity)
            .setData(ArrayList<String>())
        // The counters are reset together with the photo layout and sort label cleared above.
        outer.outer.activity.selectedCount = 0
        outer.outer.activity.sortIndex = 0
        outer.outer.activity.ckReturn.setChecked(false)
        outer.outer.activity.ckIdentify.setChecked(false)
        outer.outer.activity.stepText = ""
        outer.outer.activity.etStart.setText("")
        outer.outer.activity.fixPriceText = ""
        outer.outer.activity.etPricePer.setText("")
        outer.outer.activity.pricePerText = ""
        outer.outer.activity.etFixPrice.setText("")
        // priceMode 1 goes with rbtnCanBargain checked, the default pricing choice (an already
        // checked button fires no listener).
        outer.outer.activity.priceMode = 1
        outer.outer.activity.rbtnCanBargain.setChecked(true)
        // selectedIndex 1 goes with rbtnMail checked, the default shipping choice.
        outer.outer.activity.selectedIndex = 1
        outer.outer.activity.rbtnMail.setChecked(true)
        UpLoadAuctionActivity.getEtMail(outer.outer.activity).setText("")
        outer.outer.activity.selectedPromoteIds.clear()
        outer.outer.activity.pendingText = ""
        outer.outer.activity.promotePriceText = ""
        outer.outer.activity.subPromotePriceText = ""
        // The list passed in by AuctionSubmitConsumer is emptied before the adapter refresh, so
        // the redraw sees the cleared state.
        outer.list.clear()
        outer.outer.activity.binderAdapter.notifyDataSetChanged()
        // Shows zero straight away; the timer below overwrites it with the reset
        // totalPromoteAmount.
        UpLoadAuctionActivity.getTvTotal(outer.outer.activity).setText("推广合计支付：0虫币")
        // The timer emits once after one second, and observeOn delivers that emission on the main
        // thread, so the TextView is updated from the UI thread. Errors go to the library's
        // default error consumer.
        Observable.timer(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()) // 延时1s
            .subscribe(Consumer { t ->
                outer.outer.activity.totalPromoteAmount = 0
                UpLoadAuctionActivity.getTvTotal(outer.outer.activity)
                    .setText("推广合计支付：" + (outer.outer.activity.totalPromoteAmount) + "虫币")
            }, Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION, Functions.emptyConsumer())

        return false
    }
}
