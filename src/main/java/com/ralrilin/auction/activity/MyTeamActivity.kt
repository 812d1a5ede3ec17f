package com.ralrilin.auction.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.ralrilin.auction.R
import com.ralrilin.auction.fragment.PartnerFragment
import com.jeremyliao.liveeventbus.LiveEventBus
import java.time.YearMonth

/**
 * 我的团队: the buyer and seller centres' team entry opens it; one PartnerFragment per member type (1 invited by me,
 * 2 and 3 through them) and a month bar whose change is posted as `change_month` (yyyyMM) to the lists.
 */
class MyTeamActivity : TabPagerActivity("我的团队") {
    private var month = YearMonth.now()

    private fun number(month: YearMonth) = month.year * 100 + month.monthValue

    override fun pages() = listOf("一级伙伴" to 1, "二级伙伴" to 2, "三级伙伴" to 3).map { (title, type) ->
        title to PartnerFragment().apply { arguments = Bundle().apply { putInt("type", type); putInt("month", number(month)) } }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bar = View.inflate(this, R.layout.layout_month_bar, null)
        (findViewById<LinearLayout>(R.id.ll_tabs).parent as ViewGroup).addView(bar, 1)
        val tvMonth = bar.findViewById<TextView>(R.id.tv_month)
        tvMonth.text = "${month.year}年${month.monthValue}月"
        val change = View.OnClickListener {
            month = month.plusMonths(if (it.id == R.id.tv_next) 1 else -1)
            tvMonth.text = "${month.year}年${month.monthValue}月"
            LiveEventBus.get("change_month", String::class.java).post(number(month).toString())
        }
        bar.findViewById<View>(R.id.tv_last).setOnClickListener(change)
        bar.findViewById<View>(R.id.tv_next).setOnClickListener(change)
    }
}
