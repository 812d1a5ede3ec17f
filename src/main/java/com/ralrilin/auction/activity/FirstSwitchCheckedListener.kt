/*
 * Mirrors the first switch onto the activity's firstSwitchState, storing 1 while checked and 0
 * while unchecked.
 */
package com.ralrilin.auction.activity

import com.dalnoria.smoothcompoundbutton.SmoothCompoundButton

class FirstSwitchCheckedListener(private val activity: UpLoadBoothActivity) : SmoothCompoundButton.OnCheckedChangeListener{
    override fun onCheckedChanged(button: SmoothCompoundButton, isChecked: Boolean) {
        activity.firstSwitchState = if (isChecked) 1 else 0
    }

}
