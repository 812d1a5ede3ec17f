/*
 * Fills the order's fields directly from the passed record. It then pages through the user's
 * orders with the same orderCode until it finds the one with this orderId, and uses only that
 * fresh copy for the waybill number. Pages of 20 are requested one at a time. The logistics button
 * is shown only when the match carries a non-empty logisticsCode.
 */
package com.ralrilin.auction.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.amap.api.mapcore.util.gm
import com.bumptech.glide.Glide
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.hjq.toast.ToastUtils
import com.ralrilin.auction.R
import com.ralrilin.auction.bean.OrderData
import com.ralrilin.auction.http.OnError
import com.ralrilin.auction.util.DoubleUtil
import io.reactivex.functions.Consumer
import rxhttp.wrapper.param.RxHttp

/**
 * One order, from the "record" extra the order rows pass. Its waybill is looked up among the user's orders of the
 * same state; once the order has one, "查看物流" opens LogisticsActivity with it.
 */
class OrderDetailActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_detail)
        // The "record" extra is required; without it this cast throws.
        val record = intent.getSerializableExtra("record") as OrderData.RecordsEntity
        findViewById<TitleBar>(R.id.title_bar).setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View?) = finish()
            override fun onTitleClick(v: View?) {}
            override fun onRightClick(v: View?) {}
        })
        // Codes missing from STATES show an empty status.
        findViewById<TextView>(R.id.tv_status).text = STATES[record.orderCode] ?: ""
        val ivGoods = findViewById<ImageView>(R.id.iv_goods)
        Glide.with(ivGoods).load(record.goodsImgUrl).placeholder(R.mipmap.ic_image_defalt).into(ivGoods)
        findViewById<TextView>(R.id.tv_goods_name).text = record.goodsName
        findViewById<TextView>(R.id.tv_goods_money).text = DoubleUtil.currencyFormat(record.goodsPrice)
        findViewById<TextView>(R.id.tv_seller_name).text = "卖家：" + record.sellerUserName
        // Null parts are dropped before joining, so a missing phone leaves no "null" in the text.
        findViewById<TextView>(R.id.tv_consignee).text =
            listOfNotNull(record.consigneeName, record.consigneePhone, record.consigneeAddress).joinToString(" ")
        findViewById<TextView>(R.id.tv_order_id).text = "订单号：" + record.orderId
        // Recursive: each response either ends the search or requests the next page.
        fun loadPage(page: Int) {
            val observable = RxHttp.postForm("/app/goodsOrder/validate/getUserList.action")
                .add("orderType", 1)
                .add("orderCode", record.orderCode)
                .add("pageNumber", page)
                .add("pageSize", 20)
                .asResponse(OrderData::class.java)
            gm.X1(observable, this).subscribe(Consumer { data ->
                val records = data.records
                val found = records?.firstOrNull { it.orderId == record.orderId }
                if (found == null) {
                    // A full page of 20 means more may follow. Example: with 45 matching orders
                    // and the wanted one on page 3, pages 1 and 2 each return 20 and trigger the
                    // next request, and page 3 returns 5 that include it. If no page holds the
                    // order, the last short page ends the search silently.
                    if (records != null && records.size >= 20) loadPage(page + 1)
                    return@Consumer
                }
                val code = found.logisticsCode
                // An empty or null code leaves the button untouched.
                if (!code.isNullOrEmpty()) {
                    val button = findViewById<View>(R.id.btn_logistics)
                    button.visibility = View.VISIBLE
                    button.setOnClickListener {
                        startActivity(Intent(this, LogisticsActivity::class.java).putExtra("code", code))
                    }
                }
            }, OnError { ToastUtils.show(it.errorMsg) })
        }
        loadPage(1)
    }

    companion object {
        /**
         * Keyed by the orderCode strings the records carry; the same code also filters the waybill
         * lookup.
         */
        private val STATES = mapOf(
            "2" to "待付款", "3" to "待发货", "6" to "已发货", "13" to "已完成",
            "15" to "已取消", "16" to "退款/售后", "17" to "已退款"
        )
    }
}
