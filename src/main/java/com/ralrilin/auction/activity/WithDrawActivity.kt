package com.ralrilin.auction.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.ralrilin.auction.R
import com.ralrilin.auction.base.BaseActivity
import com.ralrilin.auction.util.DoubleUtil

/**
 * 提取保证金: opened from a paid deposit row with `balance` (the amount held) and `withdrawType` (1 拍场, 2 店铺,
 * 3 地摊, 4 买家); it shows what can be withdrawn. No withdraw request is in the code, so it stops there.
 */
class WithDrawActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_with_draw)
        val kinds = arrayOf("保证金", "拍场保证金", "店铺保证金", "地摊保证金", "买家保证金")
        val type = intent.getIntExtra("withdrawType", 0)
        findViewById<TitleBar>(R.id.title_bar).setTitle("提取" + kinds.getOrElse(type) { kinds[0] })
            .setOnTitleBarListener(object : OnTitleBarListener {
                override fun onLeftClick(v: View) = finish()
                override fun onTitleClick(v: View) {}
                override fun onRightClick(v: View) {}
            })
        findViewById<TextView>(R.id.tv_balance).text =
            "可提取：" + DoubleUtil.currencyFormat(intent.getDoubleExtra("balance", 0.0))
    }
}
