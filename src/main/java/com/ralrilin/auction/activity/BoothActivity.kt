package com.ralrilin.auction.activity

import com.ralrilin.auction.base.BaseFragment
import com.ralrilin.auction.fragment.BoothFragment
import com.ralrilin.auction.fragment.BoothSearchFragment

/**
 * 地摊: the auction channel's screen with the booth list (page 0) and its search (page 1). "change_booth_search" shows
 * the search page; "show_booth_list" returns to the list and hands the record on to it as "booth_search".
 */
class BoothActivity : AuctionActivity() {
    override fun pages() = arrayListOf<BaseFragment>(BoothFragment(), BoothSearchFragment())
    override val showSearchKey = "change_booth_search"
    override val showListKey = "show_booth_list"
    override val listSearchKey = "booth_search"
}
