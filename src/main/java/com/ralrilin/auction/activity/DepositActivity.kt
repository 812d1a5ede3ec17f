/*
 * Lists the user's deposits with their total and pays one of them. loadDeposits replaces both the
 * list and the total from the server. A row's pay event arrives on the bus, passes through
 * checkPayPassword and opens the pay sheet with the deposit's id and amount. A "success" pay
 * result calls loadDeposits again, so paid rows and the total update.
 */
package com.ralrilin.auction.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.mapcore.util.gm
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.hjq.toast.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ralrilin.auction.R
import com.ralrilin.auction.adapter.DepositAdapter
import com.ralrilin.auction.base.BaseActivity
import com.ralrilin.auction.bean.DepositData
import com.ralrilin.auction.http.OnError
import com.ralrilin.auction.util.DoubleUtil
import io.reactivex.functions.Consumer
import rxhttp.wrapper.param.RxHttp

/**
 * 保证金: the user's deposits by kind (DepositAdapter). A row's "支付"/"补缴" posts `pay_deposit`; the pay sheet
 * then opens for that deposit (payMethod 4, the kind as the first-pay type) once a pay password is set, and a
 * finished payment reloads the list.
 */
class DepositActivity : BaseActivity() {
    /**
     * Starts without rows until loadDeposits sets them.
     */
    private val adapter = DepositAdapter(null)
    private lateinit var tvTotal: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deposit)
        // Only the left button acts; clicks on the title and the right button do nothing.
        findViewById<TitleBar>(R.id.title_bar).setTitle("保证金").setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View) = finish()
            override fun onTitleClick(v: View) {}
            override fun onRightClick(v: View) {}
        })
        tvTotal = findViewById(R.id.tv_total)
        findViewById<RecyclerView>(R.id.rv_deposit).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        LiveEventBus.get("pay_deposit", DepositData.DepositListEntity::class.java).observe(this, Observer { entity ->
            checkPayPassword {
                // The pay sheet opens only inside checkPayPassword's block.
                showPayDialog(
                    entity.depositId, entity.shouldPayment.toDouble(), isSetPassword = true, payMethod = 4,
                    type = entity.depositId.removePrefix("DP").toInt()
                )
            }
        })
        // Other pay_result values are ignored.
        LiveEventBus.get<Any>("pay_result").observe(this, Observer { if (it == "success") loadDeposits() })
        loadDeposits()
    }

    private fun loadDeposits() {
        val observable = RxHttp.postForm("/app/personal/validate/getDepositList.action").asClass(DepositData::class.java)
        gm.X1(observable, this).subscribe(Consumer {
            // The total and the rows come from the same reply, so they stay in step.
            tvTotal.text = "已缴保证金：" + DoubleUtil.currencyFormat(it.totalSum)
            adapter.setList(it.depositList)
        }, OnError { ToastUtils.show(it.errorMsg) })
    }
}
