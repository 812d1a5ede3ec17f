/*
 * Shows a seller order list fetched by form POST, 20 records per page, with pull-to-refresh and
 * automatic load-more. onCreateView wires the list and starts the first load. The load-more and
 * refresh listeners change the shared pageNumber and refreshing state, then call loadData. Its
 * success and error callbacks read that state to choose between replacing the list, appending to
 * it or ending it.
 */
package com.ralrilin.auction.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.mapcore.util.gm
import com.ralrilin.auction.R
import com.ralrilin.auction.adapter.SellerYiFaHuoAdapter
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

class SellerYiFaHuoFragment : BaseFragment() {

    private val adapter by lazy { SellerYiFaHuoAdapter(arrayListOf()) }
    /**
     * Page sent with the next request, starting at 1. Load-more increments it before loading,
     * refresh resets it, and a failed load-more steps it back.
     */
    private var pageNumber = 1
    private lateinit var binding: FragmentAllBuyerOrderBinding
    private lateinit var loadMoreModule: BaseLoadMoreModule
    /**
     * True from a pull-to-refresh until its request succeeds or fails. It decides whether a result
     * replaces the list or is appended.
     */
    private var refreshing = false
    private var loadDisposable: Disposable? = null
    /**
     * Inflated once here and reused every time page 1 returns no records.
     */
    private lateinit var emptyView: View

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentAllBuyerOrderBinding.inflate(inflater, container, false)

        emptyView = View.inflate(activity, R.layout.view_empty, null)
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
            // Cancels a load still in flight, so its callback cannot act on the state reset below.
            loadDisposable?.dispose()
            pageNumber = 1
            this@SellerYiFaHuoFragment.refreshing = true
            loadData()
        }
        this.loadData()
        return binding.root
    }

    private fun loadData() {

        // pageSize is fixed at 20. orderType and orderCode are sent unchanged on every request.
        val observable = RxHttp.postForm("/app/goodsOrder/validate/getUserList.action")
            .add("orderType", 1)
            .add("orderCode", 6)
            .add("pageNumber", pageNumber)
            .add("pageSize", 20)
            .asResponse(OrderData::class.java)
        // Bind the request to this fragment's lifecycle before subscribing
        loadDisposable = gm.X1(observable, this)
            .subscribe({ result ->
                if (pageNumber == 1) {
                    if (result.records.isNullOrEmpty()) {
                        adapter.setEmptyView(emptyView)
                    }
                }
                if (refreshing) {
                    binding.refreshLayout.finishRefresh()
                    adapter.setList(result.records)
                    loadMoreModule.isEnableLoadMore = true
                    refreshing = false
                } else {
                    // Appends only while the requested page is within the server's page count.
                    // With pages = 3, a load-more for page 4 ends loading and adds nothing.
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
                        // Undoes the load-more increment so a retry requests the same page. If
                        // page 3 fails, pageNumber drops to 2 and the next load-more asks for 3
                        // again.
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
