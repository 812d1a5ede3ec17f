/*
 * Lists auction records from the same endpoint with goodsState 1 and goodsType 1, twenty per page,
 * using pull-to-refresh and automatic load-more. The view setup hands both gestures to loadData.
 * loadData shares the pageNumber and refreshing fields with those listeners and checks each reply
 * against the page it asked for. Only the reply to the page now held in pageNumber may change the
 * list or the footer state.
 */
package com.ralrilin.auction.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralrilin.auction.R
import com.ralrilin.auction.adapter.AuctioningAdapter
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

class AuctioningFragment : BaseFragment() {
    private lateinit var binding: FragmentAuctionFavoritesBinding
    private lateinit var adapter: AuctioningAdapter
    private lateinit var loadMoreModule: BaseLoadMoreModule
    /**
     * Current target page: the load-more listener increments it, a refresh resets it to 1, and a
     * failed load-more decrements it.
     */
    private var pageNumber: Int = 1
    /**
     * True only between a refresh gesture and its reply; it routes the result to setList instead
     * of addData.
     */
    private var refreshing: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAuctionFavoritesBinding.inflate(inflater, container, false)
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        adapter = AuctioningAdapter(activity as AppCompatActivity, mutableListOf())
        binding.recyclerView.addItemDecoration(RecyclerViewDivider(activity, LinearLayoutManager.VERTICAL))
        binding.recyclerView.adapter = adapter
        loadMoreModule = adapter.loadMoreModule
        loadMoreModule.loadMoreView = CustomLoadMoreView()
        loadMoreModule.isAutoLoadMore = true
        // When false, the footer does not trigger loading while the first page is shorter than the
        // screen.
        loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        loadMoreModule.setOnLoadMoreListener {
            pageNumber++
            loadData()
        }
        loadMoreModule.isEnableLoadMore = true
        binding.refreshLayout.setOnRefreshListener {
            // Disabling load-more here keeps a scroll from starting a second request that would
            // change pageNumber before the refresh reply arrives.
            loadMoreModule.isEnableLoadMore = false
            this.pageNumber = 1
            refreshing = true
            loadData()
        }
        // The initial request for page 1 is not marked as a refresh, so it goes through the append
        // branch below.
        loadData()
        return binding.root
    }

    private fun loadData() {
        // Captured before the request, so a reply for a page that a later refresh or load-more has
        // replaced is discarded.
        val requestedPage = pageNumber
        RxHttp.postForm("/app/auction/validate/getByGoodsState.action")
            .add("goodsState",1)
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
                    // A placeholder is installed only when page 1 comes back with null or no
                    // records.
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
                    // Example: with pages = 2, page 2 is appended and the footer completes, while
                    // page 3 calls loadMoreEnd without adding data.
                    if (pageNumber <= it.selectList.pages) {
                        adapter.addData(it.selectList.records)
                        loadMoreModule.loadMoreComplete()
                    } else {
                        loadMoreModule.loadMoreEnd()
                    }
                }
            }, object : OnError {
                // Failures are reported by toast, and the refresh or load-more state is reset.
                override fun onError(error: ErrorInfo) {
                    ToastUtils.show(error.errorMsg)
                    // Stale failures still show a toast but leave the current state alone.
                    if (requestedPage != pageNumber) return
                    if (refreshing) {
                        binding.refreshLayout.finishRefresh()
                        loadMoreModule.isEnableLoadMore = true
                        refreshing = false
                    } else if (pageNumber > 1) {
                        // Reverting the increment means the load-more retry asks for the failed
                        // page again.
                        pageNumber--
                        loadMoreModule.loadMoreFail()
                    }
                }
            })
    }


    /**
     * Nothing to release, since no dialogs are opened here.
     */
    override fun releaseDialogs() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
