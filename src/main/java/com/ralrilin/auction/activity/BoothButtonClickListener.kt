/*
 * Opens BoothActivity on click, building the intent with the context MainActivity.contextOf gives.
 */
package com.ralrilin.auction.activity

import android.content.Intent
import android.view.View

class BoothButtonClickListener(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.startActivity(Intent(MainActivity.contextOf(activity), BoothActivity::class.java))
    }
}
