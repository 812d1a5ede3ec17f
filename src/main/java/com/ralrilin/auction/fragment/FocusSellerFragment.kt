/*
 * Lists the sellers the user follows (type 2) in a divided vertical list, fetched 10 at a time,
 * using the same refresh and load-more paging as the favorites grid. While the view exists, it
 * also listens on the "focus_or_not_seller" event channel. The observer is registered in
 * `onCreateView` after the first load and removed in `onDestroyView`. A follow event reloads from
 * page 1 as if the user had pulled to refresh. An unfollow event removes the matching seller row
 * locally without a request.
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
import com.ralrilin.auction.adapter.FocusSellerAdapter
import com.ralrilin.auction.base.BaseFragment
import com.ralrilin.auction.bean.ConcernData
import com.ralrilin.auction.databinding.FragmentAuctionFavoritesBinding
import com.ralrilin.auction.event.ConcerSellerEvent
import com.ralrilin.auction.http.OnError
import com.ralrilin.auction.util.RecyclerViewDivider
import com.ralrilin.auction.view.CustomLoadMoreView
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.hjq.toast.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import io.reactivex.functions.Consumer
import rxhttp.wrapper.param.FormParam
import rxhttp.wrapper.param.RxHttp

class FocusSellerFragment : BaseFragment() {


    private lateinit var binding: FragmentAuctionFavoritesBinding

    private lateinit var loadMoreModule: BaseLoadMoreModule
    private lateinit var adapter: FocusSellerAdapter

    private var refreshing = false


    /**
     * The page the next request asks for. It is raised before a load-more request and lowered
     * again if that request fails.
     */
    private var pageNumber = 1

    override fun onDestroyView() {
        super.onDestroyView()
        // `observeForever` is not tied to any lifecycle, so this explicit removal is what stops
        // events from reaching the adapter and binding after the view is gone.
        LiveEventBus.get("focus_or_not_seller", ConcerSellerEvent::class.java).removeObserver(observer)
    }

    override fun releaseDialogs() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentAuctionFavoritesBinding.inflate(inflater, container, false)

        binding.recyclerView.layoutManager = LinearLayoutManager(activity)

        adapter = FocusSellerAdapter(mutableListOf())
        binding.recyclerView.addItemDecoration(RecyclerViewDivider(activity, 1))
        binding.recyclerView.adapter = adapter
        // 获取加载更多布局
        loadMoreModule = adapter.loadMoreModule
        loadMoreModule.loadMoreView = CustomLoadMoreView()
        loadMoreModule.isAutoLoadMore = true
        loadMoreModule.checkDisableLoadMoreIfNotFullPage()
        // 设置加载更多监听
        loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                pageNumber++
                loadData()
            }
        })
        loadMoreModule.isEnableLoadMore = true

        // 下拉刷新监听
        binding.refreshLayout.setOnRefreshListener {
            // Load-more stays off while page 1 reloads. Either response handler turns it back on.
            loadMoreModule.isEnableLoadMore = false;
            pageNumber = 1;
            refreshing = true;
            loadData();
        }
        loadData()
        // Registering after the adapter and `loadMoreModule` are set means the observer's use of
        // those `lateinit` fields can only run once they are initialized.
        LiveEventBus.get("focus_or_not_seller", ConcerSellerEvent::class.java).observeForever(observer)
        return binding.root
    }



    /**
     * Created with the fragment, before `onCreateView`, and shared by the register and remove
     * calls so that both use the same instance.
     */
    private val observer = object : Observer<ConcerSellerEvent> {
        override fun onChanged(t: ConcerSellerEvent?) {
            t?.let {
                // A true `type` repeats the pull-to-refresh steps without the user's gesture. The
                // success handler still calls `finishRefresh` because `refreshing` is set.
                if(it.type){
                    loadMoreModule.isEnableLoadMore = false
                    pageNumber = 1
                    refreshing = true
                    loadData()
                }else{
                    // The loop keeps the last matching index. It compares `userId` as a string
                    // with `sellerid`, using an empty string when `sellerid` is null. For example,
                    // `sellerid` "42" matches a record whose `userId` is 42.
                    var postion = -1
                    adapter.data.forEachIndexed { index, sellerInfoListEntity ->
                        if((sellerInfoListEntity as ConcernData.ConcernStoreListEntity.RecordsEntity).userId.toString() == it.sellerid?:""){
                            postion = index
                        }
                    }
                    // 列表中没有该卖家时不做处理
                    if (postion >= 0) {
                        adapter.data.removeAt(postion)
                        // When the last row is removed, the empty view is shown and the whole list
                        // is redrawn instead of animating the single removal.
                        if(adapter.data.size ==0){
                            val inflate = View.inflate(activity, R.layout.view_empty, null)
                            adapter.setEmptyView(inflate)
                            adapter.notifyDataSetChanged()
                        }else{
                            adapter.notifyItemRemoved(postion)
                        }
                    }
                }
            }
        }


    }

    private fun showToast(msg: String?) {
        ToastUtils.show(msg)
    }

    private fun loadData() {
        // Captured so that a response arriving after a refresh or a later page changed
        // `pageNumber` is ignored.
        val requestedPage = pageNumber
        val http = RxHttp.postForm("/app/personal/validate/getConcernStoreInfoList.action")
        (http.param as FormParam).add("type", 2)
        (http.param as FormParam).add("pageNumber", pageNumber)
        (http.param as FormParam).add("pageSize", 10)
        gm.X1(http.asClass(ConcernData::class.java), this)
            .subscribe(Consumer<ConcernData> {
                // A response for a page other than the current one is no longer wanted.
                if (requestedPage != pageNumber) return@Consumer
                // The empty view is set only when page 1 comes back with null or no records.
                if (pageNumber == 1) {
                    if (it.concernStoreList.records.isNullOrEmpty()) {
                        val inflate = View.inflate(activity, R.layout.view_empty, null)
                        adapter.setEmptyView(inflate)
                    }
                }
                if (refreshing) {
                    binding.refreshLayout.finishRefresh()
                    adapter.setList(it.concernStoreList.records)
                    loadMoreModule.isEnableLoadMore = true
                    refreshing = false
                } else {
                    // With `pages` = 2, a third scroll sends `pageNumber` 3. Because 3 > 2,
                    // nothing is added and load-more ends.
                    if (pageNumber <= it.concernStoreList.pages) {
                        adapter.addData(it.concernStoreList.records)
                        loadMoreModule.loadMoreComplete()
                    } else {
                        loadMoreModule.loadMoreEnd()
                    }
                }
            }, OnError {
                showToast(it.errorMsg)
                if (requestedPage != pageNumber) return@OnError
                if (refreshing) {
                    // A failed refresh is finished the same way as a successful one here. The list
                    // keeps its old rows.
                    binding.refreshLayout.finishRefresh()
                    loadMoreModule.isEnableLoadMore = true
                    refreshing = false
                } else if (pageNumber > 1) {
                    pageNumber--
                    loadMoreModule.loadMoreFail()
                }
            })
    }
}
