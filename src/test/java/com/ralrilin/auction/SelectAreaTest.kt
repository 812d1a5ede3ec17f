/*
 * Tests the map screen's place search under Robolectric. Typing a name fills autocomplete tips,
 * and completing one fills the list of nearby places. Tapping a row then posts that place on the
 * "set_select_location" bus and moves the map camera to it. Replies come from background threads,
 * so each step polls the main looper.
 */
package com.ralrilin.auction

import android.content.Intent
import android.os.Looper
import android.widget.ListView
import android.widget.TextView
import com.amap.api.services.core.PoiItem
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ralrilin.auction.activity.SelectAreaActivity
import org.junit.Assert.assertEquals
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
            // Runs pending main-thread work first, so replies from the search threads are handled
            // before done is checked.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            // check throws IllegalStateException once 10 s have passed. Until then, each pass
            // sleeps 20 ms to give the background threads time.
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    private fun open(): SelectAreaActivity {
        // The permission is granted before setup so the screen has location access from creation.
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION")
        return Robolectric.buildActivity(SelectAreaActivity::class.java, Intent(app, SelectAreaActivity::class.java))
            .setup().get()
    }

    /**
     * Builds every row through the adapter with no recycled view, so titles can be read without
     * laying out the ListView.
     */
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
        // At least two tips are needed because item 1 is the one chosen.
        waitFor { input.adapter != null && input.adapter.count > 1 }
        val tip = input.adapter.getItem(1).toString()

        input.setListSelection(1)
        input.performCompletion()
        val list = activity.findViewById<ListView>(R.id.listview)
        waitFor { list.adapter.count > 2 }
        // The chosen tip's own place must head the results list.
        assertEquals(tip, rows(list)[0])

        // Clicks position 2 with id 2, and the idle that follows lets the bus reach the observer.
        list.performItemClick(null, 2, 2)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(rows(list)[2], posted!!.title)
        // The map camera, read through aMap, must be centred on the posted place's latitude to
        // within 1e-9.
        assertEquals(posted!!.latLonPoint.latitude, activity.aMap.a.c0().target.latitude, 1e-9)
    }
}
