/*
 * Reads the stored user's sex into sex and marks the matching icon. The two icon listeners then
 * change sex. Saving sends the current value through updateUserInfo; once the server accepts it,
 * the value is posted as a string and the screen closes.
 */
package com.ralrilin.auction.activity

import android.os.Bundle
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ralrilin.auction.base.BaseActivity
import com.ralrilin.auction.bean.UserData
import com.ralrilin.auction.databinding.ActivityModifySexBinding
import com.ralrilin.auction.util.SPUtils
import unnamed.ModifySexClickListener

/**
 * 修改性别: ModifySexClickListener picks `sex` (1 男, 0 女); saving posts `refresh_sex`.
 */
class ModifySexActivity : BaseActivity() {

    lateinit var binding: ActivityModifySexBinding
    /**
     * Starts at 1 and is replaced from the stored user in onCreate; the icon listeners change it
     * afterwards through this field.
     */
    var sex = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityModifySexBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.setOnTitleBarListener(BackTitleBarListener(this))
        val user = Gson().fromJson(SPUtils.getInstance(this).getString("user"), UserData.UserEntity::class.java)
        // Only a stored 0 gives 0; a missing user or any other value gives 1.
        sex = if (user?.sex == 0) 0 else 1
        binding.ivMan.isSelected = sex == 1
        binding.ivWoman.isSelected = sex == 0
        binding.ivMan.setOnClickListener(ModifySexClickListener(0, this))
        binding.ivWoman.setOnClickListener(ModifySexClickListener(1, this))
        binding.btnSave.setOnClickListener {
            // Captured at click time, so the value posted is the one that was sent even if sex
            // changes before the response arrives.
            val chosen = sex
            updateUserInfo(this, "sex", chosen) {
                LiveEventBus.get("refresh_sex", String::class.java).post(chosen.toString())
                finish()
            }
        }
    }

    companion object {
        @JvmStatic
        fun getBinding(activity: ModifySexActivity) = activity.binding
    }
}
