/*
 * Shows the user passed in the intent and wires each row to PersonalSettingClickListener by a mode
 * number. It keeps the screen current in three ways. Region changes are saved and shown here. A
 * new avatar comes back through onActivityResult and is uploaded. Nickname and sex changes made on
 * their own screens arrive as refresh_nick_name and refresh_sex events. Those two observers are
 * registered with observeForever and must be removed in onDestroy. The top-level sexName and
 * updateUserInfo are shared with the sex and nickname screens.
 */
package com.ralrilin.auction.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity
import com.amap.api.mapcore.util.gm
import com.bumptech.glide.Glide
import com.hjq.toast.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kongzue.dialog.v3.TipDialog
import com.kongzue.dialog.v3.WaitDialog
import com.lljjcoder.Interface.OnCityItemClickListener
import com.lljjcoder.bean.CityBean
import com.lljjcoder.bean.DistrictBean
import com.lljjcoder.bean.ProvinceBean
import com.lljjcoder.style.cityjd.JDCityPicker
import com.ralrilin.auction.R
import com.ralrilin.auction.base.BaseActivity
import com.ralrilin.auction.bean.CommonData
import com.ralrilin.auction.bean.UserData
import com.ralrilin.auction.databinding.ActivityPersonalSettingBinding
import com.ralrilin.auction.http.OnError
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission
import io.reactivex.functions.Consumer
import rxhttp.wrapper.param.RxHttp
import unnamed.PersonalSettingClickListener
import unnamed.PhotoPickerPermissionAction
import java.io.File

/**
 * 个人设置: the stored user (extra `user`) with avatar, nickname, sex and region; the sub-screens post the
 * refresh_* events that this screen and the buyer/seller centres show.
 */
class PersonalSettingActivity : BaseActivity() {

    lateinit var binding: ActivityPersonalSettingBinding
    @JvmField
    val requestCodeChoosePhoto = 1
    /**
     * Null when the intent carries no user. The views then keep their layout text, and the upload
     * skips updating the cached avatar.
     */
    private var user: UserData.UserEntity? = null
    private val cityPicker = JDCityPicker()

    private val nickNameObserver = Observer<String> { binding.tvNickname.text = it }
    /**
     * refresh_sex carries the number as a string, as ModifySexActivity posts it, so toInt gives 0
     * or 1 back.
     */
    private val sexObserver = Observer<String> { binding.tvSex.text = sexName(it.toInt()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPersonalSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.setOnTitleBarListener(BackTitleBarListener(this))
        user = intent.getSerializableExtra("user") as UserData.UserEntity?
        user?.let {
            binding.tvNickname.text = it.userName
            binding.tvSex.text = sexName(it.sex)
            binding.tvLocation.text = it.district
            loadAvatar(it.userAvatar)
        }
        // Each row gets the same listener class with its own mode number; the location row gets
        // the picker instead of the activity.
        binding.rlAddress.setOnClickListener(PersonalSettingClickListener(0, this))
        binding.rlAbout.setOnClickListener(PersonalSettingClickListener(1, this))
        binding.rlHeader.setOnClickListener(PersonalSettingClickListener(2, this))
        binding.ivHeader.setOnClickListener(PersonalSettingClickListener(3, this))
        binding.rlNickname.setOnClickListener(PersonalSettingClickListener(4, this))
        binding.rlSex.setOnClickListener(PersonalSettingClickListener(5, this))
        // The picker is initialised with this activity before its listener is set and before any
        // row can open it.
        cityPicker.init(this)
        cityPicker.setOnCityItemClickListener(object : OnCityItemClickListener() {
            override fun onSelected(province: ProvinceBean, city: CityBean, district: DistrictBean) {
                // Example: 广东省, 广州市 and 天河区 give 广东省广州市天河区. That string is saved as district and
                // posted as refresh_location.
                val location = province.name + city.name + district.name
                updateUserInfo(this@PersonalSettingActivity, "district", location) {
                    binding.tvLocation.text = location
                    LiveEventBus.get("refresh_location", String::class.java).post(location)
                }
            }
        })
        binding.rlLocation.setOnClickListener(PersonalSettingClickListener(6, cityPicker))
        // observeForever delivers even while this screen is stopped, so the sub-screens update it
        // before it returns to the front.
        LiveEventBus.get("refresh_nick_name", String::class.java).observeForever(nickNameObserver)
        LiveEventBus.get("refresh_sex", String::class.java).observeForever(sexObserver)
    }

    private fun loadAvatar(url: String?) {
        Glide.with(this).load(url).placeholder(R.color.colorImageDefault).centerCrop().into(binding.ivHeader)
    }

    /** The chosen photo becomes the avatar once the server has it. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes, cancelled picks and missing data end here without a request.
        if (requestCode != requestCodeChoosePhoto || resultCode != RESULT_OK || data == null) return
        // Only the first selected photo is uploaded; an empty selection stops here.
        val photo = BGAPhotoPickerActivity.getSelectedPhotos(data).firstOrNull() ?: return
        WaitDialog.show(this, "上传中...")
        val observable = RxHttp.postForm("/app/personal/validate/uploadAvatar.action")
            .addFile("file", listOf(File(photo)))
            .asClass(CommonData::class.java)
        gm.X1(observable, this).subscribe(Consumer<CommonData> {
            // The wait dialog is closed on success and on failure alike.
            TipDialog.dismiss()
            if (it.isRet) {
                // On success the message holds the new avatar URL. It updates the cached user, the
                // image and the refresh_header listeners.
                user?.userAvatar = it.message
                loadUserInfo()
                loadAvatar(it.message)
                LiveEventBus.get("refresh_header", String::class.java).post(it.message)
            } else {
                ToastUtils.show(it.message)
            }
        }, OnError {
            TipDialog.dismiss()
            ToastUtils.show(it.errorMsg)
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Required because observeForever is not tied to the lifecycle; without removal the bus
        // would keep calling these observers after the screen is gone.
        LiveEventBus.get("refresh_nick_name", String::class.java).removeObserver(nickNameObserver)
        LiveEventBus.get("refresh_sex", String::class.java).removeObserver(sexObserver)
    }

    companion object {
        @JvmStatic
        fun getContext(activity: PersonalSettingActivity): Context = activity

        @JvmStatic
        fun showMessage(activity: PersonalSettingActivity, message: String) = ToastUtils.show(message)

        /** Asks for storage, then opens the photo picker (PhotoPickerPermissionAction). */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun choosePhoto(activity: PersonalSettingActivity) {
            // Read and write storage are requested together. PhotoPickerPermissionAction gets mode
            // 0 on grant and 1 on denial, and the casts only adapt its type to
            // Action<List<String>>.
            AndPermission.with(activity).runtime()
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onGranted(PhotoPickerPermissionAction<Any>(0, activity) as Action<List<String>>)
                .onDenied(PhotoPickerPermissionAction<Any>(1, activity) as Action<List<String>>)
                .start()
        }
    }
}

/** 1 男, 0 女 (ModifySexClickListener); anything else is not set yet. */
fun sexName(sex: Int) = when (sex) {
    // Example: sexName(1) gives 男, sexName(0) gives 女, and sexName(2) gives 未设置.
    1 -> "男"
    0 -> "女"
    else -> "未设置"
}

/** Saves one profile field on the server and refreshes the stored user; [done] runs when the server took it. */
fun updateUserInfo(activity: BaseActivity, key: String, value: Any, done: () -> Unit) {
    // Only the one key and value are sent, for example "sex" with 0, or "userName" with the new
    // name.
    val observable = RxHttp.postForm("/app/personal/validate/updateUserInfo.action").add(key, value)
        .asClass(CommonData::class.java)
    gm.X1(observable, activity).subscribe(Consumer<CommonData> {
        // The server's message is shown whether or not the change was accepted.
        ToastUtils.show(it.message)
        if (it.isRet) {
            // The stored user is reloaded first and then done runs; when the server refuses the
            // change, neither happens.
            activity.loadUserInfo()
            done()
        }
    }, OnError { ToastUtils.show(it.errorMsg) })
}
