/*
 * Binds the phone and pay-password rows to PaySecurityClickListener once. On every onResume it
 * asks the server two questions: whether a pay password is set and whether a login password is
 * set. The pay answer is stored in isSetPwd and shown on its row. The login answer goes to
 * LoginPasswordConsumer, which updates its row and replaces that row's click listener. Because
 * both are read again in onResume, returning from a setting screen shows the new state.
 */
package com.ralrilin.auction.activity

import android.content.Context
import android.os.Bundle
import com.amap.api.mapcore.util.gm
import com.hjq.toast.ToastUtils
import com.ralrilin.auction.base.BaseActivity
import com.ralrilin.auction.bean.CommonData
import com.ralrilin.auction.databinding.ActivityPaySecurityBinding
import com.ralrilin.auction.http.OnError
import io.reactivex.functions.Consumer
import rxhttp.wrapper.param.RxHttp
import unnamed.PaySecurityClickListener
import unnamed.PaySecurityLoginPwdClickListener

/**
 * 支付安全: bind a phone, set or change the pay password (PaySecurityClickListener), set or change the login password
 * (PaySecurityLoginPwdClickListener). Both states are read again whenever the screen comes back.
 */
class PaySecurityActivity : BaseActivity() {

    lateinit var binding: ActivityPaySecurityBinding
    /**
     * A plain Java field that stays false until the first isSetPassword response arrives.
     */
    @JvmField
    var isSetPwd = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaySecurityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.setOnTitleBarListener(BackTitleBarListener(this))
        binding.rlPhone.setOnClickListener(PaySecurityClickListener(0, this))
        binding.rlPayPwd.setOnClickListener(PaySecurityClickListener(1, this))
    }

    override fun onResume() {
        super.onResume()
        isSetPassword()
        isSetLoginPassword()
    }

    private fun isSetPassword() {
        val observable = RxHttp.postForm("/app/personal/validate/isSetPassword.action").asClass(CommonData::class.java)
        gm.X1(observable, this).subscribe(Consumer<CommonData> {
            // A failed request leaves the previous value and text in place.
            isSetPwd = it.isRet
            binding.tvPayPwd.text = if (isSetPwd) "修改" else "未设置"
        }, OnError { ToastUtils.show(it.errorMsg) })
    }

    private fun isSetLoginPassword() {
        val observable = RxHttp.postForm("/app/personal/validate/isSetLoginPassword.action").asClass(CommonData::class.java)
        gm.X1(observable, this).subscribe(LoginPasswordConsumer(this), OnError { ToastUtils.show(it.errorMsg) })
    }

    companion object {
        @JvmStatic
        fun getContext(activity: PaySecurityActivity): Context = activity
    }
}

/** The login-password row opens ModifyPwdActivity when one is set, else SetLoginPwdActivity. */
class LoginPasswordConsumer(@JvmField val activity: PaySecurityActivity) : Consumer<CommonData> {
    /**
     * The click listener is replaced on each response, so the row follows the latest state; before
     * the first response this class has set no listener on it.
     */
    override fun accept(commonData: CommonData) {
        activity.binding.tvLoginPwd.text = if (commonData.isRet) "修改" else "未设置"
        // Mode 0 when a login password exists, 1 when not; the consumer, which holds the activity,
        // is passed along.
        activity.binding.rlLoginPwd.setOnClickListener(PaySecurityLoginPwdClickListener(if (commonData.isRet) 0 else 1, this))
    }
}
