package com.ralrilin.auction

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.ralrilin.auction.activity.LoginActivity
import com.ralrilin.auction.bean.CommonData
import com.ralrilin.auction.util.SPUtils
import com.ralrilin.auction.view.Keyboard
import com.ralrilin.auction.view.PayEditText
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import rxhttp.wrapper.param.RxHttp

@RunWith(RobolectricTestRunner::class)
class PayPasswordDialogTest {
    @get:Rule
    val serverRule = ServerRule()

    @Test
    fun balancePaymentSendsTheSixKeyedDigitsToValidatePassword() {
        serverRule.server.state.userByMobile("13800000001").payPassword = "246810"
        val token = RxHttp.postForm("/app/home/navLoginPwd.action")
            .add("mobile", "13800000001").add("password", "123456")
            .asClass(CommonData::class.java).blockingFirst().message
        SPUtils.getInstance(App.context).putString("token", token)

        val intent = Intent(App.context, LoginActivity::class.java).putExtra("wantTo", "")
        Robolectric.buildActivity(LoginActivity::class.java, intent).setup().use { controller ->
            controller.get().showPayDialog("9", 12.5, isPayPlatform = true, isSetPassword = true, payMethod = 1)
            val payDialog = ShadowDialog.getLatestDialog()
            payDialog.findViewById<View>(R.id.ll_balance).performClick()
            payDialog.findViewById<View>(R.id.btn_pay).performClick()

            val pwdDialog = ShadowDialog.getLatestDialog()
            assertEquals("¥12.50", pwdDialog.findViewById<TextView>(R.id.tv_money).text.toString())
            val keyboard = pwdDialog.findViewById<Keyboard>(R.id.keyboard)
            // Keys are 1-9, "<<", 0: keys 1 3 5 7 9 0, a wrong password.
            for (index in intArrayOf(0, 2, 4, 6, 8, 10)) keyboard.getChildAt(index).performClick()
            serverRule.waitFor { ShadowToast.getTextOfLatestToast() == "支付密码错误" }
            // Refused, the six cells are emptied for another try.
            val cells = pwdDialog.findViewById<PayEditText>(R.id.et_pwd)
            assertEquals("", (0 until 6).joinToString("") { (cells.getChildAt(it) as TextView).text })
        }
    }
}
