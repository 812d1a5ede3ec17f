/*
 * On a tap, opens the activity's sortPopup anchored to the given layout, with the popup placed
 * below it.
 */
package com.ralrilin.auction.activity

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import razerdp.basepopup.BasePopupWindow

/**
 * 发布拍品
 */
class SortClickListener(
    private val activity: UpLoadAuctionActivity,
    private val layout: LinearLayout
) : View.OnClickListener {
    /**
     * 当view被点击时触发
     * @param v 被点击的view
     */
    override fun onClick(v: View) {
        with(activity) {
            sortPopup.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM)
            sortPopup.setOnDismissListener(SortPopupDismissListener())
            // Gravity and the dismiss listener are set before showPopupWindow, so they apply to
            // this showing. A new SortPopupDismissListener is attached on every click.
            sortPopup.showPopupWindow(layout)
        }
    }
}
