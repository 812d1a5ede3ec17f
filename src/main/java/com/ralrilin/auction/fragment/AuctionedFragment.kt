/*
 * Shows a paged list of auction records fetched by a form POST with goodsState 2, goodsType 1 and
 * 20 records per page. onCreateView wires the list, its load-more footer and the pull-to-refresh
 * layout, then starts the first load. Both gestures lead into loadData, which reads and updates
 * the shared pageNumber and refreshing fields. Load-more raises pageNumber before loading, and
 * refresh resets it to 1 first, so pageNumber holds the page most recently requested.
 */
package com.ralrilin.auction.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralrilin.auction.R
import com.ralrilin.auction.adapter.AuctionedAdapter
import com.ralrilin.auction.base.BaseFragment
import com.ralrilin.auction.bean.AuctionManageData
import com.ralrilin.auction.databinding.FragmentAuctionFavoritesBinding
import com.ralrilin.auction.http.OnError
import com.ralrilin.auction.http.entity.ErrorInfo
import com.ralrilin.auction.util.RecyclerViewDivider
import com.ralrilin.auction.view.CustomLoadMoreView
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.hjq.toast.ToastUtils
import com.rxjava.rxlife.RxLife
import rxhttp.wrapper.param.RxHttp

class AuctionedFragment : BaseFragment() {
    private lateinit var binding: FragmentAuctionFavoritesBinding
    private lateinit var adapter: AuctionedAdapter
    private lateinit var loadMoreModule: BaseLoadMoreModule
    /**
     * Page that the next or pending request asks for; it starts at 1, is changed by the two
     * listeners and is stepped back when a load-more fails.
     */
    private var pageNumber: Int = 1
    /**
     * Set while a pull-to-refresh request is pending; loadData uses it to choose between replacing
     * the list and appending to it.
     */
    private var refreshing: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAuctionFavoritesBinding.inflate(inflater, container, false)
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        adapter = AuctionedAdapter(activity as AppCompatActivity, mutableListOf())
        binding.recyclerView.addItemDecoration(RecyclerViewDivider(activity, LinearLayoutManager.VERTICAL))
        binding.recyclerView.adapter = adapter
        loadMoreModule = adapter.loadMoreModule
        loadMoreModule.loadMoreView = CustomLoadMoreView()
        loadMoreModule.isAutoLoadMore = true
        loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        // Raising the page before loadData makes the request carry the next page; onError undoes
        // this if the request fails.
        loadMoreModule.setOnLoadMoreListener {
            pageNumber++
            loadData()
        }
        loadMoreModule.isEnableLoadMore = true
        binding.refreshLayout.setOnRefreshListener {
            // Load-more is switched off during a refresh so scrolling can't move pageNumber
            // mid-request; both result paths turn it back on.
            loadMoreModule.isEnableLoadMore = false
            this.pageNumber = 1
            refreshing = true
            loadData()
        }
        // The first load runs with refreshing false, so its records are appended with addData
        // rather than set with setList.
        loadData()
        return binding.root
    }

    private fun loadData() {
        // Snapshot used to drop stale results: if page 3 is pending and the user refreshes,
        // pageNumber becomes 1, so the page-3 reply no longer matches and is ignored.
        val requestedPage = pageNumber
        RxHttp.postForm("/app/auction/validate/getByGoodsState.action")
            .add("goodsState",2)
            .add("goodsType",1)
            .add("pageNumber", pageNumber)
            .add("pageSize", 20)
            .asResponse(AuctionManageData::class.java)
            .`as`(RxLife.`as`(this)) //感知生命周期
            .subscribe({ it ->
                // A response for a page other than the current one is no longer wanted.
                if (requestedPage != pageNumber) return@subscribe
                /**无数据 显示无数据的占图，**/
                if (pageNumber == 1) {
                    if (it.selectList.records == null || it.selectList.records.isEmpty()) {
                        val emptyView = View.inflate(activity, R.layout.view_empty, null)
                        adapter.setEmptyView(emptyView)
                    }
                }
                if (refreshing) {
                    binding.refreshLayout.finishRefresh()
                    adapter.setList(it.selectList.records)
                    loadMoreModule.isEnableLoadMore = true
                    refreshing = false
                } else {
                    // With pages = 3, a reply for page 3 is appended and the footer is reset,
                    // while page 4 ends loading and adds nothing; if pages is 0, even page 1 ends
                    // loading.
                    if (pageNumber <= it.selectList.pages) {
                        adapter.addData(it.selectList.records)
                        loadMoreModule.loadMoreComplete()
                    } else {
                        loadMoreModule.loadMoreEnd()
                    }
                }
            }, object : OnError {
                // Errors show a toast and end the pending refresh or load-more.
                override fun onError(error: ErrorInfo) {
                    ToastUtils.show(error.errorMsg)
                    // The toast appears for every failure, but state is rolled back only for the
                    // request that is still current.
                    if (requestedPage != pageNumber) return
                    if (refreshing) {
                        binding.refreshLayout.finishRefresh()
                        loadMoreModule.isEnableLoadMore = true
                        refreshing = false
                    } else if (pageNumber > 1) {
                        // Stepping back lets a retry request the same page again; a failed first
                        // load, on page 1 without a refresh, leaves all state unchanged.
                        pageNumber--
                        loadMoreModule.loadMoreFail()
                    }
                }
            })
    }


    /**
     * Left empty; this fragment creates no dialogs of its own.
     */
    override fun releaseDialogs() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
