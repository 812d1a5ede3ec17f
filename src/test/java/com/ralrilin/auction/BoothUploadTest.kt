/*
 * Robolectric tests of the booth upload form against ServerRule's server. login seeds user 1 so
 * the form's checks pass or fail as wanted. openFilledForm reaches the form through the booth
 * list's upload button, and fill posts the class and promotion on LiveEventBus as the popups
 * would, fills the fields and taps upload. payAndWaitForTheUpload types the seeded pay password
 * and waits for the success dialog. The tests then read the stored goods from the server's state
 * under its lock.
 */
package com.ralrilin.auction

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ralrilin.auction.activity.BoothActivity
import com.ralrilin.auction.activity.DepositActivity
import com.ralrilin.auction.activity.UpLoadBoothActivity
import com.ralrilin.auction.adapter.BoothAdapter
import com.ralrilin.auction.bean.AllSortData
import com.ralrilin.auction.bean.PromoteItem
import com.ralrilin.auction.server.State
import com.ralrilin.auction.util.SPUtils
import com.ralrilin.auction.view.Keyboard
import org.junit.Assert.assertEquals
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

/** Uploading a booth (地摊) item from the booth channel's 发布 (UpLoadBoothActivity). */
@RunWith(RobolectricTestRunner::class)
class BoothUploadTest {
    @get:Rule
    val rule = ServerRule()

    private val state: State get() = rule.server.state

    /** The seed user (id 1), verified and with the platform fee paid, logged in as LoginActivity does. */
    private fun login(deposit: Double) {
        // Seeds the user as verified, with a deposit in slot 1, the platform fee paid, pay
        // password "135790" and 5 coins, exactly the promotion's price. A deposit of 0 sets up the
        // refusal test.
        synchronized(state) { state.users[1L]!!.apply { isReal = 1; deposits[1] = deposit; payPlatform = true; payPassword = "135790"; ccoin = 5.0 } }
        rule.logIn()
        // The form reads the stored user, so only isReal is given.
        SPUtils.getInstance(RuntimeEnvironment.getApplication()).putString("user", "{\"isReal\":1}")
    }

    /** Opens the form from the booth list's 发布 and fills it: class 家居, promotion 地摊推荐 (if [promoted]), one photo. */
    private fun openFilledForm(title: String, promoted: Boolean = true): UpLoadBoothActivity {
        val booth = Robolectric.buildActivity(BoothActivity::class.java).setup()
        booth.get().findViewById<View>(R.id.ll_upload).performClick()
        val started = shadowOf(booth.get()).nextStartedActivity
        booth.destroy() // its bus observers would answer the booth tests' searches too
        assertEquals(UpLoadBoothActivity::class.java.name, started.component!!.className)
        val form = Robolectric.buildActivity(UpLoadBoothActivity::class.java, started).setup().get()
        // Filling must wait until the class titles have loaded and the platform-fee flag is
        // stored, or the upload would start before the form is ready.
        rule.waitFor { form.boothTitleAdapter.sortList.isNotEmpty() && SPUtils.getInstance(form).getBoolean("isPayPlatform", false) }
        return fill(form, title, promoted)
    }

    private fun fill(form: UpLoadBoothActivity, title: String, promoted: Boolean): UpLoadBoothActivity {
        // what a row of the class popup and a ticked promotion post
        LiveEventBus.get<Any>("set_upload_booth_sort").post(AllSortData.StallListEntity.ChildListEntityX().apply { scId = 31; scName = "家居" })
        if (promoted) {
            // A ticked promotion of price 5 makes the total read 5 coins, and that is what the pay
            // dialog asks for.
            LiveEventBus.get<Any>("promote_auction").post(PromoteItem().apply { id = "5"; isChecked = true; type = 1; price = 5 })
            rule.waitFor { form.tvTotal.text.toString() == "推广合计支付：5虫币" }
        }
        form.etTitle.setText(title)
        form.etDes.setText("九成新")
        form.etStart.setText("20")
        form.etPricePer.setText("2")
        form.etFixPrice.setText("60")
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "lamp.jpg").apply { writeBytes(byteArrayOf(4, 5, 6)) }
        // Sets the photo list directly instead of going through the picker.
        form.bgaPhotoLayout.data = arrayListOf(photo.path)
        form.findViewById<View>(R.id.btn_upload).performClick()
        return form
    }

    /** Keys 1 3 5 7 9 0 in the pay-password dialog for the promotion coins and waits for the upload's success. */
    private fun payAndWaitForTheUpload() {
        rule.waitFor { ShadowDialog.getLatestDialog()?.findViewById<Keyboard>(R.id.keyboard) != null }
        val keyboard = ShadowDialog.getLatestDialog().findViewById<Keyboard>(R.id.keyboard)
        // Child indices 0, 2, 4, 6, 8 and 10 are the keys the helper's doc names as 1 3 5 7 9 0,
        // matching the seeded password.
        for (index in intArrayOf(0, 2, 4, 6, 8, 10)) keyboard.getChildAt(index).performClick()
        rule.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.let { shadowOf(it).title == "上传成功" } == true }
    }

    @Test
    fun anUploadedBoothItemIsInTheBoothList() {
        login(500.0)
        openFilledForm("台灯")
        payAndWaitForTheUpload()
        val item = synchronized(state) { state.goods.values.first { it.goodsName == "台灯" } }
        // A booth upload is stored with goodsType 2 and the chosen class 31 as acId.
        assertEquals(2, item.goodsType)
        assertEquals(31, item.acId)
        assertEquals(1, item.imgList.size)
        assertEquals("5", item.tgIds)
        // 5 coins minus the 5-coin promotion leaves 0.
        assertEquals(0.0, state.users[1L]!!.ccoin, 0.0)

        val booth = Robolectric.buildActivity(BoothActivity::class.java).setup()
        val list = booth.get().findViewById<RecyclerView>(R.id.recyclerview).adapter as BoothAdapter
        rule.waitFor { list.data.any { it.goods_name == "台灯" } }
        booth.destroy()
    }

    @Test
    fun aBoothItemWithoutAPromotionIsUploaded() {
        login(500.0)
        val form = openFilledForm("竹椅", promoted = false)
        payAndWaitForTheUpload()
        // Without a promotion, tgIds is empty and nothing is charged beyond the password step.
        assertEquals("", synchronized(state) { state.goods.values.first { it.goodsName == "竹椅" }.tgIds })
        // 继续上传 empties the form, the class included: 上传 asks for one again
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        form.findViewById<View>(R.id.btn_upload).performClick()
        assertEquals("请选择分类", ShadowToast.getTextOfLatestToast())
        // the next item goes up with the form's defaults as shown: 可议价, 包邮
        fill(form, "竹凳", promoted = false)
        payAndWaitForTheUpload()
        val next = synchronized(state) { state.goods.values.first { it.goodsName == "竹凳" } }
        // Both flags come out as 1: negotiable price and free shipping.
        assertEquals(1 to 1, next.isPrice to next.isBy)
    }

    @Test
    fun withoutTheDepositNothingIsUploadedAndTheDepositScreenIsOffered() {
        login(0.0)
        val form = openFilledForm("台灯")
        // With no deposit, the form shows a dialog instead of uploading, and its positive button
        // opens the deposit screen.
        rule.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.let { shadowOf(it).message == "您尚未缴纳拍场保证金。" } == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(DepositActivity::class.java.name, shadowOf(form).nextStartedActivity.component!!.className)
        assert(state.goods.values.none { it.goodsName == "台灯" })
    }

    @Test
    fun thePayPasswordDialogAsksForThePromotionTotal() {
        login(500.0)
        openFilledForm("台灯")
        rule.waitFor { ShadowDialog.getLatestDialog()?.findViewById<Keyboard>(R.id.keyboard) != null }
        // The dialog shows the promotion total of 5 coins.
        assertEquals("虫币：5", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_money).text.toString())
    }
}
