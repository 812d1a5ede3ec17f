package com.ralrilin.auction.activity

import android.os.Bundle
import android.widget.TextView
import com.ralrilin.auction.base.BaseActivity

/** Deposits (保证金): a bare screen with its title here. */
class DepositActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = "保证金" })
    }
}
