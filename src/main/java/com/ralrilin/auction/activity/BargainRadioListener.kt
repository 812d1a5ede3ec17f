package com.ralrilin.auction.activity

import com.ralrilin.auction.R
import com.dalnoria.smoothcompoundbutton.SmoothRadioGroup

/**
 * 发布拍品
 */
class BargainRadioListener(private val activity: UpLoadAuctionActivity) : SmoothRadioGroup.OnCheckedChangeListener {
    /**
     * 议价组
     */
    override fun onCheckedChanged(group: SmoothRadioGroup, i: Int) {
        with(activity) {
            // Can-bargain sets 1 and cannot-bargain sets 0; any other id leaves priceMode
            // unchanged.
            when (i) {
                R.id.rbtn_can_bargain -> priceMode = 1
                R.id.rbtn_cannot_bargain -> priceMode = 0
            }
        }
    }
}
