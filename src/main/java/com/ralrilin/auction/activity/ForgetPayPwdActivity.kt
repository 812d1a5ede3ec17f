/*
 * Sets a new pay password after an SMS check. The typed phone only serves to send the code.
 * Confirm checks the code and both password fields, then hands the password and the code to
 * setPayPassword, which makes the request. The countdown is cancelled in onDestroy.
 */
package com.ralrilin.auction.activity

import android.os.Bundle
import com.hjq.toast.ToastUtils
import com.ralrilin.auction.base.BaseActivity
import com.ralrilin.auction.databinding.ActivityForgetPayPwdBinding
import com.ralrilin.auction.util.CountDownButtonHelper

/**
 * 忘记支付密码 (from the pay-password dialogs): a new pay password, proven by an SMS code to the bound phone.
 */
class ForgetPayPwdActivity : BaseActivity() {

    lateinit var binding: ActivityForgetPayPwdBinding
    lateinit var countDownButtonHelper: CountDownButtonHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityForgetPayPwdBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.setOnTitleBarListener(BackTitleBarListener(this))
        countDownButtonHelper = CountDownButtonHelper(binding.btnGetCode, 60)
        binding.btnGetCode.setOnClickListener {
            sendValidateCode(this, binding.etPhone.text.toString().trim(), countDownButtonHelper)
        }
        binding.btnConfirm.setOnClickListener {
            // A null from filled ends the click; the code is checked first, then the password.
            val code = filled(binding.etCode) ?: return@setOnClickListener
            val password = filled(binding.etPassword) ?: return@setOnClickListener
            // A mismatch with the trimmed confirmation stops here without a request.
            if (password != binding.etConfirm.text.toString().trim()) {
                ToastUtils.show("两次输入的密码不一致")
                return@setOnClickListener
            }
            // The phone is not passed on; only the new password and the code are.
            setPayPassword(this, password, code)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownButtonHelper.cancelCountDown()
    }
}
