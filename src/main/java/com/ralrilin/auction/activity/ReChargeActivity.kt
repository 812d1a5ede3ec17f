package com.ralrilin.auction.activity

import android.os.Bundle
import com.amap.api.mapcore.util.gm
import com.hjq.toast.ToastUtils
import com.ralrilin.auction.base.BaseActivity
import com.ralrilin.auction.bean.CommonData
import com.ralrilin.auction.databinding.ActivityReChargeBinding
import com.ralrilin.auction.http.OnError
import io.reactivex.functions.Consumer
import rxhttp.wrapper.param.RxHttp
import unnamed.RechargeTypeClickListener

/**
 * 充值: the wallet's 充值 opens it. An amount and a pay app (WeChat preselected, RechargeTypeClickListener); 充值 asks
 * the server for a recharge order and pays it through the pay apps' unifiedOrder, as the pay sheet does.
 */
class ReChargeActivity : BaseActivity() {
    lateinit var binding: ActivityReChargeBinding

    /** The pay app as the pay sheet numbers them: 5 WeChat, 1 Alipay. */
    @JvmField
    var payType = 5

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReChargeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.setTitle("充值").setOnTitleBarListener(BackTitleBarListener(this))
        binding.ivWeichat.isSelected = true
        binding.llWeichat.setOnClickListener(RechargeTypeClickListener(0, this))
        binding.ivWeichat.setOnClickListener(RechargeTypeClickListener(1, this))
        binding.ivAlipay.setOnClickListener(RechargeTypeClickListener(2, this))
        binding.llAlipay.setOnClickListener(RechargeTypeClickListener(3, this))
        binding.btnRecharge.setOnClickListener { recharge() }
    }

    private fun recharge() {
        val money = binding.etMoney.text.toString().toDoubleOrNull()
        if (money == null || money <= 0) {
            ToastUtils.show("请输入充值金额")
            return
        }
        val observable = RxHttp.postForm("/app/personal/validate/addRechargeOrder.action").add("money", money)
            .asClass(CommonData::class.java)
        gm.X1(observable, this).subscribe(Consumer<CommonData> {
            if (it.isRet) submitOrder("/app/pay/validate/unifiedOrder.action", payType, it.message, false)
            else ToastUtils.show(it.message)
        }, OnError { ToastUtils.show(it.errorMsg) })
    }

    companion object {
        @JvmStatic
        fun getBinding(activity: ReChargeActivity): ActivityReChargeBinding = activity.binding
    }
}
