/*
 * Shows a paged list of the seller's orders, fetched by form POST with orderType 1, orderCode 16
 * and 20 rows per page. onCreateView builds the list, footer and refresh listener, then loads page
 * 1; binding and loadMoreModule must be assigned before that call. The refresh and load-more
 * listeners change pageNumber and refreshing, and the result callbacks read both to replace rows,
 * append them or end paging.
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
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.hjq.toast.ToastUtils
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import rxhttp.wrapper.param.FormParam
import rxhttp.wrapper.param.RxHttp

class SellerTuiKuanFragment : BaseFragment() {
    private lateinit var binding: FragmentAllBuyerOrderBinding
    private val adapter: OrderTuiKuanAdapter by lazy { OrderTuiKuanAdapter(ArrayList()) }
    /**
     * Set by pull-to-refresh and cleared by its result; while true, rows replace the list and
     * load-more is re-enabled.
     */
    private var refreshing = false
    /**
     * Raised before each load-more request and lowered on its failure, so a retry requests the
     * same page.
     */
    private var pageNumber = 1
    private var loadDisposable: Disposable? = null

    private lateinit var loadMoreModule: BaseLoadMoreModule

    fun loadOrders() {
        val http = RxHttp.postForm("/app/goodsOrder/validate/getUserList.action")
        (http.param as FormParam).add("orderType", 1)
        (http.param as FormParam).add("orderCode", 16)
        (http.param as FormParam).add("pageNumber", pageNumber)
        (http.param as FormParam).add("pageSize", 20)
        val observable = http.asClass(OrderData::class.java)
        loadDisposable = gm.X1(observable, this).subscribe(Consumer<OrderData> {
            // Only a first page with no records gets the empty view.
            if (pageNumber == 1) {
                if (it.records == null || it.records.isEmpty()) {
                    adapter.setEmptyView(View.inflate(activity, R.layout.view_empty, null))
                }
            }

            if (refreshing) {
                binding.refreshLayout.finishRefresh()
                adapter.setList(it.records)
                loadMoreModule.isEnableLoadMore = true
                refreshing = false
            } else if (pageNumber <= it.pages) {
                adapter.addData(it.records)
                loadMoreModule.loadMoreComplete()
            } else {
                loadMoreModule.loadMoreEnd(false)
            }

        }, OnError {
            ToastUtils.show(it.errorMsg)
            if (refreshing) {
                // A failed refresh keeps the current rows and reopens load-more, which the refresh
                // had turned off.
                binding.refreshLayout.finishRefresh(false)
                loadMoreModule.isEnableLoadMore = true
                refreshing = false
            } else {
                // Example: failing on page 4 resets pageNumber to 3, so the next scroll asks for 4
                // again.
                if (pageNumber > 1) pageNumber--
                loadMoreModule.loadMoreFail()
            }
        })

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAllBuyerOrderBinding.inflate(inflater, container, false)
        binding.recyclerview.apply {
            layoutManager = LinearLayoutManager(activity)
            addItemDecoration(RecyclerViewDivider(activity, LinearLayoutManager.VERTICAL))
            adapter = this@SellerTuiKuanFragment.adapter
        }
        // footer view, end click, load-more listener, then enable loading
        loadMoreModule = adapter.loadMoreModule.apply {
            loadMoreView = CustomLoadMoreView()
            isAutoLoadMore = true
            checkDisableLoadMoreIfNotFullPage()

            setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore() {
                    pageNumber++
                    loadOrders()
                }
            })
            isEnableLoadMore = true
        }

        binding.refreshLayout.setOnRefreshListener(OnRefreshListener {
            // Disposing the pending request and disabling load-more keeps an older page from
            // landing after pageNumber returns to 1.
            loadMoreModule.isEnableLoadMore = false
            loadDisposable?.dispose()
            pageNumber = 1
            refreshing = true
            loadOrders()
        })
        // Runs with refreshing false, so page 1 takes the append branch, or ends paging if pages
        // is 0.
        loadOrders()
        return binding.root
    }

    override fun releaseDialogs() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
