/*
 * Copies a compound button's checked state into the activity's selectedCount as a number: 1 when
 * checked and 0 when unchecked.
 */
package com.ralrilin.auction.activity

import com.dalnoria.smoothcompoundbutton.SmoothCompoundButton

/**
 * 发布拍品
 */
class SelectedCountListener(private val activity: UpLoadAuctionActivity) : SmoothCompoundButton.OnCheckedChangeListener {
    /**
     * 选中时置为 1，取消时置为 0
     */
    override fun onCheckedChanged(view: SmoothCompoundButton?, isChecked: Boolean) {
        with(activity) {
            if (isChecked) {
                selectedCount = 1
            } else {
                selectedCount = 0
            }
        }
    }
}
