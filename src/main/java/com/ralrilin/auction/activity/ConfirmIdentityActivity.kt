/*
 * Checks an SMS code before the pay password is set anew. The get-code button sends a code to the
 * typed phone and starts a countdown. Next posts only the code; once it is accepted, the same code
 * and the isSetPwd flag go on to SetPayPwdActivity and this screen closes. The countdown is
 * cancelled in onDestroy.
 */
package com.ralrilin.auction.activity

import android.content.Intent
import android.os.Bundle
import com.amap.api.mapcore.util.gm
import com.hjq.toast.ToastUtils
import com.ralrilin.auction.base.BaseActivity
import com.ralrilin.auction.bean.CommonData
import com.ralrilin.auction.databinding.ActivityConfirmIdentityBinding
import com.ralrilin.auction.http.OnError
import com.ralrilin.auction.util.CountDownButtonHelper
import io.reactivex.functions.Consumer
import rxhttp.wrapper.param.RxHttp

/**
 * 身份验证: before the pay password is replaced, an SMS code to the bound phone proves the user; then
 * SetPayPwdActivity takes the new one with that code.
 */
class ConfirmIdentityActivity : BaseActivity() {

    lateinit var binding: ActivityConfirmIdentityBinding
    lateinit var countDownButtonHelper: CountDownButtonHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityConfirmIdentityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.setOnTitleBarListener(BackTitleBarListener(this))
        countDownButtonHelper = CountDownButtonHelper(binding.btnGetCode, 60)
        binding.btnGetCode.setOnClickListener {
            sendValidateCode(this, binding.etPhone.text.toString().trim(), countDownButtonHelper)
        }
        binding.btnNext.setOnClickListener {
            // A null from filled stops the click before any request.
            val code = filled(binding.etCode) ?: return@setOnClickListener
            val observable = RxHttp.postForm("/app/personal/validate/confirmIdentity.action")
                .add("verificationCode", code)
                .asClass(CommonData::class.java)
            gm.X1(observable, this).subscribe(Consumer<CommonData> {
                if (it.isRet) {
                    startActivity(
                        Intent(this, SetPayPwdActivity::class.java)
                            .putExtra("isSetPwd", intent.getBooleanExtra("isSetPwd", true))
                            .putExtra("code", code)
                    )
                    // Closes this screen, so going back from the next screen skips this step.
                    finish()
                } else {
                    // A refusal, like a failed request, leaves the user here to try again.
                    ToastUtils.show(it.message)
                }
            }, OnError { ToastUtils.show(it.errorMsg) })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownButtonHelper.cancelCountDown()
    }
}
