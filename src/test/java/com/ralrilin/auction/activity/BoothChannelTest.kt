/*
 * Exercises the booth channel (goods of goodsType 2) against the local server rule. It covers the
 * sorted list, the category popup, search from the search page and its cancel, the stall detail
 * with recommendations and bids, and the seller's booth page with follow. Stalls are added
 * directly to rule.server.state under its lock. Screens are opened through rule.open and polled
 * with rule.waitFor until the server's answers show in the views.
 */
package com.ralrilin.auction.activity

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.ralrilin.auction.view.XEditText
import com.jeremyliao.liveeventbus.LiveEventBus
import org.robolectric.Shadows.shadowOf
import com.ralrilin.auction.R
import com.ralrilin.auction.ServerRule
import com.ralrilin.auction.adapter.AuctionAdapter
import com.ralrilin.auction.adapter.BoothAdapter
import com.ralrilin.auction.adapter.RecommendAuctionAdapter
import com.ralrilin.auction.bean.GoodCommendData
import com.ralrilin.auction.server.State
import com.ralrilin.auction.fragment.BoothFragment
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** The booth (地摊) channel from the home grid. */
@RunWith(RobolectricTestRunner::class)
class BoothChannelTest {
    @get:Rule
    val rule = ServerRule()

    private val state: State get() = rule.server.state

    /**
     * Adds a booth item of class 32 under 3 for seller 2, with a fixed price of twice the price,
     * ending [hours] from now. The Goods is returned so that a test can change it afterwards.
     */
    private fun addStall(name: String, price: Double, hours: Long) = synchronized(state) {
        State.Goods().apply {
            id = state.nextId(); userId = 2; goodsType = 2; goodsName = name; acId = 32; acPid = 3
            priceStarting = price; priceAuction = price; priceFixed = price * 2
            endTime = System.currentTimeMillis() + hours * 3600_000
            state.goods[id] = this
        }
    }

    @Test
    fun theListShowsTheServersStallsSorted() {
        addStall("旧收音机", 60.0, 2)
        addStall("搪瓷杯", 15.0, 40)
        val activity = rule.open(Robolectric.buildActivity(BoothActivity::class.java))
        val list = activity.findViewById<RecyclerView>(R.id.recyclerview).adapter as BoothAdapter
        // booth goods only (no auction goods), ending soonest first
        rule.waitFor { list.data.size == 3 }
        // The seed's 竹编收纳篮 ends between the 2-hour and 40-hour stalls. No seed auction item shows.
        assertEquals(listOf("旧收音机", "竹编收纳篮", "搪瓷杯"), list.data.map { it.goods_name })
        val rows = activity.findViewById<RecyclerView>(R.id.recyclerview)
        // The first data row comes after the adapter's headers, so its position is
        // headerLayoutCount.
        rule.waitFor { rows.findViewHolderForAdapterPosition(list.headerLayoutCount) != null }
        // the first page shows each stall's price (结拍近: the fixed price)
        assertEquals("¥120.00", rows.findViewHolderForAdapterPosition(list.headerLayoutCount)!!.itemView.findViewById<TextView>(R.id.tv_money).text.toString())

        val tabs = (activity.findViewById<MagicIndicator>(R.id.magic_indicator).navigator as CommonNavigator).titleContainer
        tabs.getChildAt(2).performClick() // 价格低
        rule.waitFor { list.data.firstOrNull()?.goods_name == "搪瓷杯" }
        // Ascending price: 15, then the seed's 30, then 60.
        assertEquals(listOf("搪瓷杯", "竹编收纳篮", "旧收音机"), list.data.map { it.goods_name })
    }

    @Test
    fun afterTheCategoryPopupTheListOpensAgainWithEachStallOnce() {
        addStall("搪瓷杯", 15.0, 40)
        val first = rule.open(Robolectric.buildActivity(BoothActivity::class.java))
        val booth = first.supportFragmentManager.fragments.filterIsInstance<BoothFragment>().single()
        // Waits for both the title list and the two stalls, so the popup has its sorts and a
        // loaded list to act on.
        rule.waitFor { booth.boothTitleAdapter.sortList.isNotEmpty() && booth.adapter.data.size == 2 }
        first.findViewById<View>(R.id.iv_sort).performClick() // the popup selects 日用百货 and posts it
        rule.waitFor { booth.adapter.data.size == 2 }

        // each request runs as it is made, so all answers are queued once the screen is set up
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val again = try {
            rule.open(Robolectric.buildActivity(BoothActivity::class.java))
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null)
        }
        // Runs the queued main-thread work, which delivers all the answers before the list is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        val list = again.findViewById<RecyclerView>(R.id.recyclerview).adapter as BoothAdapter
        // Both stalls appear once each, with no duplicates from the answers delivered together.
        assertEquals(listOf("竹编收纳篮", "搪瓷杯"), list.data.map { it.goods_name })
    }

    @Test
    fun aSearchNarrowsTheList() {
        addStall("搪瓷杯", 15.0, 40)
        val activity = rule.open(Robolectric.buildActivity(BoothActivity::class.java))
        val list = activity.findViewById<RecyclerView>(R.id.recyclerview).adapter as BoothAdapter
        rule.waitFor { list.data.size == 2 }
        // no hot-search records for booths: the plain search bar opens the search page
        val pager = activity.findViewById<ViewPager>(R.id.viewpager)
        // The hot-search banner is gone for booths, which leaves the plain search bar.
        rule.waitFor { activity.findViewById<View>(R.id.banner_title).visibility == View.GONE }
        activity.findViewById<View>(R.id.ll_search).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The search bar moves the pager to its search page, 1.
        assertEquals(1, pager.currentItem)
        val key = activity.findViewById<XEditText>(R.id.et_key)
        key.setText("竹编")
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        rule.waitFor { list.data.map { it.goods_name } == listOf("竹编收纳篮") }
        // The search result sends the pager back to the list page, 0.
        assertEquals(0, pager.currentItem)
        // a payment (e.g. a deposit paid from a detail) reloads page 1 of the same search
        addStall("竹编灯罩", 25.0, 30)
        LiveEventBus.get<Any>("pay_result").post("success")
        rule.waitFor { list.data.any { it.goods_name == "竹编灯罩" } }
        // Compared as a set, because only membership is checked here, not order.
        assertEquals(setOf("竹编收纳篮", "竹编灯罩"), list.data.map { it.goods_name }.toSet())
    }

    @Test
    fun aSearchFromTheSearchPageMadeAnewNarrowsTheList() {
        addStall("搪瓷杯", 15.0, 40)
        val controller = Robolectric.buildActivity(BoothActivity::class.java)
        rule.open(controller)
        rule.waitFor { controller.get().findViewById<View>(R.id.banner_title).visibility == View.GONE }
        controller.get().findViewById<View>(R.id.ll_search).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // the screen is made anew on its search page (e.g. turned), so no search record reaches it
        controller.recreate()
        val activity = controller.get()
        // The recreated screen stays on the search page.
        assertEquals(1, activity.findViewById<ViewPager>(R.id.viewpager).currentItem)
        val key = activity.findViewById<XEditText>(R.id.et_key)
        key.setText("竹编")
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The fragment is looked up anew after the recreate.
        val booths = activity.supportFragmentManager.fragments.filterIsInstance<BoothFragment>().single()
        val list = booths.requireView().findViewById<RecyclerView>(R.id.recyclerview).adapter as BoothAdapter
        rule.waitFor { list.data.map { it.goods_name } == listOf("竹编收纳篮") }
    }

    private fun text(activity: android.app.Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** Opens the seed's 竹编收纳篮 (30, up by 5) from the booth list, logged in as the seed buyer. */
    private fun openStallFromTheList(): BoothDetailActivity {
        rule.logIn()
        val booth = rule.open(Robolectric.buildActivity(BoothActivity::class.java))
        val rv = booth.findViewById<RecyclerView>(R.id.recyclerview)
        val list = rv.adapter as BoothAdapter
        rule.waitFor { list.data.any { it.goods_name == "竹编收纳篮" } }
        // The adapter position of the row is the header count plus its index in data.
        val row = list.headerLayoutCount + list.data.indexOfFirst { it.goods_name == "竹编收纳篮" }
        // Scrolling makes the row bound, so a view holder exists to click.
        rv.scrollToPosition(row)
        rule.waitFor { rv.findViewHolderForAdapterPosition(row) != null }
        rv.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        val started = shadowOf(booth).nextStartedActivity
        return rule.open(Robolectric.buildActivity(BoothDetailActivity::class.java, started))
    }

    @Test
    fun aStallOpensFromTheListAndABidRaisesItsPrice() {
        // Moved to class 31 after it is added, so that it shares the seed stall's class.
        addStall("藤编果盘", 40.0, 10).acId = 31
        val activity = openStallFromTheList()
        // 35.0 is the seed's 30 plus its step of 5.
        rule.waitFor { text(activity, R.id.btn_price) == "35.0" }
        assertEquals("竹编收纳篮", text(activity, R.id.tv_title))
        // recommendations: the other stalls of its class
        val recommend = activity.findViewById<RecyclerView>(R.id.rv_recommend).adapter as RecommendAuctionAdapter
        // The stall itself is left out of its recommendations, so the only one expected is the
        // stall moved into its class.
        rule.waitFor { recommend.data.map { (it as GoodCommendData.SearchListEntity.ItemListEntity).goods_name } == listOf("藤编果盘") }

        val app = shadowOf(RuntimeEnvironment.getApplication())
        activity.findViewById<View>(R.id.tv_bidding).performClick() // no bids yet
        rule.waitFor { app.latestPopupWindow?.isShowing == true }
        app.latestPopupWindow.dismiss()
        activity.findViewById<View>(R.id.iv_plus).performClick()
        activity.findViewById<View>(R.id.btn_offer).performClick()
        // One plus tap gives 35 + 5 = 40, which the server accepts as the new price.
        rule.waitFor { text(activity, R.id.tv_money) == "¥40.00" }
        assertEquals(40.0, state.goods.values.first { it.goodsName == "竹编收纳篮" }.priceAuction, 0.0)
        assertEquals("1", text(activity, R.id.tv_price_num))
        assertTrue(ShadowToast.showedToast("出价成功"))
        // the next bid starts one step over the new price and goes no lower
        activity.findViewById<View>(R.id.iv_sub).performClick()
        // The next offer starts at 40 + 5 = 45, and the minus tap cannot take it lower.
        assertEquals("45.0", text(activity, R.id.btn_price))
        // the bid log now holds the bid
        activity.findViewById<View>(R.id.tv_bidding).performClick()
        rule.waitFor { app.latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.rv_sort).adapter!!.itemCount == 1 }
    }

    @Test
    fun theSellersStallsListAndFollowChangesTheServer() {
        addStall("藤编果盘", 40.0, 10)
        val detail = openStallFromTheList()
        rule.waitFor { text(detail, R.id.tv_title) == "竹编收纳篮" }
        detail.findViewById<View>(R.id.tv_other).performClick() // 其他
        val started = shadowOf(detail).nextStartedActivity
        // 其他 opens the seller's booth page.
        assertEquals(OtherBoothActivity::class.java.name, started.component!!.className)

        val activity = rule.open(Robolectric.buildActivity(OtherBoothActivity::class.java, started))
        val adapter = activity.findViewById<RecyclerView>(R.id.recyclerview).adapter as AuctionAdapter
        // the seller's booth goods only, not their auction goods
        rule.waitFor { adapter.data.size == 2 }
        // The seller's two booth items, with the seed's auction items left out.
        assertEquals(listOf("藤编果盘", "竹编收纳篮"), adapter.data.map { it.goods_name })
        // the seller's info has answered (a late first answer would undo the follow's fans and button)
        rule.waitFor { text(activity, R.id.tv_fans) == "粉丝：0" && text(activity, R.id.btn_focus) == "关注" }
        activity.findViewById<View>(R.id.btn_focus).performClick()
        rule.waitFor { text(activity, R.id.btn_focus) == "已关注" }
        // The server's record of user 1 now follows seller 2, and the fans count then goes up to
        // 1.
        assertTrue(2L in state.users[1L]!!.following)
        rule.waitFor { text(activity, R.id.tv_fans) == "粉丝：1" }
    }

    @Test
    fun theSearchedKeyIsShownReopensTheSearchAndItsCancelListsEveryStallAgain() {
        addStall("搪瓷杯", 15.0, 40)
        val activity = rule.open(Robolectric.buildActivity(BoothActivity::class.java))
        val list = activity.findViewById<RecyclerView>(R.id.recyclerview).adapter as BoothAdapter
        rule.waitFor { list.data.size == 2 && activity.findViewById<View>(R.id.banner_title).visibility == View.GONE }
        activity.findViewById<View>(R.id.ll_search).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val key = activity.findViewById<XEditText>(R.id.et_key)
        key.setText("竹编")
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        rule.waitFor { list.data.map { it.goods_name } == listOf("竹编收纳篮") }
        val shown = activity.findViewById<TextView>(R.id.tv_key)
        // The searched keyword is shown once a search is active.
        assertEquals(View.VISIBLE, shown.visibility)
        // a tap on the keyword opens the search page with it; 取消 there ends the search
        shown.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, activity.findViewById<ViewPager>(R.id.viewpager).currentItem)
        // Tapping the shown keyword opens the search page with that keyword in the field.
        assertEquals("竹编", text(activity, R.id.et_key))
        activity.findViewById<View>(R.id.tv_cancel).performClick()
        // 取消 ends the search, so both stalls are listed again and the keyword view hides.
        rule.waitFor { list.data.size == 2 }
        assertEquals(View.GONE, shown.visibility)
    }
}
