/*
 * Shows the buyer's orders for one status as a paged list with pull-to-refresh and
 * scroll-triggered loading. onCreateView wires the RecyclerView, the adapter's load-more module
 * and the refresh layout, then calls loadOrders for page 1. loadOrders sends the current
 * pageNumber and, on success, either replaces the list or appends to it depending on isRefreshing,
 * which the refresh listener sets and both result handlers clear. pageNumber is state shared by
 * all three paths: load-more raises it before the request, refresh resets it to 1, and a failed
 * load-more lowers it again.
 */
package com.ralrilin.auction.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralrilin.auction.R
import com.ralrilin.auction.adapter.BuyerDaiFaHuoAdapter
import com.ralrilin.auction.base.BaseFragment
import com.ralrilin.auction.bean.OrderData
import com.ralrilin.auction.databinding.FragmentAllBuyerOrderBinding
import com.ralrilin.auction.http.OnError
import com.ralrilin.auction.util.RecyclerViewDivider
import com.ralrilin.auction.view.CustomLoadMoreView
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.hjq.toast.ToastUtils
import com.rxjava.rxlife.life
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import rxhttp.wrapper.param.RxHttp

class BuyerDaiFaHuoFragment : BaseFragment() {
    private lateinit var binding: FragmentAllBuyerOrderBinding
    private val adapter by lazy { BuyerDaiFaHuoAdapter(ArrayList()) }
    private lateinit var loadMoreModule: BaseLoadMoreModule
    /**
     * Chooses how loadOrders applies a response: true replaces the whole list, false appends a
     * page.
     */
    private var isRefreshing = false
    /**
     * 1-based page index sent as pageNumber; each response is read against it.
     */
    private var pageNumber = 1
    /**
     * Kept so a refresh can cancel a request that is still pending before starting again from page
     * 1.
     */
    private var loadDisposable: Disposable? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAllBuyerOrderBinding.inflate(inflater, container, false)
        binding.recyclerview.layoutManager = LinearLayoutManager(activity)
        binding.recyclerview.addItemDecoration(RecyclerViewDivider(activity, LinearLayoutManager.VERTICAL))
        binding.recyclerview.adapter = adapter
        loadMoreModule = adapter.loadMoreModule
        loadMoreModule.loadMoreView = CustomLoadMoreView()
        loadMoreModule.isAutoLoadMore = true
        loadMoreModule.checkDisableLoadMoreIfNotFullPage()
        loadMoreModule.setOnLoadMoreListener{
            // Raised before the request so the handlers see the page being fetched; OnError lowers
            // it again if the request fails.
            pageNumber++
            loadOrders()
        }
        loadMoreModule.isEnableLoadMore = true
        binding.refreshLayout.setOnRefreshListener {
            // Stops scrolling from starting a page request while the refresh runs; both result
            // handlers turn it back on.
            loadMoreModule.isEnableLoadMore = false
            // Cancels a pending load-more so its late page is not appended to the list being
            // reset.
            loadDisposable?.dispose()
            pageNumber = 1
            isRefreshing = true
            loadOrders()
        }
        // First load runs with isRefreshing false, so page 1 goes through the append path onto the
        // empty adapter.
        loadOrders()
        return binding.root
    }

    fun loadOrders() {
        loadDisposable = RxHttp.postForm("/app/goodsOrder/validate/getUserList.action")
            .add("orderType", 1)
            .add("orderCode", 3)
            .add("pageNumber", pageNumber)
            .add("pageSize", 20)
            .asResponse(OrderData::class.java)
            .life(this)
            .subscribe(Consumer {
                //判断list是否为空，如果为空提前创建一个布局，用于显示空界面
                if (pageNumber == 1) {
                    // The empty view is only set for a null or empty first page; later empty pages
                    // leave it untouched.
                    if (it.records.isNullOrEmpty()) {
                        val emptyView = View.inflate(activity, R.layout.view_empty, null)
                        adapter.setEmptyView(emptyView)
                    }
                }
                if (isRefreshing) {
                    binding.refreshLayout.finishRefresh()
                    adapter.setList(it.records)
                    loadMoreModule.isEnableLoadMore = true
                    isRefreshing = false
                } else {
                    // With pages = 3, page 3 is appended and completed, while page 4 adds nothing
                    // and ends load-more; a first load reporting pages = 0 ends at once because 1
                    // > 0.
                    if (pageNumber <= it.pages) {
                        adapter.addData(it.records)
                        loadMoreModule.loadMoreComplete()
                    } else {
                        loadMoreModule.loadMoreEnd()
                    }
                }
            }, OnError { error ->
                ToastUtils.show(error.errorMsg)
                if (isRefreshing) {
                    binding.refreshLayout.finishRefresh()
                    loadMoreModule.isEnableLoadMore = true
                    isRefreshing = false
                } else {
                    // Rolling back means the next load-more asks for the same page again; for
                    // example, a failed page 3 sets pageNumber back to 2, and the next scroll
                    // raises it to 3 again.
                    if (pageNumber > 1) pageNumber--
                    loadMoreModule.loadMoreFail()
                }
            })
    }

    override fun releaseDialogs() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
