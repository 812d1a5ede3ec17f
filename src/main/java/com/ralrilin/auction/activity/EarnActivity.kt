/*
 * Shows one team member's income breakdown for a month as a single formatted string. The member
 * and the month come from the intent. The month is split into a year and a month number, and the
 * four amounts are formatted as currency before they fill the earn_detail resource.
 */
package com.ralrilin.auction.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.hjq.bar.TitleBar
import com.ralrilin.auction.R
import com.ralrilin.auction.bean.PartnerData
import com.ralrilin.auction.util.DoubleUtil

/** 收益明细: a team member's row opens it with the member (`item`) and the month (`month`, yyyyMM) of its incomes. */
class EarnActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_earn)
        findViewById<TitleBar>(R.id.title_bar).setTitle("收益明细").setOnTitleBarListener(BackTitleBarListener(this))
        // The starting row must put this RecordsEntity under "item", or the cast fails.
        val item = intent.getSerializableExtra("item") as PartnerData.UserIncomeMonthListEntity.RecordsEntity
        val month = intent.getIntExtra("month", 0)
        // Integer division by 100 takes the year from yyyyMM, and the remainder gives the month. A
        // missing extra gives 0 for both.
        findViewById<TextView>(R.id.tv_detail).text = getString(R.string.earn_detail, item.userName, month / 100, month % 100,
            DoubleUtil.currencyFormat(item.rnAmount), DoubleUtil.currencyFormat(item.platformAmount),
            DoubleUtil.currencyFormat(item.storeAmount), DoubleUtil.currencyFormat(item.auctionAmount))
    }
}
