package com.ralrilin.auction.activity

import razerdp.basepopup.BasePopupWindow

/**
 * 发布拍品
 */
class SortPopupDismissListener : BasePopupWindow.OnDismissListener() {
    /**
     * popupwindow被关闭时触发
     */
    override fun onDismiss() {

    }
}
