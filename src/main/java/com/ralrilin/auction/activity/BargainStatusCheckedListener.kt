/*
 * Maps the bargain radio group's selection onto the activity's bargainStatus: the can-bargain
 * button writes 1 and the cannot-bargain button writes 0.
 */
package com.ralrilin.auction.activity

import com.ralrilin.auction.R
import com.dalnoria.smoothcompoundbutton.SmoothRadioGroup

class BargainStatusCheckedListener(private val activity: UpLoadBoothActivity) : SmoothRadioGroup.OnCheckedChangeListener{
    override fun onCheckedChanged(group: SmoothRadioGroup, checkedId: Int) {
        // Any other checked id leaves bargainStatus at its previous value.
        when(checkedId){
            R.id.rbtn_can_bargain -> {
                activity.bargainStatus = 1
            }
            R.id.rbtn_cannot_bargain -> {
                activity.bargainStatus = 0
            }
            else -> {
                // 跳过
            }
        }
    }

}
