/*
 * Shows one city's auction goods as a paged, two-column list, sorted by whichever of six tabs is
 * selected, and keeps it in step with the server and with app-wide events. Tab clicks, load-more,
 * pull-to-refresh and event-bus messages only set the shared fields sortType, pageNumber and
 * refreshing, then call requestAuctionList. The reply either shows the empty view, replaces the
 * list, appends a page or ends load-more. onAttach must run before onCreateView, because initViews
 * builds the adapter and empty view from mActivity. Observers registered forever in onCreateView
 * are removed again in onDestroyView.
 */
package com.ralrilin.auction.fragment

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.ralrilin.auction.R
import com.ralrilin.auction.adapter.EmptyPagerAdapter
import com.ralrilin.auction.adapter.ZoneAuctionAdapter
import com.ralrilin.auction.base.BaseFragment
import com.ralrilin.auction.bean.AuctionItemData
import com.ralrilin.auction.databinding.FragmentCityAuctionBinding
import com.ralrilin.auction.http.OnError
import com.ralrilin.auction.util.AuctionItemDecoration
import com.ralrilin.auction.util.DensityUtils
import com.ralrilin.auction.view.CustomLoadMoreView
import com.ralrilin.auction.view.ScaleTransitionPagerTitleView
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.jeremyliao.liveeventbus.LiveEventBus
import com.rxjava.rxlife.life
import io.reactivex.functions.Consumer
import java.util.ArrayList
import java.util.HashMap
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import rxhttp.wrapper.param.RxHttp

class CityHomeAuctionFragment : BaseFragment() {
    private lateinit var binding: FragmentCityAuctionBinding
    private lateinit var adapter: ZoneAuctionAdapter
    /**
     * Stays between 1 and 6 and equals the clicked tab index plus one. It is sent both to the
     * server and to adapter.setPriceType.
     */
    private var sortType = 1
    private lateinit var loadMoreModule: BaseLoadMoreModule
    private lateinit var emptyView: View
    /**
     * True while a whole-list reload is pending, so that its reply replaces the list through
     * setList instead of appending. It is cleared by the reply or error of the current request.
     */
    private var refreshing = false
    private lateinit var mActivity: FragmentActivity
    /**
     * One-based page number. It is raised before each load-more request and lowered again if that
     * request fails.
     */
    private var pageNumber = 1
    private val pageSize = 10
    private var viewCache: HashMap<*, *>? = null

    /**
     * Posts the current sort and page as a form and applies the parsed AuctionItemData on the main
     * flow. The subscription is tied to this fragment's lifecycle through life(this).
     */
    private fun requestAuctionList() {
        // Snapshots the request's sort and page so that both callbacks can tell whether the
        // fragment has since moved to another tab or page.
        val requestSort = sortType
        val requestedPage = pageNumber
        RxHttp.postForm("/app/auctionCity/searchByTg.action")
            .add("sortType", sortType)
            .add("pageNumber", pageNumber)
            .add("goodsType", 4)
            .add("pageSize", pageSize)
            .asClass(AuctionItemData::class.java)
            .life(this)
            .subscribe(Consumer {
                // A reply for a sort or page that is no longer current is dropped.
                if (requestSort != sortType || requestedPage != pageNumber) {
                    return@Consumer
                }
                // Only a first page can be empty. Later empty pages fall through to the totalPages
                // check.
                if (pageNumber == 1) {
                    if (it.searchList.itemList.isNullOrEmpty()) {
                        val textView = emptyView.findViewById<TextView>(R.id.tv_content)
                        textView.text = "该分类下没有数据"
                        adapter.data.clear()
                        adapter.notifyDataSetChanged()
                        adapter.setEmptyView(emptyView)
                        // A pull-to-refresh ends here too.
                        binding.refreshLayout.finishRefresh()
                        return@Consumer
                    }
                }
                // Reply to a pull-to-refresh or bus reload. It re-enables the load-more that the
                // refresh listener switched off.
                if (refreshing) {
                    binding.refreshLayout.finishRefresh()
                    adapter.setList(it.searchList.itemList)
                    loadMoreModule.isEnableLoadMore = true
                    refreshing = false
                } else {
                    // For example, with totalPages 3, page 3 is appended and completes, while a
                    // request for page 4 ends load-more without adding anything.
                    if (pageNumber <= it.searchList.totalPages) {
                        adapter.addData(it.searchList.itemList)
                        loadMoreModule.loadMoreComplete()
                    } else {
                        loadMoreModule.loadMoreEnd()
                    }
                }
            }, OnError { error ->
                showError(error.errorMsg)
                // The error is always shown, but state is only rolled back if this request is
                // still the current one.
                if (requestSort == sortType && requestedPage == pageNumber) {
                    if (refreshing) {
                        binding.refreshLayout.finishRefresh()
                        loadMoreModule.isEnableLoadMore = true
                        refreshing = false
                    } else if (pageNumber > 1) {
                        pageNumber -= 1
                        loadMoreModule.loadMoreFail()
                    }
                }
            })
    }

    private fun initViews() {
        emptyView = View.inflate(mActivity, R.layout.view_empty, null)
        binding.recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.recyclerView.setHasFixedSize(true)
        // The cast requires the host activity to be an AppCompatActivity.
        adapter = ZoneAuctionAdapter(mActivity as AppCompatActivity, arrayListOf())
        val sizeDimens = DensityUtils.dp2px(6f)
        binding.recyclerView.addItemDecoration(AuctionItemDecoration(sizeDimens))
        binding.recyclerView.adapter = adapter
        loadMoreModule = adapter.loadMoreModule
        loadMoreModule.loadMoreView = CustomLoadMoreView()
        loadMoreModule.isAutoLoadMore = true
        loadMoreModule.checkDisableLoadMoreIfNotFullPage()

        // Each automatic load-more advances the page before requesting it.
        loadMoreModule.setOnLoadMoreListener {
            pageNumber += 1
            requestAuctionList()
        }

        // Load-more is switched off so that it cannot raise pageNumber while page 1 is reloading.
        binding.refreshLayout.setOnRefreshListener {
            loadMoreModule.isEnableLoadMore = false
            pageNumber = 1
            refreshing = true
            // Removes the empty view left by an earlier empty first page, so the reloaded items
            // can be seen.
            if (adapter.isUseEmpty) {
                adapter.removeEmptyView()
            }
            requestAuctionList()
        }

        // The position of each title fixes its sort: index 0 sends sortType 1 and index 5 sends
        // sortType 6.
        val titles: ArrayList<String> = arrayListOf()
        titles.add("结拍近")
        titles.add("结拍远")
        titles.add("价格低")
        titles.add("价格高")
        titles.add("一口价低")
        titles.add("一口价高")
        // The pager carries the same titles so that ViewPagerHelper can keep the indicator and the
        // pager on the same position.
        binding.viewPager.adapter = EmptyPagerAdapter(titles)
        val commonNavigator = CommonNavigator(mActivity)
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.roundRadius = 10f
                indicator.yOffset = 20f
                indicator.setColors(Color.parseColor("#00000000"))
                return indicator
            }

            override fun getTitleView(
                context: Context,
                index: Int
            ): IPagerTitleView {
                val titleView = ScaleTransitionPagerTitleView(context)
                titleView.text = titles[index]
                titleView.textSize = 14f
                titleView.setNormalColor(Color.parseColor("#101010"))
                titleView.setSelectedColor(Color.parseColor("#AD403D"))
                // The click does not set refreshing, so the reply for page 1 takes the append path
                // into the just-cleared list.
                titleView.setOnClickListener {
                    binding.viewPager.currentItem = index
                    sortType = index + 1
                    pageNumber = 1
                    adapter.data.clear()
                    adapter.notifyDataSetChanged()
                    adapter.setPriceType(sortType)
                    requestAuctionList()
                }
                return titleView
            }
        }
        binding.magicIndicator.navigator = commonNavigator
        val titleContainer = commonNavigator.titleContainer
        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        titleContainer.dividerPadding = DensityUtils.dp2px(15f)
        // Links the indicator to the pager so that selection and scroll follow each other.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Stored for initViews, which needs it for inflation, the adapter and the navigator.
        this.mActivity = activity as FragmentActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCityAuctionBinding.inflate(inflater, container, false)
        // Bound to viewLifecycleOwner, so this observer goes away with the view without an
        // explicit removal. It clears the list and reloads page 1 as a refresh.
        LiveEventBus.get(
            "pay_result",
            String::class.java
        ).observe(viewLifecycleOwner, {
            pageNumber = 1
            refreshing = true
            adapter.data.clear()
            adapter.notifyDataSetChanged()
            requestAuctionList()
        })
        // A forever observer outlives the view, so each of these registrations is paired with a
        // removeObserver in onDestroyView.
        LiveEventBus.get(
            "refresh_favorites_number",
            String::class.java
        ).observeForever(favoritesObserver)

        LiveEventBus.get(
            "refresh_auction_list",
            String::class.java
        ).observeForever(uploadSuccessObserver)

        // The same observer listens on two keys, and both registrations are removed in
        // onDestroyView.
        LiveEventBus.get(
            "refresh_city_zone_list",
            String::class.java
        ).observeForever(uploadSuccessObserver)
        // initViews must come first, because setPriceType and requestAuctionList use the adapter,
        // load-more module and empty view it creates.
        initViews()
        adapter.setPriceType(sortType)
        requestAuctionList()
        return binding.root
    }

    /**
     * Receives a goods id as a string and clears the collection flag on the matching items.
     */
    private val favoritesObserver = object : Observer<String> {
        override fun onChanged(value: String?) {
            var removePosition = 0
            // Every matching item is marked; the last match is the one refreshed
            for ((index, itemListEntity) in adapter.data.withIndex()) {
                // Ids are compared as strings, so the payload must match goods_commonid's toString
                // form. When nothing matches, removePosition stays 0 and item 0 is rebound.
                if (itemListEntity.goods_commonid.toString() == value) {
                    itemListEntity.isCollection = false
                    removePosition = index
                }
            }
            adapter.notifyItemChanged(removePosition)
        }
    }

    /**
     * Reloads page 1 under the current sort without clearing the list first. Because refreshing is
     * set, the reply replaces the items in one step.
     */
    private val uploadSuccessObserver = object : Observer<String> {
        override fun onChanged(value: String?) {
            pageNumber = 1
            refreshing = true
            adapter.setPriceType(sortType)
            requestAuctionList()
        }
    }

    /**
     * Removes all three forever registrations so that events after the view is gone do not touch
     * the released binding or adapter.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        LiveEventBus
            .get("refresh_city_zone_list", String::class.java)
            .removeObserver(uploadSuccessObserver)
        LiveEventBus
            .get("refresh_favorites_number", String::class.java)
            .removeObserver(favoritesObserver)
        LiveEventBus
            .get("refresh_auction_list", String::class.java)
            .removeObserver(uploadSuccessObserver)
        clearCache()
    }

    override fun clearCache() {
        viewCache?.clear()
    }
}
