/*
 * Robolectric tests that drive the Mine screens against a fake server. Each test changes
 * rule.server.state under its lock, logs a user in, and reaches a screen by tapping an entry on a
 * MineActivity page through fromCentre. list and rows find the RecyclerView of a ViewPager page
 * and force a layout so its rows exist. rule.waitFor polls until the server's answers show. Checks
 * read the views and, where the app writes back, the server state.
 */
package com.ralrilin.auction.activity

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.ralrilin.auction.R
import com.ralrilin.auction.ServerRule
import com.ralrilin.auction.adapter.ComFragmentPagerAdapter
import com.ralrilin.auction.util.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ralrilin.auction.bean.PromoteItem
import java.time.YearMonth
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus

/** The "Mine" goods screens: favorites, follows, goods management. */
@RunWith(RobolectricTestRunner::class)
class MineGoodsTest {
    @get:Rule
    val rule = ServerRule()

    /**
     * A getter, so every use reads rule.server.state afresh rather than a value captured when the
     * test was built.
     */
    private val state get() = rule.server.state
    /**
     * The !! fails the test at once if the seeded state has no user with this mobile.
     */
    private val buyer get() = state.userByMobile("13800000001")!!

    /** Taps [entry] on the buyer (page 0) or seller (1) centre of MineActivity and builds the activity it starts. */
    private fun <T : Activity> fromCentre(entry: Int, type: Class<T>, centre: Int = 0): T {
        val mine = rule.open(Robolectric.buildActivity(MineActivity::class.java))
        val pager = mine.findViewById<ViewPager>(R.id.view_pager)
        // The page is selected first so that the pager creates its fragment, whose view
        // requireView needs below.
        pager.currentItem = centre
        val page = (pager.adapter as ComFragmentPagerAdapter).fragments[centre]
        // The tap waits until the user info answer has been stored under "user" in SPUtils.
        rule.waitFor { SPUtils.getInstance(mine).getString("user").orEmpty().isNotEmpty() }
        // the platform fee is paid (the seller centre's gate)
        SPUtils.getInstance(mine).putBoolean("isPayPlatform", true)
        page.requireView().findViewById<View>(entry).performClick()
        // Polled rather than read at once, since the start can come after performClick returns.
        rule.waitFor { shadowOf(mine).peekNextStartedActivity() != null }
        val started = shadowOf(mine).nextStartedActivity
        assertEquals(type.name, started.component!!.className)
        // Built from the started intent, so the new activity gets the extras the app put in it.
        return rule.open(Robolectric.buildActivity(type, started))
    }

    private fun list(activity: Activity, page: Int): RecyclerView {
        val pager = activity.findViewById<ViewPager>(R.id.view_pager)
        // requireView throws if the page's fragment has no view yet, so callers first move the
        // pager onto or next to the page they read.
        return (pager.adapter as ComFragmentPagerAdapter).fragments[page].requireView().findViewById(R.id.recyclerview)
    }

    private fun rows(list: RecyclerView): List<View> {
        // A RecyclerView adds row views only in a layout pass, and nothing runs one here, so each
        // call measures and lays it out at 1080×4000. Calling this inside waitFor picks up rows
        // loaded since the last call.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // Children without a tv_title are dropped, so only goods rows are counted and titled.
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.tv_title) != null }
    }

    private fun title(row: View) = row.findViewById<TextView>(R.id.tv_title).text.toString()

    @Test
    fun favoritesListWhatICollectedAndRemovingOneRemovesIt() {
        // Two goods of type 1 that the buyer does not own; goods[1] is collected second, which
        // puts it first in the list.
        val goods = state.goods.values.filter { it.userId != buyer.id && it.goodsType == 1 }
        synchronized(state) { goods.take(2).forEach { it.collectedBy.add(buyer.id) } }
        rule.logIn()
        val favorites = fromCentre(R.id.ll_favorites, FavoritesActivity::class.java)
        assertEquals("我的收藏", favorites.findViewById<TextView>(R.id.tv_title).text.toString())
        val list = list(favorites, 0)
        rule.waitFor { rows(list).size == 2 }
        // newest collected goods first
        assertEquals(listOf(goods[1].goodsName, goods[0].goodsName), rows(list).map(::title))

        // Unfavoriting the first row, goods[1], leaves only goods[0] and empties
        // goods[1].collectedBy on the server.
        rows(list)[0].findViewById<View>(R.id.fl_store).performClick()
        rule.waitFor { rows(list).size == 1 }
        assertEquals(goods[0].goodsName, title(rows(list)[0]))
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast())
        assertEquals(setOf<Long>(), goods[1].collectedBy)
    }

    @Test
    fun goodsManagementListsMyGoodsByStateAndDeletesASoldOne() {
        val mine = state.goods.values.filter { it.userId != buyer.id }
        // mine[0] set to state 2 moves to the sold tab, leaving mine[2] and mine[1], in that
        // order, on the first tab.
        synchronized(state) { mine[0].goodsState = 2 }
        rule.logIn("13800000002")
        val manage = fromCentre(R.id.ll_booth, AuctionManageActivity::class.java, centre = 1)
        assertEquals("拍品管理", manage.findViewById<TextView>(R.id.tv_title).text.toString())
        val onSale = list(manage, 0)
        rule.waitFor { rows(onSale).size == 2 }
        assertEquals(listOf(mine[2].goodsName, mine[1].goodsName), rows(onSale).map(::title))

        // Page 1 neighbours page 0, and a ViewPager keeps one page on each side by default, so its
        // view exists without moving the pager.
        val sold = list(manage, 1)
        rule.waitFor { rows(sold).size == 1 }
        rows(sold)[0].findViewById<View>(R.id.tv_view).performClick()
        (ShadowAlertDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming the delete empties the sold tab and removes mine[0] from the server's goods.
        rule.waitFor { rows(sold).isEmpty() }
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
        assertEquals(null, state.goods[mine[0].id])
    }

    @Test
    fun unsoldGoodsAreRelistedOrDeleted() {
        val mine = state.goods.values.filter { it.userId != buyer.id && it.goodsType == 1 }
        val seller = state.userByMobile("13800000002")!!
        // An endTime of 1 ms lies long past, so mine[0] lists as unsold while mine[1] is unsold by
        // state 3. The password matches the keys tapped below, and 25 coins cover the 20 spent.
        synchronized(state) { mine[0].endTime = 1; mine[1].goodsState = 3; seller.payPassword = "135790"; seller.ccoin = 25.0 }
        rule.logIn("13800000002")
        val manage = fromCentre(R.id.ll_booth, AuctionManageActivity::class.java, centre = 1)
        // Showing page 2 makes the pager create that page's view, which list needs.
        manage.viewPager.currentItem = 2
        val unsold = list(manage, 2)
        rule.waitFor { rows(unsold).size == 2 }
        assertEquals(listOf(mine[1].goodsName, mine[0].goodsName), rows(unsold).map(::title))

        // 重新上拍: the promotions sheet (首页推荐 10, 分类置顶 5, 搜索发现, 今日热搜 5 or a bid), 上传, the pay password
        rows(unsold)[1].findViewById<View>(R.id.tv_upload).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        val channels = sheet.findViewById<RecyclerView>(R.id.recyclerview)
        fun channel(position: Int) = channels.findViewHolderForAdapterPosition(position)!!.itemView
        // Waits until position 4 is bound, so all five channel rows have holders to tap.
        rule.waitFor { channels.findViewHolderForAdapterPosition(4) != null }
        channel(0).findViewById<View>(R.id.ck_channel).performClick()
        channel(1).findViewById<View>(R.id.ck_channel).performClick()
        // Positions 0 and 1 ticked: 10 + 5 = 15.
        assertEquals("合计支付：15虫币", sheet.findViewById<TextView>(R.id.tv_total).text.toString())
        // 今日热搜 ticked, switched to a bid and back to its price: its id goes once
        for (id in intArrayOf(R.id.ck_channel, R.id.rbtn_bidding, R.id.rbtn_pricing)) channel(3).findViewById<View>(id).performClick()
        // Adding position 3 gives 15 + 5 = 20. Positions 0, 1 and 3 send ids 1, 2 and 4, and a
        // doubled id 4 would break the tgIds check below.
        assertEquals("合计支付：20虫币", sheet.findViewById<TextView>(R.id.tv_total).text.toString())
        sheet.findViewById<View>(R.id.btn_upload).performClick()
        val keyboard = ShadowDialog.getLatestDialog().findViewById<com.ralrilin.auction.view.Keyboard>(R.id.keyboard)
        for (index in intArrayOf(0, 2, 4, 6, 8, 10)) keyboard.getChildAt(index).performClick() // 1 3 5 7 9 0
        rule.waitFor { rows(unsold).size == 1 }
        assertEquals("重新上拍成功", ShadowToast.getTextOfLatestToast())
        assertEquals(1, mine[0].goodsState)
        assertEquals("1,2,4", mine[0].tgIds)
        assert(mine[0].endTime > System.currentTimeMillis())
        // 25 − 20 = 5 coins remain, with a single log entry for the 20.
        assertEquals(5.0, seller.ccoin, 0.0)
        assertEquals(listOf("商品推广" to 20.0), seller.ccoinLog.map { it.reason to it.amount })

        // The row left is mine[1]; confirming deletes it from the server.
        rows(unsold)[0].findViewById<View>(R.id.tv_delete).performClick()
        (ShadowAlertDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        rule.waitFor { rows(unsold).isEmpty() }
        assertEquals(null, state.goods[mine[1].id])
    }

    @Test
    fun theBoothTabsListAndRelistMyBoothGoods() {
        val seller = state.userByMobile("13800000002")!!
        // Adds a type 2 goods owned by the seller straight into the server state, with a fresh id
        // from nextId, under the state's lock.
        fun boothGoods(name: String, goodsState: Int) = synchronized(state) {
            com.ralrilin.auction.server.State.Goods().apply {
                id = state.nextId(); userId = seller.id; goodsType = 2; goodsName = name; this.goodsState = goodsState; acId = 31
                state.goods[id] = this
            }
        }
        boothGoods("藤编灯罩", 2)
        val unsoldGoods = boothGoods("旧竹椅", 3)
        rule.logIn("13800000002")
        val manage = fromCentre(R.id.ll_booth, AuctionManageActivity::class.java, centre = 1)
        // On page 4 the pager holds pages 3, 4 and 5, so all three have views. State 2 lists on
        // page 4 and state 3 on page 5. Page 3's 竹编收纳篮 is not one that boothGoods adds.
        manage.viewPager.currentItem = 4
        rule.waitFor { rows(list(manage, 3)).map(::title) == listOf("竹编收纳篮") }
        rule.waitFor { rows(list(manage, 4)).map(::title) == listOf("藤编灯罩") }
        val unsold = list(manage, 5)
        rule.waitFor { rows(unsold).map(::title) == listOf("旧竹椅") }

        // 重新上拍 without a promotion (the sheet offers the booth's, 地摊推荐): the sheet's 上传, then the dialog's 确定
        manage.viewPager.currentItem = 5
        rows(unsold)[0].findViewById<View>(R.id.tv_upload).performClick()
        val channels = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerview)
        rule.waitFor { channels.findViewHolderForAdapterPosition(0) != null }
        // Position 0 offers 地摊推荐; it is left unticked before the uploads.
        assertEquals("地摊推荐", channels.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<com.dalnoria.smoothcompoundbutton.SmoothCheckBox>(R.id.ck_channel).text.toString())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_upload).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_upload).performClick()
        rule.waitFor { rows(unsold).isEmpty() }
        // Relisting without a promotion still sets goodsState back to 1.
        assertEquals(1, unsoldGoods.goodsState)
    }

    @Test
    fun myTeamShowsTheMembersAndIncomeOfTheMonth() {
        synchronized(state) { buyer.isReal = 1; buyer.payPlatform = true }
        rule.logIn()
        val team = fromCentre(R.id.ll_team, MyTeamActivity::class.java)
        val direct = list(team, 0)
        // The total is not inside the list; it is found two parents up.
        val sum = (direct.parent.parent as View).findViewById<TextView>(R.id.tv_sum)
        // rows is called only for its layout. Names are then read from every child that has a
        // tv_name, not through rows' tv_title filter.
        fun names() = run { rows(direct); (0 until direct.childCount).mapNotNull { direct.getChildAt(it).findViewById<TextView>(R.id.tv_name)?.text?.toString() } }
        // and the next page, asked once the rows show, has answered: a late answer of this month would take the new month's total
        rule.waitFor { names() == listOf("拍友0004", "拍友0003") && (direct.adapter as BaseQuickAdapter<*, *>).loadMoreModule.loadMoreStatus == LoadMoreStatus.End }
        // The 35.70 is all 拍友0003's income this month: 6.00 + 29.70, as the detail below shows.
        assertEquals("合计：¥35.70", sum.text.toString())
        // 收益明细 of 拍友0003: its incomes this month
        direct.getChildAt(1).performClick()
        // The row's start is taken from the application's list of started activities and built.
        val detail = rule.open(Robolectric.buildActivity(EarnActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity))
        assertEquals("拍友0003 ${YearMonth.now().year}年${YearMonth.now().monthValue}月\n实名认证：¥6.00\n平台使用费：¥29.70\n店铺保证金：¥0.00\n拍场保证金：¥0.00",
            detail.findViewById<TextView>(R.id.tv_detail).text.toString())

        // tv_last moves to the previous month, whose total is 79.70.
        team.findViewById<View>(R.id.tv_last).performClick()
        rule.waitFor { sum.text.toString() == "合计：¥79.70" }
        direct.getChildAt(0).performClick()
        val earn = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(EarnActivity::class.java.name, earn.component!!.className)
        // The month extra packs the previous month as year × 100 + month.
        assertEquals(YearMonth.now().minusMonths(1).let { it.year * 100 + it.monthValue }, earn.getIntExtra("month", 0))
    }

    @Test
    fun followsListTheSellersIFollowAndOpenTheirShops() {
        val seller = state.userByMobile("13800000002")!!
        // The buyer follows exactly this seller on the server, so one row is expected.
        synchronized(state) { buyer.following.add(seller.id) }
        rule.logIn()
        val focus = fromCentre(R.id.ll_focus, FocusActivity::class.java)
        val list = list(focus, 0)
        fun names() = run { rows(list); (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tv_name)?.text?.toString() } }
        rule.waitFor { names() == listOf("藏家老王") }

        list.getChildAt(0).performClick()
        val shop = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(OtherAuctionActivity::class.java.name, shop.component!!.className)
        // The shop intent carries the seller as a serializable entity whose Int id must equal the
        // seller's Long id.
        assertEquals(seller.id.toInt(), (shop.getSerializableExtra("sellerUserInfo") as com.ralrilin.auction.bean.AuctionDetailData.SellerUserInfoEntity).id)

        // unfollowing there drops the row, following again while 关注 is open brings it back once
        rule.waitFor { (list.adapter as BaseQuickAdapter<*, *>).loadMoreModule.loadMoreStatus == LoadMoreStatus.End }
        // The shop is built from the intent the row started. Its button must first read 已关注 before
        // it is tapped.
        val follow = rule.open(Robolectric.buildActivity(OtherAuctionActivity::class.java, shop)).findViewById<TextView>(R.id.btn_focus)
        rule.waitFor { follow.text == "已关注" }
        follow.performClick()
        // Unfollowing must both flip the button and empty the 关注 list, which stays open.
        rule.waitFor { follow.text == "关注" && names().isEmpty() }
        follow.performClick()
        rule.waitFor { follow.text == "已关注" && names().isNotEmpty() }
        // Checked again after the wait, so a second copy of the row fails the test.
        assertEquals(listOf("藏家老王"), names())
    }

    @Test
    fun theInviteEntryOpensTheShareScreen() {
        synchronized(state) { buyer.isReal = 1; buyer.payPlatform = true }
        rule.logIn()
        val share = fromCentre(R.id.tv_code, ShareActivity::class.java)
        val title = share.binding.titleBar
        // Passes if any direct child of the share screen's title bar is a TextView reading 分享赚钱.
        assert((0 until title.childCount).any { (title.getChildAt(it) as? TextView)?.text == "分享赚钱" })
    }
}
