/*
 * Exercises the personal centre and the buyer and seller order screens against the rule's server.
 * Helpers write orders straight into the server's State, between the seeded buyer and a seller
 * account created on first use, so every test starts from known orders; tests then log in through
 * the rule or the login screen. Order screens open on the tab named by a LiveEventBus post made
 * before the activity is built, and listOnPage asserts that tab is the one shown. Pages are
 * ViewPager fragments reached through ComFragmentPagerAdapter, lists are laid out by rows before
 * counting, and waits poll until replies reach the views. Some tests point Url.server at an
 * unreachable port and back to make single requests fail.
 */
package com.ralrilin.auction

import android.app.AlertDialog
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ralrilin.auction.activity.BuyOrderActivity
import com.ralrilin.auction.activity.LoginActivity
import com.ralrilin.auction.activity.LogisticsActivity
import com.ralrilin.auction.activity.MineActivity
import com.ralrilin.auction.activity.OrderDetailActivity
import com.ralrilin.auction.activity.SellerOrderActivity
import com.ralrilin.auction.adapter.AllOrderAdapter
import com.ralrilin.auction.adapter.ComFragmentPagerAdapter
import com.ralrilin.auction.adapter.RecommendCollectionAdapter
import com.ralrilin.auction.bean.CommonData
import com.ralrilin.auction.bean.OrderDaiFaHuoData
import com.ralrilin.auction.bean.OrderData
import com.ralrilin.auction.http.Url
import com.ralrilin.auction.server.State
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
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
import q.rorbin.badgeview.QBadgeView
import rxhttp.wrapper.param.RxHttp
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MineOrdersTest {
    @get:Rule
    val rule = ServerRule()

    /**
     * A getter, so every access reads the current test's server state.
     */
    private val state get() = rule.server.state
    private val buyer get() = state.userByMobile("13800000001")

    /**
     * Returns the stored seller if present, otherwise creates it with a fresh id and adds it to
     * users; later calls in the same test reuse that account.
     */
    private fun seller(): State.User = state.userByMobile("13800009999") ?: State.User().also {
        it.id = state.nextId(); it.mobile = "13800009999"; it.password = "654321"; it.userName = "卖家0002"
        state.users[it.id] = it
    }

    /**
     * from sells, to buys, code is the state the order starts in, and the price is always 120.0.
     * Runs under the state lock and returns what addOrder returns, which tests keep to check state
     * changes afterwards.
     */
    private fun order(from: State.User, to: State.User, code: Int, name: String) = synchronized(state) {
        state.addOrder(State.Order().also {
            it.buyerId = to.id; it.sellerId = from.id; it.goodsName = name; it.goodsPrice = 120.0; it.orderState = code
            it.consigneeName = "张三"; it.consigneePhone = "13800000001"; it.consigneeAddress = "潍坊市奎文区"
        })
    }

    /**
     * Lays out at a fixed 1080x4000 so children are attached, then keeps only children with a
     * goods name, dropping any other views the list holds.
     */
    private fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.tv_goods_name) != null }
    }

    private fun goodsName(row: View) = row.findViewById<TextView>(R.id.tv_goods_name).text.toString()

    /**
     * requireView throws if that page's fragment has no view yet, so only pages the pager has
     * already created can be used.
     */
    private fun page(activity: Activity, pagerId: Int, page: Int): View =
        (activity.findViewById<ViewPager>(pagerId).adapter as ComFragmentPagerAdapter).fragments[page].requireView()

    /** The order list of page [page] of an order activity, which must be the page shown. */
    private fun listOnPage(activity: Activity, page: Int): RecyclerView {
        // Fails at once if the event posted before the build did not move the pager to this tab.
        assertEquals(page, activity.findViewById<ViewPager>(R.id.viewpager).currentItem)
        return page(activity, R.id.viewpager, page).findViewById(R.id.recyclerview)
    }

    /** A centre's 为你推荐 strip, once loaded: the seed's goods on sale but the buyer's own, 13800000002's seven. */
    private fun assertRecommendsOthersGoods(centre: View) {
        val recommended = centre.findViewById<RecyclerView>(R.id.rv_recommend).adapter as RecommendCollectionAdapter
        // The strip loads through its own request, so it is polled before its size is checked.
        rule.waitFor { recommended.data.isNotEmpty() }
        assertEquals(7, recommended.data.size)
    }

    /**
     * Finds the QBadgeView added beside target in the same parent; first() throws until a badge
     * exists, which is why callers wrap this in runCatching while waiting.
     */
    private fun badge(target: View): String =
        ((target.parent as ViewGroup).let { p -> (0 until p.childCount).map { p.getChildAt(it) } }
            .first { it is QBadgeView } as TextView).text.toString()

    @Test
    fun afterLoginBuyerCentreShowsUserAndOrderCounts() {
        // Two orders in state 2 and one in state 6: the badges are expected to read 2 and 1.
        order(seller(), buyer, 2, "紫砂壶"); order(seller(), buyer, 2, "折扇"); order(seller(), buyer, 6, "砚台")
        val start = Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java).putExtra("wantTo", "MineActivity")
        val login = Robolectric.buildActivity(LoginActivity::class.java, start).setup().get()
        login.findViewById<View>(R.id.tv_code).performClick()
        login.findViewById<EditText>(R.id.et_nick).setText("13800000001")
        login.findViewById<EditText>(R.id.et_password).setText("123456")
        login.findViewById<View>(R.id.btn_login).performClick()
        // peek leaves the intent queued, so the next line can still take it.
        rule.waitFor { shadowOf(login).peekNextStartedActivity() != null }
        val mine = shadowOf(login).nextStartedActivity
        assertEquals(MineActivity::class.java.name, mine.component!!.className)
        Robolectric.buildActivity(MineActivity::class.java, mine).setup().use { controller ->
            val activity = controller.get()
            val buyerPage = page(activity, R.id.view_pager, 0)
            // Waits for both the user info and the unpaid badge, since either may show before the
            // other.
            rule.waitFor { buyerPage.findViewById<TextView>(R.id.tv_name).text.isNotEmpty() && runCatching { badge(buyerPage.findViewById(R.id.ll_daifukuan)) }.isSuccess }
            assertEquals("拍友0001", buyerPage.findViewById<TextView>(R.id.tv_name).text.toString())
            assertEquals("山东省潍坊市", buyerPage.findViewById<TextView>(R.id.tv_location).text.toString())
            assertEquals("2", badge(buyerPage.findViewById(R.id.ll_daifukuan)))
            assertEquals("1", badge(buyerPage.findViewById(R.id.ll_daishouhuo)))
            assertRecommendsOthersGoods(buyerPage)
            buyerPage.findViewById<View>(R.id.ll_daifukuan).performClick()
            assertEquals(BuyOrderActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun sellerCentreShowsSellerCountsAndOpensSellerOrders() {
        // The logged-in account sells the first order and buys the second; the shipping badge must
        // count only the one it sells, so it reads 1.
        order(buyer, seller(), 3, "紫砂壶"); order(seller(), buyer, 3, "自己买的")
        rule.logIn("13800000001", "123456")
        Robolectric.buildActivity(MineActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val pager = activity.findViewById<ViewPager>(R.id.view_pager)
            page(activity, R.id.view_pager, 0).findViewById<View>(R.id.tv_seller).performClick()
            // Runs the page switch posted by the tap before currentItem is read.
            shadowOf(android.os.Looper.getMainLooper()).idle()
            assertEquals(1, pager.currentItem)
            val sellerPage = page(activity, R.id.view_pager, 1)
            rule.waitFor { runCatching { badge(sellerPage.findViewById(R.id.ll_daifahuo)) }.isSuccess }
            assertEquals("1", badge(sellerPage.findViewById(R.id.ll_daifahuo)))
            assertRecommendsOthersGoods(sellerPage)
            sellerPage.findViewById<View>(R.id.ll_daifahuo).performClick()
            assertEquals(SellerOrderActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
            // 全部订单 afterwards opens on 全部, not on the tab chosen last
            sellerPage.findViewById<View>(R.id.stv_seller_order).performClick()
            Robolectric.buildActivity(SellerOrderActivity::class.java, shadowOf(activity).nextStartedActivity).setup().use {
                assertEquals(0, it.get().findViewById<ViewPager>(R.id.viewpager).currentItem)
            }
        }
    }

    @Test
    fun buyerCancelsUnpaidAndConfirmsReceiptFromAllOrders() {
        // Freight 10 on the fixed price 120 makes the row read 10.00 freight and 130.00 in total.
        val unpaid = order(seller(), buyer, 2, "紫砂壶").apply { freight = 10.0 }
        val shipped = order(seller(), buyer, 6, "砚台")
        val paid = order(seller(), buyer, 3, "笔洗")
        rule.logIn("13800000001", "123456")
        // Posted before the activity is built so the screen opens on tab 0, which listOnPage
        // checks.
        LiveEventBus.get<Any>("buy_change_order").post("all")
        Robolectric.buildActivity(BuyOrderActivity::class.java).setup().use { controller ->
            val list = listOnPage(controller.get(), 0)
            rule.waitFor { rows(list).size == 3 }
            val row = rows(list).first { goodsName(it) == "紫砂壶" }
            assertEquals("¥10.00 ¥130.00", listOf(R.id.tv_distr_money, R.id.tv_total).joinToString(" ") { row.findViewById<TextView>(it).text })
            rows(list).first { goodsName(it) == "紫砂壶" }.findViewById<View>(R.id.btn_cancel).performClick()
            // No dialog is confirmed on this tab: the cancel is sent at once and the row leaves
            // the list.
            rule.waitFor { rows(list).size == 2 }
            // Cancelling an unpaid order moves it from state 2 to 15.
            assertEquals(15, unpaid.orderState)
            // the paid order's button cancels it, and says so
            val cancelPaid = rows(list).first { goodsName(it) == "笔洗" }.findViewById<TextView>(R.id.btn_remind)
            assertEquals("取消订单", cancelPaid.text.toString())
            cancelPaid.performClick()
            // The paid order, state 3, also ends in state 15.
            rule.waitFor { paid.orderState == 15 }
            rows(list).first { goodsName(it) == "砚台" }.findViewById<View>(R.id.btn_receive).performClick()
            // Confirming receipt moves state 6 to 13, and a toast confirms it.
            rule.waitFor { shipped.orderState == 13 && ShadowToast.getTextOfLatestToast() == "已确认收货" }
        }
    }

    @Test
    fun unpaidTabReloadsAfterAPaymentAndDropsACancelledOrder() {
        order(seller(), buyer, 2, "紫砂壶"); order(seller(), buyer, 2, "折扇")
        rule.logIn("13800000001", "123456")
        LiveEventBus.get<Any>("buy_change_order").post("all")
        Robolectric.buildActivity(BuyOrderActivity::class.java).setup().use { controller ->
            val all = listOnPage(controller.get(), 0)
            val unpaid = page(controller.get(), R.id.viewpager, 1).findViewById<RecyclerView>(R.id.recyclerview)
            // Both lists are loaded before the third order is added, so only a reload can bring it
            // in.
            rule.waitFor { rows(all).size == 2 && rows(unpaid).size == 2 }
            order(seller(), buyer, 2, "砚台")
            // 去支付 on 全部 through Alipay (its stand-in never pays): the result reloads 待付款 from page 1
            rows(all)[0].findViewById<View>(R.id.btn_pay).performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.ll_alipay).performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_pay).performClick()
            // The result dialog with btn_done shows once the pay request returns.
            rule.waitFor { ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_done) != null }
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_done).performClick()
            // Newest first: the order added last heads the reloaded list.
            rule.waitFor { rows(unpaid).map(::goodsName) == listOf("砚台", "折扇", "紫砂壶") }
            // Index 1 is the middle order; on this tab cancelling asks for confirmation first.
            rows(unpaid)[1].findViewById<View>(R.id.btn_cancel).performClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            rule.waitFor { rows(unpaid).map(::goodsName) == listOf("砚台", "紫砂壶") }
        }
    }

    @Test
    fun sellerShipsWithWaybillAndTheOrderMovesToShipped() {
        // Orders in states 3, 2, 6 and 13; the shipping tab, index 2, lists only the one in state
        // 3.
        val paid = order(seller(), buyer, 3, "紫砂壶")
        val unpaid = order(seller(), buyer, 2, "折扇")
        order(seller(), buyer, 6, "砚台"); order(seller(), buyer, 13, "笔筒")
        rule.logIn("13800009999", "654321")
        LiveEventBus.get<Any>("seller_change_order").post("llDaifahuo")
        Robolectric.buildActivity(SellerOrderActivity::class.java).setup().use { controller ->
            val list = listOnPage(controller.get(), 2)
            rule.waitFor { rows(list).size == 1 }
            // 全部 draws the shipped and received orders too, with the 已发货 / 已收货 rows
            val all = page(controller.get(), R.id.viewpager, 0).findViewById<RecyclerView>(R.id.recyclerview)
            // All tabs list newest first, so the four seeded orders appear in reverse order of
            // creation.
            rule.waitFor { rows(all).map(::goodsName) == listOf("笔筒", "砚台", "折扇", "紫砂壶") }
            rows(list)[0].findViewById<View>(R.id.btn_send).performClick()
            // Runs the click's posted work so the waybill dialog exists.
            shadowOf(android.os.Looper.getMainLooper()).idle()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals("请输入物流单号", shadowOf(dialog).message.toString())
            findEdit(dialog.window!!.decorView).setText("SF1234567890")
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            rule.waitFor { ShadowToast.getTextOfLatestToast() == "发货成功" }
            // Shipping moves state 3 to 6 and stores the waybill number on the order.
            assertEquals(6, paid.orderState)
            assertEquals("SF1234567890", paid.logisticsCode)
            // 取消 on 待付款 drops the row
            val unpaidList = page(controller.get(), R.id.viewpager, 1).findViewById<RecyclerView>(R.id.recyclerview)
            // Only the state 2 order belongs on this tab.
            rule.waitFor { rows(unpaidList).size == 1 }
            rows(unpaidList)[0].findViewById<View>(R.id.btn_cancel).performClick()
            rule.waitFor { rows(unpaidList).isEmpty() }
            assertEquals(15, unpaid.orderState)
        }
    }

    /**
     * Depth-first search for the first EditText; a leaf that is not a ViewGroup makes the cast
     * throw, runCatching turns that into a skip, and firstNotNullOf throws if no EditText is found
     * at all.
     */
    private fun findEdit(view: View): EditText = view as? EditText
        ?: (0 until (view as ViewGroup).childCount).firstNotNullOf { runCatching { findEdit(view.getChildAt(it)) }.getOrNull() }

    @Test
    fun orderDetailOpensTrackingOfItsParcel() {
        val shipped = order(seller(), buyer, 3, "砚台")
        rule.logIn("13800009999", "654321")
        // Adds the waybill as the seller through RxHttp, blocking until the reply, before the
        // buyer logs in again.
        RxHttp.postForm("/app/goodsOrder/validate/addExpressWaybill.action").add("orderId", shipped.id.toString())
            .add("logisticsCode", "SF20261217").asClass(CommonData::class.java).blockingFirst()
        rule.logIn("13800000001", "123456")
        // Only the fields the detail screen reads; orderCode 6 makes the status read shipped.
        val record = OrderData.RecordsEntity().also { it.orderId = shipped.id.toString(); it.orderCode = "6"; it.goodsName = "砚台" }
        val intent = Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity::class.java).putExtra("record", record)
        Robolectric.buildActivity(OrderDetailActivity::class.java, intent).setup().use { controller ->
            val activity = controller.get()
            assertEquals("已发货", activity.findViewById<TextView>(R.id.tv_status).text.toString())
            val button = activity.findViewById<View>(R.id.btn_logistics)
            // The tracking button shows only after the detail screen has found the order's
            // waybill.
            rule.waitFor { button.visibility == View.VISIBLE }
            button.performClick()
            val tracking = shadowOf(activity).nextStartedActivity
            assertEquals("SF20261217", tracking.getStringExtra("code"))
            Robolectric.buildActivity(LogisticsActivity::class.java, tracking).setup().use { logistics ->
                val screen = logistics.get()
                val steps = screen.findViewById<RecyclerView>(R.id.recyclerView)
                // The server answers with one tracking step for this waybill.
                rule.waitFor { steps.adapter?.itemCount == 1 }
                assertEquals("顺丰速运", screen.findViewById<TextView>(R.id.tv_logistics).text.toString())
                assertEquals("SF20261217", screen.findViewById<TextView>(R.id.tv_logistics_number).text.toString())
            }
        }
    }

    @Test
    fun trackingOfAnUnknownWaybillShowsTheServersMessage() {
        rule.logIn("13800000001", "123456")
        // A waybill the server does not know; its reply's message must reach a toast.
        val intent = Intent(RuntimeEnvironment.getApplication(), LogisticsActivity::class.java).putExtra("code", "YT000")
        Robolectric.buildActivity(LogisticsActivity::class.java, intent).setup().use {
            rule.waitFor { ShadowToast.getTextOfLatestToast() == "未查到物流信息" }
        }
    }

    @Test
    fun orderDetailFindsTheWaybillOfAnOrderBeyondTheFirstPage() {
        val shipped = order(seller(), buyer, 3, "砚台")
        rule.logIn("13800009999", "654321")
        RxHttp.postForm("/app/goodsOrder/validate/addExpressWaybill.action").add("orderId", shipped.id.toString())
            .add("logisticsCode", "SF20261217").asClass(CommonData::class.java).blockingFirst()
        // Twenty newer shipped orders push the target order off the first page of 20, so the
        // detail screen must look further.
        repeat(20) { order(seller(), buyer, 6, "毛笔$it") }
        rule.logIn("13800000001", "123456")
        val record = OrderData.RecordsEntity().also { it.orderId = shipped.id.toString(); it.orderCode = "6" }
        val intent = Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity::class.java).putExtra("record", record)
        Robolectric.buildActivity(OrderDetailActivity::class.java, intent).setup().use { controller ->
            val button = controller.get().findViewById<View>(R.id.btn_logistics)
            rule.waitFor { button.visibility == View.VISIBLE }
        }
    }

    /** Runs the main looper's clock on by [millis] (pull-to-refresh animates), then checks [done]. */
    private fun after(millis: Long, done: () -> Boolean) = rule.waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis)); done() }

    @Test
    fun allOrdersPullAgainAfterAFailedPull() {
        order(seller(), buyer, 2, "紫砂壶")
        rule.logIn("13800000001", "123456")
        LiveEventBus.get<Any>("buy_change_order").post("all")
        Robolectric.buildActivity(BuyOrderActivity::class.java).setup().use { controller ->
            val list = listOnPage(controller.get(), 0)
            rule.waitFor { rows(list).size == 1 }
            val pull = page(controller.get(), R.id.viewpager, 0).findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            // Points requests at port 1 so the pull fails; the next line triggers it.
            Url.server = "http://127.0.0.1:1"
            pull.autoRefresh()
            // Each poll runs the clock on 100 ms so the refresh animation can finish and the
            // failure toast appear.
            after(100) { ShadowToast.getTextOfLatestToast() == "网络连接失败，请稍后重试" }
            // Restored before the next pull so it reaches the server again.
            Url.server = rule.server.origin()
            order(seller(), buyer, 6, "砚台")
            // the failed pull lets go, so the next one reloads the list
            after(100) { pull.autoRefresh() }
            // The new order at the top shows the list was loaded afresh.
            after(100) { rows(list).map(::goodsName) == listOf("砚台", "紫砂壶") }
        }
    }

    @Test
    fun centreEntriesTappedWithoutTheUserInfoSayTheNetworkFailed() {
        rule.logIn("13800000001", "123456")
        // Stopped after login, so the centre's user info request fails and the entries have no
        // user data.
        rule.server.stop()
        Robolectric.buildActivity(MineActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            for (centre in 0..1) {
                activity.findViewById<ViewPager>(R.id.view_pager).currentItem = centre
                // Reset per centre so each toast is checked on its own.
                ShadowToast.reset()
                page(activity, R.id.view_pager, centre).findViewById<View>(R.id.ll_team).performClick()
                assertEquals("网络错误，请稍后重试", ShadowToast.getTextOfLatestToast())
            }
            // Neither tap may open a screen.
            assertEquals(null, shadowOf(activity).nextStartedActivity)
        }
    }

    @Test
    fun unpaidTabLoadsTheNextPageAgainAfterAFailedLoad() {
        // 21 unpaid orders: the first page holds 20 and the oldest is left alone on page 2.
        for (i in 1..21) order(seller(), buyer, 2, "紫砂壶$i")
        rule.logIn("13800000001", "123456")
        LiveEventBus.get<Any>("buy_change_order").post("llDaifukuan")
        Robolectric.buildActivity(BuyOrderActivity::class.java).setup().use { controller ->
            val unpaid = listOnPage(controller.get(), 1).adapter as BaseQuickAdapter<*, *>
            rule.waitFor { unpaid.data.size == 20 }
            Url.server = "http://127.0.0.1:1"
            // Asks for page 2 while the server is unreachable, so the load fails.
            unpaid.loadMoreModule.loadMoreToLoading()
            rule.waitFor { ShadowToast.getTextOfLatestToast() == "网络连接失败，请稍后重试" }
            Url.server = rule.server.origin()
            // tapping the failed footer asks for page 2 again
            unpaid.loadMoreModule.loadMoreToLoading()
            rule.waitFor { unpaid.data.size == 21 }
            // Index 20, the 21st item, must be the oldest order, loaded on the retried page 2.
            assertEquals("紫砂壶1", (unpaid.data[20] as OrderData.RecordsEntity).goodsName)
        }
    }

    @Test
    fun aPullWhileTheNextPageLoadsStartsTheListAfresh() {
        // 21 orders in state 3 fill the seller's first page of 20 and leave one for page 2.
        for (i in 1..21) order(seller(), buyer, 3, "紫砂壶$i")
        rule.logIn("13800009999", "654321")
        LiveEventBus.get<Any>("seller_change_order").post("all")
        Robolectric.buildActivity(SellerOrderActivity::class.java).setup().use { controller ->
            val all = listOnPage(controller.get(), 0).adapter as BaseQuickAdapter<*, *>
            rule.waitFor { all.data.size == 20 }
            // Starts page 2 and runs the main looper while holding the state lock, so other code
            // synchronizing on state waits until the block ends.
            synchronized(state) {
                all.loadMoreModule.loadMoreToLoading()
                shadowOf(Looper.getMainLooper()).idle()
            }
            // page 2's reply waits on the main looper
            repeat(1000) { if (shadowOf(Looper.getMainLooper()).isIdle) Thread.sleep(20) }
            // Added after page 2 was asked for, so only a fresh first page can contain it.
            order(seller(), buyer, 3, "折扇")
            // the pull lets go while page 2 is still on its way
            val pull = page(controller.get(), R.id.viewpager, 0).findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            (SmartRefreshLayout::class.java.getDeclaredField("mRefreshListener").apply { isAccessible = true }.get(pull) as OnRefreshListener).onRefresh(pull)
            // The seller's list holds OrderDaiFaHuoData, unlike the buyer's RecordsEntity rows.
            val names = { all.data.map { (it as OrderDaiFaHuoData).goodsName } }
            // The pull's first page must bring in the new order.
            rule.waitFor { "折扇" in names() }
            all.loadMoreModule.loadMoreToLoading()
            rule.waitFor { names().size >= 22 }
            // The late page 2 must not be appended to the new list: 22 names, the new order and
            // then every older order once, newest first.
            assertEquals(listOf("折扇") + (21 downTo 1).map { "紫砂壶$it" }, names())
        }
    }

    @Test
    fun sellersAllTabLabelsAShippedOrderAsShipped() {
        order(seller(), buyer, 6, "砚台")
        rule.logIn("13800009999", "654321")
        LiveEventBus.get<Any>("seller_change_order").post("all")
        Robolectric.buildActivity(SellerOrderActivity::class.java).setup().use { controller ->
            val all = listOnPage(controller.get(), 0)
            rule.waitFor { rows(all).size == 1 }
            // An order in state 6 must carry the shipped label on the seller's all tab.
            assertEquals("已发货", rows(all)[0].findViewById<TextView>(R.id.tv_status).text.toString())
        }
    }

    @Test
    fun cancellingWhileTheServerIsDownTellsTheBuyer() {
        order(seller(), buyer, 2, "紫砂壶")
        rule.logIn("13800000001", "123456")
        LiveEventBus.get<Any>("buy_change_order").post("all")
        Robolectric.buildActivity(BuyOrderActivity::class.java).setup().use { controller ->
            val list = listOnPage(controller.get(), 0)
            // the single page is in and paging has ended, so no list request follows
            rule.waitFor { rows(list).size == 1 && (list.adapter as AllOrderAdapter).loadMoreModule.loadMoreStatus == LoadMoreStatus.End }
            val cancel = rows(list)[0].findViewById<View>(R.id.btn_cancel)
            // Stopped only after paging has ended, so the failure comes from the cancel request
            // alone.
            rule.server.stop()
            cancel.performClick()
            rule.waitFor { ShadowToast.getTextOfLatestToast() == "网络连接失败，请稍后重试" }
        }
    }
}
