/*
 * Shows a paged list of order records, fetched 20 at a time by a form POST with fixed orderType
 * and orderCode, in a vertical list with dividers. Pull-to-refresh resets pageNumber to 1 and
 * replaces the list. Reaching the end of the list increments pageNumber and appends the next page.
 * Both paths go through loadData, and its handlers branch on the refreshing flag to decide between
 * replacing and appending.
 */
package com.ralrilin.auction.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.mapcore.util.gm
import com.ralrilin.auction.R
import com.ralrilin.auction.adapter.OrderTuiKuanAdapter
import com.ralrilin.auction.base.BaseFragment
import com.ralrilin.auction.bean.OrderData
import com.ralrilin.auction.databinding.FragmentAllBuyerOrderBinding
import com.ralrilin.auction.http.OnError
import com.ralrilin.auction.util.RecyclerViewDivider
import com.ralrilin.auction.view.CustomLoadMoreView
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.hjq.toast.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import io.reactivex.functions.Consumer
import rxhttp.wrapper.param.FormParam
import rxhttp.wrapper.param.RxHttp

class BuyerTuiKuanFragment : BaseFragment() {

    lateinit var binding: FragmentAllBuyerOrderBinding
    /**
     * Starts empty and is created on first use in onCreateView, where its loadMoreModule is also
     * taken.
     */
    val adapter by lazy {
        OrderTuiKuanAdapter(arrayListOf())
    }
    lateinit var loadMoreModule: BaseLoadMoreModule
    /**
     * True only from a pull-to-refresh until its response. It picks which branch the
     * response handler takes.
     */
    var refreshing: Boolean = false
    /**
     * A 1-based page index sent with every request; load-more raises it before the request, and
     * the error handler lowers it again on failure.
     */
    var pageNumber = 1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentAllBuyerOrderBinding.inflate(inflater, container, false)

        binding.recyclerview.layoutManager = LinearLayoutManager(this.activity)
        binding.recyclerview.addItemDecoration(
            RecyclerViewDivider(
                activity,
                LinearLayoutManager.VERTICAL
            )
        )
        binding.recyclerview.adapter = adapter

        loadMoreModule = adapter.loadMoreModule
        loadMoreModule.loadMoreView = CustomLoadMoreView()
        loadMoreModule.isAutoLoadMore = true
        loadMoreModule.checkDisableLoadMoreIfNotFullPage()
        loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                // Incremented before loadData so the request asks for the following page.
                pageNumber++
                loadData()
            }
        })
        loadMoreModule.isEnableLoadMore = true

        binding.refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Load-more stays off until the refresh response or error arrives, so a scroll to
                // the end cannot start a page request that would mix with the refreshed list.
                loadMoreModule.isEnableLoadMore = false
                pageNumber = 1
                refreshing = true
                loadData()
            }
        })

        loadData()

        return binding.root
    }

    override fun releaseDialogs() {}

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun loadData() {
        val http = RxHttp.postForm("/app/goodsOrder/validate/getUserList.action")
        (http.param as FormParam).add("orderType", 1)
        (http.param as FormParam).add("orderCode", 16)
        (http.param as FormParam).add("pageNumber", pageNumber)
        (http.param as FormParam).add("pageSize", 20)
        // Captures the mode the request was sent in, so each handler can tell whether the mode
        // changed while it was pending.
        val refreshRequest = refreshing

        gm.X1(http.asClass(OrderData::class.java), this)
            .subscribe(Consumer<OrderData> {
                // Drops a response whose mode no longer matches; for example, a load-more sent
                // with refreshing false is ignored if a refresh started meanwhile.
                if (refreshRequest != refreshing) return@Consumer
                // The empty view is installed only for page 1 with null or empty records; later
                // pages never change it.
                if (pageNumber == 1 && (it.records == null || it.records.isEmpty())) {
                    val empty = View.inflate(activity, R.layout.view_empty, null)
                    adapter.setEmptyView(empty)
                }
                if (refreshing) {
                    binding.refreshLayout.finishRefresh()
                    adapter.setList(it.records)
                    loadMoreModule.isEnableLoadMore = true
                    refreshing = false
                } else {
                    // For example, with pages = 4 a request for page 5 adds nothing and marks the
                    // list as fully loaded.
                    if (pageNumber <= it.pages) {
                        adapter.addData(it.records)
                        loadMoreModule.loadMoreComplete()
                    } else loadMoreModule.loadMoreEnd()
                }
            }, OnError {
                if (refreshRequest != refreshing) return@OnError
                ToastUtils.show(it.errorMsg)
                if (refreshing) {
                    binding.refreshLayout.finishRefresh()
                    loadMoreModule.isEnableLoadMore = true
                    refreshing = false
                } else {
                    // Steps back so the next load-more asks for the same page again; for example,
                    // a failed page 3 leaves pageNumber at 2, and the retry raises it back to 3.
                    if (pageNumber > 1) pageNumber--
                    loadMoreModule.loadMoreFail()
                }
            })
    }


}
