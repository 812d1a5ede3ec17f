/*
 * Builds a paged screen with one tab: a title bar, a ViewPager holding one
 * AuctioningZoneManagerFragment under the tab "拍卖中", and a MagicIndicator tab strip kept in step
 * with that pager. onCreate sets the inflated binding as content, calls initStatusBar, then
 * initViews, which wires everything. The title bar's right button is a toggle whose label is its
 * only state. Each press posts a BatchEvent on the "show_multi_select" LiveEventBus channel,
 * tagged with the current page index, for any subscriber of that channel.
 */
package com.ralrilin.auction.activity

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.ralrilin.auction.adapter.ComFragmentPagerAdapter
import com.ralrilin.auction.base.BaseActivity
import com.ralrilin.auction.base.BaseFragment
import com.ralrilin.auction.databinding.ActivityCityZoneManagerBinding
import com.ralrilin.auction.event.BatchEvent
import com.ralrilin.auction.fragment.AuctioningZoneManagerFragment
import com.ralrilin.auction.util.DensityUtils
import com.hjq.bar.OnTitleBarListener
import com.jeremyliao.liveeventbus.LiveEventBus
import android.widget.LinearLayout
import android.widget.TextView
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class CityZoneManagerActivity : BaseActivity() {
    private lateinit var binding: ActivityCityZoneManagerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCityZoneManagerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initStatusBar()
        initViews()
    }

    private fun initViews() {
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View?) {
                finish()
            }

            override fun onTitleClick(v: View?) {}
            override fun onRightClick(v: View?) {
                val button = v as TextView
                // The label alone records the mode. While it reads "批量", a press posts flag "0"
                // and the label becomes "取消"; any other label posts "1" and restores "批量". The
                // first argument is the pager's current item as a string, for example "0" for the
                // only tab.
                if (button.text == "批量") {
                    LiveEventBus.get<Any>("show_multi_select").post(
                        BatchEvent(binding.viewPager.currentItem.toString(), "0")
                    )
                    button.text = "取消"
                } else {
                    LiveEventBus.get<Any>("show_multi_select").post(
                        BatchEvent(binding.viewPager.currentItem.toString(), "1")
                    )
                    button.text = "批量"
                }
            }
        })
        // titles and fragments are parallel lists: titles[i] labels fragment i. The navigator
        // adapter below counts titles, so both lists must grow together.
        val titles: ArrayList<String> = ArrayList()
        titles.add("拍卖中")
        val fragments: ArrayList<BaseFragment> = ArrayList()
        //拍卖中
        fragments.add(AuctioningZoneManagerFragment())
        val amountPagerAdapter = ComFragmentPagerAdapter(fragments, titles, supportFragmentManager)
        binding.viewPager.adapter = amountPagerAdapter
        // Keeps as many pages alive as there are fragments, so every page stays created while
        // switching tabs.
        binding.viewPager.offscreenPageLimit = fragments.size
        val commonNavigator = CommonNavigator(this)
        // Adjust mode makes the titles share the strip's width instead of scrolling.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.roundRadius = 10f
                // The underline is 30 dp wide and lifted 5 dp, both converted to pixels for the
                // screen density.
                indicator.lineWidth = DensityUtils.dp2px(30f).toFloat()
                indicator.yOffset = DensityUtils.dp2px(5f).toFloat()
                indicator.setColors(Color.parseColor("#AD403D"))
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = ColorTransitionPagerTitleView(context)
                titleView.text = titles[index]
                titleView.textSize = 14f
                titleView.normalColor = Color.parseColor("#101010")
                titleView.selectedColor = Color.parseColor("#AD403D")
                // Tapping a title moves the pager to that title's index.
                titleView.setOnClickListener {
                    binding.viewPager.currentItem = index
                }
                return titleView
            }
        }
        binding.indicator.navigator = commonNavigator
        val titleContainer = commonNavigator.titleContainer
        // SHOW_DIVIDER_MIDDLE draws dividers only between children, so a single title shows none.
        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        titleContainer.dividerPadding = DensityUtils.dp2px(15f)
        // Binds the indicator to the pager, so page scrolls and selections move the underline and
        // recolour the titles.
        ViewPagerHelper.bind(binding.indicator, binding.viewPager)
    }
}
