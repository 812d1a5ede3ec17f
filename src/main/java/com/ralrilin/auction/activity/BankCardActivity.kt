/*
 * Shows the user's bank cards in a RecyclerView. The list starts with an empty BankCardAdapter; a
 * post to getBankList then replaces the adapter's list with bankList.records when the reply
 * arrives. The request is tied to the activity's lifecycle through gm.X1, and a failure shows the
 * error text as a toast.
 */
package com.ralrilin.auction.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.mapcore.util.gm
import com.hjq.bar.TitleBar
import com.hjq.toast.ToastUtils
import com.ralrilin.auction.R
import com.ralrilin.auction.adapter.BankCardAdapter
import com.ralrilin.auction.base.BaseActivity
import com.ralrilin.auction.bean.BankCardData
import com.ralrilin.auction.http.OnError
import io.reactivex.functions.Consumer
import rxhttp.wrapper.param.RxHttp

/** 银行卡: the wallet's 银行卡 opens it; the user's cards from the server, each row's logo by the card-BIN lookup. */
class BankCardActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bank_card)
        // setTitle returns the bar itself, which lets the back listener be set in the same chain.
        findViewById<TitleBar>(R.id.title_bar).setTitle("银行卡").setOnTitleBarListener(BackTitleBarListener(this))
        // The adapter starts empty so the RecyclerView has one attached before the reply arrives.
        val adapter = BankCardAdapter(mutableListOf())
        findViewById<RecyclerView>(R.id.rv_bank).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        val observable = RxHttp.postForm("/app/personal/validate/getBankList.action").asClass(BankCardData::class.java)
        // Only the records of the reply's bankList reach the adapter.
        gm.X1(observable, this).subscribe(Consumer<BankCardData> { adapter.setList(it.bankList.records) },
            OnError { ToastUtils.show(it.errorMsg) })
    }
}
