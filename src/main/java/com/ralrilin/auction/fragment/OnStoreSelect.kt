/*
 * Listener for a single-select store title; its handler is empty.
 */
package com.ralrilin.auction.fragment

import com.hz.android.easyadapter.EasyAdapter

class OnStoreSelect : EasyAdapter.OnItemSingleSelectListener {
    override fun onItemSingleSelect(position: Int, isSelected: Boolean) {}
}
