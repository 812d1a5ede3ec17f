/*
 * Shows auction items from a paged search endpoint in a two-column staggered grid, with
 * pull-to-refresh and automatic load-more. loadItems posts pageNumber, goodsType 5 and pageSize,
 * and its callbacks branch on the shared pageNumber and refreshing fields: a refresh replaces the
 * list, and later pages append until totalPages is passed. The load-more listener, the refresh
 * listener and two of the LiveEventBus observers set those fields and then call loadItems.
 * onAttach must supply mActivity before onCreateView runs, and initViews must run before the first
 * loadItems because the callbacks use adapter, loadMoreModule and emptyView.
 */
package com.ralrilin.auction.fragment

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
import com.ralrilin.auction.databinding.FragmentCityExhibitionBinding
import com.ralrilin.auction.http.OnError
import com.ralrilin.auction.util.AuctionItemDecoration
import com.ralrilin.auction.util.DensityUtils
import com.ralrilin.auction.view.CustomLoadMoreView
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.jeremyliao.liveeventbus.LiveEventBus
import com.rxjava.rxlife.life

import rxhttp.wrapper.param.RxHttp

class CityHomeExhibitionFragment : BaseFragment() {
    private lateinit var binding: FragmentCityExhibitionBinding
    private lateinit var adapter: ZoneExhibitionAdapter
    private lateinit var loadMoreModule: BaseLoadMoreModule
    /**
     * True while a request that replaces the whole list is pending; the success and failure
     * callbacks reset it.
     */
    private var refreshing = false
    private lateinit var emptyView: View

    /**
     * One-based page of the latest request; load-more raises it before sending, and a failed later
     * page lowers it again.
     */
    private var pageNumber = 1
    private val pageSize = 10

    // Clears the collection flag of the item with the given goods id
    private val favoritesObserver = Observer<String> {
        var position = 0
        // Ids are compared as strings because the event payload is a String.
        adapter.data.forEachIndexed { index, item ->
            if (item.goods_commonid.toString() == it) {
                item.isCollection = false
                position = index
            }
        }
        adapter.notifyItemChanged(position)
    }

    private fun loadItems() {
        // Captured at send time so the callbacks can detect a later change. Example: load-more
        // sends page 3, then a refresh sets pageNumber to 1 before the reply arrives, so the
        // page-3 reply has requestedPage 3, not 1, and is ignored.
        val requestedPage = pageNumber
        RxHttp.postForm("/app/auctionCity/searchByTg.action")
            .add("pageNumber", pageNumber)
            .add("goodsType", 5)
            .add("pageSize", pageSize)
            .asClass(AuctionItemData::class.java)
            .life(this)
            .subscribe({
                // A response for a page other than the current one is no longer wanted.
                if (requestedPage != pageNumber) return@subscribe
                // An empty first page clears the grid and shows the shared empty view instead of
                // entering the paging branches below.
                if (pageNumber == 1) {
                    if (it.searchList.itemList.isNullOrEmpty()) {
                        // This local shadows the field, so the field is reached as this.emptyView
                        // two lines down.
                        val emptyView = emptyView.findViewById<TextView>(R.id.tv_content)
                        emptyView.text = "该分类下没有数据"
                        adapter.data.clear()
                        adapter.notifyDataSetChanged()
                        adapter.setEmptyView(this.emptyView)
                        // A pull-to-refresh ends here too.
                        binding.refreshLayout.finishRefresh()
                        return@subscribe
                    }
                }
                // A refresh replaces the data without checking totalPages and turns load-more back
                // on after the refresh listener turned it off.
                if (refreshing) {
                    binding.refreshLayout.finishRefresh()
                    adapter.setList(it.searchList.itemList)
                    loadMoreModule.isEnableLoadMore = true
                    refreshing = false
                } else if (pageNumber <= it.searchList.totalPages) {
                    adapter.addData(it.searchList.itemList)
                    loadMoreModule.loadMoreComplete()
                } else {
                    loadMoreModule.loadMoreEnd()
                }
            }, OnError {
                showError(it.errorMsg)
                // The message above is shown even for a stale reply; only the state handling below
                // is skipped.
                if (requestedPage != pageNumber) return@OnError
                if (refreshing) {
                    binding.refreshLayout.finishRefresh()
                    loadMoreModule.isEnableLoadMore = true
                    refreshing = false
                } else if (pageNumber > 1) {
                    pageNumber -= 1
                    loadMoreModule.loadMoreFail()
                }
            })
    }

    private fun initViews() {
        // Inflated once and reused for every empty first page.
        emptyView = View.inflate(mActivity, R.layout.view_empty, null)
        //瀑布流布局
        binding.recyclerView.layoutManager =
            StaggeredGridLayoutManager(
                2,
                StaggeredGridLayoutManager.VERTICAL
            )//瀑布流布局
        binding.recyclerView.setHasFixedSize(true)

        // The cast requires the host to be an AppCompatActivity.
        adapter = ZoneExhibitionAdapter(mActivity as AppCompatActivity, mutableListOf())
        val decoration = DensityUtils.dp2px(6f)
        binding.recyclerView.addItemDecoration(AuctionItemDecoration(decoration))
        binding.recyclerView.adapter = adapter
        //设置加载更多
        loadMoreModule = adapter.loadMoreModule
        loadMoreModule.loadMoreView = CustomLoadMoreView()
        loadMoreModule.isAutoLoadMore = true
        // Like the other city lists: no load-more while page 1 does not fill the screen
        // (loadMoreToLoading here fetched page 2 before page 1 arrived, which then was dropped).
        loadMoreModule.checkDisableLoadMoreIfNotFullPage()
        loadMoreModule.setOnLoadMoreListener {
            // Raised before the request; the error callback lowers it if a later page fails.
            pageNumber += 1
            loadItems()
        }
        binding.refreshLayout.setOnRefreshListener {
            // Load-more stays off during a refresh, so a next-page request cannot interleave with
            // the reload of page 1.
            loadMoreModule.isEnableLoadMore = false
            pageNumber = 1
            refreshing = true
            // The empty view is removed so the refreshed items can be shown.
            if (adapter.hasEmptyView())
                adapter.removeEmptyView()
            loadItems()
        }
    }

    private lateinit var mActivity: FragmentActivity
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // The cast fails for a host that is not a FragmentActivity.
        mActivity = activity as FragmentActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // observeForever ignores the view lifecycle, so each observer stays active until it is
        // removed explicitly.
        binding = FragmentCityExhibitionBinding.inflate(inflater, container, false)
        // Removed in onDestroyView, like the other observers.
        LiveEventBus.get("pay_result", String::class.java)
            .observeForever(payResultObserver)
        //监听
        LiveEventBus.get("refresh_favorites_number", String::class.java)
            .observeForever(favoritesObserver)
        LiveEventBus.get("refresh_auction_list", String::class.java)
            .observeForever(auctionListObserver)
        initViews()
        // Runs after initViews because the callbacks use adapter, loadMoreModule and emptyView.
        loadItems()
        return binding.root
    }

    /**
     * Unregisters the observers so they stop running after the view's binding is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        LiveEventBus.get("pay_result", String::class.java)
            .removeObserver(payResultObserver)
        LiveEventBus.get("refresh_city_zone_list", String::class.java)
            .removeObserver(auctionListObserver)

        LiveEventBus.get("refresh_favorites_number", String::class.java)
            .removeObserver(favoritesObserver)
        LiveEventBus.get("refresh_auction_list", String::class.java)
            .removeObserver(auctionListObserver)
    }

    /**
     * Reloads page 1 as a refresh and keeps the current items until the reply replaces them.
     */
    private val auctionListObserver = Observer<String> {
        pageNumber = 1
        refreshing = true
        loadItems()
    }

    /**
     * Like auctionListObserver, but the grid is cleared before the reply arrives.
     */
    private val payResultObserver = Observer<String> {
        pageNumber = 1
        refreshing = true
        adapter.data.clear()
        adapter.notifyDataSetChanged()
        loadItems()
    }
}
