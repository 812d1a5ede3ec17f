/*
 * Handles the postage radio group: rbtn_mail sets selectedIndex to 1 and disables etMail,
 * rbtn_not_mail sets 0 and enables it, and other ids change nothing.
 */
package com.ralrilin.auction.activity

import com.ralrilin.auction.R
import com.dalnoria.smoothcompoundbutton.SmoothRadioGroup

/**
 * 发布拍品
 */
class MailRadioListener(private val activity: UpLoadAuctionActivity) : SmoothRadioGroup.OnCheckedChangeListener {
    /**
     * 邮费组
     */
    override fun onCheckedChanged(group: SmoothRadioGroup, i: Int) {
        with(activity) {
            when (i) {
                R.id.rbtn_mail -> {
                    selectedIndex = 1
                    etMail.isEnabled = false
                }
                R.id.rbtn_not_mail -> {
                    // SubmitClickListener requires etMail text only when selectedIndex is 0.
                    selectedIndex = 0
                    etMail.isEnabled = true
                }
            }
        }
    }
}
