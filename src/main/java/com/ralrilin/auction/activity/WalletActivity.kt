/*
 * Wallet screen that posts for the user's balance and one page of balance-log records, shows the
 * formatted balance and fills a bill list that grows by paging. onResume always reloads page 1,
 * which replaces the list, while the adapter's load-more callback asks for pageNumber + 1, which
 * appends. pageNumber is the only state the two paths share, and it advances only when a page's
 * answer arrives. Subclasses can change the title by overriding screenTitle.
 */
package com.ralrilin.auction.activity

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.mapcore.util.gm
import com.hjq.bar.TitleBar
import com.hjq.toast.ToastUtils
import com.ralrilin.auction.R
import com.ralrilin.auction.adapter.BillAdapter
import com.ralrilin.auction.base.BaseActivity
import com.ralrilin.auction.bean.BillData
import com.ralrilin.auction.http.OnError
import com.ralrilin.auction.util.DoubleUtil
import io.reactivex.functions.Consumer
import rxhttp.wrapper.param.RxHttp
import unnamed.WalletClickListener

/**
 * 钱包: the buyer centre's wallet entry opens it. The balance and its bills (BillAdapter, 20 a page) from the server;
 * 银行卡, 支付安全, 虫币 and 充值 open their screens (WalletClickListener). Read again whenever the screen comes back.
 */
open class WalletActivity : BaseActivity() {
    /**
     * Starts empty; the first successful load of page 1 fills it with setList.
     */
    private val adapter = BillAdapter(mutableListOf())
    /**
     * Last page that was loaded successfully; it starts at 1, so a load-more before any answer
     * asks for page 2.
     */
    private var pageNumber = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wallet)
        findViewById<TitleBar>(R.id.title_bar).setTitle(screenTitle()).setOnTitleBarListener(BackTitleBarListener(this))
        findViewById<TextView>(R.id.tv_bank_card).setOnClickListener(WalletClickListener(0, this))
        findViewById<TextView>(R.id.tv_pay_security).setOnClickListener(WalletClickListener(1, this))
        findViewById<TextView>(R.id.tv_chongbi).setOnClickListener(WalletClickListener(2, this))
        findViewById<TextView>(R.id.btn_recharge).setOnClickListener(WalletClickListener(3, this))
        findViewById<RecyclerView>(R.id.rv_bill).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        // Load-more always asks for the page after the last one shown, e.g. with pageNumber 3 it
        // requests page 4.
        adapter.loadMoreModule.setOnLoadMoreListener { loadBills(pageNumber + 1) }
    }

    open fun screenTitle() = "钱包"

    override fun onResume() {
        super.onResume()
        // Every resume reloads from page 1, which replaces the whole list and resets paging, so
        // the balance and bills are current each time the screen returns.
        loadBills(1)
    }

    private fun loadBills(page: Int) {
        val observable = RxHttp.postForm("/app/personal/validate/getUserBalanceLog.action")
            .add("pageNumber", page).add("pageSize", 20).asClass(BillData::class.java)
        gm.X1(observable, this).subscribe(Consumer<BillData> {
            findViewById<TextView>(R.id.tv_balance).text = DoubleUtil.currencyFormat(it.balance)
            // Set only on success, so after a failed load-more the next attempt asks for the same
            // page again.
            pageNumber = page
            if (page == 1) adapter.setList(it.uerBalanceLogList.records) else adapter.addData(it.uerBalanceLogList.records)
            // With pages 3, an answer for page 3 or later ends paging, while page 1 or 2 lets the
            // adapter ask for more.
            if (page >= it.uerBalanceLogList.pages) adapter.loadMoreModule.loadMoreEnd() else adapter.loadMoreModule.loadMoreComplete()
        }, OnError {
            ToastUtils.show(it.errorMsg)
            // Only a load-more failure is passed to the load-more footer; a failed page-1 reload
            // just shows the toast and keeps the old list.
            if (page > 1) adapter.loadMoreModule.loadMoreFail()
        })
    }

    companion object {
        @JvmStatic
        fun getContext(activity: WalletActivity): Context = activity
    }
}
