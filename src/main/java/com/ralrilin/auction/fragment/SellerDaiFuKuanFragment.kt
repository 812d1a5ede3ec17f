/*
 * Shows a paged list of the seller's orders, fetched by form POST with orderType 1, orderCode 2
 * and 20 rows per page. onCreateView sets up the list, the load-more footer and pull-to-refresh,
 * then calls loadOrders for page 1. Both lateinit fields must be set before that call, because the
 * result callbacks use them. pageNumber, refreshing and loadDisposable are shared by the listeners
 * and callbacks to decide whether rows are replaced, appended or paging ends. An order id sent on
 * refresh_cancle_order removes that row.
 */
package com.ralrilin.auction.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.mapcore.util.gm
import com.ralrilin.auction.R
import com.ralrilin.auction.adapter.SellerDaiFuKuanAdapter
import com.ralrilin.auction.base.BaseFragment
import com.ralrilin.auction.bean.OrderData
import com.ralrilin.auction.databinding.FragmentAllBuyerOrderBinding
import com.ralrilin.auction.http.OnError
import com.ralrilin.auction.util.RecyclerViewDivider
import com.ralrilin.auction.view.CustomLoadMoreView
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.hjq.toast.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import rxhttp.wrapper.param.FormParam
import rxhttp.wrapper.param.RxHttp

class SellerDaiFuKuanFragment : BaseFragment() {
    private lateinit var binding: FragmentAllBuyerOrderBinding
    private val adapter: SellerDaiFuKuanAdapter by lazy { SellerDaiFuKuanAdapter(ArrayList()) }
    /**
     * True only from a pull-to-refresh until its result arrives; while set, the result replaces
     * the rows instead of appending them.
     */
    private var refreshing = false
    /**
     * This is the page last requested, starting at 1. Load-more raises it before the request and a
     * failed load-more lowers it again, so a retry asks for the same page.
     */
    private var pageNumber = 1
    /**
     * Held so that a refresh can dispose a request still in flight.
     */
    private var loadDisposable: Disposable? = null

    private lateinit var loadMoreModule: BaseLoadMoreModule

    fun loadOrders() {
        val http = RxHttp.postForm("/app/goodsOrder/validate/getUserList.action")
        (http.param as FormParam).add("orderType", 1)
        (http.param as FormParam).add("orderCode", 2)
        (http.param as FormParam).add("pageNumber", pageNumber)
        (http.param as FormParam).add("pageSize", 20)
        val observable = http.asClass(OrderData::class.java)
        loadDisposable = gm.X1(observable, this).subscribe(Consumer<OrderData> {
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
                binding.refreshLayout.finishRefresh(false)
                loadMoreModule.isEnableLoadMore = true
                refreshing = false
            } else {
                // Example: a failed request for page 3 sets pageNumber back to 2, so the next
                // load-more asks for 3 again. Page 1 is never lowered.
                if (pageNumber > 1) {
                    pageNumber--
                }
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
            adapter = this@SellerDaiFuKuanFragment.adapter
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
            // Load-more is switched off and any pending request disposed, so an older page cannot
            // arrive after the reset to 1 and be taken as the refresh result.
            loadMoreModule.isEnableLoadMore = false
            loadDisposable?.dispose()
            pageNumber = 1
            refreshing = true
            loadOrders()
        })
        // The first load runs with refreshing false, so its rows take the append branch. With
        // pages 0, 1 <= 0 fails and paging ends at once.
        loadOrders()
        // The viewLifecycleOwner stops this observer when the view is destroyed.
        LiveEventBus.get("refresh_cancle_order", String::class.java)
            .observe(viewLifecycleOwner, Observer { orderId ->
                for (i in 0 until adapter.data.size) {
                    if (adapter.data[i] is OrderData.RecordsEntity) {
                        if (adapter.data[i].orderId == orderId!!) {
                            adapter.data.removeAt(i)
                            // An emptied list gets a full refresh; otherwise only the removed
                            // position is notified.
                            if (adapter.data.size == 0) {
                                adapter.notifyDataSetChanged()
                            } else {
                                adapter.notifyItemRemoved(i)
                            }
                            // Only the first matching row is removed, and leaving the loop stops
                            // indexing a list that just shrank.
                            break
                        }
                    }
                }
            })
        return binding.root
    }

    override fun releaseDialogs() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
