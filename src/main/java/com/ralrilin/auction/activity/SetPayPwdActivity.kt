/*
 * Takes a new pay password typed twice and posts it with the verification code from the intent.
 * The screen closes only when the server accepts it.
 */
package com.ralrilin.auction.activity

import android.os.Bundle
import com.amap.api.mapcore.util.gm
import com.hjq.toast.ToastUtils
import com.ralrilin.auction.base.BaseActivity
import com.ralrilin.auction.bean.CommonData
import com.ralrilin.auction.databinding.ActivitySetPayPwdBinding
import com.ralrilin.auction.http.OnError
import io.reactivex.functions.Consumer
import rxhttp.wrapper.param.RxHttp

/**
 * 设置支付密码: six digits, typed twice. Replacing one (`isSetPwd`) sends the code that ConfirmIdentityActivity or
 * ForgetPayPwdActivity got (`code`).
 */
class SetPayPwdActivity : BaseActivity() {

    lateinit var binding: ActivitySetPayPwdBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySetPayPwdBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.setOnTitleBarListener(BackTitleBarListener(this))
        // A replacement changes only the title; the request is built the same way and differs only
        // in the code sent.
        if (intent.getBooleanExtra("isSetPwd", false)) binding.titleBar.setTitle("修改支付密码")
        binding.btnConfirm.setOnClickListener {
            // A blank first field shows its hint as the prompt and stops here.
            val password = filled(binding.etPassword) ?: return@setOnClickListener
            if (password != binding.etConfirm.text.toString().trim()) {
                ToastUtils.show("两次输入的密码不一致")
                return@setOnClickListener
            }
            // Without a "code" extra, an empty verificationCode is sent.
            setPayPassword(this, password, intent.getStringExtra("code") ?: "")
        }
    }
}

/** Sends the new pay password; the screen closes once the server took it. */
fun setPayPassword(activity: BaseActivity, password: String, code: String) {
    val observable = RxHttp.postForm("/app/personal/validate/setPayPassword.action")
        .add("payPassword", password)
        .add("verificationCode", code)
        .asClass(CommonData::class.java)
    gm.X1(observable, activity).subscribe(Consumer<CommonData> {
        // The server's message is shown on both outcomes, and an error answer keeps the screen
        // open for another try.
        ToastUtils.show(it.message)
        if (it.isRet) activity.finish()
    }, OnError { ToastUtils.show(it.errorMsg) })
}
