/*
 * Logs in through both modes of LoginActivity against the fake server and checks what SPUtils
 * stores. A success leaves a token and a user string, and a failed code leaves no token. The code
 * login reads the code that the server kept for the phone in smsCodes, so no message has to be
 * received. A login counts as successful when a user is stored and the activity is finishing.
 */
package com.ralrilin.auction.activity

import android.content.Intent
import com.ralrilin.auction.ServerRule
import com.ralrilin.auction.util.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    @get:Rule
    val rule = ServerRule()

    private val app = RuntimeEnvironment.getApplication()
    private fun launch() = Robolectric.buildActivity(LoginActivity::class.java,
        Intent(app, LoginActivity::class.java).putExtra("wantTo", "")).setup().get()

    /**
     * A login counts as done once a user string is stored.
     */
    private fun loggedIn(): Boolean = SPUtils.getInstance(app).getString("user") != null

    @Test
    fun codeLoginStoresTokenAndUserAndSendsTheToken() {
        val activity = launch()
        activity.binding.etPhone.setText("13912345678")
        activity.binding.btnGetCode.performClick()
        rule.waitFor { ShadowToast.getTextOfLatestToast() == "验证码已发送" }
        // smsCodes holds the code for each phone, and it is read under the State lock.
        val code = synchronized(rule.server.state) { rule.server.state.smsCodes["13912345678"]!!.code }
        activity.binding.etCode.setText(code)
        activity.binding.btnLogin.performClick()
        // getUserInfo is a /validate/ request: the user arrives only if it carried the new token.
        rule.waitFor { loggedIn() }
        val token = SPUtils.getInstance(app).getString("token")
        // The stored token must be a live session key on the server.
        assertTrue(rule.server.state.sessions.containsKey(token))
        assertTrue(SPUtils.getInstance(app).getString("user")!!.contains("拍友5678"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun accountAndPasswordLogin() {
        val activity = launch()
        // tvCode switches to account and password mode, and its label then offers the way back to
        // codes.
        activity.binding.tvCode.performClick()
        assertEquals("用短信验证码登录", activity.binding.tvCode.text.toString())
        activity.binding.etNick.setText("13800000001")
        activity.binding.etPassword.setText("123456")
        activity.binding.btnLogin.performClick()
        rule.waitFor { loggedIn() }
        assertTrue(SPUtils.getInstance(app).getString("user")!!.contains("拍友0001"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun badPhoneSendsNothingAndWrongCodeShowsServerMessage() {
        val activity = launch()
        activity.binding.etPhone.setText("1391234")
        activity.binding.btnGetCode.performClick()
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast())
        // The seven-digit number is refused on the client, so smsCodes stays empty.
        assertTrue(rule.server.state.smsCodes.isEmpty())

        activity.binding.etPhone.setText("13912345678")
        activity.binding.etCode.setText("000000")
        activity.binding.btnLogin.performClick()
        rule.waitFor { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        // A wrong code keeps the screen open and stores no token.
        assertTrue(!activity.isFinishing && SPUtils.getInstance(app).getString("token") == null)
    }
}
