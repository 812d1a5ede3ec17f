/*
 * Prefills the nickname from the user JSON cached in SPUtils. On save it sends the name through
 * updateUserInfo. Only after the server accepts it does the screen post the new name and close.
 */
package com.ralrilin.auction.activity

import android.os.Bundle
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ralrilin.auction.base.BaseActivity
import com.ralrilin.auction.bean.UserData
import com.ralrilin.auction.databinding.ActivityModifyNicknameBinding
import com.ralrilin.auction.util.SPUtils

/**
 * 修改昵称: saves the nickname on the server and posts `refresh_nick_name`.
 */
class ModifyNicknameActivity : BaseActivity() {

    lateinit var binding: ActivityModifyNicknameBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityModifyNicknameBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.setOnTitleBarListener(BackTitleBarListener(this))
        // With no stored user the parse can give null, and the field then starts empty.
        val user = Gson().fromJson(SPUtils.getInstance(this).getString("user"), UserData.UserEntity::class.java)
        binding.etNickname.setText(user?.userName)
        binding.btnSave.setOnClickListener {
            // filled gives null for unusable input, which ends the click without sending a
            // request.
            val name = filled(binding.etNickname) ?: return@setOnClickListener
            updateUserInfo(this, "userName", name) {
                // Posted before finish so open screens such as PersonalSettingActivity update
                // their nickname text.
                LiveEventBus.get("refresh_nick_name", String::class.java).post(name)
                finish()
            }
        }
    }
}
