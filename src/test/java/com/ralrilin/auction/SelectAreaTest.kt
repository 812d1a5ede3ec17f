package com.ralrilin.auction

import android.content.Intent
import android.os.Looper
import android.widget.ListView
import android.widget.TextView
import com.amap.api.location.AMapLocation
import com.amap.api.services.core.PoiItem
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ralrilin.auction.activity.SelectAreaActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The map screen (nothing in the app starts it): search a place by name, pick one near it. */
@RunWith(RobolectricTestRunner::class)
class SelectAreaTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Lets the search thread answer and the main thread take it, until [done] holds (fails after 10 s). */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    private fun open(): SelectAreaActivity {
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION")
        return Robolectric.buildActivity(SelectAreaActivity::class.java, Intent(app, SelectAreaActivity::class.java))
            .setup().get()
    }

    private fun rows(list: ListView) = (0 until list.adapter.count).map {
        list.adapter.getView(it, null, list).findViewById<TextView>(R.id.text_title).text.toString()
    }

    @Test
    fun typedPlaceListsPlacesNearItAndTappedOneIsPosted() {
        val activity = open()
        var posted: PoiItem? = null
        LiveEventBus.get("set_select_location", PoiItem::class.java).observeForever { posted = it }
        val input = activity.keyWordInput
        input.setText("潍坊")
        waitFor { input.adapter != null }
        assertEquals(listOf("潍坊站", "潍坊人民公园", "潍坊市博物馆", "潍坊风筝广场", "潍坊万达广场"),
            (0 until input.adapter.count).map { input.adapter.getItem(it).toString() })

        input.setListSelection(1)
        input.performCompletion()
        val list = activity.findViewById<ListView>(R.id.listview)
        waitFor { list.adapter.count > 0 }
        assertEquals(listOf("潍坊人民公园", "潍坊站", "泰华城购物中心", "潍坊市博物馆"), rows(list))

        list.performItemClick(null, 2, 2)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("泰华城购物中心", posted!!.title)
        assertEquals(36.7120, activity.aMap.a.c0().target.latitude, 1e-9)
    }

    @Test
    fun locationFixListsPlacesAroundItAndKeepsTipsToItsCity() {
        val activity = open()
        val list = activity.findViewById<ListView>(R.id.listview)
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(activity.centerMarker)
        activity.onLocationChanged(AMapLocation(0, "", "山东省", "济南市").apply { latitude = 36.6610; longitude = 117.0180 })
        waitFor { list.adapter.count > 0 }
        assertEquals(listOf("趵突泉公园", "泉城广场"), rows(list))

        activity.keyWordInput.setText("公园")
        waitFor { activity.keyWordInput.adapter != null }
        assertEquals(listOf("趵突泉公园", "大明湖公园"), activity.tipList.map { it.name })
    }
}
