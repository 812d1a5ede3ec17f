/*
 * Shows collection records of type 2 in a two-column staggered grid, loaded 20 per page by a form
 * POST. It uses the same refresh and load-more scheme: refresh sets pageNumber to 1 and replaces
 * the list, load-more increments it and appends, and loadData's handlers branch on the refreshing
 * flag. A stale response is detected by comparing the page it requested with the current
 * pageNumber.
 */
package com.ralrilin.auction.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.amap.api.mapcore.util.gm
import com.ralrilin.auction.util.DensityUtils
import com.ralrilin.auction.R
import com.ralrilin.auction.adapter.FavorAuctionAdapter
import com.ralrilin.auction.base.BaseFragment
import com.ralrilin.auction.bean.FavorAuctionData
import com.ralrilin.auction.databinding.FragmentAuctionFavoritesBinding
import com.ralrilin.auction.http.OnError
import com.ralrilin.auction.util.FavoritesDecoration
import com.ralrilin.auction.view.CustomLoadMoreView
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.hjq.toast.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import io.reactivex.functions.Consumer
import rxhttp.wrapper.param.FormParam
import rxhttp.wrapper.param.RxHttp

class FavoritesAuctionFragment : BaseFragment() {

    lateinit var binding: FragmentAuctionFavoritesBinding
    lateinit var loadMoreModule: BaseLoadMoreModule

    /**
     * Created in onCreateView because it needs the host activity; the cast there throws if the
     * host is not an AppCompatActivity.
     */
    lateinit var adapter : FavorAuctionAdapter

    var refreshing: Boolean = false
    var pageNumber = 1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentAuctionFavoritesBinding.inflate(inflater, container, false)

        binding.recyclerView.layoutManager = StaggeredGridLayoutManager(2,
            StaggeredGridLayoutManager.VERTICAL)

        adapter=FavorAuctionAdapter(activity as AppCompatActivity, arrayListOf())
        // The 6 dp grid spacing is converted to pixels before being given to the decoration.
        binding.recyclerView.addItemDecoration(FavoritesDecoration(DensityUtils.dp2px(6f)))
        binding.recyclerView.adapter = adapter

        loadMoreModule = adapter.loadMoreModule
        loadMoreModule.loadMoreView = CustomLoadMoreView()
        loadMoreModule.isAutoLoadMore = true
        loadMoreModule.checkDisableLoadMoreIfNotFullPage()
        loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                // Raised before loadData so the request and its captured requestedPage both name
                // the next page.
                pageNumber++
                loadData()
            }
        })
        loadMoreModule.isEnableLoadMore = true

        binding.refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Load-more is disabled until the refresh completes, so no page request can run
                // alongside it.
                loadMoreModule.isEnableLoadMore = false
                pageNumber = 1
                refreshing = true
                loadData()
            }
        })

        loadData()

        return binding.root
    }

    override fun releaseDialogs() {}

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun loadData() {
        // Records the page this request asks for, so both handlers can tell whether pageNumber
        // moved while it was pending.
        val requestedPage = pageNumber
        val http = RxHttp.postForm("/app/personal/validate/getCollectionList.action")
        (http.param as FormParam).add("type", 2)
        (http.param as FormParam).add("pageNumber", pageNumber)
        (http.param as FormParam).add("pageSize", 20)
        gm.X1(http.asClass(FavorAuctionData::class.java), this)
            .subscribe(Consumer<FavorAuctionData> {
                // A response for a page other than the current one is no longer wanted.
                if (requestedPage != pageNumber) return@Consumer
                if (pageNumber == 1 && (it.records == null || it.records.isEmpty())) {
                    val empty = View.inflate(activity, R.layout.view_empty, null)
                    adapter.setEmptyView(empty)
                }
                if (refreshing) {
                    binding.refreshLayout.finishRefresh()
                    adapter.setList(it.records)
                    loadMoreModule.isEnableLoadMore = true
                    refreshing = false
                } else {
                    // For example, with pages = 3 a response for page 4 adds no records and ends
                    // load-more.
                    if (pageNumber <= it.pages) {
                        adapter.addData(it.records)
                        loadMoreModule.loadMoreComplete()
                    } else loadMoreModule.loadMoreEnd()
                }
            }, OnError {
                // The toast comes before the page check, so the error message shows even when the
                // failure belongs to a discarded request.
                ToastUtils.show(it.errorMsg)
                // For example, if page 3 is pending and a refresh resets pageNumber to 1, page 3's
                // failure is ignored and does not lower pageNumber to 0.
                if (requestedPage != pageNumber) return@OnError
                if (refreshing) {
                    // Passing false tells the refresh layout that the refresh did not succeed.
                    binding.refreshLayout.finishRefresh(false)
                    loadMoreModule.isEnableLoadMore = true
                    refreshing = false
                } else if (pageNumber > 1) {
                    pageNumber--
                    loadMoreModule.loadMoreFail()
                }
            })
    }

}
