/*
 * Gives the app's fragments shared helpers: toasts, Icepick state saving, a login check and the
 * payment flows. The companion's showPayDialog shows a bottom sheet where the user picks WeChat,
 * Alipay or balance. Balance goes through a pay-password dialog and a balance-order request, while
 * the other methods post an order request chosen by payType. For Alipay, the SDK's payV2 runs on a
 * new thread and its result map is sent as a Message coded payResultWhat to the fragment's
 * payHandler, which shows the success or failure dialog. Each result dialog posts "success" or
 * "failed" on the LiveEventBus channel "pay_result" only when its button is pressed, so listeners
 * learn the outcome after that tap.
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
import androidx.fragment.app.Fragment
import com.alipay.sdk.app.PayTask
import com.amap.api.mapcore.util.gm
import com.ralrilin.auction.R
import com.ralrilin.auction.activity.ForgetPayPwdActivity
import com.ralrilin.auction.bean.CommonData
import com.ralrilin.auction.bean.PayOderData
import com.ralrilin.auction.http.OnError
import com.ralrilin.auction.http.entity.ErrorInfo
import com.ralrilin.auction.util.DoubleUtil
import com.ralrilin.auction.util.SPUtils
import com.ralrilin.auction.view.ButtonView
import com.ralrilin.auction.view.Keyboard
import com.ralrilin.auction.view.PayEditText
import com.ralrilin.auction.view.XImageView
import com.hjq.toast.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kongzue.dialog.v3.CustomDialog
import icepick.Icepick
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import rxhttp.wrapper.param.RxHttp

/**
 * Base for fragments; subclasses inherit the open hooks releaseDialogs, lazyLoad, clearCache and
 * isLoggedIn, which have empty or one-line bodies here.
 */
abstract class BaseFragment : Fragment() {

    /**
     * Message.what code that the Alipay threads in showPayDialog set and that payHandler checks;
     * the handler ignores messages with any other code.
     */
    val payResultWhat = 1
    /**
     * Labels for the 11 keys of the custom pay keyboard, in index order: indices 0 to 8 are the
     * digits 1 to 9, index 9 is the delete key and index 10 is 0. Both pay-password dialogs depend
     * on this order when they treat index 9 as delete.
     */
    val keyboardKeys =
        arrayOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "<<", "0")

    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that creates the fragment; the Alipay worker threads hand their result here so the dialogs
     * are built on that thread and not on the worker.
     */
    val payHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == payResultWhat) {
                // The flag only picks the success text; it is false when the sender put no such
                // entry in the bundle.
                val isGiving = msg.data.getBoolean("isGiving", false)
                // msg.obj is the map returned by PayTask.payV2, as the senders in showPayDialog
                // set it.
                val payResult = msg.obj as Map<String?, String?>
                var resultStatus: String? = null
                // Only resultStatus is kept from the map; if that key is missing, resultStatus
                // stays null and the failure dialog shows.
                for (key in payResult.keys) {
                    if (TextUtils.equals(key, "resultStatus")) {
                        resultStatus = payResult[key]
                    } else if (TextUtils.equals(key, "result")) {
                        val result = payResult[key]
                    } else if (TextUtils.equals(key, "memo")) {
                        val memo = payResult[key]
                    }
                }
                // "9000" is the Alipay status of a successful payment
                if (TextUtils.equals(resultStatus, "9000")) {
                    // Not cancelable, so the dialog stays until the user presses the button, and
                    // that press is what posts the outcome on pay_result.
                    CustomDialog.build(activity, R.layout.dialog_pay_result, object : CustomDialog.OnBindView {
                        override fun onBind(dialog: CustomDialog, view: View) {
                            val ivStatus = view.findViewById<ImageView>(R.id.iv_status)
                            ivStatus.setImageResource(R.mipmap.ic_agree_checked)
                            val tvContent = view.findViewById<TextView>(R.id.tv_content)
                            if (isGiving) {
                                tvContent.text = "恭喜您支付成功,获得1000虫币"
                            } else {
                                tvContent.text = "恭喜您支付成功"
                            }
                            val btnDone = view.findViewById<ButtonView>(R.id.btn_done)
                            btnDone.setOnClickListener {
                                // Listeners of pay_result hear of the success only when this
                                // button is tapped, not when the payment itself returns.
                                LiveEventBus.get<Any>("pay_result").post("success")
                                dialog.doDismiss()
                            }
                        }
                    }).setAlign(CustomDialog.ALIGN.DEFAULT).setCancelable(false).show()
                } else {
                    // Any other status, null included, counts as failure; this dialog is the same
                    // one showPayFailed builds.
                    CustomDialog.build(activity, R.layout.dialog_pay_result, object : CustomDialog.OnBindView {
                        override fun onBind(dialog: CustomDialog, view: View) {
                            val ivStatus = view.findViewById<ImageView>(R.id.iv_status)
                            ivStatus.setImageResource(R.mipmap.ic_pay_failed)
                            val tvContent = view.findViewById<TextView>(R.id.tv_content)
                            tvContent.text = "支付失败"
                            val btnDone = view.findViewById<ButtonView>(R.id.btn_done)
                            btnDone.setOnClickListener {
                                LiveEventBus.get<Any>("pay_result").post("failed")
                                dialog.doDismiss()
                            }
                        }
                    }).setAlign(CustomDialog.ALIGN.DEFAULT).setCancelable(false).show()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Icepick fills the subclass's saved fields from the bundle; on a first creation the
        // bundle is null and nothing is restored.
        Icepick.restoreInstanceState(this, savedInstanceState)
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes those fields into outState after the framework's own state, so onCreate can
        // restore them when the fragment is recreated.
        Icepick.saveInstanceState(this, outState)
    }

    /**
     * A short toast. CharSequence, so a subclass's own showToast(String) stays its own overload.
     */
    fun showToast(message: CharSequence?) {
        ToastUtils.show(message ?: "")
    }

    /**
     * Shows the message as a toast through showToast, as showError below does too.
     */
    fun showMessage(message: CharSequence?) = showToast(message)

    fun showError(message: CharSequence?) = showToast(message)

    /**
     * Hook with an empty body, called from onDestroyView, so subclasses can dismiss the dialogs
     * they opened for the view.
     */
    open fun releaseDialogs() {
    }

    /** A page's deferred first load; PartnerFragment overrides it (nothing calls it). */
    open fun lazyLoad() {
    }

    /** Logged in (a token is stored); sends nobody anywhere. */
    open fun isLoggedIn(): Boolean = !TextUtils.isEmpty(SPUtils.getInstance(requireContext()).getString("token"))

    /** Called by subclasses when their view goes; they drop what they cached for it. */
    open fun clearCache() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Each time the view is torn down, the releaseDialogs hook runs after the superclass
        // teardown.
        releaseDialogs()
    }

    /**
     * Asks the server whether the pay platform is on, stores the answer under isPayPlatform in
     * SPUtils, then runs operation. If the request fails, only a toast shows and operation does
     * not run.
     */
    fun checkPayPlatform(operation: () -> Unit) {
        val observable: Observable<CommonData> =
            RxHttp.postForm("/app/personal/validate/checkPayPlatform.action")
                .asClass(CommonData::class.java)

        gm.X1(observable, this)
            .subscribe(Consumer {
                val _it = it as CommonData
                // The flag is written before operation runs, so operation can already read the new
                // value from SPUtils.
                SPUtils.getInstance(activity).putBoolean("isPayPlatform", _it.isRet)
                operation()
            }, object : OnError {
                override fun onError(error: ErrorInfo?) {
                    ToastUtils.show(error!!.errorMsg)
                }

            })
    }

    /** The pay-password dialog for [coins] 虫币, as BaseActivity's showPayPwdDialog: the keyed password is checked, then [verified] runs. */
    fun showPayPwdDialog(coins: Int, verified: () -> Unit) {
        // Bottom-aligned and cancelable: tapping outside closes it without any check, and verified
        // never runs.
        CustomDialog.build(activity, R.layout.dialog_pay_pwd) { dialog, v ->
            val etPwd = v.findViewById<PayEditText>(R.id.et_pwd)
            v.findViewById<TextView>(R.id.tv_money).text = "虫币：$coins"
            // The keyboard gets the shared keyboardKeys, so its indices match the key rule in the
            // listener below.
            v.findViewById<Keyboard>(R.id.keyboard).setKeyboardKeys(keyboardKeys)
            // Index 9 is the "<<" key and deletes one digit; any other index below 11 appends its
            // label, e.g. index 10 appends "0" and index 0 appends "1".
            v.findViewById<Keyboard>(R.id.keyboard).setOnClickKeyboardListener { index, value ->
                if (index < 11 && index != 9) etPwd.add(value) else if (index == 9) etPwd.remove()
            }
            // Fires once the field reports its input finished; the typed password is then posted
            // to the validate endpoint.
            etPwd.setOnInputFinishedListener { password ->
                gm.W1(RxHttp.postForm("/app/personal/validate/validatePassword.action").add("password", password)
                    .asClass(CommonData::class.java), v)
                    .subscribe(Consumer {
                        // When isRet is true the dialog closes before verified runs; otherwise the
                        // server message is toasted and the dialog stays open for another try.
                        if (it.isRet) {
                            dialog.doDismiss()
                            verified()
                        } else {
                            ToastUtils.show(it.message)
                        }
                        // Runs on both outcomes: one remove per typed character empties the field,
                        // e.g. a 6-digit password gives six removes, so the user can type again.
                        for (i in password.indices) etPwd.remove()
                    }, OnError { ToastUtils.show(it.errorMsg) })
            }
            v.findViewById<XImageView>(R.id.iv_close).setOnClickListener { dialog.doDismiss() }
            // The forget link closes this dialog before it opens ForgetPayPwdActivity.
            v.findViewById<ButtonView>(R.id.tv_forget).setOnClickListener {
                dialog.doDismiss()
                startActivity(Intent(activity, ForgetPayPwdActivity::class.java))
            }
        }.setAlign(CustomDialog.ALIGN.BOTTOM).setCancelable(true).show()
    }

    /**
     * Helpers that take the fragment as a parameter, since the companion has no fragment instance;
     * showPayDialog reaches the fragment's activity, keyboardKeys and payHandler through it.
     */
    companion object {

        /**
         * Shows the same failure dialog that payHandler shows for a status other than 9000; the
         * balance path calls it when the server refuses the payment.
         */
        fun showPayFailed(fragment: BaseFragment) {
            CustomDialog.build(fragment.activity, R.layout.dialog_pay_result, object : CustomDialog.OnBindView {
                override fun onBind(dialog: CustomDialog, view: View) {
                    val ivStatus = view.findViewById<ImageView>(R.id.iv_status)
                    ivStatus.setImageResource(R.mipmap.ic_pay_failed)
                    val tvContent = view.findViewById<TextView>(R.id.tv_content)
                    tvContent.text = "支付失败"
                    val btnDone = view.findViewById<ButtonView>(R.id.btn_done)
                    btnDone.setOnClickListener {
                        LiveEventBus.get<Any>("pay_result").post("failed")
                        dialog.doDismiss()
                    }
                }
            }).setAlign(CustomDialog.ALIGN.DEFAULT).setCancelable(false).show()
        }

        /**
         * Opens the bottom pay-method sheet for orderId, showing money. For methods other than
         * balance, payType picks the endpoint: 1 posts to unifiedOrder.action, 2 to
         * realNameOrder.action, 3 to platformOrder.action after checkFirstPay.action, and 4 to
         * depositOrder.action. The isGiving parameter reaches the handler only when payType is 4.
         */
        fun showPayDialog(
            fragment: BaseFragment,
            orderId: String,
            money: Double,
            isGiving: Boolean = false,
            showWeChat:Boolean = true,
            flag:Boolean,
            showBalance: Boolean = false,
            payType: Int,
        ) {

            CustomDialog.build(fragment.activity, R.layout.layout_pay_order, object : CustomDialog.OnBindView {

                override fun onBind(dialog: CustomDialog?, view: View?) {
                    // 5 = WeChat, 1 = Alipay, 3 = balance
                    var payMethod = 5
                    // payMethod above is captured by the three click listeners and read by
                    // btnPay's listener, so the last option tapped decides which request is made.
                    val llWeiChat = view!!.findViewById<View>(R.id.ll_weichat) as LinearLayout
                    val llAlipay = view.findViewById<View>(R.id.ll_alipay) as LinearLayout
                    val llBalance = view.findViewById<View>(R.id.ll_balance) as LinearLayout
                    val ivWeiChat = view.findViewById<View>(R.id.iv_weichat) as ImageView
                    val ivAlipay = view.findViewById<View>(R.id.iv_alipay) as ImageView
                    val ivBalance = view.findViewById<View>(R.id.iv_balance) as ImageView
                    val btnPay = view.findViewById<View>(R.id.btn_pay) as ButtonView
                    val tvMoney = view.findViewById<View>(R.id.tv_money) as TextView
                    // The amount is formatted with DoubleUtil.currencyFormat; the balance password
                    // dialog formats money the same way.
                    tvMoney.text = DoubleUtil.currencyFormat(money)
                    // Each of the three listeners marks its own icon selected, clears the other
                    // two and sets payMethod to match, so after any tap exactly one icon shows as
                    // selected.
                    val wechatClickListener = View.OnClickListener {
                        ivWeiChat.isSelected = true
                        ivAlipay.isSelected = false
                        ivBalance.isSelected = false
                        payMethod = 5
                    }
                    val alipayClickListener = View.OnClickListener {
                        ivWeiChat.isSelected = false
                        ivAlipay.isSelected = true
                        ivBalance.isSelected = false
                        payMethod = 1
                    }
                    val balanceClickListener = View.OnClickListener {
                        ivWeiChat.isSelected = false
                        ivAlipay.isSelected = false
                        ivBalance.isSelected = true
                        payMethod = 3
                    }
                    // Starting choice: WeChat when its row is shown, otherwise the block below
                    // preselects Alipay. Balance is never preselected, e.g. showWeChat=false with
                    // showBalance=true starts with payMethod 1.
                    if (showWeChat) {
                        ivWeiChat.isSelected = true
                        llWeiChat.visibility = View.VISIBLE
                        payMethod = 5
                    } else {
                        ivWeiChat.isSelected = false
                        llWeiChat.visibility = View.GONE
                    }
                    // Listeners are set even when a row is GONE; a GONE view gets no taps, so that
                    // option cannot be chosen.
                    llWeiChat.setOnClickListener(wechatClickListener)
                    ivWeiChat.setOnClickListener(wechatClickListener)
                    if (!showWeChat) {
                        ivAlipay.isSelected = true
                        payMethod = 1
                    }
                    ivAlipay.setOnClickListener(alipayClickListener)
                    llAlipay.setOnClickListener(alipayClickListener)

                    // Hiding the balance row leaves payMethod 3 out of reach, so the password
                    // branch below runs only when showBalance is true.
                    if (showBalance) {
                        llBalance.visibility = View.VISIBLE
                    } else {
                        llBalance.visibility = View.GONE
                    }

                    ivBalance.setOnClickListener(balanceClickListener)
                    llBalance.setOnClickListener(balanceClickListener)

                    btnPay.setOnClickListener {
                        // The sheet closes before any request is made, so when a request fails
                        // only a toast is left on screen.
                        dialog!!.doDismiss()
                        // Balance path: a second bottom dialog asks for the pay password, and
                        // nothing is posted until the password is typed.
                        if (payMethod == 3) {
                            CustomDialog.build(fragment.activity, R.layout.dialog_pay_pwd, object : CustomDialog.OnBindView {
                                override fun onBind(dialog1: CustomDialog?, v: View?) {
                                    // v is nullable in this callback; when it is null no view is
                                    // bound and the dialog has no handlers.
                                    if (v != null) {
                                        val etPwd = v.findViewById<View>(R.id.et_pwd) as PayEditText
                                        val keyboard = v.findViewById<View>(R.id.keyboard) as Keyboard
                                        val tvForget = v.findViewById<View>(R.id.tv_forget) as ButtonView
                                        val tvMoney1 = v.findViewById<View>(R.id.tv_money) as TextView
                                        tvMoney1.text = DoubleUtil.currencyFormat(money)
                                        keyboard.setKeyboardKeys(fragment.keyboardKeys)
                                        keyboard.setOnClickKeyboardListener(object : Keyboard.OnClickKeyboardListener {
                                            override fun onKeyClick(index: Int, value: String?) {
                                                // Same key rule as showPayPwdDialog: index 9
                                                // deletes, and any other index below 11 appends its
                                                // label.
                                                if (index < 11 && index != 9) {
                                                    etPwd.add(value)
                                                } else {
                                                    if (index == 9) {
                                                        etPwd.remove()
                                                    }
                                                }
                                            }
                                        })
                                        etPwd.setOnInputFinishedListener(object : PayEditText.OnInputFinishedListener {
                                            override fun onInputFinished(password: String?) {
                                                // The password is first checked on its own; the
                                                // balance payment is posted only when that check's
                                                // isRet is true.
                                                gm.W1(
                                                    RxHttp.postForm("/app/personal/validate/validatePassword.action")
                                                        .add("password", password)
                                                        .asClass(CommonData::class.java),
                                                    v
                                                )
                                                    .subscribe(Consumer {
                                                        val _it = it as CommonData
                                                        if (_it.isRet) {
                                                            // Pays orderId from the balance, sending the same
                                                            // password again with the order.
                                                            gm.W1(
                                                                RxHttp.postForm("/app/goodsOrder/validate/payOrderByBalance.action")
                                                                    .add("orderId", orderId)
                                                                    .add("password", password)
                                                                    .asClass(CommonData::class.java),
                                                                v
                                                            )
                                                                .subscribe(Consumer {
                                                                    val data = it as CommonData
                                                                    // The password dialog closes on any response from
                                                                    // the balance request, before the result dialog
                                                                    // shows.
                                                                    dialog1!!.doDismiss()
                                                                    if (data!!.isRet == true) {
                                                                        // Fixed to false here, so a successful balance
                                                                        // payment always shows the plain success text; the
                                                                        // isGiving parameter is not read on this path.
                                                                        val isGiving = false
                                                                        CustomDialog.build(fragment.activity, R.layout.dialog_pay_result, object :
                                                                            CustomDialog.OnBindView {
                                                                            override fun onBind(dialog: CustomDialog, view: View) {
                                                                                val ivStatus = view.findViewById<ImageView>(R.id.iv_status)
                                                                                ivStatus.setImageResource(R.mipmap.ic_agree_checked)
                                                                                val tvContent = view.findViewById<TextView>(R.id.tv_content)
                                                                                if (isGiving) {
                                                                                    tvContent.text = "恭喜您支付成功,获得1000虫币。"
                                                                                } else {
                                                                                    tvContent.text = "恭喜您支付成功"
                                                                                }
                                                                                val btnDone = view.findViewById<ButtonView>(R.id.btn_done)
                                                                                btnDone.setOnClickListener {
                                                                                    LiveEventBus.get<Any>("pay_result").post("success")
                                                                                    dialog.doDismiss()
                                                                                }
                                                                            }
                                                                        }).setAlign(CustomDialog.ALIGN.DEFAULT).setCancelable(false).show()
                                                                    } else {
                                                                        // A refused balance payment reuses the shared
                                                                        // failure dialog, which posts "failed" on pay_result
                                                                        // when its button is pressed.
                                                                        BaseFragment.showPayFailed(fragment)
                                                                    }
                                                                    // The server message is toasted on both outcomes, on
                                                                    // top of the result dialog.
                                                                    ToastUtils.show(data.message)
                                                                }, object : OnError {
                                                                    override fun onError(error: ErrorInfo?) {
                                                                        ToastUtils.show(error!!.errorMsg)
                                                                    }

                                                                })
                                                        } else {
                                                            ToastUtils.show(_it.message)
                                                        }
                                                        // Clears the field after every check, whether it
                                                        // passed or not: one remove per character, e.g. six
                                                        // for a 6-digit password.
                                                        for (i in 0..password!!.length - 1) {
                                                            etPwd.remove()
                                                        }
                                                    }, object : OnError {
                                                        override fun onError(error: ErrorInfo?) {
                                                            ToastUtils.show(error!!.errorMsg)
                                                        }
                                                    })
                                            }
                                        })
                                        val ivClose = v.findViewById<View>(R.id.iv_close) as XImageView
                                        // Close dismisses only the password dialog; the sheet is
                                        // already gone, so nothing is paid.
                                        ivClose.setOnClickListener { dialog1!!.doDismiss() }
                                        tvForget.setOnClickListener {
                                            dialog1?.doDismiss()
                                            fragment.startActivity(Intent(fragment.activity, ForgetPayPwdActivity::class.java))
                                        }
                                    }
                                }
                            }).setAlign(CustomDialog.ALIGN.BOTTOM).setCancelable(true).show()

                        } else {
                            // Path for every method except balance: payType picks the endpoint,
                            // and each request carries payMethod, platform 1 and orderId. A
                            // payType outside 1 to 4 sends no request.
                            when (payType) {
                                1 -> {
                                    gm.X1(
                                        RxHttp.postForm("/app/pay/validate/unifiedOrder.action")
                                            .add("payType", payMethod)
                                            .add("platform", 1)
                                            .add("orderId", orderId)
                                            .asClass(PayOderData::class.java),
                                        fragment.activity!!
                                    )
                                        .subscribe(Consumer {
                                            val oderData = it as PayOderData
                                            // The returned orderStr is handed to the Alipay SDK
                                            // only when Alipay is the selected method.
                                            if (payMethod == 1) {
                                                // payV2 blocks until the Alipay flow returns, so it
                                                // runs on a new thread; its result map is then sent
                                                // to fragment.payHandler, which shows the result
                                                // dialog on the handler's thread.
                                                val payRunable = Runnable {
                                                    val alipay = PayTask(fragment.activity)
                                                    val result = alipay.payV2(oderData.data.orderStr, true)
                                                    val msg = Message()
                                                    msg.what = fragment.payResultWhat
                                                    msg.obj = result
                                                    val bundle = Bundle()
                                                    // Unified orders send isGiving false, so success
                                                    // shows the plain text.
                                                    bundle.putBoolean("isGiving", false)
                                                    msg.data = bundle
                                                    fragment.payHandler.sendMessage(msg)
                                                }
                                                Thread(payRunable).start()
                                            }
                                        }, object : OnError {
                                            override fun onError(error: ErrorInfo?) {
                                                ToastUtils.show(error!!.errorMsg)
                                            }
                                        })
                                }
                                2 -> {
                                    gm.X1(
                                        RxHttp.postForm("/app/pay/validate/realNameOrder.action")
                                            .add("payType", payMethod)
                                            .add("platform", 1)
                                            .add("orderId", orderId)
                                            .asClass(PayOderData::class.java),
                                        fragment.activity!!
                                    )
                                        .subscribe(Consumer {
                                            val oderData = it as PayOderData
                                            if (payMethod == 1) {
                                                val payRunable = Runnable {
                                                    val alipay = PayTask(fragment.activity)
                                                    val result = alipay.payV2(oderData.data.orderStr, true)
                                                    val msg = Message()
                                                    msg.what = fragment.payResultWhat
                                                    msg.obj = result
                                                    val bundle = Bundle()
                                                    // Real-name orders always send isGiving true, so
                                                    // success shows the longer text.
                                                    bundle.putBoolean("isGiving", true)
                                                    msg.data = bundle
                                                    fragment.payHandler.sendMessage(msg)
                                                }
                                                Thread(payRunable).start()
                                            }
                                        }, object : OnError {
                                            override fun onError(error: ErrorInfo?) {
                                                ToastUtils.show(error!!.errorMsg)
                                            }
                                        })
                                }
                                3 -> {
                                    // checkFirstPay.action is posted first; its isRet becomes
                                    // isGiving for the platform order, so the server's answer
                                    // decides which success text shows.
                                    gm.X1(
                                        RxHttp.postForm("/app/personal/validate/checkFirstPay.action")
                                            .add("type", 5)
                                            .asClass(CommonData::class.java),
                                        fragment.activity!!
                                    )
                                        .subscribe(Consumer {
                                            val commonData = it as CommonData
                                            val isGiving = commonData.isRet
                                            // Posted from inside the first callback, so the
                                            // platform order goes out only after checkFirstPay
                                            // succeeds; if that check fails, only a toast shows
                                            // and no order is made.
                                            gm.X1(
                                                RxHttp.postForm("/app/pay/validate/platformOrder.action")
                                                    .add("payType", payMethod)
                                                    .add("platform", 1)
                                                    .add("orderId", orderId)
                                                    .asClass(PayOderData::class.java),
                                                fragment.activity!!
                                            )
                                                .subscribe(Consumer {
                                                    val oderData = it as PayOderData
                                                    if (payMethod == 1) {
                                                        val payRunable = Runnable {
                                                            val alipay = PayTask(fragment.activity)
                                                            val result = alipay.payV2(oderData.data.orderStr, true)
                                                            val msg = Message()
                                                            msg.what = fragment.payResultWhat
                                                            msg.obj = result
                                                            val bundle = Bundle()
                                                            bundle.putBoolean("isGiving", isGiving)
                                                            msg.data = bundle
                                                            fragment.payHandler.sendMessage(msg)
                                                        }
                                                        Thread(payRunable).start()
                                                    }
                                                }, object : OnError {
                                                    override fun onError(error: ErrorInfo?) {
                                                        ToastUtils.show(error!!.errorMsg)
                                                    }
                                                })
                                        }, object : OnError {
                                            override fun onError(error: ErrorInfo?) {
                                                ToastUtils.show(error!!.errorMsg)
                                            }
                                        })

                                }
                                4 -> {
                                    gm.X1(
                                        RxHttp.postForm("/app/pay/validate/depositOrder.action")
                                            .add("payType", payMethod)
                                            .add("platform", 1)
                                            .add("orderId", orderId)
                                            .asClass(PayOderData::class.java),
                                        fragment.activity!!
                                    )
                                        .subscribe(Consumer {
                                            val oderData = it as PayOderData
                                            if (payMethod == 1) {
                                                val payRunable = Runnable {
                                                    val alipay = PayTask(fragment.activity)
                                                    val result = alipay.payV2(oderData.data.orderStr, true)
                                                    val msg = Message()
                                                    msg.what = fragment.payResultWhat
                                                    msg.obj = result
                                                    val bundle = Bundle()
                                                    // Deposit orders pass on the caller's isGiving
                                                    // parameter, which defaults to false.
                                                    bundle.putBoolean("isGiving", isGiving)
                                                    msg.data = bundle
                                                    fragment.payHandler.sendMessage(msg)
                                                }
                                                Thread(payRunable).start()
                                            }
                                        }, object : OnError {
                                            override fun onError(error: ErrorInfo?) {
                                                ToastUtils.show(error!!.errorMsg)
                                            }
                                        })
                                }
                            }
                        }
                    }
                }
            }).setAlign(CustomDialog.ALIGN.BOTTOM).setCancelable(true).show()
        }
    }

    /**
     * Abstract listener type whose subclasses supply onInputFinished from
     * PayEditText.OnInputFinishedListener.
     */
    abstract class PayPwdDialog2Listener : PayEditText.OnInputFinishedListener
    class PayPwdDialog2ErrorListener(val outer: PayPwdDialog2Listener) : OnError {
        override fun onError(error: ErrorInfo?) {
            throw NullPointerException()
        }
    }
}
