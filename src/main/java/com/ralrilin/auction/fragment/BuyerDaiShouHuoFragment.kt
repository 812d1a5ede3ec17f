/*
 * Shows a paged order list from the getUserList endpoint (orderType 1, orderCode 6) with
 * pull-to-refresh and automatic load-more. onCreateView wires up the list and both listeners, then
 * loads page 1. Each listener sets pageNumber and isRefreshing before calling loadOrders again,
 * and loadOrders' success and error handlers reset those flags and the load-more state.
 */
package com.ralrilin.auction.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.mapcore.util.gm
import com.ralrilin.auction.R
import com.ralrilin.auction.adapter.DaiShouHuoAdapter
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
import io.reactivex.functions.Consumer
import rxhttp.wrapper.param.RxHttp

class BuyerDaiShouHuoFragment : BaseFragment() {

    private lateinit var binding: FragmentAllBuyerOrderBinding

    private val adapter by lazy {
        DaiShouHuoAdapter(arrayListOf())
    }
    private lateinit var loadMoreModule: BaseLoadMoreModule
    //当前是否下拉刷新
    private var isRefreshing = false
    /**
     * 1-based page sent to the server. It is raised before each load-more, reset to 1 on refresh,
     * and lowered again when a later page fails.
     */
    private var pageNumber = 1
    /**
     * Kept so that a refresh can cancel the request still in flight before starting over from page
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
        loadMoreModule.isEnableLoadMore = true
        loadMoreModule.isAutoLoadMore = true
        loadMoreModule.setOnLoadMoreListener {
            ++pageNumber
            loadOrders()
        }
        loadMoreModule.isEnableLoadMore = true
        //设置下拉刷新
        binding.refreshLayout.setOnRefreshListener {
            // Load-more is switched off during a refresh so auto-load cannot raise pageNumber
            // while page 1 reloads. The success or error path turns it back on.
            loadMoreModule.isEnableLoadMore = false
            // Disposing here keeps a late response for an older page from being appended to the
            // list the refresh is about to replace.
            loadDisposable?.dispose()
            pageNumber = 1
            isRefreshing = true
            loadOrders()
        }

        loadOrders()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun releaseDialogs() {

    }

    private fun loadOrders() {
        val observable = RxHttp.postForm("/app/goodsOrder/validate/getUserList.action")
            .add("orderType", 1)
            .add("orderCode", 6)
            .add("pageNumber", pageNumber)
            .add("pageSize", 20)
            .asClass(OrderData::class.java)
        loadDisposable = gm.X1(observable, this)
            .subscribe(Consumer { t: Any ->
                t as OrderData
                if(pageNumber == 1 && (null == t.records || t.records.isEmpty())){
                    var emptyV = View.inflate(activity, R.layout.view_empty, null)
                    adapter.setEmptyView(emptyV)
                }
                if(isRefreshing){
                    binding.refreshLayout.finishRefresh()
                    // A refresh replaces the whole list with page 1 instead of appending to it.
                    this.adapter.setNewData(t.records)
                    loadMoreModule.isEnableLoadMore = true
                    isRefreshing = false
                }else{
                    // Data is appended only while pageNumber is within the reported page count.
                    // For example, with pages = 3, the request for page 4 ends load-more instead.
                    // With pages = 0, even the first load takes this end branch.
                    if(pageNumber <=  t.pages){
                        adapter.addData(t.records)
                        loadMoreModule.loadMoreComplete()
                    }else{
                        loadMoreModule.loadMoreEnd()
                    }
                }
            }, object : OnError {
                override fun onError(error: ErrorInfo?) {
                    ToastUtils.show(error!!.errorMsg)
                    if(isRefreshing){
                        binding.refreshLayout.finishRefresh()
                        loadMoreModule.isEnableLoadMore = true
                        isRefreshing = false
                    }else if(pageNumber > 1){
                        --pageNumber
                        loadMoreModule.loadMoreFail()
                    }
                }
            })
    }

}
