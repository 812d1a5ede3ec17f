/*
 * Builds the six sort tabs of the indicator: one scaling title per entry of titles, over a line
 * indicator. A tap moves the pager, turns the tab index into sortType, clears the list back to
 * page 1, and reissues the request named by searchMode.
 */
package com.ralrilin.auction.fragment

import android.content.Context
import android.graphics.Color
import android.view.View
import com.ralrilin.auction.view.ScaleTransitionPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import java.util.ArrayList

class NavigatorAdapter(var fragment: AuctionFragment, var titles: ArrayList<String>) : CommonNavigatorAdapter() {
        override fun getCount(): Int {
            return titles.size
        }

        /**
         * The indicator color has zero alpha, so only the title color change marks the chosen tab.
         */
        override fun getIndicator(context: Context): IPagerIndicator {
            val indicator = LinePagerIndicator(context)
            indicator.roundRadius = 10f
            indicator.yOffset = 20f
            indicator.setColors(Color.parseColor("#00000000"))
            return indicator
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val simplePagerTitleView = ScaleTransitionPagerTitleView(context)
            simplePagerTitleView.setText(titles.get(index))
            simplePagerTitleView.textSize = 14f
            // Dark text for normal titles; the chosen title switches to the red tone.
            simplePagerTitleView.setNormalColor(Color.parseColor("#101010"))
            simplePagerTitleView.setSelectedColor(Color.parseColor("#AD403D"))
            simplePagerTitleView.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        fragment.binding.viewpager.setCurrentItem(index)
                        // Example: index 2 (价格低) gives sortType 3, price low to high, as listed on
                        // the field.
                        fragment.sortType = index + 1
                        fragment.pageNumber = 1
                        fragment.adapter.data.clear()
                        // refreshing is not set, so the answer is appended to the list that was
                        // just emptied.
                        fragment.adapter.notifyDataSetChanged()
                        fragment.adapter.priceType = fragment.sortType
                        when (fragment.searchMode) {
                            1 -> AuctionFragment.getListData(fragment)
                            2 -> AuctionFragment.searchByName(fragment, fragment.searchKeyword)
                            3 -> AuctionFragment.getSecondListData(fragment)
                        }
                    }
                })
            return simplePagerTitleView
        }
    }
