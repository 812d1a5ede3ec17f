/*
 * Drives the city channel's item screens under Robolectric against the fake server that ServerRule
 * holds, opening each detail activity with the goods id found by name in the server's State. Each
 * test builds a screen and waits with rule.waitFor until the asynchronous answer has reached the
 * views. It then clicks and checks the views, the next started Intent, the latest toast or the
 * server's State itself. Tests that bid or buy call rule.logIn first. The logged-out test bids
 * before logging in, to check the redirect to login. Every read of State here goes through
 * goods(), which holds the State's lock.
 */
package com.ralrilin.auction.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralrilin.auction.R
import com.ralrilin.auction.ServerRule
import com.ralrilin.auction.adapter.ZoneAuctionAdapter
import com.ralrilin.auction.server.State
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The city channel's item screens, reached from its lists: details, bids, buying, the sellers' items. */
@RunWith(RobolectricTestRunner::class)
class CityChannelTest {
    @get:Rule
    val rule = ServerRule()

    /**
     * This is a getter, not a stored value, so each access reads the server that the rule holds at
     * that moment.
     */
    private val state: State get() = rule.server.state

    /**
     * Takes the first goods with a matching name. first throws if the seed has none, so a renamed
     * item fails the test at lookup rather than at a later assertion.
     */
    private fun goods(name: String) = synchronized(state) { state.goods.values.first { it.goodsName == name } }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * Passes the goods id as an Int under goods_commonid. setup() runs the activity through
     * create, start and resume, so its load request is already made when this returns.
     */
    private fun detail(name: String, type: Class<out Activity>) = Robolectric.buildActivity(
        type, Intent().putExtra("goods_commonid", goods(name).id.toInt())
    ).setup().get()

    @Test
    fun anAuctionItemShowsItsDetail() {
        val activity = detail("青花瓷瓶", ZoneAuctionDetailActivity::class.java)
        // Waiting on the title lets the detail answer land before the other fields are read.
        rule.waitFor { text(activity, R.id.tv_title) == "青花瓷瓶" }
        assertEquals("¥1,000.00", text(activity, R.id.tv_money))
        assertEquals("清代青花缠枝莲纹瓶", text(activity, R.id.tv_des))
        // btn_price holds the bid step, not a price: it starts at 100 here and is raised by
        // iv_plus below.
        assertEquals("100", text(activity, R.id.btn_price))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tv_post).visibility)
    }

    @Test
    fun aBidRaisesThePrice() {
        rule.logIn()
        val activity = detail("青花瓷瓶", ZoneAuctionDetailActivity::class.java)
        rule.waitFor { text(activity, R.id.btn_price) == "100" }
        // One tap of iv_plus adds a step, so 100 becomes 200.
        activity.findViewById<View>(R.id.iv_plus).performClick()
        assertEquals("200", text(activity, R.id.btn_price))
        // Offering the 200 step on the 1,000 price gives the 1,200 priceAuction that the server's
        // State must reach before the screen is checked.
        activity.findViewById<View>(R.id.btn_offer).performClick()
        rule.waitFor { goods("青花瓷瓶").priceAuction == 1200.0 }
        rule.waitFor { text(activity, R.id.tv_money) == "¥1,200.00" }
        // tv_price_num reads 1 after this single offer.
        assertEquals("1", text(activity, R.id.tv_price_num))
        assertEquals("出价成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun buyingAnExhibitionItemOpensTheOrderConfirmation() {
        rule.logIn()
        val activity = detail("紫砂壶", ZoneExhibitionDetailActivity::class.java)
        rule.waitFor { text(activity, R.id.tv_title) == "紫砂壶" }
        assertEquals("¥880.00", text(activity, R.id.tv_fix_money))
        // white on the price's red ground
        assertEquals(android.graphics.Color.WHITE, activity.findViewById<TextView>(R.id.tv_fix_money).currentTextColor)
        activity.findViewById<View>(R.id.btn_confirm).performClick()
        // nextStartedActivity pops the Intent the click started without launching it, so only its
        // target and extras are checked.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(OrderConfirmActivity::class.java.name, started.component!!.className)
        assertTrue(started.hasExtra("auctionGoodsInfo") && started.hasExtra("userInfo"))
    }

    @Test
    fun theSellersOtherItemsShow() {
        rule.logIn()
        val detail = detail("青花瓷瓶", ZoneAuctionDetailActivity::class.java)
        rule.waitFor { text(detail, R.id.tv_title) == "青花瓷瓶" }
        detail.findViewById<View>(R.id.tv_other).performClick()
        val started = shadowOf(detail).nextStartedActivity
        assertEquals(ZoneOtherAuctionActivity::class.java.name, started.component!!.className)
        // The captured Intent is fed back to build the seller screen, so that screen gets the same
        // extras the detail screen sent.
        val other = Robolectric.buildActivity(ZoneOtherAuctionActivity::class.java, started).setup().get()
        val list = other.findViewById<RecyclerView>(R.id.recyclerview).adapter as ZoneAuctionAdapter
        rule.waitFor { list.data.map { it.goods_name } == listOf("花鸟扇面", "青花瓷瓶") }
        // Fans start at 0 and the button reads 关注; the click below changes both.
        rule.waitFor { text(other, R.id.tv_fans) == "粉丝：0" && text(other, R.id.btn_focus) == "关注" }
        other.findViewById<View>(R.id.btn_focus).performClick() // the follow's answer reloads the fans
        rule.waitFor { text(other, R.id.tv_fans) == "粉丝：1" }

        // The follow made above stays in State, so the exhibition seller's screen is expected to
        // open at 1 fan and 已关注.
        val exhibition = detail("紫砂壶", ZoneExhibitionDetailActivity::class.java)
        rule.waitFor { text(exhibition, R.id.tv_title) == "紫砂壶" }
        exhibition.findViewById<View>(R.id.tv_other).performClick()
        val shop = Robolectric.buildActivity(ZoneOtherExhibitionActivity::class.java, shadowOf(exhibition).nextStartedActivity).setup().get()
        val items = shop.findViewById<RecyclerView>(R.id.recyclerview).adapter as ZoneAuctionAdapter
        rule.waitFor { items.data.map { it.goods_name } == listOf("紫砂壶") }
        val rows = shop.findViewById<RecyclerView>(R.id.recyclerview)
        // Rows come after any header views, so headerLayoutCount is the adapter position of the
        // first goods. Waiting for its holder gives the list time to bind that row.
        rule.waitFor { rows.findViewHolderForAdapterPosition(items.headerLayoutCount) != null }
        // an exhibition's price is its fixed price
        assertEquals("¥880.00", rows.findViewHolderForAdapterPosition(items.headerLayoutCount)!!.itemView.findViewById<TextView>(R.id.tv_money).text.toString())
        rule.waitFor { text(shop, R.id.tv_fans) == "粉丝：1" && text(shop, R.id.btn_focus) == "已关注" }
        shop.findViewById<View>(R.id.btn_focus).performClick() // unfollows
        rule.waitFor { text(shop, R.id.tv_fans) == "粉丝：0" }
    }

    @Test
    fun aLoggedOutBidGoesToLoginAndOwnItemsCannotBeBid() {
        // This test has no logIn, so the offer below opens LoginActivity and the server records no
        // bid.
        val activity = detail("青花瓷瓶", ZoneAuctionDetailActivity::class.java)
        rule.waitFor { text(activity, R.id.btn_price) == "100" }
        activity.findViewById<View>(R.id.btn_offer).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(goods("青花瓷瓶").bids.isEmpty())

        rule.logIn() // the seed buyer sells 铜香炉
        val own = detail("铜香炉", ZoneAuctionDetailActivity::class.java)
        // This item's step is 50, where 青花瓷瓶's is 100.
        rule.waitFor { text(own, R.id.btn_price) == "50" }
        own.findViewById<View>(R.id.btn_offer).performClick()
        rule.waitFor { ShadowToast.getTextOfLatestToast() == "不能竞拍自己的拍品" }
        // The refused bid leaves the seeded 600 price unchanged.
        assertEquals(600.0, goods("铜香炉").priceAuction, 0.0)
    }

    @Test
    fun anItemWithoutBuyNowPriceCannotBeBoughtAtOnce() {
        rule.logIn()
        val activity = detail("花鸟扇面", ZoneAuctionDetailActivity::class.java)
        rule.waitFor { text(activity, R.id.tv_title) == "花鸟扇面" }
        // 花鸟扇面 has no buy-now price, so the click only shows a toast and starts nothing, and
        // nextStartedActivity is null.
        activity.findViewById<View>(R.id.buyNowBtn).performClick()
        assertEquals("您不可以通过一口价购买该商品", ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }
}
