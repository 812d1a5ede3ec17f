/*
 * Shows the user's collected items of type 4 in a two-column staggered grid, fetched 20 at a time
 * by a form POST. Pull-to-refresh resets paging to page 1 and replaces the list. Reaching the end
 * of the list moves to the next page and appends it. Both listeners share `pageNumber` and
 * `refreshing` with the response handlers in `loadData`, which read them to choose between
 * replacing, appending or ending the list, and which drop any response whose page is no longer
 * current.
 */
package com.ralrilin.auction.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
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
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.hjq.toast.ToastUtils
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import io.reactivex.functions.Consumer
import rxhttp.wrapper.param.FormParam
import rxhttp.wrapper.param.RxHttp

class FavoritesBoothFragment : BaseFragment() {

    private lateinit var binding: FragmentAuctionFavoritesBinding

    private lateinit var loadMoreModule: BaseLoadMoreModule
    private lateinit var adapter: FavorAuctionAdapter

    /**
     * Set only by the refresh listener and cleared by either response handler. While it is true, a
     * successful response replaces the whole list instead of appending to it.
     */
    private var refreshing = false


    /**
     * The page the next request asks for. It is raised before a load-more request and lowered
     * again if that request fails, so it always names the last page that loaded.
     */
    private var pageNumber = 1

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun releaseDialogs() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentAuctionFavoritesBinding.inflate(inflater, container, false)

        binding.recyclerView.layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)

        adapter = FavorAuctionAdapter(activity as AppCompatActivity, mutableListOf())
        binding.recyclerView.addItemDecoration(FavoritesDecoration(DensityUtils.dp2px(6.0f)))
        binding.recyclerView.adapter = adapter
        // 获取加载更多布局
        loadMoreModule = adapter.loadMoreModule
        loadMoreModule.loadMoreView = CustomLoadMoreView()
        loadMoreModule.isAutoLoadMore = true
        loadMoreModule.checkDisableLoadMoreIfNotFullPage()
        // 设置加载更多监听
        loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                // Raised before the request so that `loadData` sends the next page.
                pageNumber++
                loadData()
            }
        })
        loadMoreModule.isEnableLoadMore = true

        // 下拉刷新监听
        binding.refreshLayout.setOnRefreshListener {
            // Load-more is turned off during a refresh so that a scroll cannot start a later-page
            // request while page 1 reloads. Either response handler turns it back on.
            loadMoreModule.isEnableLoadMore = false
            pageNumber = 1
            refreshing = true
            loadData()
        }
        // The first load runs with `refreshing` false, so its result goes through the append
        // branch rather than `setList`.
        loadData()
        return binding.root
    }

    private fun showToast(msg: String?) {
        ToastUtils.show(msg)
    }

    private fun loadData() {
        // Captured so the handlers can tell whether `pageNumber` has moved on since the request
        // was sent. For example, a refresh may reset it to 1 while page 3 is still loading.
        val requestedPage = pageNumber
        val http = RxHttp.postForm("/app/personal/validate/getCollectionList.action")
        (http.param as FormParam).add("type", 4)
        (http.param as FormParam).add("pageNumber", pageNumber)
        (http.param as FormParam).add("pageSize", 20)
        gm.X1(http.asClass(FavorAuctionData::class.java), this)
            .subscribe(Consumer<FavorAuctionData> {
                // A response for a page other than the current one is no longer wanted.
                if (requestedPage != pageNumber) return@Consumer
                // The empty view is set only when page 1 comes back with null or no records.
                if (pageNumber == 1) {
                    if (it.records.isNullOrEmpty()) {
                        val inflate = View.inflate(activity, R.layout.view_empty, null)
                        adapter.setEmptyView(inflate)
                    }
                }
                if (refreshing) {
                    binding.refreshLayout.finishRefresh()
                    adapter.setList(it.records)
                    loadMoreModule.isEnableLoadMore = true
                    refreshing = false
                } else {
                    // With `pages` = 3, a fourth scroll sends `pageNumber` 4. Because 4 > 3,
                    // nothing is added and the list is marked as ended.
                    if (pageNumber <= it.pages) {
                        adapter.addData(it.records)
                        loadMoreModule.loadMoreComplete()
                    } else {
                        loadMoreModule.loadMoreEnd()
                    }
                }
            }, OnError {
                showToast(it.errorMsg)
                if (requestedPage != pageNumber) return@OnError
                if (refreshing) {
                    // Passing `false` ends the refresh animation as a failed refresh.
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
