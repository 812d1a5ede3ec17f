/*
 * Shows the buyer's orders for another status with the same paged, pull-to-refresh list, and keeps
 * that list in step with two LiveEventBus channels. A value posted on the cancel channel removes
 * the matching row in place without a request. Any value posted on the pay channel reloads the
 * list from page 1 through the refresh path of loadOrders. Both observers are attached with
 * observeForever in onCreateView and detached in onDestroyView, so those two places must change
 * together.
 */
package com.ralrilin.auction.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralrilin.auction.R
import com.ralrilin.auction.adapter.BuyerDaiFuKuanAdapter
import com.ralrilin.auction.base.BaseFragment
import com.ralrilin.auction.bean.OrderData
import com.ralrilin.auction.databinding.FragmentAllBuyerOrderBinding
import com.ralrilin.auction.http.OnError
import com.ralrilin.auction.util.RecyclerViewDivider
import com.ralrilin.auction.view.CustomLoadMoreView
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.hjq.toast.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.rxjava.rxlife.life
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import rxhttp.wrapper.param.RxHttp

/**
 * 待付款
 */
class BuyerDaiFuKuanFragment : BaseFragment() {

    private lateinit var binding: FragmentAllBuyerOrderBinding
    private val adapter by lazy { BuyerDaiFuKuanAdapter(ArrayList()) }
    private lateinit var loadMoreModule: BaseLoadMoreModule
    /**
     * Set by the refresh listener and by payResultObserver; loadOrders clears it once the reload
     * succeeds or fails.
     */
    private var isRefreshing = false
    private var pageNumber = 1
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
        loadMoreModule.setOnLoadMoreListener {
            pageNumber++
            loadOrders()
        }
        loadMoreModule.isEnableLoadMore = true
        binding.refreshLayout.setOnRefreshListener {
            // Load-more stays off until loadOrders finishes the refresh, so no page 2 request can
            // overlap it.
            loadMoreModule.isEnableLoadMore = false
            loadDisposable?.dispose()
            pageNumber = 1
            isRefreshing = true
            loadOrders()
        }
        loadOrders()
        // observeForever is not tied to any lifecycle, so these observers keep receiving values
        // until onDestroyView removes them.
        LiveEventBus.get("refresh_cancle_order", String::class.java).observeForever(cancelOrderObserver)
        LiveEventBus.get("pay_result", String::class.java).observeForever(payResultObserver)
        return binding.root
    }

    /**
     * Searches the current rows in order for the first record whose orderId equals the posted id
     * and removes only that one.
     */
    private val cancelOrderObserver = object : Observer<String> {
        override fun onChanged(orderId: String?) {
            for (i in 0 until adapter.data.size) {
                val item = adapter.data[i]
                // Rows of any other type are skipped, so they never match.
                if (item is OrderData.RecordsEntity) {
                    val model = item
                    // The posted order id must be non-null, since orderId!! throws otherwise.
                    if (model.orderId == orderId!!) {
                        // Removes the row from the adapter's backing list directly, so the
                        // RecyclerView has to be notified by hand just after.
                        adapter.data.removeAt(i)
                        // When the last row goes, a full refresh lets the adapter switch to its
                        // empty view; otherwise only position i is animated out.
                        if (adapter.data.size == 0) {
                            adapter.notifyDataSetChanged()
                        } else {
                            adapter.notifyItemRemoved(i)
                        }
                        // The loop range was fixed at the old size and later rows have shifted
                        // down by one, so going on past the removal would read out of bounds.
                        break
                    }
                }
            }
        }
    }

    private val payResultObserver = object : Observer<String> {
        // The posted value is not read; any pay result reloads the list from page 1, as a refresh does.
        override fun onChanged(orderId: String?) {
            // With isRefreshing set, the response replaces the list through setList instead of
            // being appended.
            pageNumber = 1
            isRefreshing = true
            loadOrders()
        }
    }


    fun loadOrders() {
        loadDisposable = RxHttp.postForm("/app/goodsOrder/validate/getUserList.action")
                .add("orderType", 1)
                .add("orderCode", 2)
                .add("pageNumber", pageNumber)
                .add("pageSize", 20)

                .asResponse(OrderData::class.java)
                .life(this)
                .subscribe(Consumer {
                    //判断list是否为空，如果为空提前创建一个布局，用于显示空界面
                    if (pageNumber == 1) {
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
                        // If the requested page is past the reported page count, nothing is added
                        // and load-more is ended; for example, page 2 of 1.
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
                        // The page is rolled back so that the next load-more retries the page that
                        // failed instead of skipping it.
                        if (pageNumber > 1) pageNumber--
                        loadMoreModule.loadMoreFail()
                    }
                })

    }

    override fun releaseDialogs() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The same observer instances and channel keys used in onCreateView must be passed here,
        // or the observers stay registered.
        LiveEventBus.get("refresh_cancle_order", String::class.java).removeObserver(cancelOrderObserver)
        LiveEventBus.get("pay_result", String::class.java).removeObserver(payResultObserver)
    }

}
