/*
 * Shows CityFragment in the content container and closes itself when any string is posted on the
 * "finish_cityactivity" LiveEventBus channel, which CityDetailActivity posts to. The observer is
 * registered in onCreate with observeForever, so it is not tied to the lifecycle and must be
 * removed in onDestroy.
 */
package com.ralrilin.auction.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.ralrilin.auction.R
import com.ralrilin.auction.base.BaseActivity
import com.ralrilin.auction.databinding.ActivityCityBinding
import com.ralrilin.auction.fragment.CityFragment
import com.jeremyliao.liveeventbus.LiveEventBus

class CityActivity : BaseActivity() {
    private lateinit var binding : ActivityCityBinding
    /**
     * The payload is ignored, so any post to the channel, even an empty string, finishes the
     * activity.
     */
    private val finishObserver = object : Observer<String> {
        override fun onChanged(t: String) {
            finish()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initWindow()
        LiveEventBus.get("finish_cityactivity", String::class.java).observeForever(finishObserver)
        /*** add fragment to activity */
        addFragment(CityFragment())
    }

    override fun onDestroy() {
        LiveEventBus.get("finish_cityactivity", String::class.java).removeObserver(finishObserver)
        super.onDestroy()
    }

    private fun addFragment(fragment: Fragment) {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // replace removes any fragment already in R.id.content before CityFragment is shown.
        fragmentTransaction.replace(R.id.content, fragment)
        fragmentTransaction.commit()
    }
}
