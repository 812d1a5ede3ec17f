package com.ralrilin.auction.activity

import android.app.Activity
import android.view.View
import com.hjq.bar.OnTitleBarListener

/**
 * The title bar's back button closes the screen; title and right clicks do nothing.
 */
class BackTitleBarListener(private val activity: Activity) : OnTitleBarListener {
    override fun onLeftClick(v: View?) = activity.finish()

    override fun onTitleClick(v: View?) {}

    override fun onRightClick(v: View?) {}
}
