/*
 * Manages the user's goods in a city through four pages that each react to broadcasts from this
 * screen. The title's right button toggles batch mode and tells the current page through
 * show_multi_select. The city and zone pickers set the two labels and post the chosen zone on
 * refresh_cityzone_manage. loadZones fills zoneAdapter from the server for the city shown, and
 * chooseZone lends that same adapter to a throwaway grid in a dialog. As a result, zones are
 * fetched once per city, not once per dialog.
 */
package com.ralrilin.auction.activity

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralrilin.auction.adapter.CityManageAdapter
import com.ralrilin.auction.adapter.ComFragmentPagerAdapter
import com.ralrilin.auction.adapter.ZoneManagerTitleAdapter
import com.ralrilin.auction.base.BaseActivity
import com.ralrilin.auction.base.BaseFragment
import com.ralrilin.auction.bean.CityData
import com.ralrilin.auction.bean.CityManageData
import com.ralrilin.auction.databinding.ActivityCityManageBinding
import com.ralrilin.auction.event.BatchEvent
import com.ralrilin.auction.fragment.AuctionMissZoneFragment
import com.ralrilin.auction.fragment.AuctionedZoneFragment
import com.ralrilin.auction.fragment.AuctioningZoneFragment
import com.ralrilin.auction.fragment.ExhibitioningZoneFragment
import com.ralrilin.auction.http.OnError
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralrilin.auction.util.DensityUtils
import com.ralrilin.auction.util.FileUtil
import com.ralrilin.auction.util.SPUtils
import com.hjq.bar.OnTitleBarListener
import com.jeremyliao.liveeventbus.LiveEventBus
import com.rxjava.rxlife.life
import io.reactivex.functions.Consumer
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import rxhttp.wrapper.param.RxHttp

/**
 * My city goods: on auction, sold, unsold and in the exhibition hall, page i answering `show_multi_select`
 * position i. A zone of the user's city (SP `city`, or one of its province's) narrows every list through `refresh_cityzone_manage`.
 */
class CityManageActivity : BaseActivity() {
    private lateinit var binding: ActivityCityManageBinding
    /**
     * Holds the zones of the city shown in secondText. loadZones clears and refills it, and
     * chooseZone displays it.
     */
    private val zoneAdapter = ZoneManagerTitleAdapter(mutableListOf())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCityManageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initStatusBar()
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View?) = finish()
            override fun onTitleClick(v: View?) {}
            override fun onRightClick(v: View?) {
                val button = v as TextView
                // The button's own text is the mode, where "批量" means selection is off. Pressed on
                // page 2, it posts BatchEvent("2", "0") and turns into "取消"; pressed again, it
                // posts "1" and turns back.
                val show = button.text == "批量"
                LiveEventBus.get<Any>("show_multi_select")
                    .post(BatchEvent(binding.viewPager.currentItem.toString(), if (show) "0" else "1"))
                button.text = if (show) "取消" else "批量"
            }
        })
        val titles = listOf("拍卖中", "已拍出", "流拍", "展厅中")
        val fragments = listOf<BaseFragment>(
            AuctioningZoneFragment(), AuctionedZoneFragment(), AuctionMissZoneFragment(), ExhibitioningZoneFragment()
        )
        binding.viewPager.adapter = ComFragmentPagerAdapter(fragments, titles, supportFragmentManager)
        // Keeps all four pages alive beside the shown one, so swiping never destroys and rebuilds
        // them or their state.
        binding.viewPager.offscreenPageLimit = fragments.size
        val navigator = CommonNavigator(this)
        // Adjust mode spreads the four titles evenly over the indicator's width.
        navigator.isAdjustMode = true
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount() = titles.size

            override fun getIndicator(context: Context): IPagerIndicator = LinePagerIndicator(context).apply {
                lineWidth = DensityUtils.dp2px(30f).toFloat()
                setColors(Color.parseColor("#AD403D"))
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView =
                ColorTransitionPagerTitleView(context).apply {
                    text = titles[index]
                    normalColor = Color.parseColor("#101010")
                    selectedColor = Color.parseColor("#AD403D")
                    // Tapping a title turns the pager. ViewPagerHelper.bind below moves the
                    // indicator when the pager is swiped.
                    setOnClickListener { binding.viewPager.currentItem = index }
                }
        }
        binding.indicator.navigator = navigator
        ViewPagerHelper.bind(binding.indicator, binding.viewPager)

        binding.firstText.text = "专区：全部"
        // The zone label only changes through showZone: the zone grid picks one zone, and
        // secondButton resets to all.
        binding.firstButton.setOnClickListener { chooseZone() }
        binding.secondButton.setOnClickListener { showZone("", "全部") }
        binding.secondText.setOnClickListener { chooseCity() }
        // Falls back to 潍坊 when no city is stored.
        loadZones(SPUtils.init(this).getString("city") ?: "潍坊")
    }

    /** The cities of the shown city's province (js/city.js); picking one shows its zones. */
    private fun chooseCity() {
        // The asset holds a JSON list of provinces, each with its cities, and it is read again on
        // every tap.
        val provinces = Gson().fromJson<List<CityData>>(FileUtil.readAssetsFile(this, "js/city.js"),
            object : TypeToken<List<CityData>>() {}.type)
        // Names are compared without a trailing "市", so a label "潍坊" matches "潍坊市" in the file,
        // and the other way round.
        val shown = binding.secondText.text.toString().removeSuffix("市")
        // A label that matches no city opens no dialog.
        val province = provinces.firstOrNull { p -> p.city.any { it.name.removeSuffix("市") == shown } } ?: return
        val adapter = CityManageAdapter(province.city.map { it.name }, this)
        val dialog = AlertDialog.Builder(this).setTitle(province.name)
            .setView(RecyclerView(this).apply { layoutManager = LinearLayoutManager(context); this.adapter = adapter }).show()
        adapter.setOnItemSingleSelectListener { position, _ ->
            dialog.dismiss()
            // Loading the new city also resets the zone to all, because the old zone belongs to
            // the old city.
            loadZones(adapter.datas[position])
            showZone("", "全部")
        }
    }

    private fun loadZones(city: String) {
        binding.secondText.text = city
        // Clears the old city's zones at once, so the grid never offers them while the new list
        // loads.
        zoneAdapter.setList(null)
        RxHttp.postForm("/app/auctionCity/getCityList.action")
            .add("city", city)
            .asResponse(CityManageData::class.java)
            .life(this)
            .subscribe(Consumer { zoneAdapter.setList(it.classList) }, OnError { showMessage(it.errorMsg) })
    }

    private fun chooseZone() {
        val list = RecyclerView(this)
        list.layoutManager = GridLayoutManager(this, 4)
        list.adapter = zoneAdapter
        val dialog = AlertDialog.Builder(this).setTitle(binding.secondText.text).setView(list).show()
        // The listener is set again on each open and replaces the one from the previous dialog.
        zoneAdapter.setOnItemClickListener { _, _, position ->
            showZone(zoneAdapter.data[position].acId.toString(), zoneAdapter.data[position].acName)
            // Detaches the shared adapter from this throwaway list, so the next chooseZone can
            // attach it to a fresh one.
            list.adapter = null
            dialog.dismiss()
        }
    }

    /** Every page reloads the goods of zone [acId] ("" for all). */
    private fun showZone(acId: String, name: String) {
        binding.firstText.text = "专区：$name"
        LiveEventBus.get("refresh_cityzone_manage", String::class.java).post(acId)
    }
}
