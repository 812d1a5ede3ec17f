package com.ralrilin.auction.activity

import android.os.Bundle
import com.amap.api.mapcore.util.gm
import com.hjq.toast.ToastUtils
import com.ralrilin.auction.base.BaseActivity
import com.ralrilin.auction.bean.CommonData
import com.ralrilin.auction.databinding.ActivitySetLoginPwdBinding
import com.ralrilin.auction.http.OnError
import io.reactivex.functions.Consumer
import rxhttp.wrapper.param.RxHttp

/**
 * 设置登录密码: for an account made by SMS login, a password for the account + password login.
 */
class SetLoginPwdActivity : BaseActivity() {

    lateinit var binding: ActivitySetLoginPwdBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySetLoginPwdBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.setOnTitleBarListener(BackTitleBarListener(this))
        binding.btnConfirm.setOnClickListener {
            val password = filled(binding.etPassword) ?: return@setOnClickListener
            if (password != binding.etConfirm.text.toString().trim()) {
                ToastUtils.show("两次输入的密码不一致")
                return@setOnClickListener
            }
            saveLoginPassword(this, "/app/personal/validate/setLoginPassword.action", password, "")
        }
    }
}

/** Sends a login password to [url] (with the old one when changing it); the screen closes once the server took it. */
fun saveLoginPassword(activity: BaseActivity, url: String, password: String, oldPassword: String) {
    val observable = RxHttp.postForm(url).add("password", password).add("oldPassword", oldPassword)
        .asClass(CommonData::class.java)
    gm.X1(observable, activity).subscribe(Consumer<CommonData> {
        ToastUtils.show(it.message)
        if (it.isRet) activity.finish()
    }, OnError { ToastUtils.show(it.errorMsg) })
}
