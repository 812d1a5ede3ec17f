/*
 * Checks locally that the old and new passwords are filled and that the confirmation matches. It
 * then hands both to saveLoginPassword with the modify endpoint.
 */
package com.ralrilin.auction.activity

import android.os.Bundle
import com.hjq.toast.ToastUtils
import com.ralrilin.auction.base.BaseActivity
import com.ralrilin.auction.databinding.ActivityModifyPwdBinding

/**
 * 修改登录密码: the old login password and the new one, typed twice.
 */
class ModifyPwdActivity : BaseActivity() {

    lateinit var binding: ActivityModifyPwdBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityModifyPwdBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.setOnTitleBarListener(BackTitleBarListener(this))
        binding.btnConfirm.setOnClickListener {
            val old = filled(binding.etOld) ?: return@setOnClickListener
            val password = filled(binding.etPassword) ?: return@setOnClickListener
            // Only the new password is compared with the trimmed confirmation. A mismatch stops
            // here with a toast and no request.
            if (password != binding.etConfirm.text.toString().trim()) {
                ToastUtils.show("两次输入的密码不一致")
                return@setOnClickListener
            }
            // The new password is passed before the old one.
            saveLoginPassword(this, "/app/personal/validate/modifyPassword.action", password, old)
        }
    }
}
