package com.ralrilin.auction.fragment

import com.hz.android.easyadapter.EasyAdapter

class OnBoothSelect(val fragment: AuctionFragment) : EasyAdapter.OnItemSingleSelectListener {
    override fun a(position: Int, isSelected: Boolean) {
        val entity= fragment.boothTitleAdapter.f[position]
    }
}
