/*
 * Resets the login password. The get-code button sends a code to the typed phone and starts a
 * countdown. Confirm runs resetPassword, which checks the fields, posts the phone, code and
 * password, and closes the screen on success. The countdown is cancelled in onDestroy.
 */
package com.ralrilin.auction.activity

import android.os.Bundle
import com.amap.api.mapcore.util.gm
import com.hjq.toast.ToastUtils
import com.ralrilin.auction.base.BaseActivity
import com.ralrilin.auction.bean.CommonData
import com.ralrilin.auction.databinding.ActivityForgetBinding
import com.ralrilin.auction.http.OnError
import com.ralrilin.auction.util.CountDownButtonHelper
import io.reactivex.functions.Consumer
import rxhttp.wrapper.param.RxHttp

/**
 * 忘记密码: a new login password for the phone, proven by an SMS code.
 */
class ForgetActivity : BaseActivity() {

    lateinit var binding: ActivityForgetBinding
    lateinit var countDownButtonHelper: CountDownButtonHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityForgetBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.setOnTitleBarListener(BackTitleBarListener(this))
        countDownButtonHelper = CountDownButtonHelper(binding.btnGetCode, 60)
        binding.btnGetCode.setOnClickListener {
            sendValidateCode(this, binding.etPhone.text.toString().trim(), countDownButtonHelper)
        }
        binding.btnConfirm.setOnClickListener { resetPassword() }
    }

    /**
     * Fields are checked in the order phone, code, password. The first one that filled rejects
     * ends the reset with no request.
     */
    private fun resetPassword() {
        val phone = filled(binding.etPhone) ?: return
        val code = filled(binding.etCode) ?: return
        val password = filled(binding.etPassword) ?: return
        // The confirmation is trimmed before it is compared; a mismatch stops here without a
        // request.
        if (password != binding.etConfirm.text.toString().trim()) {
            ToastUtils.show("两次输入的密码不一致")
            return
        }
        val observable = RxHttp.postForm("/app/home/forgetPassword.action")
            .add("mobile", phone)
            .add("verificationCode", code)
            .add("password", password)
            .asClass(CommonData::class.java)
        gm.X1(observable, this).subscribe(Consumer<CommonData> {
            // The server's message shows either way; only success closes the screen.
            ToastUtils.show(it.message)
            if (it.isRet) finish()
        }, OnError { ToastUtils.show(it.errorMsg) })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown once the screen is finished.
        countDownButtonHelper.cancelCountDown()
    }
}
