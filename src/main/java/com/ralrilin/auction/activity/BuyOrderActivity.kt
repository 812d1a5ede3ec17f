package com.ralrilin.auction.activity

import android.os.Bundle
import com.ralrilin.auction.base.BaseFragment
import com.ralrilin.auction.fragment.AllBuyerOrderFragment
import com.ralrilin.auction.fragment.BuyerDaiFaHuoFragment
import com.ralrilin.auction.fragment.BuyerDaiFuKuanFragment
import com.ralrilin.auction.fragment.BuyerTuiKuanFragment
import com.ralrilin.auction.fragment.BuyerDaiShouHuoFragment
import com.ralrilin.auction.fragment.BuyerDoneFragment

/** The buyer's orders by state: the seller's order screen with the buyer's tabs; the tab is chosen by the key BuyerFragment posts on "buy_change_order" before starting it. */
class BuyOrderActivity : SellerOrderActivity() {
    override val changeKey = "buy_change_order"

    override fun tabTitles() = listOf("全部", "待付款", "待发货", "待收货", "已完成", "退款/售后")

    override fun addFragments(fragments: ArrayList<BaseFragment>) {
        fragments.add(AllBuyerOrderFragment())
        fragments.add(BuyerDaiFuKuanFragment())
        fragments.add(BuyerDaiFaHuoFragment())
        fragments.add(BuyerDaiShouHuoFragment())
        fragments.add(BuyerDoneFragment())
        fragments.add(BuyerTuiKuanFragment())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.titleBar.setTitle("我的订单")
    }
}
