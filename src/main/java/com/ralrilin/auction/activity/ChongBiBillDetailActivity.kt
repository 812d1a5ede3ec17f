/*
 * Shows one coin bill by reusing BillDetailActivity.showBill on the same layout, with a coin
 * amount in place of currency.
 */
package com.ralrilin.auction.activity

import android.os.Bundle
import com.ralrilin.auction.base.BaseActivity
import com.ralrilin.auction.bean.ChongBiBillData
import com.ralrilin.auction.databinding.ActivityBillDetailBinding
import com.ralrilin.auction.util.DoubleUtil

/** 虫币账单详情: one change of the coins, passed by the coin bill's row as `item`. */
class ChongBiBillDetailActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityBillDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.setTitle("虫币账单详情").setOnTitleBarListener(BackTitleBarListener(this))
        // The coin bill row must put this RecordsEntity under "item", or the cast fails.
        val item = intent.getSerializableExtra("item") as ChongBiBillData.UerCcoinLogListEntity.RecordsEntity
        // The coin suffix goes into the amount text, so an income of N shows as "+N虫币". Here too,
        // changeType 1 means income.
        BillDetailActivity.showBill(binding, item.changeType == 1, DoubleUtil.numberFormat(item.changeAmount) + "虫币",
            item.changeReason, item.createTime)
    }
}
