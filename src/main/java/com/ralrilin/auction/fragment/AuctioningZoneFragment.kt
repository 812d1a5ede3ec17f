/*
 * Shows a paged list of city-zone auction goods, fetched by form POST with fixed goodsType 4,
 * goodsState 1 and twenty items per page. Pull-to-refresh, the adapter's load-more listener and a
 * bus event all call loadAuctionList, which reads the shared acId, pageNumber and refreshing
 * fields. A refresh resets pageNumber to 1 and sets refreshing first, so its reply replaces the
 * list; other replies append a page or end paging. The bus observer is added in onCreateView and
 * removed in onDestroyView.
 */
package com.ralrilin.auction.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralrilin.auction.R
import com.ralrilin.auction.adapter.CityAuctioningAdapter
import com.ralrilin.auction.base.BaseFragment
import com.ralrilin.auction.bean.AuctionManageData
import com.ralrilin.auction.databinding.FragmentAuctionFavoritesBinding
import com.ralrilin.auction.http.OnError
import com.ralrilin.auction.util.RecyclerViewDivider
import com.ralrilin.auction.view.CustomLoadMoreView
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.jeremyliao.liveeventbus.LiveEventBus
import com.rxjava.rxlife.life
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import io.reactivex.functions.Consumer
import rxhttp.wrapper.param.RxHttp

class AuctioningZoneFragment: BaseFragment() {

    private lateinit var binding: FragmentAuctionFavoritesBinding
    private lateinit var loadMoreModule: BaseLoadMoreModule
    private lateinit var adapter: CityAuctioningAdapter
    /**
     * True from the start of a refresh until its reply or error; it decides between replacing and
     * appending, and whether load-more is turned back on.
     */
    private var refreshing = false

    private var pageNumber = 1

    /**
     * Sent as the zone id; only the bus event's payload changes it.
     */
    private var acId = ""

    // Counts the reloads from page 1; an answer to a load sent before the latest one is stale and dropped.
    private var reloads = 0

    private val refreshObserver = object: Observer<String>{
        override fun onChanged(t: String?) {
            // Throws if the bus delivers a null payload.
            acId = t!!
            pageNumber = 1
            loadMoreModule.isEnableLoadMore = false
            refreshing = true
            loadAuctionList()
        }
    }

    private fun loadAuctionList(){

        // Only refresh loads bump the counter, so a page load in flight when a refresh starts is
        // dropped: it captured 2, the refresh makes reloads 3, and its reply no longer matches.
        if (refreshing) reloads++
        val reload = reloads
        RxHttp.postForm("/app/auctionCity/validate/getByGoodsState.action")
            .add("acId", acId)
            .add("goodsType", 4)
            .add("goodsState", 1)
            .add("pageNumber", pageNumber)
            .add("pageSize", 20)
            .asResponse(AuctionManageData::class.java)
            .life(this)
            .subscribe(Consumer {

                if (reload != reloads) return@Consumer
                // The empty view is attached only for a first page with null or empty records.
                if(pageNumber == 1){
                    if(it.selectList.records == null || it.selectList.records.isEmpty()){
                        //拍卖管理中无数据的时候显示
                        var noAuctionView = View.inflate(activity, R.layout.no_auction_manage_layout, null)
                        adapter.setEmptyView(noAuctionView)
                    }
                }

                if(refreshing){
                    binding.refreshLayout.finishRefresh()
                    adapter.setList(it.selectList.records)
                    loadMoreModule.isEnableLoadMore = true
                    refreshing = false
                }else{
                    // With pages = 3, scrolling to pageNumber 4 calls loadMoreEnd and nothing is
                    // added.
                    if(pageNumber <= it.selectList.pages){
                        adapter.addData(it.selectList.records)
                        loadMoreModule.loadMoreComplete()
                    }else{
                        loadMoreModule.loadMoreEnd()
                    }
                }
            }, OnError {
                if (reload != reloads) return@OnError
                if(refreshing){
                    binding.refreshLayout.finishRefresh()
                    loadMoreModule.isEnableLoadMore = true
                    refreshing = false
                }else if (pageNumber > 1){
                    pageNumber--
                    loadMoreModule.loadMoreFail()
                }
                showToast(it.errorMsg)
            })
    }


    private fun initViews(){
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)

        adapter = CityAuctioningAdapter(activity as AppCompatActivity, mutableListOf())
        binding.recyclerView.addItemDecoration(RecyclerViewDivider(activity, LinearLayoutManager.VERTICAL))
        binding.recyclerView.adapter = adapter

        loadMoreModule = adapter.loadMoreModule
        loadMoreModule.loadMoreView = CustomLoadMoreView()
        loadMoreModule.isAutoLoadMore = true
        loadMoreModule.checkDisableLoadMoreIfNotFullPage()
        loadMoreModule.setOnLoadMoreListener(object: OnLoadMoreListener {
            override fun onLoadMore() {
                // The page advances before the request; a failure rolls it back.
                pageNumber++
                loadAuctionList()
            }
        })

        //下拉刷新监听
        binding.refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                //禁止加载更多
                loadMoreModule.isEnableLoadMore = false
                // Same reset as the bus observer, but acId is kept.
                pageNumber = 1
                refreshing = true
                loadAuctionList()
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAuctionFavoritesBinding.inflate(inflater, container, false)
        initViews()
        // The first load runs with refreshing false, so page 1 goes through the append branch
        // rather than setList.
        loadAuctionList()
        // Registered after initViews, since the observer uses loadMoreModule. observeForever is
        // not tied to the view's lifecycle, which is why onDestroyView removes it.
        LiveEventBus.get("refresh_cityzone_manage", String::class.java).observeForever(refreshObserver)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LiveEventBus.get("refresh_cityzone_manage", String::class.java).removeObserver(refreshObserver)
    }
}
