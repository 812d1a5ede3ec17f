package com.ralrilin.auction.activity

import android.os.Bundle
import androidx.lifecycle.Observer
import com.ralrilin.auction.adapter.CommonPagerAdapter
import com.ralrilin.auction.base.BaseActivity
import com.ralrilin.auction.base.BaseFragment
import com.ralrilin.auction.bean.TitleData
import com.ralrilin.auction.databinding.ActivityAuctionBinding
import com.ralrilin.auction.fragment.AuctionFragment
import com.ralrilin.auction.fragment.AuctionSearchFragment
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 拍场: the auction list (page 0) and its search (page 1). A search record posted on
 * "change_auction_search" shows the search page; "show_auction_list" returns to the list and hands
 * the record on to it as "auction_search".
 */
class AuctionActivity : BaseActivity() {
    private lateinit var binding: ActivityAuctionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAuctionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        val fragments = arrayListOf<BaseFragment>(AuctionFragment(), AuctionSearchFragment())
        binding.viewPager.adapter = CommonPagerAdapter(supportFragmentManager, fragments)
        LiveEventBus.get("change_auction_search", TitleData.CmsSearchListEntity.RecordsEntity::class.java)
            .observe(this, Observer { binding.viewPager.currentItem = 1 })
        LiveEventBus.get("show_auction_list", TitleData.CmsSearchListEntity.RecordsEntity::class.java)
            .observe(this, Observer {
                binding.viewPager.currentItem = 0
                LiveEventBus.get<Any>("auction_search").post(it)
            })
    }
}
