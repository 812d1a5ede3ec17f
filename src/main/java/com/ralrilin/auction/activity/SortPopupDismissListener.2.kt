package com.ralrilin.auction.activity

import razerdp.basepopup.BasePopupWindow

/**
 * Nothing needs doing when the sort popup closes.
 */
class SortPopupDismissListener : BasePopupWindow.OnDismissListener() {
    override fun onDismiss() {
        //无
    }

}
