/*
 * Lists seller orders from a paged form POST in a RecyclerView, with pull-to-refresh and automatic
 * load-more. onCreateView sets up the list and starts the first load. Both listeners adjust
 * pageNumber and refreshing before calling loadData. Its callbacks use that state to decide how
 * each result or failure changes the list. A refresh disables load-more and disposes the pending
 * request first, so an older page cannot land in the refreshed list.
 */
package com.ralrilin.auction.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.mapcore.util.gm
import com.ralrilin.auction.R
import com.ralrilin.auction.adapter.SellerYiShouHuoAdapter
import com.ralrilin.auction.base.BaseFragment
import com.ralrilin.auction.bean.OrderData
import com.ralrilin.auction.databinding.FragmentAllBuyerOrderBinding
import com.ralrilin.auction.http.OnError
import com.ralrilin.auction.http.entity.ErrorInfo
import com.ralrilin.auction.util.RecyclerViewDivider
import com.ralrilin.auction.view.CustomLoadMoreView
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.hjq.toast.ToastUtils
import io.reactivex.disposables.Disposable
import rxhttp.wrapper.param.RxHttp

class SellerYiShouHuoFragment : BaseFragment() {

    private val adapter by lazy { SellerYiShouHuoAdapter(arrayListOf()) }
    /**
     * Page the next request asks for, starting at 1. It only rises through load-more, is reset to
     * 1 by refresh and is decremented back after a failed load-more.
     */
    private var pageNumber = 1
    private lateinit var binding: FragmentAllBuyerOrderBinding
    private lateinit var loadMoreModule: BaseLoadMoreModule
    /**
     * Marks a pull-to-refresh in progress. Both callbacks clear it and finish the refresh
     * animation.
     */
    private var refreshing = false
    private var loadDisposable: Disposable? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentAllBuyerOrderBinding.inflate(inflater, container, false)

        binding.recyclerview.layoutManager = LinearLayoutManager(activity)
        binding.recyclerview.addItemDecoration(RecyclerViewDivider(activity, LinearLayoutManager.VERTICAL))

        binding.recyclerview.adapter = adapter

        loadMoreModule = adapter.loadMoreModule //获取加载更多模块
        loadMoreModule.loadMoreView = CustomLoadMoreView()
        loadMoreModule.isAutoLoadMore = true//自动加载
        loadMoreModule.checkDisableLoadMoreIfNotFullPage()
        loadMoreModule.setOnLoadMoreListener {
            //加载更多
            pageNumber++
            loadData()
        }
        loadMoreModule.isEnableLoadMore = true//开启加载更多
        binding.refreshLayout.setOnRefreshListener {
            //刷新
            loadMoreModule.isEnableLoadMore = false
            // Drops the previous request before pageNumber is reset, so its result is never
            // handled against the new page.
            loadDisposable?.dispose()
            pageNumber = 1
            this@SellerYiShouHuoFragment.refreshing = true
            loadData()
        }
        this.loadData()
        return binding.root
    }

    private fun loadData() {

        // Requests a fixed 20 records per page. orderCode is the only field that differs from the
        // other seller order list.
        val observable = RxHttp.postForm("/app/goodsOrder/validate/getUserList.action")
            .add("orderType", 1)
            .add("orderCode", 13)
            .add("pageNumber", pageNumber)
            .add("pageSize", 20)
            .asResponse(OrderData::class.java)
        // Bind the request to this fragment's lifecycle before subscribing
        loadDisposable = gm.X1(observable, this)
            .subscribe({ result ->
                if (pageNumber == 1) {
                    if (result.records.isNullOrEmpty()) {
                        // A fresh empty view is inflated every time page 1 comes back with no
                        // records.
                        val emptyView = View.inflate(activity, R.layout.view_empty, null)
                        adapter.setEmptyView(emptyView)
                    }
                }
                // Refresh results replace the whole list, and load-more is re-enabled once the
                // refresh finishes.
                if (refreshing) {
                    binding.refreshLayout.finishRefresh()
                    adapter.setList(result.records)
                    loadMoreModule.isEnableLoadMore = true
                    refreshing = false
                } else {
                    // result.pages is the server's page count. Page 2 of 2 is appended, while page
                    // 3 of 2 calls loadMoreEnd and discards its records.
                    if (pageNumber <= result.pages) {
                        adapter.addData(result.records)
                        loadMoreModule.loadMoreComplete()
                    } else {
                        loadMoreModule.loadMoreEnd()//加载结束
                    }
                }


            }, object : OnError {
                override fun onError(error: ErrorInfo) {
                    ToastUtils.show(error.errorMsg)
                    if (refreshing) {
                        binding.refreshLayout.finishRefresh()
                        loadMoreModule.isEnableLoadMore = true
                        refreshing = false
                    } else {
                        // Restores the page number the load-more listener raised, so the next
                        // attempt re-requests the failed page. Page 1 is never decremented.
                        if (pageNumber > 1) pageNumber--
                        loadMoreModule.loadMoreFail()
                    }
                }
            })
    }

    override fun releaseDialogs() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
