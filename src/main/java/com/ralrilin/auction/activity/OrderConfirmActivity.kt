package com.ralrilin.auction.activity

import android.os.Bundle
import android.widget.TextView
import com.ralrilin.auction.base.BaseActivity

/** Buy-now order confirmation (extras auctionGoodsInfo, userInfo): a bare screen with its title here. */
class OrderConfirmActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = "确认订单" })
    }
}
