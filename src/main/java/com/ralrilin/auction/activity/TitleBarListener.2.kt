package com.ralrilin.auction.activity

import android.app.Activity
import android.view.View
import com.hjq.bar.OnTitleBarListener

/**
 * A left click closes the screen. Title and right clicks do nothing on purpose.
 */
class TitleBarListener(private val activity: Activity) : OnTitleBarListener {
    override fun onLeftClick(view: View?) {
        activity.finish()
    }

    override fun onTitleClick(view: View?) {
        //无
    }

    override fun onRightClick(view: View?) {
        //无
    }
}
