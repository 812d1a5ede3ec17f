/*
 * On click, anchors the activity's shared sort popup just below the given layout and shows it
 * there.
 */
package com.ralrilin.auction.activity

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import razerdp.basepopup.BasePopupWindow

class SortPopupClickListener(private val activity: UpLoadBoothActivity, private val layout: LinearLayout) : View.OnClickListener{
    override fun onClick(v: View) {
        activity.sortPopup.apply {
            setPopupGravity(
                BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR,
                Gravity.BOTTOM
            )
            // A new SortPopupDismissListener is attached on every click, so every showing of the
            // popup gets its own dismiss listener.
            setOnDismissListener(SortPopupDismissListener())
        }.showPopupWindow(layout)
    }

}
