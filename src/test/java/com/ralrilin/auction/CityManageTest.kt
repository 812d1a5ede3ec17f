/*
 * Robolectric tests of a seller's city goods manager against ServerRule's seeded goods. open logs
 * in as the seller and opens the manager. list picks a pager page's RecyclerView: 0 on auction, 1
 * sold, 2 unsold, 3 exhibitions. titles lays a list out at a fixed size and reads one text view
 * per row, so the tests can compare what rows show. Tests change goods in the server's state under
 * its lock before opening the screen, then check both the rows and the state after each action.
 */
package com.ralrilin.auction

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralrilin.auction.activity.CityManageActivity
import com.ralrilin.auction.adapter.ComFragmentPagerAdapter
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** My city goods (CityManageActivity): on auction, sold, unsold, exhibitions; the seller 13800000002's seed goods. */
@RunWith(RobolectricTestRunner::class)
class CityManageTest {
    @get:Rule
    val rule = ServerRule()

    private val state get() = rule.server.state

    /**
     * first throws if no goods has that name, so a missing seed fails at once.
     */
    private fun goods(name: String) = synchronized(state) { state.goods.values.first { it.goodsName == name } }

    private fun open(): CityManageActivity {
        rule.logIn("13800000002")
        return rule.open(Robolectric.buildActivity(CityManageActivity::class.java))
    }

    private fun list(activity: CityManageActivity, page: Int): RecyclerView {
        val pager = activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager)
        // requireView needs the page's fragment to have created its view already.
        val view = (pager.adapter as ComFragmentPagerAdapter).fragments[page].requireView()
        // The pages' layouts use either id for their list.
        return view.findViewById(R.id.recyclerview) ?: view.findViewById(R.id.recycler_view)
    }

    /** The rows' titles (the view [title] of each goods row). */
    private fun titles(list: RecyclerView, title: Int = R.id.name): List<String> {
        // An explicit 1080×4000 measure and layout makes the list create its rows without a
        // window. Rows beyond that height are not read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // mapNotNull skips rows without the given view.
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(title)?.text?.toString() }
    }

    private fun confirm() =
        (ShadowAlertDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    @Test
    fun myCityGoodsShowByStateAndASoldOneIsDeleted() {
        // goodsState 2 moves this item from on auction to sold.
        synchronized(state) { goods("花鸟扇面").goodsState = 2 }
        val manage = open()
        val onSale = list(manage, 0)
        rule.waitFor { titles(onSale) == listOf("青花瓷瓶") }
        val sold = list(manage, 1)
        rule.waitFor { titles(sold, R.id.tv_title) == listOf("花鸟扇面") }
        val id = goods("花鸟扇面").id

        // The sold row's tv_view button deletes the item after the confirm dialog.
        sold.getChildAt(0).findViewById<View>(R.id.tv_view).performClick()
        confirm()
        rule.waitFor { titles(sold, R.id.tv_title).isEmpty() }
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
        assertEquals(null, state.goods[id])
    }

    @Test
    fun choosingACityAndOneOfItsZonesNarrowsTheLists() {
        val manage = open()
        val onSale = list(manage, 0)
        rule.waitFor { titles(onSale).toSet() == setOf("青花瓷瓶", "花鸟扇面") }
        // Opens the chooser, finds the first RecyclerView in its dialog, waits for the named row
        // and clicks it.
        fun pick(opener: Int, row: Int, name: String) {
            manage.findViewById<View>(opener).performClick()
            val rows = find(ShadowAlertDialog.getLatestDialog().window!!.decorView)!!
            rule.waitFor { titles(rows, row).contains(name) }
            rows.getChildAt(titles(rows, row).indexOf(name)).performClick()
        }
        pick(R.id.tv_select_city, R.id.name, "济南市")
        pick(R.id.first_button, R.id.tv_name, "泉城古玩")
        // The chosen zone holds none of the seller's goods, so the list empties.
        rule.waitFor { titles(onSale).isEmpty() }
        assertEquals("专区：泉城古玩", manage.findViewById<TextView>(R.id.first_text).text.toString())
        pick(R.id.tv_select_city, R.id.name, "潍坊市")
        pick(R.id.first_button, R.id.tv_name, "字画街")
        rule.waitFor { titles(onSale) == listOf("花鸟扇面") }
    }

    /**
     * Depth-first: returns the view itself if it is a RecyclerView, otherwise the first one found
     * among its children, or null.
     */
    private fun find(view: View): RecyclerView? = view as? RecyclerView
        ?: (view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }

    @Test
    fun relistingAnUnsoldItemPutsItBackOnAuction() {
        val item = goods("青花瓷瓶")
        // An end time an hour back puts the item in the unsold list.
        synchronized(state) { item.endTime = System.currentTimeMillis() - 3600_000 }
        val manage = open()
        val unsold = list(manage, 2)
        rule.waitFor { titles(unsold) == listOf("青花瓷瓶") }
        assertEquals(listOf("结束时间：" + com.ralrilin.auction.util.TimeUtils.formatTime(item.endTime)), titles(unsold, R.id.text6))

        unsold.getChildAt(0).findViewById<View>(R.id.button4).performClick()
        rule.waitFor { titles(unsold).isEmpty() }
        assertEquals("重新上拍成功", ShadowToast.getTextOfLatestToast())
        // Relisting moves the end time into the future.
        assert(item.endTime > System.currentTimeMillis())
    }

    @Test
    fun editingAnUnsoldItemAndSubmittingItUnchangedPutsItBackOnAuction() {
        val item = goods("青花瓷瓶")
        synchronized(state) {
            item.endTime = System.currentTimeMillis() - 1000
            state.uploads["vase.jpg"] = byteArrayOf(1, 2, 3)
            // An uploaded image is added so the edit form loads one photo before it is submitted.
            item.imgList.add(rule.server.origin() + com.ralrilin.auction.server.AuctionServer.CONTEXT + "/upload/vase.jpg")
        }
        val manage = open()
        val unsold = list(manage, 2)
        rule.waitFor { titles(unsold) == listOf("青花瓷瓶") }

        unsold.getChildAt(0).findViewById<View>(R.id.button1).performClick()
        val edit = org.robolectric.Shadows.shadowOf(manage).nextStartedActivity
        val form = rule.open(Robolectric.buildActivity(com.ralrilin.auction.activity.CityUpLoadAuctionActivity::class.java, edit))
        rule.waitFor { form.photoLayout.data.size == 1 }
        (form.zoneTextView.parent as View).performClick() // the zones of the item's city
        // The zones listed are those of the item's own city.
        rule.waitFor { form.zoneAdapter.data.map { it.acName } == listOf("古玩城", "字画街", "二手家电") }
        form.binding.button.performClick()
        rule.waitFor { item.endTime > System.currentTimeMillis() }
        assertEquals(100.0, item.pricePer, 0.0)
        // Resubmitting updates the same item: its price is kept and no copy is made.
        assertEquals(1, synchronized(state) { state.goods.values.count { it.goodsName == "青花瓷瓶" } })
    }

    @Test
    fun batchResubmitPutsTheChosenUnsoldItemsBackOnSale() {
        val items = listOf(goods("青花瓷瓶"), goods("花鸟扇面"))
        synchronized(state) { items.forEach { it.endTime = System.currentTimeMillis() - 1000 } }
        val manage = open()
        // The unsold page is made current before the batch button is tapped.
        manage.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager).currentItem = 2
        val unsold = list(manage, 2)
        rule.waitFor { titles(unsold).size == 2 }
        // Two parents up from the list is the page root that holds the batch bar.
        val page = unsold.parent.parent as View
        val batch = (manage.findViewById<android.view.ViewGroup>(R.id.title_bar)).let { bar ->
            (0 until bar.childCount).map { bar.getChildAt(it) as TextView }.first { it.text == "批量" }
        }
        batch.performClick()
        rule.waitFor { page.findViewById<View>(R.id.ll_batch).visibility == View.VISIBLE }
        page.findViewById<View>(R.id.select_all).performClick()
        assertEquals("已选择:2项", page.findViewById<TextView>(R.id.tv_count).text.toString())
        page.findViewById<View>(R.id.resubmit).performClick()
        // The count drops to 0 once the selected items have been resubmitted.
        rule.waitFor { page.findViewById<TextView>(R.id.tv_count).text == "已选择:0项" }
        assertEquals("重新上拍成功", ShadowToast.getTextOfLatestToast())
        assert(items.all { it.endTime > System.currentTimeMillis() })
        // In batch mode, the title bar's button reads "取消".
        assertEquals("取消", batch.text.toString())
    }

    @Test
    fun myExhibitionsListEditAndDelete() {
        val item = goods("紫砂壶")
        val manage = open()
        val exhibitions = list(manage, 3)
        rule.waitFor { titles(exhibitions, R.id.tv_name) == listOf("紫砂壶") }
        assertEquals(listOf("价格：¥880.00"), titles(exhibitions, R.id.tv_price))

        exhibitions.getChildAt(0).findViewById<View>(R.id.tv_edit).performClick()
        val edit = org.robolectric.Shadows.shadowOf(manage).nextStartedActivity
        assertEquals(com.ralrilin.auction.activity.EditCityExhibitionActivity::class.java.name, edit.component!!.className)
        assertEquals(1, edit.getIntExtra("type", 0))
        // The edit screen gets type 1 and the goods id as an Int.
        assertEquals(item.id.toInt(), edit.getIntExtra("goodsId", 0))

        exhibitions.getChildAt(0).findViewById<View>(R.id.tv_delete).performClick()
        confirm()
        rule.waitFor { titles(exhibitions, R.id.tv_name).isEmpty() }
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
        assertEquals(null, state.goods[item.id])
    }

    @Test
    fun deletingOneExhibitionKeepsTheTickOnTheRowBelow() {
        synchronized(state) {
            val cup = com.ralrilin.auction.server.State.Goods().apply {
                id = state.nextId(); userId = goods("紫砂壶").userId; goodsType = 5; acId = 101; goodsName = "茶杯"
                // A second exhibition with an end time an hour ahead, listed above the seed one.
                priceFixed = 90.0; endTime = System.currentTimeMillis() + 3600_000
            }
            state.goods[cup.id] = cup
        }
        val manage = open()
        manage.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager).currentItem = 3
        val exhibitions = list(manage, 3)
        rule.waitFor { titles(exhibitions, R.id.tv_name) == listOf("茶杯", "紫砂壶") }
        val bar = manage.findViewById<android.view.ViewGroup>(R.id.title_bar)
        (0 until bar.childCount).map { bar.getChildAt(it) as TextView }.first { it.text == "批量" }.performClick()
        rule.waitFor { titles(exhibitions, R.id.tv_name).size == 2 }
        // Ticks the second row, 紫砂壶, in batch mode.
        exhibitions.getChildAt(1).performClick() // ticks 紫砂壶

        exhibitions.getChildAt(0).findViewById<View>(R.id.tv_delete).performClick()
        confirm()
        rule.waitFor { titles(exhibitions, R.id.tv_name) == listOf("紫砂壶") }
        val box = exhibitions.getChildAt(0).findViewById<com.dalnoria.smoothcompoundbutton.SmoothCheckBox>(R.id.smooth_checkbox)
        // After the first row is deleted, 紫砂壶 moves up to row 0 and its tick moves with it.
        assert(box.isChecked)
    }
}
