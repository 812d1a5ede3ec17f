/*
 * Shows a single balance bill on the shared detail layout. onCreate reads the record from the
 * intent and works out whether it is income or spending. It formats the amount as currency and
 * hands everything to showBill. ChongBiBillDetailActivity calls the same showBill for coin bills,
 * so the layout is filled in one place.
 */
package com.ralrilin.auction.activity

import android.os.Bundle
import com.ralrilin.auction.R
import com.ralrilin.auction.base.BaseActivity
import com.ralrilin.auction.bean.BillData
import com.ralrilin.auction.databinding.ActivityBillDetailBinding
import com.ralrilin.auction.util.DoubleUtil
import com.ralrilin.auction.util.TimeUtils

/** 账单详情: one change of the balance, passed by the wallet's bill row as `item`. */
class BillDetailActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityBillDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.setTitle("账单详情").setOnTitleBarListener(BackTitleBarListener(this))
        // The starting row must put a RecordsEntity under "item"; a missing extra or any other
        // type fails this cast.
        val item = intent.getSerializableExtra("item") as BillData.UerBalanceLogListEntity.RecordsEntity
        // Only changeType 1 counts as income; every other value is shown as spending.
        showBill(binding, item.changeType == 1, DoubleUtil.currencyFormat(item.changeAmount), item.changeReason, item.createTime)
    }

    companion object {
        /** Fills the detail screen of a balance or coin bill; income is changeType 1. */
        fun showBill(binding: ActivityBillDetailBinding, income: Boolean, amount: String, reason: String?, time: Long) {
            binding.ivStatus.setImageResource(if (income) R.mipmap.ic_money_add else R.mipmap.ic_money_minus)
            // The sign comes from income alone, so an amount text A is shown as "+A" or "-A".
            binding.tvMoney.text = (if (income) "+" else "-") + amount
            // The status text is the same on every call, whatever the bill.
            binding.tvStatus.text = "交易成功"
            binding.tvTitle.text = reason
            binding.tvTrade.text = if (income) "收入" else "支出"
            binding.tvTime.text = TimeUtils.formatTime(time)
        }
    }
}
