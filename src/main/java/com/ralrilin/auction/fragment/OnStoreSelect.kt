package com.ralrilin.auction.fragment

import com.hz.android.easyadapter.EasyAdapter

class OnStoreSelect : EasyAdapter.OnItemSingleSelectListener {
    override fun a(position: Int, isSelected: Boolean) {}
}
