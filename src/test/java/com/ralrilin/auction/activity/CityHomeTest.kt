/*
 * Opens the city screen the way a user does: it grants fine location, builds MainActivity and
 * replays the Intent that the city button starts. It then checks the zones, popups and goods lists
 * against the fake server's seed. Robolectric does not lay views out here by itself, so the layout
 * helpers measure the window or a list at fixed sizes; this makes pager pages and list rows exist
 * before they are read. Pages are found through the fragment manager, going into CityFragment's
 * child fragments when it is present. Popups and the pull-to-refresh listener are reached by
 * reflection on private fields and methods. Each check waits through rule.waitFor for the
 * asynchronous server answers.
 */
package com.ralrilin.auction.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.FragmentActivity
import com.ralrilin.auction.R
import com.ralrilin.auction.ServerRule
import com.ralrilin.auction.adapter.ZoneAuctionAdapter
import com.ralrilin.auction.adapter.ZoneExhibitionAdapter
import com.ralrilin.auction.adapter.ZoneTitleAdapter
import com.ralrilin.auction.fragment.CityAuctionFragment
import com.ralrilin.auction.fragment.CityExhibitionFragment
import com.ralrilin.auction.fragment.CityFragment
import com.ralrilin.auction.fragment.CityHomeAuctionFragment
import com.ralrilin.auction.fragment.CityHomeExhibitionFragment
import com.ralrilin.auction.server.State
import com.ralrilin.auction.view.LocationPopup
import com.ralrilin.auction.view.ZonePopup
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The city channel from the home screen's city entry: the city screen, its zones and lists, a zone. */
@RunWith(RobolectricTestRunner::class)
class CityHomeTest {
    @get:Rule
    val rule = ServerRule()

    private val state: State get() = rule.server.state

    private fun goods(name: String) = synchronized(state) { state.goods.values.first { it.goodsName == name } }

    /** Measures and lays out the whole window, so pagers make their pages and lists their rows. */
    private fun layout(activity: Activity) {
        // The fixed EXACTLY specs of 1080 by 1920 make the layout independent of the test
        // display's size.
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
    }

    private fun layout(list: RecyclerView) {
        // With AT_MOST 4000, the list can grow to fit its rows up to 4000 pixels high. That is
        // enough rows for the positions these tests tap.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 4000)
    }

    private fun row(list: RecyclerView, position: Int): View {
        layout(list)
        // Throws if the position still has no bound row after layout, so the test fails here
        // rather than at the click.
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** The home screen's city entry starts CityActivity; this opens what it starts. */
    private fun openCity(): Activity {
        // The permission is granted on the application's shadow before any activity is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION")
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home.findViewById<View>(R.id.btn_city).performClick()
        val started = shadowOf(home).nextStartedActivity
        // Replaying the started Intent builds CityActivity with whatever extras the home screen
        // put in it.
        val city = Robolectric.buildActivity(CityActivity::class.java, started).setup().get()
        layout(city)
        return city
    }

    /**
     * The zones of the current city, as the screen last bound them.
     */
    private fun zones(city: Activity) = city.findViewById<RecyclerView>(R.id.cityRecyclerView).adapter as ZoneTitleAdapter

    /** The list of the page (a fragment of [type]) that a pager of [activity] shows. */
    private fun pageList(activity: Activity, type: Class<*>): RecyclerView {
        layout(activity)
        // On CityActivity the pages sit inside CityFragment's child manager. On CityDetailActivity
        // no CityFragment is found, so the activity's own fragments are searched.
        var fragments = (activity as FragmentActivity).supportFragmentManager.fragments
        if (fragments.any { it is CityFragment }) fragments = fragments.first { it is CityFragment }.childFragmentManager.fragments
        // first throws if no page of that type exists yet, which is why layout runs first.
        // requireView throws if the page has no view.
        return fragments.first { type.isInstance(it) }.requireView().findViewById(R.id.recyclerView)
    }

    private fun detail(name: String, type: Class<out Activity>) = Robolectric.buildActivity(
        type, Intent().putExtra("goods_commonid", goods(name).id.toInt())
    ).setup().get()

    @Test
    fun theCityScreenShowsTheZonesAndGoodsOfTheCity() {
        val city = openCity()
        // The seeded located city, 潍坊市, has three zones.
        rule.waitFor { zones(city).data.size == 3 }
        assertEquals("山东省 潍坊市", text(city, R.id.first_button))
        assertEquals(listOf("古玩城", "字画街", "二手家电"), zones(city).data.map { it.acName })
        rule.waitFor { (pageList(city, CityHomeAuctionFragment::class.java).adapter as ZoneAuctionAdapter).data.size == 3 }
        // city auction goods, ending soonest first; the exhibition tab has the exhibition goods
        assertEquals(listOf("花鸟扇面", "青花瓷瓶", "铜香炉"),
            (pageList(city, CityHomeAuctionFragment::class.java).adapter as ZoneAuctionAdapter).data.map { it.goods_name })
        rule.waitFor { (pageList(city, CityHomeExhibitionFragment::class.java).adapter as ZoneExhibitionAdapter).data.size == 2 }

        // with no goods left, a pull-to-refresh of either list ends instead of spinning on
        synchronized(state) { state.goods.values.removeIf { it.goodsType == 4 || it.goodsType == 5 } }
        for (type in listOf(CityHomeAuctionFragment::class.java, CityHomeExhibitionFragment::class.java)) {
            val refresh = pageList(city, type).parent as SmartRefreshLayout
            // what the layout does once its header is out: state Refreshing, then the list's refresh listener
            SmartRefreshLayout::class.java.getDeclaredMethod("notifyStateChanged", RefreshState::class.java)
                .apply { isAccessible = true }.invoke(refresh, RefreshState.Refreshing)
            (SmartRefreshLayout::class.java.getDeclaredField("mRefreshListener").apply { isAccessible = true }
                .get(refresh) as OnRefreshListener).onRefresh(refresh)
            // The loop moves on only once the layout leaves Refreshing for this list.
            rule.waitFor { refresh.state != RefreshState.Refreshing }
        }
    }

    @Test
    fun choosingAnotherCityShowsItsZones() {
        val city = openCity()
        rule.waitFor { zones(city).data.size == 3 }
        // first_button opens the location popup, which the test then drives through CityFragment's
        // private locationPopup field.
        city.findViewById<View>(R.id.first_button).performClick()
        val fragment = (city as CityActivity).supportFragmentManager.fragments.first { it is CityFragment }
        val popup = fragment.javaClass.getDeclaredField("locationPopup").apply { isAccessible = true }.get(fragment) as LocationPopup
        row(popup.provinceList, 2).performClick() // 山东省
        row(popup.cityList, 0).performClick() // 济南市
        rule.waitFor { zones(city).data.map { it.acName } == listOf("泉城古玩") }
        // After a choice, the button joins province and city with a dash; the located city shown
        // at start uses a space.
        assertEquals("山东省-济南市", text(city, R.id.first_button))
        // the zone popup's groups are 济南's: 全部专区 and its one group
        val zonePopup = fragment.javaClass.getDeclaredField("zonePopup").apply { isAccessible = true }.get(fragment) as ZonePopup
        rule.waitFor { zonePopup.zoneListView.adapter!!.itemCount == 2 }
    }

    @Test
    fun aZoneShowsItsAuctionAndExhibitionGoods() {
        val city = openCity()
        rule.waitFor { zones(city).data.size == 3 }
        row(city.findViewById(R.id.cityRecyclerView), 0).performClick() // 古玩城
        val started = shadowOf(city).nextStartedActivity
        assertEquals(CityDetailActivity::class.java.name, started.component!!.className)
        val zone = Robolectric.buildActivity(CityDetailActivity::class.java, started).setup().get()
        val bar = zone.findViewById<android.view.ViewGroup>(R.id.title_bar)
        // Only the bar's direct children are scanned, so the test finds a title only if it is one
        // of them.
        assertTrue((0 until bar.childCount).any { (bar.getChildAt(it) as? TextView)?.text == "古玩城专区" })
        // Each page of the zone screen shows just that zone's goods: one auction item and one
        // exhibition item.
        rule.waitFor { (pageList(zone, CityAuctionFragment::class.java).adapter as ZoneAuctionAdapter).data.map { it.goods_name } == listOf("青花瓷瓶") }
        rule.waitFor { (pageList(zone, CityExhibitionFragment::class.java).adapter as ZoneExhibitionAdapter).data.map { it.goods_name } == listOf("紫砂壶") }
    }

    @Test
    fun aZoneGroupShowsItsZonesAndACityWithoutZonesSaysSo() {
        val city = openCity()
        rule.waitFor { zones(city).data.size == 3 }
        val fragment = (city as CityActivity).supportFragmentManager.fragments.first { it is CityFragment }
        // Reads one of CityFragment's private fields by name, with access forced open.
        val field = { name: String -> fragment.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(fragment) }
        val zonePopup = field("zonePopup") as ZonePopup
        rule.waitFor { zonePopup.zoneListView.adapter!!.itemCount == 3 } // 全部专区 + two groups
        row(zonePopup.zoneListView, 2).performClick() // 生活专区
        val all = zonePopup.zoneGridView.adapter as ZoneTitleAdapter
        // The grid switches to the chosen group's zones, which are only 二手家电.
        rule.waitFor { all.data.map { it.acName } == listOf("二手家电") }

        val locationPopup = field("locationPopup") as LocationPopup
        row(locationPopup.provinceList, 0).performClick() // 北京市
        row(locationPopup.cityList, 0).performClick()
        // The first city under 北京市 has no zones in the seed, so the zone list empties and
        // second_button has nothing to open.
        rule.waitFor { zones(city).data.isEmpty() }
        city.findViewById<View>(R.id.second_button).performClick()
        assertEquals("没有更多专区", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aPullToRefreshWithoutNetworkEnds() {
        val city = openCity()
        rule.waitFor { (pageList(city, CityHomeAuctionFragment::class.java).adapter as ZoneAuctionAdapter).data.size == 3 }
        rule.waitFor { (pageList(city, CityHomeExhibitionFragment::class.java).adapter as ZoneExhibitionAdapter).data.size == 2 }
        // With the server stopped, each refresh request fails, and the list must still leave
        // Refreshing.
        rule.server.stop()
        for (type in listOf(CityHomeAuctionFragment::class.java, CityHomeExhibitionFragment::class.java)) {
            val refresh = pageList(city, type).parent as SmartRefreshLayout
            // As in the first test: set Refreshing by reflection, then call the stored listener,
            // as a real pull would.
            SmartRefreshLayout::class.java.getDeclaredMethod("notifyStateChanged", RefreshState::class.java)
                .apply { isAccessible = true }.invoke(refresh, RefreshState.Refreshing)
            (SmartRefreshLayout::class.java.getDeclaredField("mRefreshListener").apply { isAccessible = true }
                .get(refresh) as OnRefreshListener).onRefresh(refresh)
            rule.waitFor { refresh.state != RefreshState.Refreshing }
        }
    }

    @Test
    fun aSortTappedWhileAnotherLoadsShowsOnlyItsGoods() {
        val city = openCity()
        // The adapter is taken once, and the same instance is read after both sorts.
        val list = pageList(city, CityHomeAuctionFragment::class.java)
        val goods = list.adapter as ZoneAuctionAdapter
        rule.waitFor { goods.data.size == 3 }
        // The sort titles are the indicator navigator's tabs, found two parents above the list.
        val titles = ((list.parent.parent as View).findViewById<MagicIndicator>(R.id.magicIndicator)
            .navigator as CommonNavigator).titleContainer
        // 结拍远, then 价格低 before its answer: the 结拍远 answer comes after the list was cleared for 价格低
        titles.getChildAt(1).performClick()
        titles.getChildAt(2).performClick()
        // The wait accepts three or more rows. A list that gained extra rows from the earlier
        // sort's answer still gets past the wait and then fails the equality check below.
        rule.waitFor { goods.data.size >= 3 }
        // The pause and the main looper idle let any answer still in flight reach the adapter
        // before the check.
        Thread.sleep(1000)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The expected order comes from State, sorting the goodsType 4 goods by priceAuction from
        // low to high, rather than being written out by hand.
        val byPrice = synchronized(state) { state.goods.values.filter { it.goodsType == 4 }.sortedBy { it.priceAuction }.map { it.goodsName } }
        assertEquals(byPrice, goods.data.map { it.goods_name })
    }
}
