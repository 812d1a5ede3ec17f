package com.ralrilin.auction.activity

import android.app.Activity
import android.os.Bundle
import android.widget.EditText
import com.amap.api.mapcore.util.gm
import com.hjq.toast.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ralrilin.auction.base.BaseActivity
import com.ralrilin.auction.bean.CommonData
import com.ralrilin.auction.databinding.ActivityRegisterBinding
import com.ralrilin.auction.http.OnError
import com.ralrilin.auction.http.entity.ErrorInfo
import com.ralrilin.auction.util.CountDownButtonHelper
import com.ralrilin.auction.util.SPUtils
import io.reactivex.functions.Consumer
import rxhttp.wrapper.param.RxHttp
import unnamed.RegisterClickListener

/**
 * 注册: phone + SMS code + login password. A new account is logged in at once, and the `register` event closes the
 * login screen underneath.
 */
class RegisterActivity : BaseActivity() {

    lateinit var binding: ActivityRegisterBinding
    lateinit var countDownButtonHelper: CountDownButtonHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.setOnTitleBarListener(BackTitleBarListener(this))
        countDownButtonHelper = CountDownButtonHelper(binding.btnGetCode, 60)
        binding.btnGetCode.setOnClickListener(RegisterClickListener(0, this))
        binding.tvAgreement.setOnClickListener(RegisterClickListener(1, this))
        binding.tvPrivacy.setOnClickListener(RegisterClickListener(2, this))
        binding.btnRegister.setOnClickListener { register() }
    }

    private fun register() {
        val phone = filled(binding.etPhone) ?: return
        if (!gm.isMobileNumber(phone)) {
            ToastUtils.show("请输入正确的手机号")
            return
        }
        val code = filled(binding.etCode) ?: return
        val password = filled(binding.etPassword) ?: return
        val observable = RxHttp.postForm("/app/home/register.action")
            .add("mobile", phone)
            .add("verificationCode", code)
            .add("password", password)
            .asClass(CommonData::class.java)
        gm.X1(observable, this).subscribe(Consumer<CommonData> {
            if (it.isRet) {
                // As after a login, the token comes in message; the header hook reads it from SPUtils.
                SPUtils.getInstance(this).putString("token", it.message)
                loadUserInfo()
                ToastUtils.show("注册成功")
                LiveEventBus.get("register", String::class.java).post("register")
                finish()
            } else {
                ToastUtils.show(it.message)
            }
        }, OnError { ToastUtils.show(it.errorMsg) })
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownButtonHelper.cancelCountDown()
    }

    companion object {
        @JvmStatic
        fun getBinding(activity: RegisterActivity) = activity.binding

        @JvmStatic
        fun showToast(activity: RegisterActivity, message: String) = ToastUtils.show(message)

        @JvmStatic
        fun getActivity(activity: RegisterActivity): Activity = activity
    }
}

/** The trimmed text of a field, or null after showing its hint as the prompt when it is blank. */
fun filled(field: EditText): String? {
    val text = field.text.toString().trim()
    if (text.isNotBlank()) return text
    ToastUtils.show(field.hint.toString())
    return null
}

/** Sends an SMS code to [phone] (after the format check) and starts the button's countdown, as RegisterClickListener(0). */
fun sendValidateCode(activity: BaseActivity, phone: String, helper: CountDownButtonHelper) {
    if (!gm.isMobileNumber(phone)) {
        ToastUtils.show("请输入正确的手机号")
        return
    }
    helper.startCountDown()
    val observable = RxHttp.postForm("/app/home/sendMobileCode.action").add("mobile", phone).asClass(CommonData::class.java)
    gm.X1(observable, activity).subscribe(SendCodeConsumer(activity), SendCodeError(activity))
}

/** Shows the server's message about the sent code. */
class SendCodeConsumer(private val activity: BaseActivity) : Consumer<CommonData> {
    override fun accept(commonData: CommonData) {
        ToastUtils.show(commonData.message)
    }
}

/** Shows why the code could not be sent. */
class SendCodeError(private val activity: BaseActivity) : OnError {
    override fun onError(error: ErrorInfo) {
        ToastUtils.show(error.errorMsg)
    }
}
