/*
 * Robolectric tests that drive the account screens against the server run by ServerRule. Each test
 * opens an activity, types into its bound fields and clicks. It then checks the screen (toasts,
 * labels, finished activities) and the server's state. login and post talk to the server directly,
 * and login stores the token and user in SPUtils as the login screen does, so screens opened
 * afterwards act as logged in. next takes the intent an activity started and opens it as the
 * system would, which chains the screens in click order. toast and code wait for replies that
 * arrive later.
 */
package com.ralrilin.auction

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.ralrilin.auction.activity.AboutActivity
import com.ralrilin.auction.activity.ConfirmIdentityActivity
import com.ralrilin.auction.activity.ForgetActivity
import com.ralrilin.auction.activity.LoginActivity
import com.ralrilin.auction.activity.MainActivity
import com.ralrilin.auction.activity.ModifyNicknameActivity
import com.ralrilin.auction.activity.ModifyPwdActivity
import com.ralrilin.auction.activity.ModifySexActivity
import com.ralrilin.auction.activity.PaySecurityActivity
import com.ralrilin.auction.activity.PersonalSettingActivity
import com.ralrilin.auction.activity.RealNameActivity
import com.ralrilin.auction.activity.RegisterActivity
import com.ralrilin.auction.activity.SetPayPwdActivity
import com.ralrilin.auction.activity.WebActivity
import com.ralrilin.auction.bean.UserData
import com.ralrilin.auction.util.SPUtils
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Account screens: register, forgotten password, personal settings, about, real name, pay security. */
@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {
    @get:Rule
    val rule = ServerRule()

    private val app = RuntimeEnvironment.getApplication()
    private val seedPhone = "13800000001"
    /**
     * A getter, so each read looks the seed user up again and sees what the app changed after the
     * test began.
     */
    private val seedUser get() = rule.server.state.userByMobile(seedPhone)

    /** Logs the seed user in as the login screen does: token and user stored in SPUtils. */
    private fun login() {
        // Login must come first, because post reads the token from SPUtils for its authorization
        // header. The second request below is only authorized once the token from the reply's
        // "message" is stored.
        val token = post("/app/home/navLoginPwd.action", "mobile" to seedPhone, "password" to "123456")["message"].asString
        SPUtils.getInstance(app).putString("token", token)
        // Stored as the raw JSON text of the reply's "user" object, which tests later parse back
        // into UserData.UserEntity.
        SPUtils.getInstance(app).putString("user", post("/app/personal/validate/getUserInfo.action")["user"].toString())
    }

    private fun post(path: String, vararg fields: Pair<String, String>): com.google.gson.JsonObject {
        val form = FormBody.Builder().apply { fields.forEach { add(it.first, it.second) } }.build()
        // The URL is origin + "/wechat" + path, for example origin +
        // "/wechat/app/home/navLoginPwd.action". With no stored token, the header goes out empty.
        val request = Request.Builder().url(rule.server.origin() + "/wechat" + path).post(form)
            .header("authorization", SPUtils.getInstance(app).getString("token") ?: "").build()
        // The call is synchronous and the response is closed by use. A reply that is not a JSON
        // object fails in asJsonObject.
        return OkHttpClient().newCall(request).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    /**
     * setup runs create, start and resume, so bindings and views exist before the test touches
     * them.
     */
    private fun <T : Activity> start(type: Class<T>, intent: Intent = Intent(app, type)): T =
        Robolectric.buildActivity(type, intent).setup().get()

    /** The screen [from] started last, opened as the system would. */
    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        // The start may follow a server reply, so the test waits. Peeking leaves the intent in
        // place, and nextStartedActivity then consumes it, so a later next sees the following
        // start.
        rule.waitFor { shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).nextStartedActivity
        // Fails right here if the click opened a different screen than the one expected.
        assertEquals(type.name, intent.component!!.className)
        return start(type, intent)
    }

    private fun type(field: EditText, text: String) = field.setText(text)

    /**
     * Only the latest toast is compared, so a toast replaced before the wait ends is missed. A
     * failed wait's IllegalStateException becomes an AssertionError that names the toast actually
     * shown.
     */
    private fun toast(text: String) = try {
        rule.waitFor { ShadowToast.getTextOfLatestToast()?.toString() == text }
    } catch (e: IllegalStateException) {
        throw AssertionError("toast: " + ShadowToast.getTextOfLatestToast(), e)
    }

    /** The code the server sent to [phone], once the app has shown that it was sent. */
    private fun code(phone: String): String {
        // The toast comes first so that the server has stored a code for the phone before it is
        // read. The !! fails if none was stored.
        toast("验证码已发送")
        return rule.server.state.smsCodes[phone]!!.code
    }

    /** Taps [view], grants storage, and answers the photo picker it opens with one picture. */
    private fun pickPhoto(activity: Activity, view: View) {
        // Storage is granted before the click so the screen goes straight to the photo picker.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        view.performClick()
        val picker = next(activity, BGAPhotoPickerActivity::class.java).intent
        // Three bytes, which is why the avatar test expects an upload of size 3.
        val photo = File(app.cacheDir, "photo.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // Hands the picker's result back under the picker's selected-photos extra, as one path.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
            Intent().putStringArrayListExtra("EXTRA_SELECTED_PHOTOS", arrayListOf(photo.path)))
    }

    @Test
    fun registerFromLoginCreatesAccountThatLogsIn() {
        // The login screen is opened with an empty "wantTo" extra.
        val login = start(LoginActivity::class.java, Intent(app, LoginActivity::class.java).putExtra("wantTo", ""))
        login.binding.tvRegister.performClick()
        val register = next(login, RegisterActivity::class.java)
        val b = register.binding
        // the buttons' white text stands on a colour
        for (button in listOf(b.btnGetCode, b.btnRegister)) assertTrue(button.gradientDrawable.color!!.defaultColor != 0)
        // Registering with an empty form is refused on the device with a toast asking for the
        // phone number.
        b.btnRegister.performClick()
        toast("请输入手机号")
        type(b.etPhone, "13912345678")
        b.btnGetCode.performClick()
        type(b.etCode, code("13912345678"))
        type(b.etPassword, "secret1")
        b.btnRegister.performClick()
        // A successful registration finishes both the register screen and the login screen under
        // it.
        rule.waitFor { register.isFinishing && login.isFinishing }
        assertEquals("secret1", rule.server.state.userByMobile("13912345678").password)
        // The new password logs in at the server, so registration stored it and not only the app.
        assertTrue(post("/app/home/navLoginPwd.action", "mobile" to "13912345678", "password" to "secret1")["ret"].asBoolean)
        // The new account has not chosen its sex yet.
        rule.waitFor { SPUtils.getInstance(app).getString("user") != null }
        val user = Gson().fromJson(SPUtils.getInstance(app).getString("user"), UserData.UserEntity::class.java)
        val settings = start(PersonalSettingActivity::class.java, Intent(app, PersonalSettingActivity::class.java).putExtra("user", user))
        assertEquals("未设置", settings.binding.tvSex.text.toString())
    }

    @Test
    fun registerRefusesTakenPhone() {
        val b = start(RegisterActivity::class.java).binding
        type(b.etPhone, seedPhone)
        b.btnGetCode.performClick()
        type(b.etCode, code(seedPhone))
        type(b.etPassword, "secret1")
        b.btnRegister.performClick()
        toast("该手机号已注册")
    }

    @Test
    fun forgetPasswordFromLoginSetsNewPassword() {
        val login = start(LoginActivity::class.java, Intent(app, LoginActivity::class.java).putExtra("wantTo", ""))
        login.binding.tvForget.performClick()
        val forget = next(login, ForgetActivity::class.java)
        val b = forget.binding
        type(b.etPhone, seedPhone)
        b.btnGetCode.performClick()
        val right = code(seedPhone)
        // A wrong code that surely differs from the right one: if the right code is "000000", the
        // test types "111111".
        type(b.etCode, if (right == "000000") "111111" else "000000")
        type(b.etPassword, "newpass1")
        type(b.etConfirm, "newpass1")
        b.btnConfirm.performClick()
        // The refusal keeps the screen open, so the same form is sent again with the right code.
        toast("验证码错误")
        type(b.etCode, right)
        b.btnConfirm.performClick()
        rule.waitFor { forget.isFinishing }
        assertEquals("newpass1", seedUser.password)
    }

    @Test
    fun personalSettingsChangeNicknameSexAndAvatar() {
        login()
        val user = Gson().fromJson(SPUtils.getInstance(app).getString("user"), UserData.UserEntity::class.java)
        val settings = start(PersonalSettingActivity::class.java,
            Intent(app, PersonalSettingActivity::class.java).putExtra("user", user).putExtra("from", 1))
        // The seed user's nickname and sex, as the server seeds them.
        assertEquals("拍友0001", settings.binding.tvNickname.text.toString())
        assertEquals("男", settings.binding.tvSex.text.toString())

        settings.binding.rlNickname.performClick()
        val nickname = next(settings, ModifyNicknameActivity::class.java)
        type(nickname.binding.etNickname, "老藏家")
        nickname.binding.btnSave.performClick()
        rule.waitFor { nickname.isFinishing }
        assertEquals("老藏家", seedUser.userName)
        // The settings screen shows the new nickname once the editing screen has finished, without
        // being reopened.
        assertEquals("老藏家", settings.binding.tvNickname.text.toString())

        settings.binding.rlSex.performClick()
        val sex = next(settings, ModifySexActivity::class.java)
        sex.binding.ivWoman.performClick()
        sex.binding.btnSave.performClick()
        rule.waitFor { sex.isFinishing }
        // Choosing the woman icon is stored on the server as sex 0 and shown as "女".
        assertEquals(0, seedUser.sex)
        assertEquals("女", settings.binding.tvSex.text.toString())

        pickPhoto(settings, settings.binding.rlHeader)
        rule.waitFor { seedUser.userAvatar != null }
        // One upload only, holding the three bytes pickPhoto wrote.
        assertEquals(3, rule.server.state.uploads.values.single().size)
        // The stored user, which the centres open this screen with next time, has the new avatar.
        rule.waitFor { SPUtils.getInstance(app).getString("user")!!.contains(seedUser.userAvatar!!) }
    }

    @Test
    fun aboutOpensAgreementAndChecksUpdate() {
        login()
        val settings = start(PersonalSettingActivity::class.java)
        settings.binding.rlAbout.performClick()
        val about = next(settings, AboutActivity::class.java)
        about.binding.rlProtocol.performClick()
        val web = shadowOf(about).nextStartedActivity
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        // The agreement page is a WebActivity whose URL is built from the server's origin.
        assertEquals(rule.server.origin() + "/protocol/home/protocol", web.getStringExtra("url"))

        about.binding.rlUpdate.performClick()
        toast("已是最新版本")
        // With the server's version code raised, the next update check goes on to start
        // MainActivity, which next asserts.
        rule.server.state.appVersionCode++
        about.binding.rlUpdate.performClick()
        next(about, MainActivity::class.java)
    }

    @Test
    fun realNameUploadsFrontPhotoAndThePayAppsLeaveTheUserUnverified() {
        login()
        val realName = start(RealNameActivity::class.java)
        val b = realName.binding
        // The fee arrives from the server after the screen opens, so the label is checked only
        // once amount is set.
        rule.waitFor { realName.amount.isNotBlank() }
        assertEquals("认证费用：¥20.00", b.tvAmount.text.toString())
        b.btnUpload.performClick()
        // Uploading with no front photo is refused before any request.
        toast("请选择身份证正面照片")

        pickPhoto(realName, b.tvZheng)
        assertEquals(View.VISIBLE, b.ivZhengContent.visibility)

        b.btnUpload.performClick()
        toast("上传成功，请支付认证费用")
        // Exactly one real-name order exists, and the screen keeps its key in payMessage for the
        // payment.
        val order = rule.server.state.realNameOrders.keys.single()
        assertEquals(realName.payMessage, order)
        // Uploading alone leaves the user unverified.
        assertEquals(0, seedUser.isReal)

        // The fee's pay sheet offers the pay apps only (no balance), and they never pay here.
        b.btnPay.performClick()
        // The latest dialog is the pay sheet, and its balance row is hidden for this fee.
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.ll_balance).visibility)
        sheet.findViewById<View>(R.id.btn_pay).performClick()
        // The fee order reaches the server, yet isReal stays 0, since no pay app completes the
        // payment here.
        rule.waitFor { rule.server.state.feeOrders.containsKey(order) }
        assertEquals(0, seedUser.isReal)
    }

    @Test
    fun paySecuritySetsPayPasswordThenAsksIdentityToChangeIt() {
        login()
        // The controller is kept so the screen can be paused and resumed after the password is
        // set.
        val security = Robolectric.buildActivity(PaySecurityActivity::class.java).setup()
        val b = security.get().binding
        rule.waitFor { b.tvPayPwd.text == "未设置" }
        b.rlPayPwd.performClick()
        val set = next(security.get(), SetPayPwdActivity::class.java)
        type(set.binding.etPassword, "123456")
        type(set.binding.etConfirm, "123457")
        set.binding.btnConfirm.performClick()
        // Mismatched entries are refused on the device, and the screen stays open for a retry.
        toast("两次输入的密码不一致")
        type(set.binding.etConfirm, "123456")
        set.binding.btnConfirm.performClick()
        rule.waitFor { set.isFinishing }
        assertEquals("123456", seedUser.payPassword)

        // Cycles the screen through pause and resume, after which its label is expected to read
        // "修改".
        security.pause().resume()
        rule.waitFor { b.tvPayPwd.text == "修改" }
        b.rlPayPwd.performClick()
        // With a pay password set, the same row leads to identity confirmation before a new
        // password can be set.
        val confirm = next(security.get(), ConfirmIdentityActivity::class.java)
        type(confirm.binding.etPhone, seedPhone)
        confirm.binding.btnGetCode.performClick()
        type(confirm.binding.etCode, code(seedPhone))
        confirm.binding.btnNext.performClick()
        val change = next(confirm, SetPayPwdActivity::class.java)
        type(change.binding.etPassword, "654321")
        type(change.binding.etConfirm, "654321")
        change.binding.btnConfirm.performClick()
        rule.waitFor { change.isFinishing }
        assertEquals("654321", seedUser.payPassword)
        // After the password change, the server no longer holds a code for the phone.
        assertNull("replacing it spends the code", rule.server.state.smsCodes[seedPhone])
    }

    @Test
    fun modifyLoginPasswordRefusesWrongOldPassword() {
        login()
        val security = start(PaySecurityActivity::class.java)
        rule.waitFor { security.binding.tvLoginPwd.text == "修改" }
        security.binding.rlLoginPwd.performClick()
        val modify = next(security, ModifyPwdActivity::class.java)
        type(modify.binding.etOld, "wrong1")
        type(modify.binding.etPassword, "newpass1")
        type(modify.binding.etConfirm, "newpass1")
        modify.binding.btnConfirm.performClick()
        toast("原密码错误")
        // The wrong old password leaves the stored password unchanged, and the screen stays open.
        assertEquals("123456", seedUser.password)
        type(modify.binding.etOld, "123456")
        modify.binding.btnConfirm.performClick()
        rule.waitFor { modify.isFinishing }
        assertEquals("newpass1", seedUser.password)
    }
}
