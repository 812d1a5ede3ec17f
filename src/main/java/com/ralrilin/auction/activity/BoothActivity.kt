package com.ralrilin.auction.activity

import android.os.Bundle
import androidx.lifecycle.Observer
import com.ralrilin.auction.adapter.CommonPagerAdapter
import com.ralrilin.auction.base.BaseActivity
import com.ralrilin.auction.base.BaseFragment
import com.ralrilin.auction.databinding.ActivityAuctionBinding
import com.ralrilin.auction.fragment.BoothFragment
import com.ralrilin.auction.fragment.BoothSearchFragment
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 地摊: the booth list (page 0) and its search (page 1). "change_booth_search" shows the search
 * page; "show_booth_list" returns to the list and hands the record on to it as "booth_search".
 */
class BoothActivity : BaseActivity() {
    private lateinit var binding: ActivityAuctionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAuctionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        val fragments = arrayListOf<BaseFragment>(BoothFragment(), BoothSearchFragment())
        binding.viewPager.adapter = CommonPagerAdapter(supportFragmentManager, fragments)
        // The search record arrives as a record or, from the key text, as a String.
        LiveEventBus.get<Any>("change_booth_search").observe(this, Observer {
            binding.viewPager.currentItem = 1
        })
        LiveEventBus.get<Any>("show_booth_list").observe(this, Observer {
            binding.viewPager.currentItem = 0
            LiveEventBus.get<Any>("booth_search").post(it)
        })
    }
}
