package com.ralrilin.auction.activity

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import com.ralrilin.auction.adapter.ComFragmentPagerAdapter
import com.ralrilin.auction.base.BaseActivity
import com.ralrilin.auction.base.BaseFragment
import com.ralrilin.auction.databinding.ActivityBuyOrderBinding
import com.ralrilin.auction.fragment.AllBuyerOrderFragment
import com.ralrilin.auction.fragment.BuyerDaiFaHuoFragment
import com.ralrilin.auction.fragment.BuyerDaiFuKuanFragment
import com.ralrilin.auction.fragment.BuyerTuiKuanFragment
import com.ralrilin.auction.fragment.BuyerDaiShouHuoFragment
import com.ralrilin.auction.fragment.BuyerDoneFragment
import com.hjq.bar.OnTitleBarListener
import com.jeremyliao.liveeventbus.LiveEventBus
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/** The buyer's orders by state: the tab is chosen by the key BuyerFragment posts on "buy_change_order" before starting it. */
class BuyOrderActivity : BaseActivity() {
    lateinit var binding: ActivityBuyOrderBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBuyOrderBinding.inflate(layoutInflater)
        initImmersionBar()
        setContentView(binding.root)
        binding.titleBar.setTitle("我的订单")
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleView: View?) {
                finish()
            }

            override fun onTitleClick(titleView: View?) {

            }

            override fun onRightClick(titleView: View?) {

            }
        });
        var titles = listOf("全部", "待付款", "待发货", "待收货", "已完成", "退款/售后")
        var fragments = ArrayList<BaseFragment>()
        fragments.add(AllBuyerOrderFragment())
        fragments.add(BuyerDaiFuKuanFragment())
        fragments.add(BuyerDaiFaHuoFragment())
        fragments.add(BuyerDaiShouHuoFragment())
        fragments.add(BuyerDoneFragment())
        fragments.add(BuyerTuiKuanFragment())
        var adapter = ComFragmentPagerAdapter(fragments, titles, supportFragmentManager)
        binding.viewpager.adapter = adapter
        binding.viewpager.offscreenPageLimit = fragments.size
        val commonNavigator = CommonNavigator(this)
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
                colorTransitionPagerTitleView.text = titles[index]
                colorTransitionPagerTitleView.textSize = 13f
                colorTransitionPagerTitleView.normalColor = Color.parseColor("#101010")
                colorTransitionPagerTitleView.selectedColor = Color.parseColor("#AD403D")
                colorTransitionPagerTitleView.setOnClickListener {
                    binding.viewpager.currentItem = index
                }
                return colorTransitionPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.roundRadius = 10f//横线圆角半径
                indicator.lineWidth = 30f.dp()
                indicator.yOffset = 5f.dp()
                indicator.setColors(Color.parseColor("#AD403D"))
                return indicator
            }

        }
        binding.magicIndicator.navigator = commonNavigator
        val titleContainer = commonNavigator.titleContainer
        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        titleContainer.dividerPadding = 15f.dp().toInt()

        ViewPagerHelper.bind(binding.magicIndicator, binding.viewpager)
        LiveEventBus.get(
            "buy_change_order", String::class.java
        ).observeSticky(this, changeObserver)
    }


    val changeObserver: Observer<String> = Observer { str ->
        when (str!!) {
            "all" -> {
                binding.viewpager.setCurrentItem(0, false)
            }

            "llDaifukuan" -> {
                binding.viewpager.setCurrentItem(1, false)
            }

            "llDaifahuo" -> {
                binding.viewpager.setCurrentItem(2, false)
            }

            "llDaishouhuo" -> {
                binding.viewpager.setCurrentItem(3, false)
            }

            "llYiwancheng" -> {
                binding.viewpager.setCurrentItem(4, false)
            }

            "llShouhou" -> {
                binding.viewpager.setCurrentItem(5, false)
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        LiveEventBus.get("buy_change_order", String::class.java)
            .removeObserver(changeObserver)
    }
}
