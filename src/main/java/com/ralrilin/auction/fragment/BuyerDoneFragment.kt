/*
 * Lists orders fetched page by page from the getUserList endpoint with orderType 1 and orderCode
 * 13, supporting pull-to-refresh and automatic load-more. onCreateView builds the list and loads
 * page 1. The load-more listener moves to the next page, and the refresh listener restarts from
 * page 1 in refresh mode. loadOrders' handlers then either replace or append the data and restore
 * the refresh and load-more state.
 */
package com.ralrilin.auction.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.mapcore.util.gm
import com.ralrilin.auction.R
import com.ralrilin.auction.adapter.OrderDoneAdapter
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

class BuyerDoneFragment : BaseFragment() {

    private lateinit var binding: FragmentAllBuyerOrderBinding

    private val adapter by lazy {
        OrderDoneAdapter(arrayListOf())
    }
    private lateinit var loadMoreModule: BaseLoadMoreModule
    //当前是否下拉刷新
    private var isRefreshing = false
    /**
     * Page requested next, counted from 1. Load-more increments it first, refresh sets it back to
     * 1, and a failed later page decrements it.
     */
    private var pageNumber = 1
    /**
     * Holds the latest request so the refresh listener can dispose it before reloading.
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
            // While refreshing, load-more stays off so pageNumber cannot be bumped in the middle
            // of the reload. Both handlers re-enable it.
            loadMoreModule.isEnableLoadMore = false
            // Cancelling the pending request prevents an old page from arriving after the refresh
            // and being added to the new list.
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
            .add("orderCode", 13)
            .add("pageNumber", pageNumber)
            .add("pageSize", 20)
            .asClass(OrderData::class.java)
        loadDisposable = gm.X1(observable, this)
            .subscribe(Consumer { t: Any ->
                t as OrderData
                // The empty view is attached only when the first page comes back with null or
                // empty records.
                if(pageNumber == 1 && (null == t.records || t.records.isEmpty())){
                    var emptyV = View.inflate(activity, R.layout.view_empty, null)
                    adapter.setEmptyView(emptyV)
                }
                if(isRefreshing){
                    binding.refreshLayout.finishRefresh()
                    // In refresh mode the page-1 records replace the adapter's list, and the page
                    // count is not checked.
                    this.adapter.setNewData(t.records)
                    loadMoreModule.isEnableLoadMore = true
                    isRefreshing = false
                }else{
                    // New rows are added only while pageNumber ≤ pages. For example, with pages =
                    // 2, asking for page 3 calls loadMoreEnd and nothing is added.
                    if(pageNumber <=  t.pages){
                        adapter.addData(t.records)
                        loadMoreModule.loadMoreComplete()
                    }else{
                        loadMoreModule.loadMoreEnd()
                    }
                }
            }, object : OnError {
                override fun onError(error: ErrorInfo?) {
                    if(isRefreshing){
                        binding.refreshLayout.finishRefresh()
                        loadMoreModule.isEnableLoadMore = true
                        isRefreshing = false
                    }else if(pageNumber > 1){
                        --pageNumber
                        loadMoreModule.loadMoreFail()
                    }
                    ToastUtils.show(error!!.errorMsg)
                }
            })
    }

}
