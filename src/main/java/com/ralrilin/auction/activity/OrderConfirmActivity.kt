/*
 * Reads the goods and the seller from the intent and shows the price, freight and total. On submit
 * it asks the server to create an order for goods.id. A successful response opens the pay sheet
 * for that total, and a refused one shows the server's message. The screen stays open until a
 * "success" pay_result event closes it.
 */
package com.ralrilin.auction.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.amap.api.mapcore.util.gm
import com.bumptech.glide.Glide
import com.ralrilin.auction.R
import com.ralrilin.auction.base.BaseActivity
import com.ralrilin.auction.bean.AuctionDetailData
import com.ralrilin.auction.bean.CommonData
import com.ralrilin.auction.http.OnError
import com.ralrilin.auction.util.DoubleUtil
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.jeremyliao.liveeventbus.LiveEventBus
import io.reactivex.functions.Consumer
import rxhttp.wrapper.param.RxHttp

/**
 * 确认订单: buying goods at its fixed price ("auctionGoodsInfo") from its seller ("userInfo").
 * Submitting creates the order, then the pay sheet pays it (payMethod 1, unifiedOrder).
 */
class OrderConfirmActivity : BaseActivity() {
    private lateinit var goods: AuctionDetailData.AuctionGoodsEntity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_confirm)
        initImmersionBar()
        // A required extra: a missing or wrongly typed "auctionGoodsInfo" makes this cast throw.
        // The seller extra may be absent, and the name then shows empty.
        goods = intent.getSerializableExtra("auctionGoodsInfo") as AuctionDetailData.AuctionGoodsEntity
        val seller = intent.getSerializableExtra("userInfo") as AuctionDetailData.SellerUserInfoEntity?
        findViewById<TitleBar>(R.id.title_bar).setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View?) {
                finish()
            }

            override fun onTitleClick(v: View?) {}
            override fun onRightClick(v: View?) {}
        })
        // Free shipping (isBy 1) adds no freight.
        val freight = if (goods.isBy == 1) 0.0 else goods.goodsFreight
        // Example: priceFixed 100.0 with goodsFreight 12.0 gives 112.0, or 100.0 when isBy is 1.
        // The same total is shown here and handed to the pay sheet.
        val total = goods.priceFixed + freight
        findViewById<TextView>(R.id.tv_seller).text = "卖家：" + (seller?.userName ?: "")
        findViewById<TextView>(R.id.tv_title).text = goods.goodsName
        findViewById<TextView>(R.id.tv_price).text = DoubleUtil.currencyFormat(goods.priceFixed)
        findViewById<TextView>(R.id.tv_freight).text =
            if (goods.isBy == 1) "运费：包邮" else "运费：" + DoubleUtil.currencyFormat(freight)
        findViewById<TextView>(R.id.tv_total).text = "合计：" + DoubleUtil.currencyFormat(total)
        // Only the first image is loaded; with no images the view keeps its layout content.
        if (!goods.imgList.isNullOrEmpty()) {
            Glide.with(this).load(goods.imgList[0]).into(findViewById<ImageView>(R.id.iv_pic))
        }
        findViewById<View>(R.id.btn_submit).setOnClickListener {
            // Only the goods id is sent; the price shown here is not part of the request.
            val observable = RxHttp.postForm("/app/goodsOrder/validate/addOrder.action")
                .add("goodsId", goods.id)
                .asClass(CommonData::class.java)
            gm.X1(observable, this).subscribe(Consumer<CommonData> {
                if (it.isRet) {
                    // The response message is passed as the pay sheet's first argument, together
                    // with the total computed above.
                    showPayDialog(it.message, total, payMethod = 1)
                } else {
                    showToast(it.message)
                }
            }, OnError { showToast(it.errorMsg) })
        }
        // A paid order closes the confirmation.
        LiveEventBus.get("pay_result", String::class.java).observe(this, Observer {
            if (it == "success") finish()
        })
    }
}
