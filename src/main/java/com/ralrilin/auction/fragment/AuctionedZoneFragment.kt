/*
 * Shows one zone's auctioned goods as a paged list that supports pull-to-refresh. The initial
 * load, swipe-to-refresh, scroll-to-end paging and the "refresh_cityzone_manage" event all change
 * pageNumber, refresh or acId and then call loadData. The success and error handlers read those
 * same fields to decide whether to replace the list, append to it or end paging. initViews must
 * run before the first request because the handlers use the lateinit adapter and loadMoreModule.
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
import com.ralrilin.auction.adapter.AuctionedAdapter
import com.ralrilin.auction.base.BaseFragment
import com.ralrilin.auction.bean.AuctionManageData
import com.ralrilin.auction.databinding.FragmentAuctionFavoritesBinding
import com.ralrilin.auction.http.OnError
import com.ralrilin.auction.http.entity.ErrorInfo
import com.ralrilin.auction.util.RecyclerViewDivider
import com.ralrilin.auction.view.CustomLoadMoreView
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.jeremyliao.liveeventbus.LiveEventBus
import com.rxjava.rxlife.life
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import rxhttp.wrapper.param.RxHttp

class AuctionedZoneFragment : BaseFragment() {
    private lateinit var binding: FragmentAuctionFavoritesBinding

    private lateinit var loadMoreModule: BaseLoadMoreModule

    private lateinit var adapter: AuctionedAdapter

    /**
     * Set by the refresh paths so that the handlers replace the list instead of appending, and
     * cleared once the response or error is handled.
     */
    private var refresh = false

    private var pageNumber = 1

    private var acId = ""

    private var request: Disposable? = null

    private fun loadData() {
        // Cancels any request still in flight, so only the newest page's response can change the
        // list.
        request?.dispose()
        request = RxHttp.postForm("/app/auctionCity/validate/getByGoodsState.action")
            .add("acId", acId)
            .add("goodsType", 4)
            .add("goodsState", 2)
            .add("pageNumber", pageNumber)
            .add("pageSize", 20)
            .asClass(AuctionManageData::class.java)
            .life(this)
            .subscribe(Consumer {
                // The empty view is set only for a first-page response with no records.
                if (pageNumber == 1) {
                    if (it.selectList.records.isNullOrEmpty()) {
                        val view = View.inflate(activity, R.layout.layout_auction_empty, null)
                        adapter.setEmptyView(view)
                    }
                }
                if (refresh) {
                    binding.refreshLayout.finishRefresh()
                    // A refresh replaces all items and turns paging back on after it was switched
                    // off before the request.
                    adapter.setList(it.selectList.records)
                    loadMoreModule.isEnableLoadMore = true
                    refresh = false
                } else {
                    // For example, with pages = 3, pages 2 and 3 are appended, while a request for
                    // page 4 ends paging.
                    if (pageNumber <= it.selectList.pages) {
                        adapter.addData(it.selectList.records)
                        loadMoreModule.loadMoreComplete()
                    } else {
                        loadMoreModule.loadMoreEnd()
                    }
                }
            }, object : OnError {
                override fun onError(error: ErrorInfo?) {
                    if (refresh) {
                        binding.refreshLayout.finishRefresh()
                        loadMoreModule.isEnableLoadMore = true
                        refresh = false
                    } else if (pageNumber > 1) {
                        // Moves back to the page that failed, so that the next onLoadMore
                        // increments to it again. For example, a failure on page 3 returns to 2
                        // and the retry asks for 3.
                        pageNumber -= 1
                        loadMoreModule.loadMoreFail()
                    }
                    showMessage(error!!.errorMsg)
                }
            })

    }

    private fun initViews() {
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        adapter = AuctionedAdapter(activity!! as AppCompatActivity, arrayListOf())
        binding.recyclerView.addItemDecoration(RecyclerViewDivider(activity, LinearLayoutManager.VERTICAL))
        binding.recyclerView.adapter = adapter
        loadMoreModule = adapter.loadMoreModule
        loadMoreModule.apply {
            loadMoreView = CustomLoadMoreView()
            isAutoLoadMore = true
            checkDisableLoadMoreIfNotFullPage()
            setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore() {
                    // The increment comes before the request because loadData reads pageNumber
                    // when it builds the form.
                    pageNumber += 1
                    loadData()
                }
            })
        }
        binding.refreshLayout.setOnRefreshListener {
            // Paging is switched off during a refresh so that scrolling can't start a page load
            // that would replace the refresh request.
            loadMoreModule.isEnableLoadMore = false
            pageNumber = 1
            refresh = true
            loadData()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAuctionFavoritesBinding.inflate(inflater, container, false)
        initViews()
        loadData()
        // The observer is registered forever, which is not tied to any lifecycle, so onDestroyView
        // has to remove it.
        LiveEventBus.get("refresh_cityzone_manage", String::class.java)
            .observeForever(refreshObserver)
        return binding.root
    }

    private val refreshObserver: Observer<String> = Observer {
        // Changes the zone being shown and reloads from page 1 using the same steps as a swipe
        // refresh.
        acId = it!!
        loadMoreModule.isEnableLoadMore = false
        pageNumber = 1
        refresh = true
        loadData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LiveEventBus.get("refresh_cityzone_manage", String::class.java)
            .removeObserver(refreshObserver)
    }

}
