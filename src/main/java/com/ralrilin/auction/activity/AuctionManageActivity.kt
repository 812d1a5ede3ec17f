package com.ralrilin.auction.activity

import com.ralrilin.auction.fragment.AuctionMissFragment
import com.ralrilin.auction.fragment.AuctionedFragment
import com.ralrilin.auction.fragment.AuctioningFragment
import com.ralrilin.auction.fragment.BoothMissFragment
import com.ralrilin.auction.fragment.BoothedFragment
import com.ralrilin.auction.fragment.BoothingFragment

/** 拍品管理: the seller centre's auction and booth entries open it; my goods on sale, sold and unsold. */
class AuctionManageActivity : TabPagerActivity("拍品管理") {
    override fun pages() = listOf(
        "拍卖中" to AuctioningFragment(), "已拍出" to AuctionedFragment(), "未成交" to AuctionMissFragment(),
        "展位在售" to BoothingFragment(), "展位已售" to BoothedFragment(), "展位未售" to BoothMissFragment()
    )
}
