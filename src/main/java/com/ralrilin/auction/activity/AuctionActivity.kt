package com.ralrilin.auction.activity

import android.os.Bundle
import androidx.lifecycle.Observer
import com.ralrilin.auction.adapter.CommonPagerAdapter
import com.ralrilin.auction.base.BaseActivity
import com.ralrilin.auction.base.BaseFragment
import com.ralrilin.auction.databinding.ActivityAuctionBinding
import com.ralrilin.auction.fragment.AuctionFragment
import com.ralrilin.auction.fragment.AuctionSearchFragment
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 拍场: the auction list (page 0) and its search (page 1). A search record posted on
 * "change_auction_search" shows the search page; "show_auction_list" returns to the list and hands
 * the record on to it as "auction_search". The booth channel (BoothActivity) is the same screen with its own pages and keys.
 */
open class AuctionActivity : BaseActivity() {
    private lateinit var binding: ActivityAuctionBinding

    protected open fun pages() = arrayListOf<BaseFragment>(AuctionFragment(), AuctionSearchFragment())
    protected open val showSearchKey = "change_auction_search"
    protected open val showListKey = "show_auction_list"
    protected open val listSearchKey = "auction_search"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAuctionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.viewPager.adapter = CommonPagerAdapter(supportFragmentManager, pages())
        // The search record arrives as a record or, from the booth's key text, as a String.
        LiveEventBus.get<Any>(showSearchKey).observe(this, Observer { binding.viewPager.currentItem = 1 })
        LiveEventBus.get<Any>(showListKey).observe(this, Observer {
            binding.viewPager.currentItem = 0
            LiveEventBus.get<Any>(listSearchKey).post(it)
        })
    }
}
