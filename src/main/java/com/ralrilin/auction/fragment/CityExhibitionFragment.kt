/*
 * Shows a paged two-column grid of auction items for the category passed in the fragment's "data"
 * argument, fetching each page with a form POST. Pull-to-refresh, scrolling to the end, and two
 * event-bus messages all set the shared pageNumber and refreshing fields and then call
 * requestData. Its response handler reads those same fields to decide whether to replace the list,
 * append to it, or end paging. initViews must run before the first requestData, because the
 * handlers use the adapter, load-more module and empty view that it creates.
 */
package com.ralrilin.auction.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.ralrilin.auction.R
import com.ralrilin.auction.adapter.ZoneExhibitionAdapter
import com.ralrilin.auction.base.BaseFragment
import com.ralrilin.auction.bean.AuctionItemData
import com.ralrilin.auction.bean.ZoneData
import com.ralrilin.auction.databinding.FragmentCityExhibitionBinding
import com.ralrilin.auction.http.OnError
import com.ralrilin.auction.http.entity.ErrorInfo
import com.ralrilin.auction.util.AuctionItemDecoration
import com.ralrilin.auction.util.DensityUtils
import com.ralrilin.auction.view.CustomLoadMoreView
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.jeremyliao.liveeventbus.LiveEventBus
import com.rxjava.rxlife.life
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import io.reactivex.functions.Consumer

import java.util.ArrayList

import rxhttp.wrapper.param.RxHttp

class CityExhibitionFragment : BaseFragment() {
    private lateinit var mActivity: FragmentActivity
    private lateinit var binding: FragmentCityExhibitionBinding
    private lateinit var adapter: ZoneExhibitionAdapter
    private lateinit var loadMoreModule: BaseLoadMoreModule
    private lateinit var itemData: ZoneData.ClassListEntity
    private lateinit var emptyView: View
    /**
     * Sent with every request; nothing in this class changes it.
     */
    private var sortType = 1
    /**
     * When true, the next response replaces the list instead of appending to it. Refresh and bus
     * events set it, and the success or error handler clears it.
     */
    private var refreshing = false
    /**
     * One-based page to request. Load-more raises it before requesting, and a failed page above 1
     * lowers it again.
     */
    private var pageNumber = 1
    private val pageSize = 10

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mActivity = activity as FragmentActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCityExhibitionBinding.inflate(inflater, container, false)
        // A missing "data" argument makes this cast to a non-null type throw.
        itemData = arguments?.getSerializable("data") as ZoneData.ClassListEntity
        // Bound to this fragment's view lifecycle, so it needs no manual removal, unlike the two
        // forever-observers below.
        LiveEventBus.get("pay_result", String::class.java).observe(viewLifecycleOwner, object : Observer<String> {
            // The list is emptied at once so old items vanish while page 1 reloads; with
            // refreshing set, the response arrives through setList.
            override fun onChanged(s: String?) {
                pageNumber = 1
                refreshing = true
                adapter.data.clear()
                adapter.notifyDataSetChanged()
                requestData()
            }
        })
        // These observers are not tied to a lifecycle, so onDestroy removes them by hand.
        LiveEventBus.get("refresh_favorites_number", String::class.java).observeForever(favoritesNumberObserver)
        LiveEventBus.get("refresh_auction_list", String::class.java).observeForever(uploadSuccessObserver)
        initViews()
        requestData()
        return binding.root
    }

    @SuppressLint("CheckResult")
    private fun requestData() {
        // Captured here so both callbacks can compare it with pageNumber when the response
        // arrives.
        val requestedPage = pageNumber
        RxHttp.postForm("/app/auctionCity/searchByTg.action")
            .add("acParentId", itemData.acParentId)
            .add("goodsType", 5)
            .add("acId", itemData.acId)
            .add("sortType", sortType)
            .add("pageNumber", pageNumber)
            .add("pageSize", pageSize)
            .asResponse(AuctionItemData::class.java)
            .life(this)
            .subscribe(Consumer<AuctionItemData> { data ->
                // A response for a page other than the current one is no longer wanted.
                if (requestedPage != pageNumber) return@Consumer
                // An empty first page shows the empty view with its no-data message instead of a
                // blank grid.
                if (pageNumber == 1) {
                    val itemList = data.searchList.itemList
                    if (itemList == null || itemList.isEmpty()) {
                        val tvContent = emptyView.findViewById<TextView>(R.id.tv_content)
                        tvContent.text = "该分类下没有数据"
                        adapter.data.clear()
                        adapter.notifyDataSetChanged()
                        adapter.setEmptyView(emptyView)
                    }
                }
                // A refresh replaces the whole list and re-enables the load-more that onRefresh
                // disabled. Otherwise a page is appended only while pageNumber is within
                // totalPages. For example, with totalPages 3, scrolling to page 4 calls
                // loadMoreEnd and appends nothing. An initial empty load with totalPages 0 also
                // ends paging, since 1 > 0.
                if (refreshing) {
                    binding.refreshLayout.finishRefresh()
                    adapter.setList(data.searchList.itemList)
                    loadMoreModule.isEnableLoadMore = true
                    refreshing = false
                } else {
                    if (pageNumber <= data.searchList.totalPages) {
                        adapter.addData(data.searchList.itemList)
                        loadMoreModule.loadMoreComplete()
                    } else {
                        loadMoreModule.loadMoreEnd()
                    }
                }
            }, OnError { error: ErrorInfo ->
                showError(error.errorMsg)
                // The error message is shown even for a stale response, but state is rolled back
                // only for the page still current.
                if (requestedPage != pageNumber) return@OnError
                if (refreshing) {
                    binding.refreshLayout.finishRefresh(false)
                    loadMoreModule.isEnableLoadMore = true
                    refreshing = false
                } else if (pageNumber > 1) {
                    // Lowering the page means the next onLoadMore, which increments again, retries
                    // the same page.
                    pageNumber--
                    loadMoreModule.loadMoreFail()
                }
            })
    }

    private fun initViews() {
        @SuppressLint("InflateParams") val view = View.inflate(mActivity, R.layout.view_empty, null)
        emptyView = view

        // Two columns, laid out vertically.
        binding.recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.recyclerView.setHasFixedSize(true)
        adapter = ZoneExhibitionAdapter(mActivity as AppCompatActivity, ArrayList())
        binding.recyclerView.addItemDecoration(AuctionItemDecoration(DensityUtils.dp2px(6f)))
        binding.recyclerView.adapter = adapter

        loadMoreModule = adapter.loadMoreModule
        loadMoreModule.loadMoreView = CustomLoadMoreView()
        loadMoreModule.isAutoLoadMore = true
        loadMoreModule.checkDisableLoadMoreIfNotFullPage()
        loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                // Incremented before the request, so any late response for the previous page fails
                // the requestedPage check.
                pageNumber++
                requestData()
            }
        })

        binding.refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                // Load-more is disabled during a refresh so scrolling cannot start a page request
                // alongside it; both requestData callbacks turn it back on.
                loadMoreModule.isEnableLoadMore = false
                pageNumber = 1
                refreshing = true
                if (adapter.hasEmptyView()) {
                    adapter.removeEmptyView()
                }
                requestData()
            }
        })
    }

    private val favoritesNumberObserver = object : Observer<String> {
        override fun onChanged(s: String?) {
            var currentIndex = 0
            // Every item whose id matches the message is marked uncollected, but only the last
            // match is redrawn. If nothing matches, currentIndex stays 0 and item 0 is redrawn.
            for ((index, item) in adapter.data.withIndex()) {
                if (item.goods_commonid.toString() == s) {
                    item.isCollection = false
                    currentIndex = index
                }
            }
            adapter.notifyItemChanged(currentIndex)
        }
    }

    private val uploadSuccessObserver = object : Observer<String> {
        override fun onChanged(s: String?) {
            // Unlike the pay_result handler, this keeps the old items visible until setList
            // replaces them.
            pageNumber = 1
            refreshing = true
            requestData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // observeForever has no lifecycle owner, so without these calls the observers would
        // outlive the fragment and keep touching its adapter.
        LiveEventBus.get("refresh_favorites_number", String::class.java).removeObserver(favoritesNumberObserver)
        LiveEventBus.get("refresh_auction_list", String::class.java).removeObserver(uploadSuccessObserver)
    }
}
