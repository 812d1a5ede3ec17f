/*
 * Gives every screen that extends BaseActivity shared login checks, toasts, status-bar setup and
 * the whole in-app payment flow. showPayDialog lets the user pick a method. A balance choice goes
 * to the password dialog and then payOrderByBalance. Other choices go through submitOrder,
 * sometimes after checkFirstPay decides whether a bonus applies. For payType 1, submitOrder runs
 * the Alipay PayTask on a worker thread and hands its result map to payHandler, which shows the
 * success or failure dialog; both dialogs post "success" or "failed" on the "pay_result"
 * LiveEventBus channel. The activity field is set in onCreate and nearly every method reads it, so
 * none of them may run before onCreate.
 */
package com.ralrilin.auction.base

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.amap.api.mapcore.util.gm
import com.ralrilin.auction.R
import com.ralrilin.auction.activity.ForgetPayPwdActivity
import com.ralrilin.auction.activity.LoginActivity
import com.ralrilin.auction.activity.SetPayPwdActivity
import com.ralrilin.auction.bean.CommonData
import com.ralrilin.auction.bean.PayOderData
import com.ralrilin.auction.bean.UserData
import com.ralrilin.auction.http.OnError
import com.ralrilin.auction.util.DoubleUtil
import com.ralrilin.auction.util.SPUtils
import com.ralrilin.auction.view.ButtonView
import com.ralrilin.auction.view.Keyboard
import com.ralrilin.auction.view.PayEditText
import com.ralrilin.auction.view.XImageView
import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.v3.CustomDialog
import com.kongzue.dialog.v3.MessageDialog
import com.kongzue.dialog.v3.TipDialog
import icepick.Icepick
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref
import rxhttp.wrapper.param.RxHttp

/**
 * Open so subclasses can override the payment and check methods. State held in a subclass's
 * Icepick-annotated fields is saved and restored through onSaveInstanceState and onCreate.
 */
open class BaseActivity : AppCompatActivity() {

    /**
     * Set to this in onCreate and read by the dialogs, the SPUtils calls and showPayFailedDialog;
     * because it is lateinit, reading it earlier throws.
     */
    lateinit var activity: AppCompatActivity

    /**
     * Written into Message.what for the Alipay result; payHandler never checks what, so it only
     * tags the message.
     */
    val payResultWhat = 1


    /**
     * 检查支付平台
     */
    open fun checkPayPlatform() {
        // The server's isRet flag is cached under "isPayPlatform" in SPUtils and nothing is
        // returned, so the value is only readable from storage after the reply arrives.
        val observable = RxHttp.postForm("/app/personal/validate/checkPayPlatform.action").asClass(CommonData::class.java)
        gm.X1(observable, this)
            .subscribe(Consumer<CommonData> {
                SPUtils.getInstance(activity).putBoolean("isPayPlatform", it.isRet)
            }, OnError { onError ->
                ToastUtils.show(onError.errorMsg)
            })
    }


    /**
     * 检查支付密码
     */
    open fun checkPayPassword(operation: () -> Unit) {
        val observable = RxHttp.postForm("/app/personal/validate/isSetPassword.action").asClass(CommonData::class.java)
        gm.X1(observable, this)
            .subscribe(Consumer<CommonData> {
                // operation runs only when the server reports that a password is set. Otherwise it
                // is dropped, not queued, so it does not run later even if the user then sets a
                // password.
                if (it.isRet) {
                    operation()
                } else {
                    MessageDialog.show(
                        this@BaseActivity.activity,
                        "提示",
                        "您尚未设置交易密码。",
                        "立即设置",
                        "取消"
                    ).apply {
                        // Opens SetPayPwdActivity with isSetPwd false; the cancel button only
                        // returns false from its listener.
                        setOnOkButtonClickListener(OnDialogButtonClickListener { _, _ ->
                            startActivity(
                                Intent(this@BaseActivity.activity, SetPayPwdActivity::class.java)
                                    .putExtra("isSetPwd", false)
                            )
                            false
                        })
                        setOnCancelButtonClickListener(OnDialogButtonClickListener { _, _ ->
                            false
                        })
                    }
                }
            }, OnError { onError ->
                ToastUtils.show(onError.errorMsg)
            })
    }

    /**
     * 检测是否登录
     */
    open fun checkLogin(): Boolean {
        // A null or empty token counts as logged out, since TextUtils.isEmpty treats both alike.
        // The logged-out branch both starts LoginActivity and toasts, so callers only need to stop
        // when false comes back.
        val token = SPUtils.getInstance(activity).getString("token")
        return if (TextUtils.isEmpty(token)) {
            activity.startActivity(Intent(activity, LoginActivity::class.java).putExtra("wantTo", ""))
            ToastUtils.show("请您先登录")
            false
        } else
            true
    }

    /**
     * Logged in: the same check as checkLogin, which sends a logged-out user to LoginActivity.
     */
    fun isLoggedIn(): Boolean = checkLogin()

    /** Closes the wait dialog if one is showing. */
    fun dismissLoading() = TipDialog.dismiss()

    /** Logged in (a token is stored); unlike checkLogin, sends nobody anywhere. */
    fun hasLoggedIn(): Boolean = !TextUtils.isEmpty(SPUtils.getInstance(activity).getString("token"))

    /** Runs action for a logged-in user; anyone else is sent to LoginActivity by checkLogin. */
    fun requireLoginThen(activity: AppCompatActivity, action: () -> Unit) {
        // checkLogin already opens LoginActivity on failure, so here action is simply skipped in
        // that case.
        if (checkLogin()) action()
    }

    fun getAppCompatActivity(): AppCompatActivity = activity

    /**
     * A short toast. CharSequence, so a subclass's own showToast(String) stays its own overload.
     */
    fun showToast(message: CharSequence?) {
        // A null message shows an empty toast rather than being skipped.
        ToastUtils.show(message ?: "")
    }

    /**
     * showMessage and showError produce the same short toast; errors are not styled differently.
     */
    fun showMessage(message: CharSequence?) = showToast(message)

    fun showError(message: CharSequence?) = showToast(message)

    /**
     * initWindow and initStatusBar both just call initImmersionBar, so overriding that one method
     * changes all three.
     */
    fun initWindow() = initImmersionBar()

    fun initStatusBar() = initImmersionBar()

    /**
     * 状态栏：白色背景、深色字体
     */
    open fun initImmersionBar() {
        // fitsSystemWindows(true) keeps content below the white status bar, and the dark font
        // keeps the status icons readable on white.
        ImmersionBar.with(this)
            .statusBarColor(android.R.color.white)
            .fitsSystemWindows(true)
            .statusBarDarkFont(true)
            .init()
    }

    /**
     * 更新用户信息
     */
    open fun loadUserInfo() {
        // The whole user object is stored as JSON under "user" and the two counts as ints; on
        // error only a toast is shown and the old stored values stay.
        RxHttp.postForm("/app/personal/validate/getUserInfo.action").asClass(UserData::class.java)
            .subscribe(Consumer<UserData> {
                SPUtils.getInstance(activity).putString("user", Gson().toJson(it.user))
                val utils = SPUtils.getInstance(activity)
                utils.putInt("collectionNo", it.collectionNo)
                utils.putInt("concernNo", it.concernNo)
            }, OnError {
                ToastUtils.show(it.errorMsg)
            })
    }


    /**
     * 支付密码键盘按键
     */
    val keyboardKeys = arrayOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "<<", "0")


    /**
     * 支付成功提示
     */
    open fun showPaySuccessDialog(isGiving: Boolean) {
        // Not cancelable, so the done button is what closes it; it posts "success" on "pay_result"
        // before dismissing. isGiving only changes the message text.
        val dialog: CustomDialog = CustomDialog.build(
            activity,
            R.layout.dialog_pay_result
        ) { dialog, v ->
            v.findViewById<ImageView>(R.id.iv_status).setImageResource(R.mipmap.ic_agree_checked)
            val content = v.findViewById<TextView>(R.id.tv_content)
            if (isGiving) {
                content.text = "恭喜您支付成功,获得1000虫币。"
            } else {
                content.text = "恭喜您支付成功"
            }
            v.findViewById<ButtonView>(R.id.btn_done).setOnClickListener {
                LiveEventBus.get<Any>("pay_result").post("success")
                dialog.doDismiss()
            }
        }
        dialog.setAlign(CustomDialog.ALIGN.DEFAULT)
        dialog.setCancelable(false)
        dialog.show()

    }


    /**
     * 支付密码验证通过后回调
     */
    open fun onPasswordVerified(string: String) {


    }

    /**
     * 显示支付密码对话框，验证通过后用余额支付订单
     */
    private fun showPayPwdDialog(amount: Double, orderId: String) {
        // Balance payment: the entered password is first checked with validatePassword, and only
        // if that passes is payOrderByBalance called with the same password and orderId.
        val dialog = CustomDialog.build(activity, R.layout.dialog_pay_pwd) { dialog, v ->
            if (v != null) {
                val et_pwd: PayEditText = v.findViewById(R.id.et_pwd)
                val keyboard: Keyboard = v.findViewById(R.id.keyboard)
                val tv_forget: ButtonView = v.findViewById(R.id.tv_forget)
                val tv_amount: TextView = v.findViewById(R.id.tv_money)
                val iv_close = v.findViewById<XImageView>(R.id.iv_close)
                tv_amount.text = DoubleUtil.currencyFormat(amount)

                // keyboardKeys has 11 entries, with "<<" at index 9. The listener appends value
                // for styleNumber 0 to 10 except 9, removes one character for 9, and ignores 11
                // and above.
                keyboard.setKeyboardKeys(keyboardKeys)
                keyboard.setOnClickKeyboardListener(
                    Keyboard.OnClickKeyboardListener { styleNumber, value ->
                        if (styleNumber < 11 && styleNumber != 9) {
                            et_pwd.add(value)
                        } else if (styleNumber == 9) {
                            et_pwd.remove()
                        }
                    })

                // Fires whenever the PayEditText reports the input finished, and each time sends a
                // fresh validation request.
                et_pwd.setOnInputFinishedListener(PayEditText.OnInputFinishedListener { password ->
                    val observable = RxHttp.postForm("/app/personal/validate/validatePassword.action")
                        .add("password", password)
                        .asClass(CommonData::class.java)
                    gm.W1(observable, v)
                        .subscribe(Consumer<CommonData> {
                            if (it.isRet) {

                                val payObservable =
                                    RxHttp.postForm("/app/goodsOrder/validate/payOrderByBalance.action")
                                        .add("orderId", orderId)
                                        .add("password", password)
                                        .asClass(CommonData::class.java)
                                gm.W1(payObservable, v)
                                    .subscribe(Consumer<CommonData> { payed ->
                                        dialog!!.doDismiss()
                                        // The password dialog closes before the result dialog
                                        // opens, whichever way the payment went, and the server
                                        // message is toasted in both cases.
                                        if (payed.isRet) {
                                            showPaySuccessDialog(false)
                                        } else {
                                            showPayFailedDialog(this)
                                        }
                                        ToastUtils.show(payed.message)
                                    }, OnError { onError ->
                                        ToastUtils.show(onError.errorMsg)
                                    })
                            } else {
                                // A rejected password leaves the dialog open for another try.
                                ToastUtils.show(it.message)
                            }
                            // Removing one character per password character empties the field
                            // after every validation reply, so the next attempt starts blank. This
                            // runs right after the pay request is sent, not after its reply, and
                            // on a network error the entry is kept.
                            for (index in 0 until password.length) {
                                et_pwd.remove()
                            }
                        }, OnError { onError ->
                            ToastUtils.show(onError.errorMsg)
                        })
                })

                iv_close.setOnClickListener {
                    dialog!!.doDismiss()
                }
                tv_forget.setOnClickListener {
                    // The dialog closes before ForgetPayPwdActivity starts, so coming back does
                    // not show the half-typed password dialog.
                    dialog?.doDismiss()
                    startActivity(Intent(activity, ForgetPayPwdActivity::class.java))
                }
            }
        }
        dialog.setAlign(CustomDialog.ALIGN.BOTTOM)
        dialog.setCancelable(true)
        dialog.show()
    }

    /**
     * 显示支付密码对话框，验证通过后回调 onPasswordVerified
     */
    fun showPayPwdDialog(amount: Double, isGiving: Boolean) {
        // Uses the same layout and keyboard as the balance overload, but a passing password just
        // closes the dialog and is handed to onPasswordVerified for a subclass to act on. isGiving
        // only switches the amount label between the 虫币 prefix with numberFormat and
        // currencyFormat.
        val dialog = CustomDialog.build(activity, R.layout.dialog_pay_pwd) { dialog, v ->
            if (v != null) {
                val et_pwd: PayEditText = v.findViewById(R.id.et_pwd)
                val keyboard: Keyboard = v.findViewById(R.id.keyboard)
                val tv_forget: ButtonView = v.findViewById(R.id.tv_forget)
                val tv_amount: TextView = v.findViewById(R.id.tv_money)
                if (isGiving) {
                    tv_amount.text = "虫币：" + DoubleUtil.numberFormat(amount)
                } else {
                    tv_amount.text = DoubleUtil.currencyFormat(amount)
                }

                keyboard.setKeyboardKeys(keyboardKeys)
                keyboard.setOnClickKeyboardListener(
                    Keyboard.OnClickKeyboardListener { styleNumber, value ->
                        if (styleNumber < 11 && styleNumber != 9) {
                            et_pwd.add(value)
                        } else if (styleNumber == 9) {
                            et_pwd.remove()
                        }
                    })

                // observeOn main thread keeps the dialog calls and onPasswordVerified on the UI
                // thread.
                et_pwd.setOnInputFinishedListener(PayEditText.OnInputFinishedListener { password ->
                    val observable = RxHttp.postForm("/app/personal/validate/validatePassword.action")
                        .add("password", password)
                        .asClass(CommonData::class.java)
                        .observeOn(AndroidSchedulers.mainThread())
                    gm.W1(observable, v)
                        .subscribe(Consumer<CommonData> {
                            if (it.isRet) {
                                // Dismissing first lets an onPasswordVerified override open its
                                // own dialog without this one on top.
                                dialog!!.doDismiss()
                                onPasswordVerified(password)
                            } else {
                                ToastUtils.show(it.message)
                            }
                            for (index in 0 until password.length) {
                                et_pwd.remove()
                            }
                        }, OnError { onError ->
                            ToastUtils.show(onError.errorMsg)
                        })
                })

                v.findViewById<XImageView>(R.id.iv_close).setOnClickListener {
                    dialog!!.doDismiss()
                }
                tv_forget.setOnClickListener {
                    dialog?.doDismiss()
                    startActivity(Intent(activity, ForgetPayPwdActivity::class.java))
                }
            }
        }
        dialog.setAlign(CustomDialog.ALIGN.BOTTOM)
        dialog.setCancelable(true)
        dialog.show()
    }


    /**
     * 支付选项
     *
     * @param kind  0、1: 微信 2、3: 支付宝 4、5: 余额
     */
    private inner class PayOptionClick(
        private val kind: Int,
        private val wechat: ImageView,
        private val alipay: ImageView,
        private val balance: ImageView,
        private val selected: Ref.IntRef
    ) : View.OnClickListener {

        /**
         * Each kind marks exactly one of the three icons selected and writes a payType code into
         * the shared selected ref: kinds 0 and 1 give 5, kinds 2 and 3 give 1, and kinds 4 and 5
         * give 3. Each option has two kinds because both its row and its icon get a listener.
         */
        override fun onClick(v: View?) {
            when (kind) {
                0 -> {
                    wechat.isSelected = true
                    alipay.isSelected = false
                    balance.isSelected = false
                    selected.element = 5
                }
                1 -> {
                    wechat.isSelected = true
                    alipay.isSelected = false
                    balance.isSelected = false
                    selected.element = 5
                }
                2 -> {
                    wechat.isSelected = false
                    alipay.isSelected = true
                    balance.isSelected = false
                    selected.element = 1
                }
                3 -> {
                    wechat.isSelected = false
                    alipay.isSelected = true
                    balance.isSelected = false
                    selected.element = 1
                }
                4 -> {
                    wechat.isSelected = false
                    alipay.isSelected = false
                    balance.isSelected = true
                    selected.element = 3
                }
                5 -> {
                    wechat.isSelected = false
                    alipay.isSelected = false
                    balance.isSelected = true
                    selected.element = 3
                }
            }
        }
    }

    /**
     * 显示支付订单对话框
     *
     * payMethod
     * 1: unifiedOrder
     * 2: realNameOrder
     * 3: platformOrder
     * 4: depositOrder
     */
    open fun showPayDialog(
        orderId: String,
        actualMoney: Double,
        isPayPlatform: Boolean = true,
        isSetPassword: Boolean = false,
        payMethod: Int,
        type: Int = 0
    ) {
        // One payType ref is shared by all six option listeners and the pay button, so the button
        // reads whichever option was tapped last. Example: isPayPlatform false hides the weichat
        // row and preselects alipay with payType 1; tapping pay with payMethod 1 then calls
        // submitOrder on unifiedOrder with payType 1 and isGiving false.
        val activity = activity
        val dialog = CustomDialog.build(
            activity,
            R.layout.layout_pay_order
        ) { dialog, v ->
            val payType = Ref.IntRef()
            payType.element = 5

            val ll_weichat = v!!.findViewById<LinearLayout>(R.id.ll_weichat)
            val ll_alipay = v.findViewById<LinearLayout>(R.id.ll_alipay)
            val ll_balance = v.findViewById<LinearLayout>(R.id.ll_balance)

            val iv_weichat = v.findViewById<ImageView>(R.id.iv_weichat)
            val iv_alipay = v.findViewById<ImageView>(R.id.iv_alipay)
            val iv_balance = v.findViewById<ImageView>(R.id.iv_balance)

            val btn_pay = v.findViewById<ButtonView>(R.id.btn_pay)
            val tv_money = v.findViewById<TextView>(R.id.tv_money)

            tv_money.text = DoubleUtil.currencyFormat(actualMoney)

            // With isPayPlatform true the weichat option starts selected and payType stays at 5.
            if (isPayPlatform) {
                iv_weichat.isSelected = true
                ll_weichat.visibility = View.VISIBLE
                payType.element = 5
            } else {
                iv_weichat.isSelected = false
                ll_weichat.visibility = View.GONE
            }

            ll_weichat.setOnClickListener(PayOptionClick(0, iv_weichat, iv_alipay, iv_balance, payType))
            iv_weichat.setOnClickListener(PayOptionClick(1, iv_weichat, iv_alipay, iv_balance, payType))
            if (!isPayPlatform) {
                iv_alipay.isSelected = true
                payType.element = 1
            }
            iv_alipay.setOnClickListener(PayOptionClick(2, iv_weichat, iv_alipay, iv_balance, payType))
            ll_alipay.setOnClickListener(PayOptionClick(3, iv_weichat, iv_alipay, iv_balance, payType))


            // The balance row appears only when a pay password exists, since the balance path asks
            // for one; it is never preselected.
            if (isSetPassword) {
                ll_balance.visibility = View.VISIBLE
            } else {
                ll_balance.visibility = View.GONE
            }

            iv_balance.setOnClickListener(PayOptionClick(4, iv_weichat, iv_alipay, iv_balance, payType))
            ll_balance.setOnClickListener(PayOptionClick(5, iv_weichat, iv_alipay, iv_balance, payType))

            btn_pay.setOnClickListener {
                dialog!!.doDismiss()

                // payType 3 (balance) goes to the password dialog with orderId, and any other
                // payType is routed by payMethod. realNameOrder always passes isGiving true and
                // unifiedOrder false. platformOrder and depositOrder ask checkFirstPay,
                // platformOrder with type 5 and depositOrder with the caller's type. A payMethod
                // outside 1 to 4 does nothing after the dialog closes.
                when (payType.element) {
                    3 -> showPayPwdDialog(actualMoney, orderId)
                    else -> {
                        when (payMethod) {
                            1 -> submitOrder("/app/pay/validate/unifiedOrder.action", payType.element, orderId, false)
                            2 -> submitOrder("/app/pay/validate/realNameOrder.action", payType.element, orderId, true)
                            3 -> checkFirstPay(5, payType.element, orderId, "/app/pay/validate/platformOrder.action")
                            4 -> checkFirstPay(type, payType.element, orderId, "/app/pay/validate/depositOrder.action")
                        }
                    }

                }

            }
        }
        dialog.setAlign(CustomDialog.ALIGN.BOTTOM)
        dialog.setCancelable(true)
        dialog.show()
    }


    /**
     * 是否首次支付
     */
    private fun checkFirstPay(type: Int, payType: Int, orderId: String, url: String) {
        // The server's isRet becomes isGiving for submitOrder, which later decides whether the
        // success dialog mentions the 1000 虫币.
        val observable = RxHttp.postForm("/app/personal/validate/checkFirstPay.action")
            .add("type", type)
            .asClass(CommonData::class.java)
        gm.X1(observable, activity)
            .subscribe(Consumer<CommonData> {
                submitOrder(url, payType, orderId, it.isRet)
            }, OnError {
                ToastUtils.show(it.errorMsg)
            })
    }

    /**
     * 支付宝支付结果处理
     */
    val payHandler = object : Handler() {
        // Receives the Alipay result map from submitOrder's worker thread. The Handler was built
        // with no Looper argument during activity construction, so this runs on that thread. Only
        // resultStatus is kept from the map.
        override fun handleMessage(msg: Message) {
            var resultStatus: String? = null
            val isGiving = msg.data.getBoolean("isGiving", false)
            for (key in (msg.obj as Map<String, String>).keys) {
                if (TextUtils.equals(key, "resultStatus")) {
                    resultStatus = (msg.obj as Map<String, String>)[key]
                } else if (TextUtils.equals(key, "result")) {
                    (msg.obj as Map<String, String>)[key]
                } else if (TextUtils.equals(key, "memo")) {
                    (msg.obj as Map<String, String>)[key]
                }
            }
            // Only the exact string "9000" counts as success; a missing resultStatus stays null
            // and leads to the failure dialog.
            if (TextUtils.equals(resultStatus, "9000")) {
                showPaySuccessDialog(isGiving)
            } else {
                showPayFailedDialog(this@BaseActivity)
            }
        }
    }


    /**
     * 提交支付订单
     */
    protected fun submitOrder(url: String, payType: Int, orderId: String, isGiving: Boolean) {
        // platform is always sent as 1. After the reply, only payType 1 is acted on, and its
        // orderStr goes to PayTask.
        val observable = RxHttp.postForm(url)
            .add("payType", payType)
            .add("platform", 1)
            .add("orderId", orderId)
            .asClass(PayOderData::class.java)
        gm.X1(observable, activity)
            .subscribe(Consumer<PayOderData> {
                if (payType == 1) { // 支付宝支付
                    // payV2 blocks until the payment screen returns, so it runs on a new thread
                    // and its result reaches the UI through payHandler; isGiving travels in the
                    // message Bundle.
                    Thread {
                        PayTask(activity).apply {
                            val map = payV2(it.data.orderStr, true)
                            val msg = Message()
                            msg.what = payResultWhat
                            msg.obj = map
                            val bundle = Bundle().apply {
                                putBoolean("isGiving", isGiving)
                            }
                            msg.data = bundle
                            payHandler.sendMessage(msg)
                        }
                    }.start()
                }

            }, OnError { onError ->
                ToastUtils.show(onError.errorMsg)
            })
    }


    companion object {
        @JvmStatic
        fun showPayFailedDialog(activity: BaseActivity) {
            // Static, so it takes the activity as a parameter; it reads that instance's activity
            // field, so the instance must already be past onCreate. It is not cancelable and posts
            // "failed" on "pay_result" before closing.
            val dialog = CustomDialog.build(
                activity.activity,
                R.layout.dialog_pay_result
            ) { dialog, v ->
                v.findViewById<ImageView>(R.id.iv_status).setImageResource(
                    R.mipmap.ic_pay_failed
                )
                val content = v.findViewById<TextView>(R.id.tv_content)
                content.text = "支付失败"
                v.findViewById<ButtonView>(R.id.btn_done).setOnClickListener {
                    LiveEventBus.get<Any>("pay_result").post("failed")
                    dialog.doDismiss()
                }
            }
            dialog.setAlign(CustomDialog.ALIGN.DEFAULT)
            dialog.setCancelable(false)
            dialog.show()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 恢复保存的状态
        Icepick.restoreInstanceState(this, savedInstanceState)
        // From this point on, every helper that reads activity can run.
        activity = this
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // 保存活动状态
        Icepick.saveInstanceState(this, outState)
    }

}
