/*
 * Checks the wallet screens against the local server rule, logged in as a payer before every test.
 * Each test seeds or reads the server's State, opens an activity with Robolectric and polls
 * rule.waitFor until the asynchronous answers reach the views. It then checks both the views and
 * the State. The helpers collect the texts of a view tree or of the latest dialog, lay out a
 * RecyclerView so its rows exist as children, and click a view to read the intent it started.
 * Every write to the shared State is wrapped in synchronized(rule.server.state).
 */
package com.ralrilin.auction

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.ralrilin.auction.activity.BankCardActivity
import com.ralrilin.auction.activity.BillDetailActivity
import com.ralrilin.auction.activity.ChongBiActivity
import com.ralrilin.auction.activity.ChongBiBillDetailActivity
import com.ralrilin.auction.activity.MineActivity
import com.ralrilin.auction.activity.PaySecurityActivity
import com.ralrilin.auction.activity.ReChargeActivity
import com.ralrilin.auction.activity.WalletActivity
import com.ralrilin.auction.adapter.ComFragmentPagerAdapter
import com.ralrilin.auction.server.State
import com.ralrilin.auction.view.Keyboard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class WalletTest {
    @get:Rule
    val rule = ServerRule()
    /**
     * Set by logIn before each test. The tests assert this same record's balance and balanceLog
     * after the screens have talked to the server.
     */
    private lateinit var user: State.User

    @Before
    fun logIn() {
        user = rule.logInPayer()
    }

    /**
     * Gives true only while the latest dialog is showing and one of its TextViews holds exactly
     * this text. A missing or dismissed dialog gives false, so a waitFor on it keeps polling.
     */
    private fun dialogShows(text: String): Boolean {
        val dialog = ShadowDialog.getLatestDialog()
        return dialog != null && dialog.isShowing && texts(dialog.window!!.decorView).contains(text)
    }

    /**
     * Walks the tree depth-first in child order, so the texts come out in layout order. Buttons
     * and edit texts count because they are TextViews. Views of any other kind add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The list's rows (laid out), as the texts each shows. */
    private fun rows(list: RecyclerView): List<View> {
        // measure(0, 0) passes UNSPECIFIED specs for both sides, and the fixed 1000 by 3000 layout
        // then makes the RecyclerView bind enough rows to have them as children.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 3000)
        // Only children holding a money or a bank view are kept. This drops headers or an empty
        // view, so the count equals the bill or card rows.
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.tv_money) != null
                || it.findViewById<View>(R.id.tv_bank) != null }
    }

    /**
     * Clicks the view and takes the next start that Robolectric recorded for that activity, which
     * consumes it, so the next call sees the following start. If nothing was started, the !!
     * throws.
     */
    private fun started(from: android.app.Activity, view: View, screen: Class<*>): Intent {
        view.performClick()
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(screen.name, intent.component!!.className)
        return intent
    }

    @Test
    fun walletShowsTheBalanceAndBillsAndItsEntriesOpenTheirScreens() {
        // One income of 500 and one deposit of 1000 are logged. The wallet below is expected to
        // show the balance as 1,500.00.
        synchronized(rule.server.state) {
            user.balanceLog.add(State.Change("充值", 1, 500.0))
            user.balanceLog.add(State.Change("缴纳保证金", 2, 1000.0))
        }
        val mine = Robolectric.buildActivity(MineActivity::class.java).setup().get()
        // Page 0 is the buyer fragment. Its ll_wallet entry is clicked so that WalletActivity
        // starts with the intent the app itself builds.
        val buyer = (mine.findViewById<ViewPager>(R.id.view_pager).adapter as ComFragmentPagerAdapter).fragments[0]
        val intent = started(mine, buyer.requireView().findViewById(R.id.ll_wallet), WalletActivity::class.java)
        Robolectric.buildActivity(WalletActivity::class.java, intent).setup().use { controller ->
            val wallet = controller.get()
            val list = wallet.findViewById<RecyclerView>(R.id.rv_bill)
            rule.waitFor { rows(list).size == 2 }
            assertEquals("¥1,500.00", wallet.findViewById<TextView>(R.id.tv_balance).text.toString())
            // Texts starting with "20" (the dates) are filtered out. The entry added last comes
            // first, the deposit is shown with a minus sign and the top-up with a plus, and 1000.0
            // is formatted as "¥1,000.00".
            assertEquals(listOf("缴纳保证金", "-¥1,000.00", "充值", "+¥500.00"),
                rows(list).flatMap { texts(it) }.filter { !it.startsWith("20") })
            // Row 1 is the 500 top-up, so its detail must show the plus amount and 收入.
            val bill = started(wallet, rows(list)[1], BillDetailActivity::class.java)
            val detail = Robolectric.buildActivity(BillDetailActivity::class.java, bill).setup().get()
            assertEquals("+¥500.00", detail.findViewById<TextView>(R.id.tv_money).text.toString())
            assertEquals("收入", detail.findViewById<TextView>(R.id.tv_trade).text.toString())
            started(wallet, wallet.findViewById(R.id.tv_bank_card), BankCardActivity::class.java)
            started(wallet, wallet.findViewById(R.id.tv_pay_security), PaySecurityActivity::class.java)
            started(wallet, wallet.findViewById(R.id.tv_chongbi), ChongBiActivity::class.java)
            started(wallet, wallet.findViewById(R.id.btn_recharge), ReChargeActivity::class.java)
        }
    }

    @Test
    fun rechargeGoesThroughThePayAppPickedLastAndStaysUnpaid() {
        Robolectric.buildActivity(ReChargeActivity::class.java).setup().use { controller ->
            val binding = ReChargeActivity.getBinding(controller.get())
            // 200 is entered, then Alipay is tapped last, which has to deselect WeChat.
            binding.etMoney.setText("200")
            binding.ivAlipay.performClick()
            assertFalse(binding.ivWeichat.isSelected)
            binding.btnRecharge.performClick()
            // After the failure dialog, the server holds exactly one fee order, for 200 and
            // unpaid, and the balance is still 1500.
            rule.waitFor { dialogShows("支付失败") }
            val order = rule.server.state.feeOrders.values.single()
            assertEquals(200.0, order.amount, 0.0)
            assertFalse(order.paid)
            assertEquals(1500.0, user.balance, 0.0)
            // Tapping WeChat afterwards moves the selection, which is seen in payType.
            binding.ivWeichat.performClick()
            assertEquals(5, controller.get().payType)
        }
    }

    @Test
    fun coinsBoughtFromTheBalanceShowInTheCoinsAndTheirBill() {
        Robolectric.buildActivity(ChongBiActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val coins = activity.findViewById<TextView>(R.id.tv_ccoin)
            // Starts from a balance of 0 coins, so the later "100虫币" comes only from this
            // purchase.
            rule.waitFor { coins.text == "0虫币" }
            val amounts = activity.findViewById<RecyclerView>(R.id.rv_money)
            // Same laying out as in rows, so that the amount buttons exist as children before one
            // is searched for by its text.
            amounts.measure(0, 0)
            amounts.layout(0, 0, 1000, 1000)
            (0 until amounts.childCount).map { amounts.getChildAt(it).findViewById<TextView>(R.id.btn_money) }
                .first { it.text == "100" }.performClick()
            rule.waitFor { dialogShows("余额支付") }
            val sheet = ShadowDialog.getLatestDialog().window!!.decorView
            sheet.findViewById<View>(R.id.ll_balance).performClick()
            sheet.findViewById<View>(R.id.btn_pay).performClick()
            rule.waitFor { dialogShows("忘记密码？") }
            val keyboard = ShadowDialog.getLatestDialog().window!!.decorView.findViewById<Keyboard>(R.id.keyboard)
            // Keyboard children 0 to 8 are the keys 1 to 9 and child 10 is 0 (digit - '1' gives
            // the index). For example, '3' goes to child 2 and '0' to child 10, so the password
            // typed is 135790.
            for (digit in "135790") keyboard.getChildAt(if (digit == '0') 10 else digit - '1').performClick()
            rule.waitFor { dialogShows("恭喜您支付成功") }
            ShadowDialog.getLatestDialog().window!!.decorView.findViewById<View>(R.id.btn_done).performClick()
            val bill = activity.findViewById<RecyclerView>(R.id.rv_bill)
            // Waits for both the coin label and the single bill row, because they come from
            // separate answers.
            rule.waitFor { coins.text == "100虫币" && rows(bill).size == 1 }
            assertEquals(listOf("购买虫币", "+100"), texts(rows(bill)[0]).filter { !it.startsWith("20") })
            // 1500 - 100 = 1400: the 100 coins are paid from the balance, and that payment is the
            // only balance log entry.
            assertEquals(1400.0, user.balance, 0.0)
            assertEquals("购买虫币", user.balanceLog.single().reason)
            started(activity, rows(bill)[0], ChongBiBillDetailActivity::class.java)
        }
    }

    @Test
    fun bankCardsListWithTheBankOfTheLookupAndAnUnknownCardGetsNoLogo() {
        // The first card is expected to resolve to a bank with a logo. The second is expected to
        // resolve to none.
        synchronized(rule.server.state) { user.bankCards += listOf("6222021234567890123", "6200001234567890") }
        Robolectric.buildActivity(BankCardActivity::class.java).setup().use { controller ->
            val list = controller.get().findViewById<RecyclerView>(R.id.rv_bank)
            // The logo of the first row loads after its text, so the wait includes its drawable.
            rule.waitFor { rows(list).size == 2 && rows(list)[0].findViewById<ImageView>(R.id.iv_bank).drawable != null }
            assertEquals(listOf("中国工商银行", "6222021234567890123"), texts(rows(list)[0]))
            // The unknown card shows an empty bank name, not a placeholder text.
            assertEquals(listOf("", "6200001234567890"), texts(rows(list)[1]))
            // The sleep and a wait whose condition holds at once give a late answer for the second
            // card time to land. The null check then does not pass only because nothing has
            // arrived yet.
            Thread.sleep(300)
            rule.waitFor { true }
            assertNull(rows(list)[1].findViewById<ImageView>(R.id.iv_bank).drawable)
        }
    }
}
