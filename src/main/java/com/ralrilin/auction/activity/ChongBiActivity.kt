/*
 * Shows the user's coins with their paged bill and sells coins in fixed amounts. loadBills fetches
 * one page and writes the coin total. For page 1 it replaces the rows, for later pages it appends
 * them, and it keeps pageNumber at the last page that arrived. The adapter's load-more asks for
 * the page after that. A tapped amount reaches buy through the event bus, and a "success" pay
 * result reloads from page 1, which also refreshes the total.
 */
package com.ralrilin.auction.activity

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.mapcore.util.gm
import com.hjq.bar.TitleBar
import com.hjq.toast.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ralrilin.auction.R
import com.ralrilin.auction.adapter.ChongBiAdapter
import com.ralrilin.auction.adapter.ChongBiBillAdapter
import com.ralrilin.auction.base.BaseActivity
import com.ralrilin.auction.bean.ChongBiBillData
import com.ralrilin.auction.bean.CommonData
import com.ralrilin.auction.http.OnError
import com.ralrilin.auction.util.DoubleUtil
import io.reactivex.functions.Consumer
import rxhttp.wrapper.param.RxHttp

/**
 * 虫币: the wallet's 虫币 opens it. The coins held and their bill (ChongBiBillAdapter, 20 a page) from the server; an
 * amount button (ChongBiAdapter, which posts `send_chongbi_money`) asks for a coin order and opens the pay sheet for it,
 * balance included once a pay password is set; a finished payment reloads the figures.
 */
class ChongBiActivity : BaseActivity() {
    /**
     * Starts empty; loadBills fills it.
     */
    private val bills = ChongBiBillAdapter(mutableListOf())
    /**
     * Holds the last page that loaded successfully. A failed request leaves it unchanged, so the
     * next load-more asks for the same page again.
     */
    private var pageNumber = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chong_bi)
        findViewById<TitleBar>(R.id.title_bar).setTitle("虫币").setOnTitleBarListener(BackTitleBarListener(this))
        findViewById<RecyclerView>(R.id.rv_money).let {
            // Three columns put the six amounts in two rows.
            it.layoutManager = GridLayoutManager(this, 3)
            it.adapter = ChongBiAdapter(listOf("10", "50", "100", "200", "500", "1000"))
        }
        findViewById<RecyclerView>(R.id.rv_bill).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = bills
        }
        bills.loadMoreModule.setOnLoadMoreListener { loadBills(pageNumber + 1) }
        LiveEventBus.get("send_chongbi_money", String::class.java).observe(this, Observer { buy(it) })
        // Any other value of pay_result is ignored.
        LiveEventBus.get<Any>("pay_result").observe(this, Observer { if (it == "success") loadBills(1) })
        loadBills(1)
    }

    /**
     * The coin order is only requested inside checkPayPassword's block.
     */
    private fun buy(ccoin: String) = checkPayPassword {
        val observable = RxHttp.postForm("/app/personal/validate/addCcoinOrder.action").add("ccoin", ccoin)
            .asClass(CommonData::class.java)
        gm.X1(observable, this).subscribe(Consumer<CommonData> {
            // On success the reply's message becomes the pay sheet's first argument, the place
            // where DepositActivity passes the deposit id. The tapped text becomes the amount, so
            // "50" gives 50.0.
            if (it.isRet) showPayDialog(it.message, ccoin.toDouble(), isSetPassword = true, payMethod = 1)
            else ToastUtils.show(it.message)
        }, OnError { ToastUtils.show(it.errorMsg) })
    }

    private fun loadBills(page: Int) {
        val observable = RxHttp.postForm("/app/personal/validate/getUserCcoinLog.action")
            .add("pageNumber", page).add("pageSize", 20).asClass(ChongBiBillData::class.java)
        gm.X1(observable, this).subscribe(Consumer<ChongBiBillData> {
            findViewById<TextView>(R.id.tv_ccoin).text = DoubleUtil.numberFormat(it.ccoin) + "虫币"
            pageNumber = page
            if (page == 1) bills.setList(it.uerCcoinLogList.records) else bills.addData(it.uerCcoinLogList.records)
            // With pages 3, page 3 ends the list and pages 1 and 2 allow more. An empty log with
            // pages 0 ends the list at page 1.
            if (page >= it.uerCcoinLogList.pages) bills.loadMoreModule.loadMoreEnd() else bills.loadMoreModule.loadMoreComplete()
        }, OnError {
            ToastUtils.show(it.errorMsg)
            // Page 1 is not a load-more, so only later pages report a failure to the load-more
            // footer.
            if (page > 1) bills.loadMoreModule.loadMoreFail()
        })
    }
}
