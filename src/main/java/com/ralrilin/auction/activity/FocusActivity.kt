package com.ralrilin.auction.activity

import com.ralrilin.auction.fragment.FocusSellerFragment

/** 我的关注: the buyer centre's follows entry opens it; the sellers I follow. */
class FocusActivity : TabPagerActivity("我的关注") {
    override fun pages() = listOf("卖家" to FocusSellerFragment())
}
