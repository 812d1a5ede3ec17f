/*
 * Fills the city upload form in CityUpLoadAuctionActivity directly through its exposed views and
 * adapters, submits it, and checks the goods the fake server records in State. chooseZone calls
 * the region listeners by hand, province before city. The zones then come from the server and must
 * be waited for before one can be picked. The main test uploads twice: after the first submit the
 * form shows a continue dialog, and the second upload checks the values the form keeps.
 */
package com.ralrilin.auction.activity

import android.app.AlertDialog
import android.content.DialogInterface
import com.ralrilin.auction.ServerRule
import com.ralrilin.auction.adapter.ProvinceAdapter
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import rxhttp.wrapper.param.RxHttp
import java.io.File

/** A seller's city upload form (CityUpLoadAuctionActivity): region, zone, photos, and the listing it makes. */
@RunWith(RobolectricTestRunner::class)
class CityUploadTest {
    @get:Rule
    val rule = ServerRule()

    /** Picks 山东省-潍坊市 through the province and city lists' listeners, then the zone [zone]. */
    private fun chooseZone(form: CityUpLoadAuctionActivity, zone: String) {
        val provinces = form.locationPopup.provinceList.adapter as ProvinceAdapter
        // Indexes are found by name, so a change in the order of the province or city data does
        // not break the test.
        ProvinceSelectListener(provinces, form).onSelected(provinces.cities.indexOfFirst { it.name == "山东省" }, true)
        CitySelectListener(form.cityAdapter, form).onSelected(form.cityAdapter.datas.indexOfFirst { it.name == "潍坊市" }, true)
        rule.waitFor { form.zoneAdapter.data.isNotEmpty() }
        val position = form.zoneAdapter.data.indexOfFirst { it.acName == zone }
        ZoneItemClickListener(form.zoneAdapter, form).onItemClick(form.zoneAdapter, form.zoneTextView, position)
    }

    @Test
    fun uploadedCityItemIsListedInItsZone() {
        rule.logIn()
        val form = Robolectric.buildActivity(CityUpLoadAuctionActivity::class.java).setup().get()
        val state = rule.server.state
        // Each call repeats the whole form fill and uses a three-byte vase.jpg in the cache dir as
        // the one photo. It then submits and returns the server's goods once that title shows up
        // in State.
        val upload = { title: String ->
            chooseZone(form, "古玩城")
            assertEquals("山东省-潍坊市", form.locationTextView.text.toString())
            form.titleEditText.setText(title)
            form.descriptionEditText.setText("民国粉彩")
            form.startEditText.setText("100")
            form.stepPriceEditText.setText("10")
            val photo = File(RuntimeEnvironment.getApplication().cacheDir, "vase.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
            form.photoLayout.setData(arrayListOf(photo.path))
            form.binding.button.performClick()
            rule.waitFor { synchronized(state) { state.goods.values.any { it.goodsName == title } } }
            synchronized(state) { state.goods.values.first { it.goodsName == title } }
        }
        val item = upload("粉彩花卉盘")
        // The stored goods carry acId 101 and goodsType 4, with exactly the one photo.
        assertEquals(101, item.acId)
        assertEquals(4, item.goodsType)
        assertEquals(1, item.imgList.size)
        // The zone's list (what the zone screen asks for) now holds it.
        val list = RxHttp.postForm("/app/auctionCity/searchByTg.action").add("goodsType", 4).add("acId", 101)
            .add("pageNum", 1).add("pageSize", 20).asClass(com.google.gson.JsonObject::class.java).blockingFirst().toString()
        // The check is a substring match on the raw JSON text of the answer.
        assert(list.contains("粉彩花卉盘"))
        // 继续上传: the next item goes up with the form's defaults as shown, 可议价 and 包邮
        rule.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val next = upload("粉彩花卉碗")
        // The pair holds isPrice and isBy, both 1 when no field is changed between the two
        // uploads.
        assertEquals(1 to 1, next.isPrice to next.isBy)
    }

    @Test
    fun submitWithoutZoneIsRefused() {
        rule.logIn()
        val form = Robolectric.buildActivity(CityUpLoadAuctionActivity::class.java).setup().get()
        // No region is chosen, so submit stops at the region check with a toast.
        form.binding.button.performClick()
        assertEquals("请选择地区", ShadowToast.getTextOfLatestToast())
    }
}
