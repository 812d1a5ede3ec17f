/*
 * Shows a paged, pull-to-refresh list of auction records fetched from a form POST endpoint, twenty
 * records per page. onCreateView wires the adapter's load-more module and the refresh layout, then
 * asks for page 1 once. Both listeners set the shared pageNumber and isRefreshing fields before
 * calling requestData. requestData records which page it asked for, and its success and error
 * handlers ignore any result whose page no longer matches pageNumber, so a refresh started during
 * a load-more takes over. Refresh results replace the list, load-more results are appended, and a
 * page past the reported page count ends load-more.
 */
package com.ralrilin.auction.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.mapcore.util.gm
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
import com.hjq.toast.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import io.reactivex.functions.Consumer
import rxhttp.wrapper.param.RxHttp

class BoothedFragment : BaseFragment() {
    lateinit var binding: FragmentAuctionFavoritesBinding
    lateinit var loadMoreModule: BaseLoadMoreModule
    lateinit var adapter: AuctionedAdapter
    /**
     * Stays true from a pull-to-refresh until its response or error is handled, and decides
     * whether a response replaces the list or is appended to it.
     */
    var isRefreshing: Boolean = false
    /**
     * The 1-based page to send next: load-more raises it before requesting, refresh resets it to
     * 1, and a failed load-more lowers it again.
     */
    var pageNumber: Int = 1
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAuctionFavoritesBinding.inflate(inflater, container, false)

        /* 适配器 */
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        adapter =
            AuctionedAdapter(activity as AppCompatActivity, java.util.ArrayList<AuctionManageData.SelectListEntity.RecordsEntity>())
        binding.recyclerView.addItemDecoration(RecyclerViewDivider(activity, RecyclerView.VERTICAL))
        binding.recyclerView.adapter = adapter

        /* 加载更多 */
        loadMoreModule = adapter.loadMoreModule
        loadMoreModule.loadMoreView = CustomLoadMoreView()
        loadMoreModule.isAutoLoadMore = true
        loadMoreModule.checkDisableLoadMoreIfNotFullPage()
        loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                // Raised before the request so requestData sends the next page; if that fails, the
                // error handler lowers it, e.g. a failed page 3 leaves 2, so the next load-more
                // asks for 3 again.
                pageNumber++
                requestData()
            }
        })
        loadMoreModule.isEnableLoadMore = true

        /* 刷新 */
        binding.refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(layout: RefreshLayout) {
                // Load-more stays off during a refresh so scrolling cannot raise pageNumber above
                // 1 before the refresh answers; both handlers switch it back on.
                loadMoreModule.isEnableLoadMore = false
                pageNumber = 1
                isRefreshing = true
                requestData()
            }
        })

        requestData()

        return binding.root
    }

    override fun releaseDialogs() {}

    fun requestData() {
        // Taken before sending so the handlers can compare it with pageNumber later; e.g. a page-3
        // load still pending when a refresh resets pageNumber to 1 has its response dropped.
        val requestedPage = pageNumber
        val observable = RxHttp.postForm("/app/auction/validate/getByGoodsState.action")
            .add("goodsState", 2)
            .add("goodsType", 2)
            .add("pageNumber", pageNumber)
            .add("pageSize", 20)
            .asClass(AuctionManageData::class.java)
        gm.X1(observable, this)
            .subscribe(Consumer<AuctionManageData> {
                // A response for a page other than the current one is no longer wanted.
                if (requestedPage != pageNumber) return@Consumer
                //空视图
                if (pageNumber == 1) {
                    // Only page 1 installs the empty view, so an empty later page never replaces
                    // rows already shown.
                    if (it.selectList.records == null || it.selectList.records.isEmpty()) {
                        val emptyView: View =
                            View.inflate(activity, R.layout.view_empty, null)
                        adapter.setEmptyView(emptyView)
                    }
                }
                if (isRefreshing) {
                    binding.refreshLayout.finishRefresh()
                    // The refresh path replaces every row with page 1 and does not compare against
                    // pages.
                    adapter.setList(it.selectList.records)
                    loadMoreModule.isEnableLoadMore = true
                    isRefreshing = false
                } else {
                    // pages is the page count in the response; e.g. with pages = 4, loads of pages
                    // 2 to 4 append rows, while a load that raised pageNumber to 5 appends nothing
                    // and ends load-more.
                    if (pageNumber <= it.selectList.pages) {
                        adapter.addData(it.selectList.records)
                        loadMoreModule.loadMoreComplete()
                    } else {
                        // 显示加载完成，禁止触发加载更多
                        loadMoreModule.loadMoreEnd()
                    }
                }
            }, OnError { s: ErrorInfo ->
                ToastUtils.show(s.errorMsg)
                // The toast above still shows for a dropped response; only the state changes below
                // are skipped.
                if (requestedPage != pageNumber) return@OnError
                if (isRefreshing) {
                    // Passing false tells the refresh layout the refresh did not succeed.
                    binding.refreshLayout.finishRefresh(false)
                    loadMoreModule.isEnableLoadMore = true
                    isRefreshing = false
                } else {
                    // The guard keeps pageNumber at 1 or more.
                    if (pageNumber > 1) pageNumber--
                    loadMoreModule.loadMoreFail()
                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
