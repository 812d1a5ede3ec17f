/*
 * Lets a user sign in either with a phone number and verification code or with an account and
 * password, posting the chosen pair as a form to the matching endpoint. One TextWatcher, shared by
 * all four fields, swaps a placeholder view for the real login button only when both fields of the
 * visible mode are filled. On a successful response the returned message is saved as the token,
 * and a global RxHttp hook starts sending it as an authorization header. User info is then loaded,
 * an optional target screen opens, and the activity closes. A "register" event also closes it, and
 * both that observer and the countdown are released in onDestroy.
 */
package com.ralrilin.auction.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import androidx.lifecycle.Observer

import com.amap.api.mapcore.util.gm
import com.ralrilin.auction.base.BaseActivity
import com.ralrilin.auction.bean.CommonData
import com.ralrilin.auction.bean.UserData
import com.ralrilin.auction.databinding.ActivityLoginBinding
import com.ralrilin.auction.http.OnError
import com.ralrilin.auction.util.CountDownButtonHelper
import com.ralrilin.auction.util.SPUtils
import com.google.gson.Gson
import com.hjq.toast.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import io.reactivex.functions.Consumer
import rxhttp.wrapper.callback.Function
import rxhttp.wrapper.param.RxHttp
import unnamed.LoginClickListener
import util.JsonUtils

class LoginActivity : BaseActivity() {

    var currentTab = 1

    // 登录模式 (1: 手机号+验证码 2: 账号+密码)
    var loginMode = 1

    lateinit var binding : ActivityLoginBinding
    lateinit var countDownHelper : CountDownButtonHelper
    /**
     * Read from the "wantTo" extra in onCreate; after a successful login only "MineActivity" opens
     * another screen, and any other value just closes this one.
     */
    lateinit var  targetPage: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        targetPage = intent.getStringExtra("wantTo")

        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The screen starts in code mode: the account panel is hidden, and tvCode offers the
        // switch to account and password.
        binding.llAccount.visibility = View.GONE
        binding.tvCode.text = "用账号密码登录"
        // Each clickable view gets its own LoginClickListener, told apart by the integer it is
        // built with (0 here, then 1, 2 and 3).
        binding.tvCode.setOnClickListener(LoginClickListener(0,this))


        // Bound to the get-code button; the countdown is cancelled in onDestroy.
        countDownHelper = CountDownButtonHelper(binding.btnGetCode, 60)
        binding.btnGetCode.setOnClickListener(LoginClickListener(1,this))

        // 添加输入框文本变化监听器
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // 检查当前模式
                val isCodeMode = binding.llCode.visibility == View.VISIBLE

                if (isCodeMode) {
                    // 验证码模式：检查验证码和手机号
                    val code = binding.etCode.text.toString().trim()
                    // Trimming makes input of only spaces count as empty; e.g. phone filled and
                    // code "  " keeps the placeholder shown and btnLogin hidden.
                    val isPhoneEmpty = TextUtils.isEmpty(binding.etPhone.text.toString().trim())
                    val isCodeEmpty = TextUtils.isEmpty(code)

                    if (isPhoneEmpty || isCodeEmpty) {
                        // 验证码模式下有一个为空，切换按钮
                        binding.btnLoginText.visibility = View.VISIBLE
                        binding.btnLogin.visibility = View.GONE
                    } else {
                        // 验证码模式下都不为空，切换按钮
                        binding.btnLoginText.visibility = View.GONE
                        binding.btnLogin.visibility = View.VISIBLE
                    }
                } else {
                    // 用户名密码模式：检查密码和用户名
                    val pwd = binding.etPassword.text.toString().trim()
                    val isNickEmpty = TextUtils.isEmpty(binding.etNick.text.toString().trim())
                    val isPwdEmpty = TextUtils.isEmpty(pwd)

                    if (isNickEmpty || isPwdEmpty) {
                        // 用户名密码模式下有一个为空，切换按钮
                        binding.btnLoginText.visibility = View.VISIBLE
                        binding.btnLogin.visibility = View.GONE
                    } else {
                        // 用户名密码模式下都不为空，切换按钮
                        binding.btnLoginText.visibility = View.GONE
                        binding.btnLogin.visibility = View.VISIBLE
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        }

        // 为所有输入框添加监听器
        binding.etNick.addTextChangedListener(textWatcher)
        binding.etPassword.addTextChangedListener(textWatcher)
        binding.etPhone.addTextChangedListener(textWatcher)
        binding.etCode.addTextChangedListener(textWatcher)

        // 设置登录按钮点击监听器
        binding.btnLogin.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val value = JsonUtils.fromJson( "{\n" +
                        "            \"id\":857,\n" +
                        "            \"userName\":\"啦啦\",\n" +
                        "            \"sex\":2,\n" +
                        "            \"district\":null,\n" +
                        "            \"gradeId\":0,\n" +
                        "            \"userCredit\":0,\n" +
                        "            \"praiseRate\":0,\n" +
                        "            \"userAvatar\":null,\n" +
                        "            \"isDeposit\":1,\n" +
                        "            \"isReal\":0\n" +
                        "        }",UserData.UserEntity::class.java) as UserData.UserEntity
                Gson().toJson(value)
                // loginMode picks the endpoint; both branches send the first field under "mobile"
                // and differ only in the path and the second field.
                if(loginMode == 1 ){
                    val phone = binding.etPhone.text.toString().trim()
                    val code = binding.etCode.text.toString().trim()
                    // The checks run in order: blank phone, then the gm.isMobileNumber check, then blank code.
                    // The first failure shows a toast and returns before any request is made.
                    if (phone.isBlank()) {
                        ToastUtils.show(binding.etPhone.hint.toString())
                        return
                    }
                    if(!gm.isMobileNumber(phone)){
                        ToastUtils.show("请输入正确的手机号")
                        return
                    }
                    if (code.isBlank()) {
                        ToastUtils.show(binding.etCode.hint.toString())
                        return
                    }
                    // The response body is parsed into CommonData, whose isRet flag decides
                    // success.
                    val observable = RxHttp.postForm("/app/home/navLogin.action")
                        .add("mobile", phone)
                        .add("verificationCode", code)
                        .asClass(CommonData::class.java)
                    gm.X1(observable, this@LoginActivity)
                        .subscribe(Consumer<CommonData> { commonData ->
                            if (commonData.isRet) {
                                // On success the message field carries the token, which is stored
                                // under "token" before the header hook reads it.
                                SPUtils.getInstance(activity).putString("token", commonData.message)
                                // The hook reads the token from SPUtils each time a request is
                                // assembled, so every RxHttp request built after this point sends
                                // the stored value; it is installed before loadUserInfo runs.
                                RxHttp.setOnParamAssembly(Function {
                                    param -> param.addHeader("authorization", SPUtils.getInstance(activity).getString("token"))
                                })
                                loadUserInfo()
                                // finish() runs in every success case, so the login screen closes
                                // whether or not MineActivity is opened.
                                when(targetPage){
                                    "MineActivity"->{
                                        startActivity(Intent(activity, MineActivity::class.java))
                                    }
                                }
                                finish()
                            } else {
                                // When isRet is false, the message is shown as a toast and the
                                // screen stays open for another try.
                                ToastUtils.show(commonData.message)
                            }
                        }, OnError {
                                // Failures reaching the OnError callback are toasted by their
                                // errorMsg; no token is stored.
                                error -> ToastUtils.show(error.errorMsg)
                        })
                }else{
                    // The account name is sent under the "mobile" key and must pass the same gm.isMobileNumber
                    // check as the phone field, so the phone-format toast is shown.
                    val nickname = binding.etNick.text.toString().trim()
                    val pwd = binding.etPassword.text.toString().trim()
                    if (nickname.isBlank()) {
                        ToastUtils.show(binding.etNick.hint.toString())
                        return
                    }
                    if(!gm.isMobileNumber(nickname)){
                        ToastUtils.show("请输入正确的手机号")
                        return
                    }
                    if (pwd.isBlank()) {
                        ToastUtils.show(binding.etPassword.hint.toString())
                        return
                    }
                    // Mirrors the code branch except for the password endpoint and field; the
                    // success handling below is identical, so a change to one branch needs copying
                    // to the other.
                    val observable = RxHttp.postForm("/app/home/navLoginPwd.action")
                        .add("mobile", nickname)
                        .add("password", pwd)
                        .asClass(CommonData::class.java)
                    gm.X1(observable, this@LoginActivity)
                        .subscribe(Consumer<CommonData> { commonData ->
                            if (commonData.isRet) {
                                SPUtils.getInstance(activity).putString("token", commonData.message)
                                RxHttp.setOnParamAssembly(Function {
                                        param -> param.addHeader("authorization", SPUtils.getInstance(activity).getString("token"))
                                })
                                loadUserInfo()
                                when(targetPage){
                                    "MineActivity"->{
                                        startActivity(Intent(activity, MineActivity::class.java))
                                    }
                                }
                                finish()
                            } else {
                                ToastUtils.show(commonData.message)
                            }
                        }, OnError {
                                error -> ToastUtils.show(error.errorMsg)
                        })
                }
            }
        })
        binding.tvForget.setOnClickListener(LoginClickListener(2,this))
        binding.tvRegister.setOnClickListener(LoginClickListener(3, this))

        // 设置客服聊天点击监听器
        binding.ivChat.setOnClickListener {
        }

        // observeForever is not tied to the lifecycle, so the observer stays attached until it is
        // removed in onDestroy; any "register" event, whatever its value, closes this screen.
        LiveEventBus.get("register", String::class.java).observeForever(registerObserver)


    }
    /**
     * Kept as a property so the same instance is passed to observeForever and removeObserver; the
     * string payload is ignored.
     */
    private val registerObserver = Observer<String> { value ->

        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown on btnGetCode so it does not outlive the screen.
        countDownHelper.cancelCountDown()

        LiveEventBus.get("register", String::class.java).removeObserver(registerObserver)

    }
}
