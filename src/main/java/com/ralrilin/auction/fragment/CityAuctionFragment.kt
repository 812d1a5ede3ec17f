/*
 * Shows a paged two-column grid of auction goods for one city category, loaded from the server and
 * sorted by one of six orders picked from a tab strip. The category ids come from the serialized
 * "data" argument. sortType, pageNumber and refreshing are shared state: tab clicks,
 * pull-to-refresh, load-more and three event-bus messages set them before calling requestData. The
 * reply handler then reads them to replace the list, append a page or end load-more. The fragment
 * lifecycle runs onAttach before onCreateView, so mActivity is set before initViews uses it.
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
import com.ralrilin.auction.bean.ZoneData
import com.ralrilin.auction.databinding.FragmentCityAuctionBinding
import com.ralrilin.auction.http.OnError
import com.ralrilin.auction.util.AuctionItemDecoration
import com.ralrilin.auction.util.DensityUtils
import com.ralrilin.auction.view.CustomLoadMoreView
import com.ralrilin.auction.view.ScaleTransitionPagerTitleView
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.jeremyliao.liveeventbus.LiveEventBus
import com.rxjava.rxlife.life
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

import rxhttp.wrapper.param.RxHttp

class CityAuctionFragment : BaseFragment() {

    private lateinit var binding: FragmentCityAuctionBinding
    private lateinit var adapter: ZoneAuctionAdapter
    private lateinit var loadMoreModule: BaseLoadMoreModule
    private lateinit var itemData: ZoneData.ClassListEntity
    private lateinit var emptyView: View
    private lateinit var mActivity: FragmentActivity

    private var sortType = 1//排序类型 1:结拍近 2:结拍远 3:价格低 4:价格高 5:一口价低 6:一口价高
    /**
     * When true, the next reply replaces the whole list and stops the pull-to-refresh animation
     * instead of appending; it is cleared after either a success or an error.
     */
    private var refreshing = false
    /**
     * One-based page index, raised before a load-more request and lowered again if that request
     * fails, so a retry asks for the same page.
     */
    private var pageNumber = 1
    private val pageSize = 10

    /**
     * Takes a goods_commonid as a string, clears isCollection on every matching item and redraws
     * only the last match; with no match, position stays 0 and row 0 is redrawn.
     */
    private val favoritesObserver: Observer<String> = Observer<String> { t ->
        var position = 0
        for ((index, data) in adapter.data.withIndex()) {
            if (data.goods_commonid.toString() == t) {
                data.isCollection = false
                position = index
            }
        }
        adapter.notifyItemChanged(position)
    }

    /**
     * Reloads page 1 in refresh mode, so the current rows stay visible until setList swaps in the
     * reply.
     */
    private val uploadSuccessObserver: Observer<String> = Observer<String> {
        pageNumber = 1
        refreshing = true
        adapter.priceType = sortType
        requestData()
    }

    private fun requestData() {
        // Sort and page are captured at send time so the reply can be checked against the state
        // current when it arrives.
        val requestSort = sortType
        val requestedPage = pageNumber
        RxHttp.postForm("/app/auctionCity/searchByTg.action")
            .add("acParentId", itemData.acParentId)
            .add("goodsType", 4)
            .add("acId", itemData.acId)
            .add("sortType", sortType)
            .add("pageNumber", pageNumber)
            .add("pageSize", pageSize)
            .asResponse(AuctionItemData::class.java)
            .life(this)
            .subscribe({ data ->
                // A reply for a sort or page that is no longer current is dropped.
                if (requestSort != sortType || requestedPage != pageNumber) {
                    return@subscribe
                }
                // The empty view is set only for page 1, and a null itemList counts as empty
                // through the elvis default.
                if (pageNumber == 1) {
                    val hasData = data.searchList.itemList?.isNotEmpty() ?: false
                    if (!hasData) {
                        emptyView.findViewById<TextView>(R.id.tv_content)
                            .text = "该分类下没有数据"
                        adapter.setEmptyView(emptyView)
                    }
                }
                // The refresh path replaces the rows and turns load-more back on, since onRefresh
                // turned it off.
                if (refreshing) {
                    binding.refreshLayout.finishRefresh()
                    adapter.setList(data.searchList.itemList)
                    loadMoreModule.isEnableLoadMore = true
                    refreshing = false
                } else {
                    // With totalPages 3, a reply for page 3 is appended, while a reply for page 4
                    // ends load-more without adding rows.
                    if (pageNumber <= data.searchList.totalPages) {
                        val list = data.searchList.itemList
                        adapter.addData(list)
                        loadMoreModule.loadMoreComplete()
                    } else {
                        loadMoreModule.loadMoreEnd()
                    }
                }
            }, OnError {
                if (requestSort != sortType || requestedPage != pageNumber) {
                    return@OnError
                }
                // On a failed refresh the spinner is stopped and load-more restored; the old rows
                // remain.
                if (refreshing) {
                    binding.refreshLayout.finishRefresh()
                    loadMoreModule.isEnableLoadMore = true
                    refreshing = false
                } else if (pageNumber > 1) {
                    // Undoes the increment made in onLoadMore.
                    pageNumber--
                    loadMoreModule.loadMoreFail()
                }
                showError(it.errorMsg)
            })
    }

    private fun initViews() {
        emptyView = View.inflate(mActivity, R.layout.view_empty, null)
        // Two columns of items that may differ in height, scrolling vertically.
        binding.recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.recyclerView.setHasFixedSize(true)
        adapter = ZoneAuctionAdapter(mActivity as AppCompatActivity, mutableListOf())
        val offset = DensityUtils.dp2px(6f)
        binding.recyclerView.addItemDecoration(AuctionItemDecoration(offset))
        binding.recyclerView.adapter = adapter
        loadMoreModule = adapter.loadMoreModule
        loadMoreModule.loadMoreView = CustomLoadMoreView()
        loadMoreModule.isAutoLoadMore = true
        // Load-more is disabled while the list does not fill a screen, so a short first page does
        // not trigger paging.
        loadMoreModule.checkDisableLoadMoreIfNotFullPage()
        loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                pageNumber++
                requestData()
            }
        })
        binding.refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Paging is blocked during a refresh so no load-more can change pageNumber while
                // page 1 is in flight, which would make the staleness check drop the refresh
                // reply.
                loadMoreModule.isEnableLoadMore = false
                pageNumber = 1
                refreshing = true
                if (adapter.hasEmptyView()) {
                    adapter.removeEmptyView()
                }
                requestData()
            }
        })
        // Tab order matches sortType: index 0 maps to sortType 1 and index 5 to sortType 6.
        val titles = mutableListOf("结拍近", "结拍远", "价格低", "价格高", "一口价低", "一口价高")
        // The pager shows no content; it exists so ViewPagerHelper can drive the indicator's
        // selection.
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
                // The line indicator is drawn fully transparent, so the selected tab shows only
                // through its title color and scale.
                indicator.setColors(Color.parseColor("#00000000"))
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = ScaleTransitionPagerTitleView(context)
                titleView.text = titles[index]
                titleView.textSize = 14f
                titleView.normalColor = Color.parseColor("#101010")
                titleView.selectedColor = Color.parseColor("#AD403D")
                titleView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        binding.viewPager.currentItem = index
                        // Tapping "价格低" at index 2 sets sortType 3. refreshing stays false, so the
                        // page-1 reply goes through the append branch onto the list cleared here.
                        sortType = index + 1
                        pageNumber = 1
                        adapter.data.clear()
                        adapter.notifyDataSetChanged()
                        adapter.priceType = sortType
                        requestData()
                    }
                })
                return titleView
            }
        }
        binding.magicIndicator.setNavigator(commonNavigator)
        val titleContainer = commonNavigator.titleContainer
        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        titleContainer.dividerPadding = DensityUtils.dp2px(15f)
        // Binding keeps the indicator's selected tab in step with the pager's current item.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Stored for later use as a Context and for the AppCompatActivity cast in initViews.
        mActivity = activity as FragmentActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentCityAuctionBinding.inflate(inflater, container, false)
        // itemData supplies acParentId and acId for every request.
        itemData = arguments?.getSerializable("data") as ZoneData.ClassListEntity
        // This observer is bound to the view's lifecycle, so it needs no manual removal.
        LiveEventBus.get("pay_result", String::class.java)
            .observe(viewLifecycleOwner, Observer {
                // A payment result clears the rows at once and reloads page 1 in refresh mode.
                pageNumber = 1
                refreshing = true
                adapter.data.clear()
                adapter.notifyDataSetChanged()
                requestData()
            })
        // These observers are registered forever, so they outlive the view and are removed only in
        // onDestroy.
        LiveEventBus.get("refresh_favorites_number", String::class.java)
            .observeForever(favoritesObserver)
        LiveEventBus.get("refresh_auction_list", String::class.java)
            .observeForever(uploadSuccessObserver)
        // The adapter must exist before the next line and the first request use it.
        initViews()
        // The adapter is told the starting sort before the first page loads.
        adapter.priceType = sortType
        requestData()
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the same observer instances registered in onCreateView, so the bus stops calling
        // into this fragment.
        LiveEventBus.get("refresh_favorites_number", String::class.java)
            .removeObserver(favoritesObserver)
        LiveEventBus.get("refresh_auction_list", String::class.java)
            .removeObserver(uploadSuccessObserver)
    }
}
