package com.ralrilin.auction.activity

import android.app.Activity
import android.view.View
import com.hjq.bar.OnTitleBarListener

/**
 * 发布拍品
 */
class TitleBarListener(private val activity: Activity) : OnTitleBarListener {
    /**
     * 左侧的 View 被点击了
     */
    override fun onLeftClick(view: View?) = with(activity) {
        // The back button closes the publish screen without saving; right and title clicks do
        // nothing.
        finish()
    }

    /**
     * 右侧的 View 被点击了
     */
    override fun onRightClick(view: View?) = with(activity) {}

    /**
     * 标题的 View 被点击了
     */
    override fun onTitleClick(view: View?) = with(activity) {}
}
