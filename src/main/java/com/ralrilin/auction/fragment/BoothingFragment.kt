/*
 * Shows the same kind of paged, pull-to-refresh auction list as BoothedFragment, but it asks the
 * endpoint for goodsState 1 and binds rows with AuctioningAdapter. The first load happens once in
 * onCreateView. After that, the load-more and refresh listeners drive requestData through the
 * shared pageNumber and isRefreshing fields. Each request remembers its page, and its handlers
 * ignore a result once pageNumber has moved on. A refresh replaces the rows, a load-more appends
 * them, and a page past the response's page count stops further loading.
 */
package com.ralrilin.auction.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.mapcore.util.gm
import com.ralrilin.auction.R
import com.ralrilin.auction.adapter.AuctioningAdapter
import com.ralrilin.auction.base.BaseFragment
import com.ralrilin.auction.bean.AuctionManageData
import com.ralrilin.auction.databinding.FragmentAuctionFavoritesBinding
import com.ralrilin.auction.http.OnError
import com.ralrilin.auction.http.entity.ErrorInfo
import com.ralrilin.auction.util.RecyclerViewDivider
import com.ralrilin.auction.view.CustomLoadMoreView
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.hjq.toast.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import io.reactivex.functions.Consumer
import rxhttp.wrapper.param.RxHttp

class BoothingFragment : BaseFragment() {
    lateinit var binding: FragmentAuctionFavoritesBinding
    lateinit var loadMoreModule: BaseLoadMoreModule
    lateinit var adapter: AuctioningAdapter
    /**
     * Marks a refresh in progress; it routes the next response to setList instead of addData and
     * is cleared by whichever handler runs.
     */
    var isRefreshing: Boolean = false
    /**
     * Starts at 1 for the first load, is raised by each load-more, is reset by refresh and is
     * lowered after a failed load-more.
     */
    var pageNumber: Int = 1
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAuctionFavoritesBinding.inflate(inflater, container, false)

        /* 适配器 */
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        adapter =
            AuctioningAdapter(activity as AppCompatActivity, java.util.ArrayList<AuctionManageData.SelectListEntity.RecordsEntity>())
        binding.recyclerView.addItemDecoration(RecyclerViewDivider(activity, RecyclerView.VERTICAL))
        binding.recyclerView.adapter = adapter

        /* 加载更多 */
        loadMoreModule = adapter.loadMoreModule
        loadMoreModule.loadMoreView = CustomLoadMoreView()
        loadMoreModule.isAutoLoadMore = true
        loadMoreModule.checkDisableLoadMoreIfNotFullPage()
        loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                // The increment comes first because requestData reads pageNumber when it builds
                // the form.
                pageNumber++
                requestData()
            }
        })
        loadMoreModule.isEnableLoadMore = true

        /* 刷新 */
        binding.refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(layout: RefreshLayout) {
                // With load-more off, pageNumber cannot move away from 1 while the refresh is
                // pending, so the refresh response is not discarded as out of date.
                loadMoreModule.isEnableLoadMore = false
                pageNumber = 1
                isRefreshing = true
                requestData()
            }
        })

        requestData()

        return binding.root
    }

    override fun releaseDialogs() {}

    fun requestData() {
        // The handlers check this copy against pageNumber, so only the request for the current
        // page updates the list.
        val requestedPage = pageNumber
        val observable = RxHttp.postForm("/app/auction/validate/getByGoodsState.action")
            .add("goodsState", 1)
            .add("goodsType", 2)
            .add("pageNumber", pageNumber)
            .add("pageSize", 20)
            .asClass(AuctionManageData::class.java)
        gm.X1(observable, this)
            .subscribe(Consumer<AuctionManageData> {
                // A response for a page other than the current one is no longer wanted.
                if (requestedPage != pageNumber) return@Consumer
                //空视图
                if (pageNumber == 1) {
                    // Only the first page installs the empty view; later empty pages leave the
                    // existing rows in place.
                    if (it.selectList.records == null || it.selectList.records.isEmpty()) {
                        val emptyView: View =
                            View.inflate(activity, R.layout.view_empty, null)
                        adapter.setEmptyView(emptyView)
                    }
                }
                if (isRefreshing) {
                    binding.refreshLayout.finishRefresh()
                    // A refresh swaps in the whole page-1 list and then lets load-more continue
                    // from page 2.
                    adapter.setList(it.selectList.records)
                    loadMoreModule.isEnableLoadMore = true
                    isRefreshing = false
                } else {
                    // For example, with pages = 3, a load-more that reaches pageNumber 4 adds
                    // nothing and calls loadMoreEnd, which stops further load-more triggers.
                    if (pageNumber <= it.selectList.pages) {
                        adapter.addData(it.selectList.records)
                        loadMoreModule.loadMoreComplete()
                    } else {
                        // 显示加载完成，禁止触发加载更多
                        loadMoreModule.loadMoreEnd()
                    }
                }
            }, OnError { s: ErrorInfo ->
                ToastUtils.show(s.errorMsg)
                // The error toast appears before this check, so it also shows for requests that
                // are already out of date.
                if (requestedPage != pageNumber) return@OnError
                if (isRefreshing) {
                    // Uses the same no-argument call as the success path to stop the refresh
                    // indicator.
                    binding.refreshLayout.finishRefresh()
                    loadMoreModule.isEnableLoadMore = true
                    isRefreshing = false
                } else {
                    // Lowering pageNumber after a failed load-more means the next attempt asks for
                    // the same page again; the guard keeps it at 1 or more.
                    if (pageNumber > 1) pageNumber--
                    loadMoreModule.loadMoreFail()
                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
