/*
 * Exercises the auction channel end to end against the local server rule. It covers the class list
 * with sort tabs and paging, search, item detail, bidding, buy now, the seller's shop, and the
 * upload form with promotions and the pay password. Tests add goods or change user fields in
 * rule.server.state under its lock, open activities with Robolectric, and poll rule.waitFor until
 * the server's answers reach the views. Screens are entered the way the app enters them, for
 * example with the class posted on LiveEventBus or with the intent a click recorded. Some tests
 * point Url.server at a port with no listener to make requests fail.
 */
package com.ralrilin.auction.activity

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ralrilin.auction.R
import com.ralrilin.auction.ServerRule
import com.ralrilin.auction.adapter.AuctionAdapter
import com.ralrilin.auction.bean.AuctionDetailData
import com.ralrilin.auction.bean.AllSortData
import com.ralrilin.auction.bean.PromoteItem
import com.ralrilin.auction.http.Url
import com.ralrilin.auction.server.State
import com.ralrilin.auction.util.SPUtils
import com.ralrilin.auction.view.Keyboard
import com.ralrilin.auction.view.XEditText
import com.youth.banner.Banner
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
import org.robolectric.Shadows.shadowOf

/** The auction channel from the home grid: list, search, detail, bid, buy now, the seller's shop. */
@RunWith(RobolectricTestRunner::class)
class AuctionChannelTest {
    @get:Rule
    val rule = ServerRule()

    /**
     * Read through the rule on each use, so it is always the current test's server state.
     */
    private val state: State get() = rule.server.state

    /**
     * Adds an item under the state's lock, with a bid step of 10 and a fixed price of twice the
     * start. endTime is now plus [hours], so hours sets the closing order. For example, price 105
     * with hours 1 gives start and current price 105, fixed price 210, ending in one hour.
     */
    private fun addGoods(name: String, acId: Int, acPid: Int, price: Double, hours: Long, seller: Long = 2) =
        synchronized(state) {
            State.Goods().apply {
                id = state.nextId(); userId = seller; goodsName = name; this.acId = acId; this.acPid = acPid
                priceStarting = price; priceAuction = price; pricePer = 10.0; priceFixed = price * 2
                endTime = System.currentTimeMillis() + hours * 3600_000
                state.goods[id] = this
            }
        }

    /**
     * The list's adapter. Its data holds the loaded items only, without header or footer.
     */
    private fun list(activity: android.app.Activity) =
        activity.findViewById<RecyclerView>(R.id.recyclerview).adapter as AuctionAdapter

    /**
     * The class is posted after buildActivity but before setup, the same order the home grid uses.
     * The tests then expect the list of that class.
     */
    private fun openAuctionList(firstClass: String) =
        Robolectric.buildActivity(AuctionActivity::class.java).also {
            // what the home grid does: start the channel and post the chosen class
            LiveEventBus.get<Any>("auction_first_class").post(firstClass)
            it.setup()
        }.get()

    /**
     * The id goes into the intent as an Int, so the Long ids used here must fit in an Int.
     */
    private fun detail(id: Long) = Robolectric.buildActivity(
        AuctionDetailActivity::class.java,
        Intent().putExtra("goods_commonid", id.toInt())
    ).setup().get()

    private fun text(activity: android.app.Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun listShowsTheClassSortedAndPaged() {
        // Twelve items in class 21 under 2, priced 105 to 1205 and ending in 1 to 12 hours.
        // Together with the seed items of class 2 they make more than one page of 10.
        for (i in 1..12) addGoods("书画$i", 21, 2, 100.0 * i + 5, i.toLong())
        val activity = openAuctionList("2")
        rule.waitFor { list(activity).data.size == 10 }
        // sort 1: ends soonest first; the seed's 山水国画 (5 h) stands between 书画4 and 书画5
        assertEquals(listOf("书画1", "书画2", "书画3", "书画4", "山水国画"), list(activity).data.take(5).map { it.goods_name })

        val tabs = (activity.findViewById<MagicIndicator>(R.id.magic_indicator).navigator as CommonNavigator).titleContainer
        tabs.getChildAt(3).performClick() // 价格高
        // The price-high sort puts 书画12 (1205) first. Page 2 then adds the remaining 4 of the 14
        // items in class 2 (12 added plus the seed's two).
        rule.waitFor { list(activity).data.firstOrNull()?.goods_name == "书画12" }
        list(activity).loadMoreModule.loadMoreToLoading()
        rule.waitFor { list(activity).data.size == 14 }
        assertEquals("山水国画", list(activity).data[5].goods_name)

        // a payment (e.g. the buyer's deposit asked by a bid) reloads page 1 of the same class and sort
        addGoods("田黄印章", 11, 1, 5000.0, 3)
        LiveEventBus.get<Any>("pay_result").post("success")
        rule.waitFor { list(activity).data.size == 10 }
        assertEquals("书画12", list(activity).data[0].goods_name)
    }

    @Test
    fun aSearchNarrowsTheList() {
        val activity = openAuctionList("1")
        // Class 1 holds two seed items.
        rule.waitFor { list(activity).data.size == 2 }
        // the hot-search ticker over the search bar: its item opens the search page
        val ticker = activity.findViewById<Banner<*, *>>(R.id.banner_title)
        rule.waitFor { ticker.adapter != null }
        // The first child of a ViewPager2 is its inner RecyclerView. The holder at currentItem is
        // the ticker entry on screen.
        val pages = ticker.viewPager2.getChildAt(0) as RecyclerView
        pages.findViewHolderForAdapterPosition(ticker.viewPager2.currentItem)!!.itemView.performClick()
        // Clicking the ticker puts its term into the search field.
        rule.waitFor { text(activity, R.id.et_key) == "黄杨木雕" }
        val key = activity.findViewById<XEditText>(R.id.et_key)
        key.setText("木雕")
        // Sends the keyboard's search action, as pressing search on the soft keyboard does.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        rule.waitFor { list(activity).data.map { it.goods_name } == listOf("黄杨木雕") }
        assertEquals("木雕", text(activity, R.id.tv_key))
    }

    @Test
    fun anEmptyClassShowsTheEmptyView() {
        // No item has class 9, so the adapter shows its empty view with that text.
        val activity = openAuctionList("9")
        rule.waitFor { list(activity).hasEmptyView() }
        assertEquals("该分类下没有数据", text(activity, R.id.tv_content))
    }

    @Test
    fun theDetailShowsTheItem() {
        val activity = detail(3)
        rule.waitFor { text(activity, R.id.tv_title) == "紫檀手串" }
        assertEquals("¥500.00", text(activity, R.id.tv_money))
        assertEquals("小叶紫檀老料", text(activity, R.id.tv_des))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tv_post).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tv_auth).visibility)
        // Opening the detail once counts one view on the server.
        assertEquals(1, state.goods[3L]!!.pageView)
    }

    @Test
    fun aBidRaisesThePriceOnTheServer() {
        rule.logIn()
        val activity = detail(4) // 黄杨木雕, 300 up by 20, no deposit asked
        // 320.0 is the current 300 plus the step of 20.
        rule.waitFor { text(activity, R.id.btn_price) == "320.0" }
        val app = shadowOf(RuntimeEnvironment.getApplication())
        activity.findViewById<View>(R.id.tv_bidding).performClick() // no bids yet
        rule.waitFor { app.latestPopupWindow?.isShowing == true }
        app.latestPopupWindow.dismiss()
        // One plus tap adds a step: 320 + 20 = 340.
        activity.findViewById<View>(R.id.iv_plus).performClick()
        assertEquals("340.0", text(activity, R.id.btn_price))
        activity.findViewById<View>(R.id.btn_offer).performClick()
        rule.waitFor { state.goods[4L]!!.priceAuction == 340.0 }
        rule.waitFor { text(activity, R.id.tv_money) == "¥340.00" }
        // After the accepted bid of 340, the offer moves to 340 + 20 = 360 and the bid count shows
        // 1.
        assertEquals("360.0", text(activity, R.id.btn_price))
        assertEquals("1", text(activity, R.id.tv_price_num))
        // the next bid starts one step over the new price and goes no lower
        activity.findViewById<View>(R.id.iv_sub).performClick()
        assertEquals("360.0", text(activity, R.id.btn_price))
        assertTrue(ShadowToast.showedToast("出价成功"))
        // the bid log now holds the bid
        activity.findViewById<View>(R.id.tv_bidding).performClick()
        // The reopened log lists exactly the one bid.
        rule.waitFor { app.latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.rv_sort).adapter!!.itemCount == 1 }
    }

    @Test
    fun aRefusedBidKeepsThePriceAndShowsTheServersMessage() {
        rule.logIn()
        val activity = detail(4)
        rule.waitFor { text(activity, R.id.btn_price) == "320.0" }
        // The price and a bid are changed on the server behind the screen's back, so the screen
        // still offers 320. With one bid on record, the server's minimum is 400 + 20 = 420 and it
        // refuses.
        synchronized(state) { state.goods[4L]!!.apply { priceAuction = 400.0; bids.add(State.Bid()) } }
        activity.findViewById<View>(R.id.btn_offer).performClick()
        rule.waitFor { ShadowToast.showedToast("出价不能低于420.0") }
        assertEquals(400.0, state.goods[4L]!!.priceAuction, 0.0)
    }

    @Test
    fun aLoggedOutBidGoesToLogin() {
        val activity = detail(4)
        rule.waitFor { text(activity, R.id.btn_price) == "320.0" }
        activity.findViewById<View>(R.id.btn_offer).performClick()
        // Without a login the offer goes straight to LoginActivity and no bid reaches the server.
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(state.goods[4L]!!.bids.isEmpty())
    }

    @Test
    fun buyNowOpensTheConfirmationAndCreatesTheOrder() {
        rule.logIn()
        val activity = detail(4)
        rule.waitFor { text(activity, R.id.tv_title) == "黄杨木雕" }
        activity.findViewById<View>(R.id.tv_buy).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(OrderConfirmActivity::class.java.name, started.component!!.className)

        val confirm = Robolectric.buildActivity(OrderConfirmActivity::class.java, started).setup().get()
        assertEquals("黄杨木雕", text(confirm, R.id.tv_title))
        // The total is the item's fixed price, formatted with a thousands separator.
        assertEquals("合计：¥1,500.00", text(confirm, R.id.tv_total))
        confirm.findViewById<View>(R.id.btn_submit).performClick()
        rule.waitFor { state.orders.isNotEmpty() }
        val order = state.orders.values.first()
        assertEquals(4L, order.goodsId)
        assertEquals(1L, order.buyerId)
        // After the order the item's goodsState must read 2. The order names item 4 and the seed
        // buyer, id 1.
        assertEquals(2, state.goods[4L]!!.goodsState)
    }

    @Test
    fun theSellersShopListsTheirItemsAndFollowWorks() {
        rule.logIn()
        val seller = AuctionDetailData.SellerUserInfoEntity().apply { id = 2; userName = "藏家老王" }
        val activity = Robolectric.buildActivity(
            OtherAuctionActivity::class.java, Intent().putExtra("sellerUserInfo", seller)
        ).setup().get()
        val adapter = activity.findViewById<RecyclerView>(R.id.recyclerview).adapter as AuctionAdapter
        rule.waitFor { adapter.data.size == 3 }
        assertEquals(listOf("山水国画", "紫檀手串", "黄杨木雕"), adapter.data.map { it.goods_name })
        // The first fans count must arrive before the follow, so that it cannot overwrite the
        // count that follows.
        rule.waitFor { text(activity, R.id.tv_fans) == "粉丝：0" }

        activity.findViewById<View>(R.id.btn_focus).performClick()
        // the fans, reloaded after the follow's answer (the button's text may meet the late first follow check)
        rule.waitFor { text(activity, R.id.tv_fans) == "粉丝：1" }
        assertTrue(2L in state.users[1L]!!.following)
    }

    /** Opens the upload form for the seed user (id 1), verified, fees paid, holding [coins] 虫币. */
    private fun openUploadForm(coins: Double): UpLoadAuctionActivity {
        // Sets what the upload path checks on the seed user: real-name flag, a deposit, the
        // payment platform and the coin balance. The pay password 135790 matches the keys that
        // upload types.
        synchronized(state) { state.users[1L]!!.apply { isReal = 1; deposits[1] = 1000.0; payPlatform = true; payPassword = "135790"; ccoin = coins } }
        rule.logIn()
        // Stores a local user record with isReal 1 for the screen to read at start.
        SPUtils.getInstance(RuntimeEnvironment.getApplication()).putString("user", "{\"isReal\":1}")
        val activity = Robolectric.buildActivity(UpLoadAuctionActivity::class.java).setup().get()
        // The isPayPlatform flag appears in the preferences once the screen's start-up checks have
        // been answered.
        rule.waitFor { SPUtils.getInstance(activity).getBoolean("isPayPlatform", false) }
        return activity
    }

    @Test
    fun aBidKeptWhileItsPromotionIsUntickedCountsOnceWhenChangedAfterTickingAgain() {
        val form = openUploadForm(coins = 100.0)
        val rows = form.findViewById<RecyclerView>(R.id.recyclerview)
        rule.waitFor { rows.adapter!!.itemCount > 4 }
        // Scrolls to the end so that the promotion rows near the bottom are bound as children.
        rows.scrollToPosition(rows.adapter!!.itemCount - 1)
        fun hotSearch() = (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull {
            it.findViewById<com.dalnoria.smoothcompoundbutton.SmoothCheckBox>(R.id.ck_channel)?.text?.toString() == "今日热搜"
        }
        rule.waitFor { hotSearch() != null }
        val row = hotSearch()!!
        val bid = row.findViewById<android.widget.EditText>(R.id.et_bidding)
        // Sets the bid and then advances the main looper by 600 ms, so that delayed work queued by
        // the edit runs before the total is read.
        fun type(text: String) { bid.setText(text); shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600)) }
        fun total() = UpLoadAuctionActivity.getTvTotal(form).text.toString()
        row.findViewById<View>(R.id.ck_channel).performClick()
        row.findViewById<View>(R.id.rbtn_bidding).performClick()
        type("30")
        assertEquals("推广合计支付：30虫币", total())
        row.findViewById<View>(R.id.ck_channel).performClick() // unticked, then the bid changed and ticked again
        type("50")
        row.findViewById<View>(R.id.ck_channel).performClick()
        // After unticking, editing and ticking again, the total is 50, not 30 + 50 = 80: the bid
        // counts once, at its latest value.
        assertEquals("推广合计支付：50虫币", total())
        type("60")
        assertEquals("推广合计支付：60虫币", total())
    }

    @Test
    fun anUploadedItemWithTwoPhotosAppearsInTheList() {
        // 10 coins exactly cover the 10-coin promotion that upload posts.
        val form = openUploadForm(coins = 10.0)
        upload(form, "朱泥壶")
        val item = synchronized(state) { state.goods.values.first { it.goodsName == "朱泥壶" } }
        assertEquals(2, item.imgList.size)
        // tgIds carries the posted promotion's id "1".
        assertEquals("1", item.tgIds)
        // the promotion's 10 coins are taken and entered in the coin bill
        assertEquals(0.0, state.users[1L]!!.ccoin, 0.0)
        assertEquals(listOf("商品推广" to 10.0), state.users[1L]!!.ccoinLog.map { it.reason to it.amount })

        val list = openAuctionList("1")
        // The uploaded item has class 12 (木雕), which the class 1 list is expected to include.
        rule.waitFor { list(list).data.any { it.goods_name == "朱泥壶" } }

        // 继续上传 empties the form, the class included: 上传 asks for one again
        rule.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Uploading straight after the form was emptied is refused with the class toast.
        form.findViewById<View>(R.id.btn_upload).performClick()
        assertTrue(ShadowToast.showedToast("请选择分类"))
        // the next item goes up with the form's defaults as shown: 可议价, 包邮
        upload(form, "紫砂杯", promoted = false)
        val next = synchronized(state) { state.goods.values.first { it.goodsName == "紫砂杯" } }
        // Both flags are 1 when the form's defaults are left untouched.
        assertEquals(1 to 1, next.isPrice to next.isBy)
    }

    @Test
    fun editingAnUnsoldItemChangesItAndPutsItOnSale() {
        synchronized(state) { state.users[1L]!!.apply { isReal = 1; deposits[1] = 1000.0; payPlatform = true; payPassword = "135790" } }
        rule.logIn()
        SPUtils.getInstance(RuntimeEnvironment.getApplication()).putString("user", "{\"isReal\":1}")
        // what AuctionMissAdapter's 编辑 starts: the seed's unsold 菩提手串 (id 7)
        val activity = Robolectric.buildActivity(
            UpLoadAuctionActivity::class.java, Intent().putExtra("type", 1).putExtra("goodsId", 7)
        ).setup().get()
        rule.waitFor { UpLoadAuctionActivity.getEtTitle(activity).text.toString() == "菩提手串" }
        // The form loads the item's title and starting price before anything is changed.
        assertEquals("100", UpLoadAuctionActivity.getEtStart(activity).text.toString())
        upload(activity, "菩提子手串", promoted = false)
        // The edit changes item 7 in place. It is back on sale (goodsState 1), and tgIds is empty
        // because no promotion was chosen.
        assertEquals("菩提子手串", state.goods[7L]!!.goodsName)
        assertEquals(1, state.goods[7L]!!.goodsState)
        assertEquals("", state.goods[7L]!!.tgIds)
    }

    @Test
    fun anUploadIsRefusedWhenTheCoinsDoNotCoverThePromotion() {
        val activity = openUploadForm(coins = 9.0)
        // 9 coins are less than the 10-coin promotion, so the only result is the toast. No item is
        // created and no coins are taken.
        upload(activity, "朱泥壶") { ShadowToast.showedToast("虫币不足，请先购买虫币") }
        assertTrue(state.goods.values.none { it.goodsName == "朱泥壶" })
        assertEquals(9.0, state.users[1L]!!.ccoin, 0.0)
        // with the coins bought, the same form goes through with its own two photos, not the refused try's as well
        synchronized(state) { state.users[1L]!!.ccoin = 10.0 }
        upload(activity, "朱泥壶", promoted = false)
        // Two photos, not four: the refused try's photos were not kept on top of these.
        assertEquals(2, state.goods.values.first { it.goodsName == "朱泥壶" }.imgList.size)
    }

    /** Fills the form (class 木雕, one promotion if [promoted], two photos), uploads, keys the pay password and waits for [done]. */
    private fun upload(activity: UpLoadAuctionActivity, title: String, promoted: Boolean = true,
                       done: () -> Boolean = { synchronized(state) { state.goods.values.any { it.goodsName == title } } }) {
        // what the class popup's item and a ticked promotion post
        LiveEventBus.get<Any>("set_upload_auction_sort").post(AllSortData.AuctionListEntity.ChildListEntity().apply { acId = 12; acName = "木雕" })
        if (promoted) {
            // A ticked promotion of 10 coins with id "1". The wait below confirms that the form
            // has added it to its total.
            LiveEventBus.get<Any>("promote_auction").post(PromoteItem().apply { id = "1"; isChecked = true; type = 1; price = 10 })
            rule.waitFor { UpLoadAuctionActivity.getTvTotal(activity).text.toString() == "推广合计支付：10虫币" }
        }
        // the form sits in the list's header
        UpLoadAuctionActivity.getEtTitle(activity).setText(title)
        UpLoadAuctionActivity.getEtDes(activity).setText("老紫砂")
        UpLoadAuctionActivity.getEtStart(activity).setText("100")
        UpLoadAuctionActivity.getEtPricePer(activity).setText("10")
        UpLoadAuctionActivity.getEtFixPrice(activity).setText("500")
        // Two temp files with different contents, so the two photos are distinct files.
        val photos = (1..2).map { File.createTempFile("photo", ".jpg").apply { writeBytes(byteArrayOf(1, 2, it.toByte())) }.path }
        UpLoadAuctionActivity.getBgaPhotoLayout(activity).setData(ArrayList(photos))
        activity.findViewById<View>(R.id.btn_upload).performClick()

        rule.waitFor { ShadowDialog.getLatestDialog()?.findViewById<Keyboard>(R.id.keyboard) != null }
        val keyboard = ShadowDialog.getLatestDialog().findViewById<Keyboard>(R.id.keyboard)
        // The index of each key is its digit minus one and 0 is at 10, so these taps type the
        // password set in openUploadForm.
        for (index in intArrayOf(0, 2, 4, 6, 8, 10)) keyboard.getChildAt(index).performClick() // 1 3 5 7 9 0
        rule.waitFor(done)
    }

    @Test
    fun tapsBeforeTheDetailArrivesDoNothing() {
        rule.logIn()
        // the server answers under the state's lock, so the detail waits until it is let go
        val activity = synchronized(state) {
            // The store, favourite and buy taps all happen before any answer. None of them may
            // start an activity or act on missing data.
            detail(4).also {
                it.findViewById<View>(R.id.iv_store).performClick()
                it.findViewById<View>(R.id.iv_prise).performClick()
                it.findViewById<View>(R.id.tv_buy).performClick()
            }
        }
        // Once the lock is released the detail loads. The taps made earlier have still started
        // nothing.
        rule.waitFor { text(activity, R.id.tv_title) == "黄杨木雕" }
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aBidThatCannotReachTheServerClosesTheWaitDialog() {
        rule.logIn()
        val activity = detail(4)
        rule.waitFor { text(activity, R.id.btn_price) == "320.0" }
        Url.server = "http://127.0.0.1:1" // nothing listens there: the bid request fails
        activity.findViewById<View>(R.id.btn_offer).performClick()
        // The wait dialog is showing right after the offer, and it has to close once the request
        // fails.
        val wait = ShadowDialog.getLatestDialog()
        assertTrue(wait.isShowing)
        rule.waitFor { !wait.isShowing }
    }

    @Test
    fun aShopPageThatFailsToLoadCanBeAskedAgain() {
        for (i in 1..18) addGoods("竹雕$i", 12, 1, 100.0, 24) // with the seed's three, 21: two pages
        val seller = AuctionDetailData.SellerUserInfoEntity().apply { id = 2; userName = "藏家老王" }
        val activity = Robolectric.buildActivity(
            OtherAuctionActivity::class.java, Intent().putExtra("sellerUserInfo", seller)
        ).setup().get()
        val adapter = activity.findViewById<RecyclerView>(R.id.recyclerview).adapter as AuctionAdapter
        // The first page holds 20 of the 21 items.
        rule.waitFor { adapter.data.size == 20 }
        Url.server = "http://127.0.0.1:1"
        adapter.loadMoreModule.loadMoreToLoading()
        // The failed page leaves the data at 20 and sets the footer to Fail.
        rule.waitFor { adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.Fail }
        // Back on the live server, the same next page is asked again and brings the 21st item.
        Url.server = rule.server.origin()
        adapter.loadMoreModule.loadMoreToLoading() // the footer's "tap to retry"
        rule.waitFor { adapter.data.size == 21 }
    }

    @Test
    fun aFailedFurtherPageIsAskedForAgain() {
        for (i in 1..12) addGoods("书画$i", 21, 2, 100.0 * i + 5, i.toLong())
        val activity = openAuctionList("2")
        rule.waitFor { list(activity).data.size == 10 }
        val loadMore = list(activity).loadMoreModule
        // Binding a ServerSocket to port 0 gets a free port, and closing it at once leaves that
        // port with no listener.
        Url.server = "http://127.0.0.1:" + java.net.ServerSocket(0).use { it.localPort } // the connection is refused
        loadMore.loadMoreToLoading()
        rule.waitFor { loadMore.loadMoreStatus == LoadMoreStatus.Fail }
        Url.server = rule.server.origin()
        loadMore.loadMoreToLoading()
        rule.waitFor { list(activity).data.size == 14 }
        // Page 2 continues in closing order with no gaps and no repeats: 书画10 to 书画12, then the
        // seed's 行书条幅.
        assertEquals(listOf("书画10", "书画11", "书画12", "行书条幅"), list(activity).data.drop(10).map { it.goods_name })
    }
}
