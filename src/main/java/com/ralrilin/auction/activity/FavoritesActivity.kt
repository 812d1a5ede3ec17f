package com.ralrilin.auction.activity

import com.ralrilin.auction.fragment.FavoritesAuctionFragment
import com.ralrilin.auction.fragment.FavoritesBoothFragment

/** 我的收藏: the buyer and seller centres open it; collected auction and booth goods. */
open class FavoritesActivity : TabPagerActivity("我的收藏") {
    override fun pages() = listOf("拍品" to FavoritesAuctionFragment(), "展位" to FavoritesBoothFragment())
}
