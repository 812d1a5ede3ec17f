/*
 * Shows orders as a ViewPager of fragments with a MagicIndicator tab strip above it, one tab per
 * title. onCreate builds the pages from the overridable tabTitles and addFragments, links tab
 * clicks and swipes to each other, then subscribes changeObserver to changeKey so that a posted
 * key can switch the visible tab. A subclass changes the key, titles and fragments together. The
 * tab order, the fragment order and the indices in changeObserver must stay in step.
 */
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
import com.ralrilin.auction.fragment.AllSellerOrderFragment
import com.ralrilin.auction.fragment.SellerDaiFaHuoFragment
import com.ralrilin.auction.fragment.SellerDaiFuKuanFragment
import com.ralrilin.auction.fragment.SellerTuiKuanFragment
import com.ralrilin.auction.fragment.SellerYiFaHuoFragment
import com.ralrilin.auction.fragment.SellerYiShouHuoFragment
import com.hjq.bar.OnTitleBarListener
import com.jeremyliao.liveeventbus.LiveEventBus
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * Left open so a subclass can swap changeKey, tabTitles and addFragments while reusing this pager
 * and indicator setup.
 */
open class SellerOrderActivity : BaseActivity() {
    lateinit var binding: ActivityBuyOrderBinding

    /** The key whose posts choose the tab; the buyer's orders (BuyOrderActivity) listen on their own. */
    protected open val changeKey = "seller_change_order"

    /**
     * The navigator's tab count comes from this list and the pager's page count from addFragments,
     * so both need the same length and order.
     */
    protected open fun tabTitles() = listOf("全部", "待付款", "待发货", "已发货", "已收货", "退款/售后")

    /**
     * Fills the caller's list in place, and each fragment's position in it becomes its page index.
     */
    protected open fun addFragments(fragments: ArrayList<BaseFragment>) {
        fragments.add(AllSellerOrderFragment())
        fragments.add(SellerDaiFuKuanFragment())
        fragments.add(SellerDaiFaHuoFragment())
        fragments.add(SellerYiFaHuoFragment())
        fragments.add(SellerYiShouHuoFragment())
        fragments.add(SellerTuiKuanFragment())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is assigned before changeObserver is registered below, so the observer can
        // always reach the pager.
        binding = ActivityBuyOrderBinding.inflate(layoutInflater)
        initImmersionBar()
        setContentView(binding.root)
        // Only the left button acts, closing the screen. Title and right clicks do nothing.
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleView: View?) {
                finish()
            }

            override fun onTitleClick(titleView: View?) {

            }

            override fun onRightClick(titleView: View?) {

            }
        });
        var titles = tabTitles()
        var fragments = ArrayList<BaseFragment>()
        addFragments(fragments)
        var adapter = ComFragmentPagerAdapter(fragments, titles, supportFragmentManager)
        binding.viewpager.adapter = adapter
        // A limit equal to the page count keeps every fragment alive, so switching tabs does not
        // rebuild pages.
        binding.viewpager.offscreenPageLimit = fragments.size
        val commonNavigator = CommonNavigator(this)
        // Adjust mode spreads the titles evenly across the strip instead of letting it scroll.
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
                // A title click moves the pager. The reverse direction, where swipes move the
                // highlight, comes from ViewPagerHelper.bind below.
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
        // Read after the navigator is attached at the line above, since CommonNavigator builds its
        // title container on attach.
        val titleContainer = commonNavigator.titleContainer
        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        titleContainer.dividerPadding = 15f.dp().toInt()

        // Forwards the pager's scroll and selection events to the indicator, so the underline and
        // title colors follow swipes.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewpager)

        // A sticky observe still delivers a key posted before this screen opened, so a caller can
        // choose the starting tab before launch. For example, posting "llDaifahuo" opens on index
        // 2. changeObserver is a property set at construction, so it already exists here even
        // though it is declared further down.
        LiveEventBus.get(
            changeKey, String::class.java
        ).observeSticky(this, changeObserver)
    }


    /**
     * Maps each key posted on changeKey to a tab index, which must follow the order of
     * titles and fragments. Unknown keys leave the tab unchanged, and a null value throws at the
     * !! unwrap. setCurrentItem(..., false) jumps straight to the page without scrolling through
     * the tabs in between.
     */
    val changeObserver: Observer<String> = Observer { str ->
        when (str!!) {
            "all" -> {
                // Index 0 is the first fragment added, the page shown when nothing else is chosen.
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
                // Index 5 is the sixth fragment added by addFragments.
                binding.viewpager.setCurrentItem(5, false)
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Removes the observer with the same key the subscription used, so a subclass's overridden
        // key is cleaned up too.
        LiveEventBus.get(changeKey, String::class.java)
            .removeObserver(changeObserver)
    }
}
