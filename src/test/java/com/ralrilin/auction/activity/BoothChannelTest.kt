package com.ralrilin.auction.activity

import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.ralrilin.auction.view.XEditText
import org.robolectric.Shadows.shadowOf
import com.ralrilin.auction.R
import com.ralrilin.auction.ServerRule
import com.ralrilin.auction.adapter.BoothAdapter
import com.ralrilin.auction.server.State
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The booth (地摊) channel from the home grid. */
@RunWith(RobolectricTestRunner::class)
class BoothChannelTest {
    @get:Rule
    val rule = ServerRule()

    private val state: State get() = rule.server.state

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
        val activity = Robolectric.buildActivity(BoothActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerview).adapter as BoothAdapter
        // booth goods only (no auction goods), ending soonest first
        rule.waitFor { list.data.size == 3 }
        assertEquals(listOf("旧收音机", "竹编收纳篮", "搪瓷杯"), list.data.map { it.goods_name })

        val tabs = (activity.findViewById<MagicIndicator>(R.id.magic_indicator).navigator as CommonNavigator).titleContainer
        tabs.getChildAt(2).performClick() // 价格低
        rule.waitFor { list.data.firstOrNull()?.goods_name == "搪瓷杯" }
        assertEquals(listOf("搪瓷杯", "竹编收纳篮", "旧收音机"), list.data.map { it.goods_name })
    }

    @Test
    fun aSearchNarrowsTheList() {
        addStall("搪瓷杯", 15.0, 40)
        val activity = Robolectric.buildActivity(BoothActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerview).adapter as BoothAdapter
        rule.waitFor { list.data.size == 2 }
        // no hot-search records for booths: the plain search bar opens the search page
        val pager = activity.findViewById<ViewPager>(R.id.viewpager)
        rule.waitFor { activity.findViewById<View>(R.id.banner_title).visibility == View.GONE }
        activity.findViewById<View>(R.id.ll_search).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, pager.currentItem)
        val key = activity.findViewById<XEditText>(R.id.et_key)
        key.setText("竹编")
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        rule.waitFor { list.data.map { it.goods_name } == listOf("竹编收纳篮") }
        assertEquals(0, pager.currentItem)
    }
}
