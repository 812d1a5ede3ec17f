/*
 * Drives the app's payment screens under Robolectric against the in-process server from
 * ServerRule, checking both what the screens show and what the shared server State records. Each
 * test starts from logInPayer's seed buyer, with pay password 135790 and balance 1500. Tests
 * change that user or the order tables inside synchronized(rule.server.state), because the server
 * answers on its own thread. UI steps tap views and then poll with rule.waitFor until the expected
 * dialog, toast or started activity appears, since replies arrive asynchronously through the main
 * looper. Dialog checks read only the latest dialog, so each step waits for its own dialog before
 * reading views from it.
 */
package com.ralrilin.auction

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ralrilin.auction.activity.AuctionManageActivity
import com.ralrilin.auction.activity.BuyOrderActivity
import com.ralrilin.auction.activity.DepositActivity
import com.ralrilin.auction.activity.MineActivity
import com.ralrilin.auction.activity.MyTeamActivity
import com.ralrilin.auction.adapter.ComFragmentPagerAdapter
import com.ralrilin.auction.activity.SetPayPwdActivity
import com.ralrilin.auction.activity.WithDrawActivity
import com.ralrilin.auction.server.State
import com.ralrilin.auction.util.SPUtils
import com.ralrilin.auction.view.Keyboard
import com.ralrilin.auction.view.PayEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PaymentsTest {
    @get:Rule
    val rule = ServerRule()
    /**
     * The seed buyer object that the server state holds. Assertions read its balance and deposits
     * directly and so see what the server wrote.
     */
    private lateinit var user: State.User
    /** The deposit screen under test: destroyed after each test, so its bus observers go with it. */
    private var screen: ActivityController<DepositActivity>? = null

    @Before
    fun logIn() {
        user = rule.logInPayer()
    }

    @After
    fun closeScreen() {
        screen?.close()
    }

    /**
     * Keeps the controller in screen so closeScreen destroys it after the test. A null intent lets
     * Robolectric build its default launch intent.
     */
    private fun openDeposits(intent: Intent? = null): DepositActivity {
        screen = Robolectric.buildActivity(DepositActivity::class.java, intent).setup()
        return screen!!.get()
    }

    private fun dialogView(): View = ShadowDialog.getLatestDialog().window!!.decorView

    /**
     * Before any dialog exists this is false. Otherwise it is true only when the latest dialog is
     * showing and some TextView in it has exactly [text] as its whole text; a substring does not
     * match.
     */
    private fun dialogShows(text: String): Boolean {
        val dialog: Dialog? = ShadowDialog.getLatestDialog()
        return dialog != null && dialog.isShowing && texts(dialog.window!!.decorView).contains(text)
    }

    /**
     * Collects texts depth-first. Buttons count because they are TextViews, and other leaf views
     * add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The deposit screen with its rows loaded; taps the pay button of the row named [kind]. */
    private fun openDepositsAndPay(kind: String, intent: Intent? = null): DepositActivity {
        val activity = openDeposits(intent)
        val list = activity.findViewById<RecyclerView>(R.id.rv_deposit)
        // Waits until the list holds one row fewer than State.DEPOSIT_KINDS, so that row() below
        // finds every kind the screen lists.
        rule.waitFor { list.adapter!!.itemCount == State.DEPOSIT_KINDS.size - 1 }
        row(list, kind).findViewById<View>(R.id.btn_recharge).performClick()
        rule.waitFor { dialogShows("余额支付") }
        return activity
    }

    private fun row(list: RecyclerView, kind: String): View {
        // A RecyclerView creates child views only when it is laid out, and the 1000 by 3000 box is
        // tall enough for every row. If no row's tv_name equals [kind], first throws
        // NoSuchElementException.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 3000)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_name).text == kind }
    }

    /** Picks balance on the pay sheet, pays, and types [password] on the pay-password keypad. */
    private fun payByBalance(password: String) {
        dialogView().findViewById<View>(R.id.ll_balance).performClick()
        dialogView().findViewById<View>(R.id.btn_pay).performClick()
        rule.waitFor { dialogShows("忘记密码？") }
        val keyboard = dialogView().findViewById<Keyboard>(R.id.keyboard)
        // Keypad children map the digits 1 to 9 to indexes 0 to 8, and 0 to index 10. For example,
        // "135790" taps indexes 0, 2, 4, 6, 8 and 10.
        for (digit in password) keyboard.getChildAt(if (digit == '0') 10 else digit - '1').performClick()
    }

    @Test
    fun alipayOnThePaySheetEndsUnpaid() {
        // The order is added under the state's lock because the server thread reads the same
        // state. Setting buyerId to this user puts the order in this user's buy list.
        val order = synchronized(rule.server.state) {
            rule.server.state.addOrder(State.Order().also {
                it.buyerId = user.id; it.sellerId = user.id + 100; it.goodsName = "紫砂壶"; it.goodsPrice = 120.0
            })
        }
        Robolectric.buildActivity(BuyOrderActivity::class.java).setup().use { controller ->
            val pager = controller.get().findViewById<ViewPager>(R.id.viewpager).adapter as ComFragmentPagerAdapter
            val list = pager.fragments[0].requireView().findViewById<RecyclerView>(R.id.recyclerview)
            // Lays the list out on every poll because rows appear only after the fragment's
            // request returns. The first row must also carry a pay button before it is tapped.
            rule.waitFor {
                list.measure(0, 0)
                list.layout(0, 0, 1000, 3000)
                list.childCount > 0 && list.getChildAt(0).findViewById<View>(R.id.btn_pay) != null
            }
            list.getChildAt(0).findViewById<View>(R.id.btn_pay).performClick()
            // The pay sheet shows the 120.0 price as "¥120.00".
            rule.waitFor { dialogShows("¥120.00") }
            dialogView().findViewById<View>(R.id.ll_alipay).performClick()
            dialogView().findViewById<View>(R.id.btn_pay).performClick()
            rule.waitFor { dialogShows("支付失败") }
            // After the failed Alipay attempt the order is still at state 2.
            assertEquals(2, order.orderState)
        }
    }

    @Test
    fun balanceWithTheRightPayPasswordPaysAndAWrongOneIsRefused() {
        openDepositsAndPay("拍场保证金")
        // 123456 is not the seed password 135790, so the server refuses it.
        payByBalance("123456")
        rule.waitFor { ShadowToast.getTextOfLatestToast() == "支付密码错误" }
        assertTrue(dialogShows("忘记密码？"))
        // Refused, the six cells are emptied for another try.
        val cells = dialogView().findViewById<PayEditText>(R.id.et_pwd)
        assertEquals("", (0 until 6).joinToString("") { (cells.getChildAt(it) as TextView).text })
        // The refused attempt leaves the balance at its seed value.
        assertEquals(1500.0, user.balance, 0.0)

        // The same keypad accepts the right password without tapping pay again. The payment takes
        // 1500 − 1000 = 500, and the deposit is recorded under key 1.
        val keyboard = dialogView().findViewById<Keyboard>(R.id.keyboard)
        for (digit in "135790") keyboard.getChildAt(if (digit == '0') 10 else digit - '1').performClick()
        rule.waitFor { dialogShows("恭喜您支付成功") }
        assertEquals(500.0, user.balance, 0.0)
        assertEquals(1000.0, user.deposits[1]!!, 0.0)
    }

    @Test
    fun theSellersDepositGateLeadsToPayingItAndThenPasses() {
        // The seller needs isReal 1 and payPlatform true before the auction entry asks about the
        // deposit.
        synchronized(rule.server.state) { user.isReal = 1; user.payPlatform = true }
        Robolectric.buildActivity(MineActivity::class.java).setup().use { controller ->
            val mine = controller.get()
            val pager = mine.findViewById<ViewPager>(R.id.view_pager).adapter as ComFragmentPagerAdapter
            val seller = pager.fragments[1].requireView()
            val prefs = SPUtils.getInstance(mine)
            // The profile reaches the app's prefs asynchronously. The test waits until the stored
            // profile carries both values, so the tap below is judged on them.
            rule.waitFor { prefs.getString("user").orEmpty().contains("\"isReal\":1") && prefs.getBoolean("isPayPlatform", false) }
            seller.findViewById<View>(R.id.ll_auction).performClick()
            rule.waitFor { dialogShows("您尚未缴纳拍场保证金。") }
            // button1 is the dialog's positive button, and it must start DepositActivity. That
            // started intent is then reused to open the deposit screen the way the app would.
            ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1).performClick()
            val deposits = shadowOf(mine).nextStartedActivity
            assertEquals(DepositActivity::class.java.name, deposits.component!!.className)

            val activity = openDepositsAndPay("拍场保证金", deposits)
            payByBalance("135790")
            rule.waitFor { dialogShows("恭喜您支付成功") }
            dialogView().findViewById<View>(R.id.btn_done).performClick()
            val list = activity.findViewById<RecyclerView>(R.id.rv_deposit)
            // The total is refreshed asynchronously after done is tapped. The 1000 paid is shown
            // with a thousands separator.
            rule.waitFor { activity.findViewById<TextView>(R.id.tv_total).text == "已缴保证金：¥1,000.00" }
            val paid = row(list, "拍场保证金")
            assertEquals("已缴纳", paid.findViewById<TextView>(R.id.btn_status).text.toString())
            paid.findViewById<View>(R.id.btn_extract).performClick()
            val withdraw = shadowOf(activity).nextStartedActivity
            assertEquals(WithDrawActivity::class.java.name, withdraw.component!!.className)
            // getIntExtra falls back to 0, so this passes only if the extra is present and equal
            // to 1.
            assertEquals(1, withdraw.getIntExtra("withdrawType", 0))

            seller.findViewById<View>(R.id.ll_auction).performClick()
            // With the deposit paid, the same tap now passes the gate. The start may follow a
            // request, so the test polls for it.
            rule.waitFor { shadowOf(mine).peekNextStartedActivity() != null }
            assertEquals(AuctionManageActivity::class.java.name, shadowOf(mine).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun platformFeeGateStopsAnUnpaidUserAndLetsAPaidOneThrough() {
        synchronized(rule.server.state) { user.isReal = 1 }
        Robolectric.buildActivity(MineActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val pager = activity.findViewById<ViewPager>(R.id.view_pager).adapter as ComFragmentPagerAdapter
            val buyer = pager.fragments[0].requireView()
            val prefs = SPUtils.getInstance(activity)
            rule.waitFor { prefs.getString("user").orEmpty().contains("\"isReal\":1") }
            // The tap sits inside the poll so it is retried until the fragment has its data and
            // the gate answers with the fee dialog.
            rule.waitFor {
                buyer.findViewById<View>(R.id.ll_team).performClick()
                dialogShows("您尚未交平台使用费。")
            }
            ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1).performClick()
            rule.waitFor { dialogShows("¥99.00") }
            // The fee sheet hides the balance option, so Alipay is the method the test picks.
            assertEquals(View.GONE, dialogView().findViewById<View>(R.id.ll_balance).visibility)
            dialogView().findViewById<View>(R.id.ll_alipay).performClick()
            dialogView().findViewById<View>(R.id.btn_pay).performClick()
            rule.waitFor { dialogShows("支付失败") }
            assertFalse(user.payPlatform)
            // single() also proves that exactly one fee order was created.
            assertFalse(rule.server.state.feeOrders.values.single().paid)
            // The deposit entry stays hidden while the fee is unpaid.
            assertEquals(View.GONE, buyer.findViewById<View>(R.id.ll_deposit).visibility)

            // Paid (as a pay app's notice would have it): a finished payment re-reads the flag and the gate opens.
            synchronized(rule.server.state) { user.payPlatform = true }
            // Posting "success" on "pay_result" makes the fragment re-read the user. The deposit
            // entry turning visible shows that the re-read happened.
            LiveEventBus.get<Any>("pay_result").post("success")
            rule.waitFor { buyer.findViewById<View>(R.id.ll_deposit).visibility == View.VISIBLE }
            buyer.findViewById<View>(R.id.ll_team).performClick()
            // There is no poll here, because once the gate is open MyTeamActivity is started on
            // the click itself.
            assertEquals(MyTeamActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun withoutAPayPasswordThePromptLeadsToSettingOne() {
        synchronized(rule.server.state) { user.payPassword = null }
        val activity = openDeposits()
        val list = activity.findViewById<RecyclerView>(R.id.rv_deposit)
        // Any loaded row is enough, because only the buyer deposit row is tapped.
        rule.waitFor { list.adapter!!.itemCount > 0 }
        row(list, "买家保证金").findViewById<View>(R.id.btn_recharge).performClick()
        rule.waitFor { dialogShows("您尚未设置交易密码。") }
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1).performClick()
        rule.waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(SetPayPwdActivity::class.java.name, started.component!!.className)
        // The default here is true, so this passes only if the extra is present and false.
        assertFalse(started.getBooleanExtra("isSetPwd", true))
    }

    @Test
    fun tooLittleBalanceIsRefused() {
        synchronized(rule.server.state) { user.balance = 300.0 }
        openDepositsAndPay("买家保证金")
        payByBalance("135790")
        // Both the failure dialog and the toast must appear.
        rule.waitFor { dialogShows("支付失败") && ShadowToast.getTextOfLatestToast() == "余额不足" }
        // The refusal changes neither the balance nor the deposits map.
        assertEquals(300.0, user.balance, 0.0)
        assertFalse(user.deposits.containsKey(4))
    }

    @Test
    fun aBalancePaymentClosesThePayPasswordDialog() {
        openDepositsAndPay("拍场保证金")
        payByBalance("135790")
        // The dialog is captured right after the last digit, while the password dialog is still
        // the latest one. The success dialog then becomes the latest.
        val passwordDialog = ShadowDialog.getLatestDialog()
        rule.waitFor { dialogShows("恭喜您支付成功") }
        assertFalse(passwordDialog.isShowing)
    }
}
