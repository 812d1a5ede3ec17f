package com.ralrilin.auction

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout
import com.ralrilin.auction.activity.EditCityExhibitionActivity
import com.ralrilin.auction.bean.CommonData
import com.ralrilin.auction.util.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import rxhttp.wrapper.param.RxHttp
import java.io.File

/** The seller's city zone screens: editing an exhibition item, the zone manager's batch remove. */
@RunWith(RobolectricTestRunner::class)
class CityZoneTest {
    @get:Rule
    val rule = ServerRule()

    private val state get() = rule.server.state
    private val app get() = RuntimeEnvironment.getApplication()

    private fun login() {
        val token = RxHttp.postForm("/app/home/navLoginPwd.action").add("mobile", "13800000001")
            .add("password", "123456").asClass(CommonData::class.java).blockingFirst().message
        SPUtils.getInstance(app).putString("token", token)
    }

    @Test
    fun editedExhibitionReachesTheServer() {
        login()
        val item = synchronized(state) { state.goods.values.first { it.goodsName == "九成新冰箱" } }
        val intent = Intent(app, EditCityExhibitionActivity::class.java).putExtra("type", 1).putExtra("goodsId", item.id.toInt())
        val form = Robolectric.buildActivity(EditCityExhibitionActivity::class.java, intent).setup().get()
        val title = form.findViewById<EditText>(R.id.et_title)
        rule.waitFor { title.text.toString() == "九成新冰箱" }
        assertEquals("二手家电", form.findViewById<TextView>(R.id.tv_zone).text.toString())
        title.setText("八成新冰箱")
        form.findViewById<EditText>(R.id.et_price).setText("900")
        val photo = File(app.cacheDir, "fridge.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        form.findViewById<BGASortableNinePhotoLayout>(R.id.bga_photo_layout).setData(arrayListOf(photo.path))
        form.findViewById<View>(R.id.button).performClick()
        rule.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true && synchronized(state) { item.goodsName == "八成新冰箱" } }
        assertEquals(900.0, item.priceFixed, 0.0)
        assertEquals(5, item.goodsType)
        assertEquals(1, item.imgList.size)
    }
}
