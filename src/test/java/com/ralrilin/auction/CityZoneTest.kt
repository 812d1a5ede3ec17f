/*
 * Drives two seller screens against the server that ServerRule starts: the exhibition edit form,
 * and the zone manager's list with its batch remove. Each test logs in through the rule, builds
 * the activity with Robolectric, and polls with rule.waitFor until the server's replies have
 * reached the views. Assertions also read the server's State directly inside synchronized(state),
 * so the goods the screens change are checked on the server side and not only on screen. rows lays
 * the list out at a fixed size so its children exist before they are counted or clicked.
 */
package com.ralrilin.auction

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout
import com.ralrilin.auction.activity.CityZoneManagerActivity
import com.ralrilin.auction.activity.EditCityExhibitionActivity
import com.ralrilin.auction.adapter.ZoneTitleAdapter
import com.ralrilin.auction.server.AuctionServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
import java.io.File
import java.time.Duration

/** The seller's city zone screens: editing an exhibition item, the zone manager's batch remove. */
@RunWith(RobolectricTestRunner::class)
class CityZoneTest {
    @get:Rule
    val rule = ServerRule()

    /**
     * A getter, so every use reads the state of the server the rule runs for the current test.
     */
    private val state get() = rule.server.state
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun editedExhibitionReachesTheServer() {
        rule.logIn()
        // Reads under the same lock as the other state accesses; first throws
        // NoSuchElementException if no seeded goods carry that name, which fails the test early.
        val item = synchronized(state) { state.goods.values.first { it.goodsName == "九成新冰箱" } }
        // The extras pick an existing item by id; toInt() makes the goodsId extra an Int.
        val intent = Intent(app, EditCityExhibitionActivity::class.java).putExtra("type", 1).putExtra("goodsId", item.id.toInt())
        val form = Robolectric.buildActivity(EditCityExhibitionActivity::class.java, intent).setup().get()
        val title = form.findViewById<EditText>(R.id.et_title)
        // The form fills its fields from a server reply, so the title is polled before any other
        // field is read.
        rule.waitFor { title.text.toString() == "九成新冰箱" }
        assertEquals("二手家电", form.findViewById<TextView>(R.id.tv_zone).text.toString())
        assertEquals("山东-潍坊", form.findViewById<TextView>(R.id.tv_location).text.toString())
        (form.findViewById<TextView>(R.id.tv_zone).parent as View).performClick() // the zones of the item's city
        // zoneAdapter is private, so it is read by reflection; renaming that field makes this line
        // throw NoSuchFieldException.
        val zones = form.javaClass.getDeclaredField("zoneAdapter").apply { isAccessible = true }.get(form) as ZoneTitleAdapter
        // Exactly these three zones are expected, in this order, after the zone row's click loads
        // them.
        rule.waitFor { zones.data.map { it.acName } == listOf("古玩城", "字画街", "二手家电") }
        title.setText("八成新冰箱")
        form.findViewById<EditText>(R.id.et_price).setText("900")
        // A three-byte file is enough for the photo layout to list a path; the last assertion
        // expects exactly one stored image.
        val photo = File(app.cacheDir, "fridge.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        form.findViewById<BGASortableNinePhotoLayout>(R.id.bga_photo_layout).setData(arrayListOf(photo.path))
        form.findViewById<View>(R.id.button).performClick()
        // Saving finishes asynchronously; once the result dialog shows, the server's copy of the
        // item can be checked.
        rule.waitFor { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        assertEquals("已经成功保存到展厅！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        // item is the object held in state.goods, so these reads see the save without another
        // lookup.
        assertEquals("八成新冰箱", item.goodsName)
        assertEquals(900.0, item.priceFixed, 0.0)
        assertEquals(5, item.goodsType)
        assertEquals(1, item.imgList.size)
    }

    /**
     * Measures and lays out at 1080x4000 so the RecyclerView attaches its children without a
     * window; only children that contain R.id.name count as rows.
     */
    private fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.name) != null }
    }

    private fun name(row: View) = row.findViewById<TextView>(R.id.name).text.toString()

    @Test
    fun batchRemoveInZoneManagerDeletesTheChosenGoods() {
        rule.logIn()
        val screen = Robolectric.buildActivity(CityZoneManagerActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // The goods on sale in the zones 13800000001 manages (古玩城, 字画街), ending soonest first.
        rule.waitFor { rows(list).size == 2 }
        assertEquals(listOf("花鸟扇面", "青花瓷瓶"), rows(list).map(::name))
        // The batch toggle is found by position as the title bar's third child, so a change to the
        // title bar's layout moves it.
        val batch = (screen.findViewById<ViewGroup>(R.id.title_bar).getChildAt(2) as TextView).apply { performClick() }
        rule.waitFor { screen.findViewById<View>(R.id.filterLayout).visibility == View.VISIBLE }
        assertEquals("取消", batch.text.toString())
        // Each row tap selects that row; two taps make the counter read 2.
        rows(list).forEach { it.performClick() }
        assertEquals("已选择:2项", screen.findViewById<TextView>(R.id.emptyText).text.toString())
        // This view sends the batch delete for the selected goods.
        screen.findViewById<View>(R.id.pendingCountText).performClick()
        // The list refreshes itself (SmartRefreshLayout's animated auto refresh: let the clock run).
        rule.waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); rows(list).isEmpty() }
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
        assertEquals("已选择:0项", screen.findViewById<TextView>(R.id.emptyText).text.toString())
        // The removed goods must be gone from the server's data, not only from the list.
        synchronized(state) { assertTrue(state.goods.values.none { it.goodsName == "花鸟扇面" || it.goodsName == "青花瓷瓶" }) }
    }

    @Test
    fun aFailedBatchRemoveClosesTheWaitDialog() {
        rule.logIn()
        // Replaces the delete endpoint with one that fails with status 500, so the error path
        // runs.
        rule.server.route("/app/auctionCity/validate/delByBatch.action") { throw AuctionServer.Failure(500, "删除失败") }
        val screen = rule.open(Robolectric.buildActivity(CityZoneManagerActivity::class.java))
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        rule.waitFor { rows(list).size == 2 }
        (screen.findViewById<ViewGroup>(R.id.title_bar).getChildAt(2) as TextView).performClick()
        rule.waitFor { screen.findViewById<View>(R.id.filterLayout).visibility == View.VISIBLE }
        // Only one row is selected, so the counter expected after the failure is 1: the selection
        // outlives the failed delete.
        rows(list)[0].performClick()
        screen.findViewById<View>(R.id.pendingCountText).performClick()
        // Taken right after the tap, before the request can return, so this is the wait dialog.
        val wait = ShadowDialog.getLatestDialog()
        assertTrue(wait.isShowing)
        // Each poll runs the main looper's clock on by 200 ms; the test passes only once the
        // failure has dismissed the dialog.
        rule.waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); !wait.isShowing }
        assertEquals("已选择:1项", screen.findViewById<TextView>(R.id.emptyText).text.toString())
    }
}
