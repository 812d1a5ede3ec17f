/*
 * Binds the account to a new phone. The get-code button sends a code to the typed number and
 * starts the countdown on that button. Confirm posts the number and the code to the binding
 * action, and closes the screen only when the server accepts them. The countdown helper lives as
 * long as the activity and is cancelled in onDestroy.
 */
package com.ralrilin.auction.activity

import android.os.Bundle
import com.amap.api.mapcore.util.gm
import com.hjq.toast.ToastUtils
import com.ralrilin.auction.base.BaseActivity
import com.ralrilin.auction.bean.CommonData
import com.ralrilin.auction.databinding.ActivityBindingPhoneBinding
import com.ralrilin.auction.http.OnError
import com.ralrilin.auction.util.CountDownButtonHelper
import io.reactivex.functions.Consumer
import rxhttp.wrapper.param.RxHttp

/**
 * 绑定手机: moves the account to a new phone, proven by an SMS code sent to that phone.
 */
class BindingPhoneActivity : BaseActivity() {

    lateinit var binding: ActivityBindingPhoneBinding
    lateinit var countDownButtonHelper: CountDownButtonHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBindingPhoneBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.setOnTitleBarListener(BackTitleBarListener(this))
        // There is one helper per screen, built on the get-code button with the count 60.
        countDownButtonHelper = CountDownButtonHelper(binding.btnGetCode, 60)
        binding.btnGetCode.setOnClickListener {
            // The number is only trimmed here before it goes to sendValidateCode.
            sendValidateCode(this, binding.etPhone.text.toString().trim(), countDownButtonHelper)
        }
        binding.btnConfirm.setOnClickListener {
            // A null from filled ends the click, so no request goes out until both the phone and
            // the code pass it.
            val phone = filled(binding.etPhone) ?: return@setOnClickListener
            val code = filled(binding.etCode) ?: return@setOnClickListener
            val observable = RxHttp.postForm("/app/personal/validate/bindingPhone.action")
                .add("mobile", phone)
                .add("verificationCode", code)
                .asClass(CommonData::class.java)
            gm.X1(observable, this).subscribe(Consumer<CommonData> {
                // The server's message is shown whether the binding worked or not.
                ToastUtils.show(it.message)
                if (it.isRet) finish()
            }, OnError { ToastUtils.show(it.errorMsg) })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so it no longer drives the button of a finished screen.
        countDownButtonHelper.cancelCountDown()
    }
}
