package com.ralrilin.auction.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.amap.api.mapcore.util.gm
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

/**
 * Shows collections of type 2 in a two-column staggered grid, 20 per page, with pull-to-refresh
 * and load-more.
 */
class FavoritesAuctionFragment : BaseFragment() {

    lateinit var binding: FragmentAuctionFavoritesBinding
    lateinit var loadMoreModule: BaseLoadMoreModule

    lateinit var adapter : FavorAuctionAdapter

    var refreshing: Boolean = false
    var pageNumber = 1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentAuctionFavoritesBinding.inflate(inflater, container, false)

        binding.recyclerview.layoutManager = StaggeredGridLayoutManager(2,
            StaggeredGridLayoutManager.VERTICAL)

        // The host must be an AppCompatActivity, because this cast throws for any other activity.
        adapter=FavorAuctionAdapter(activity = (activity as AppCompatActivity), list = arrayListOf())
        binding.recyclerview.addItemDecoration(FavoritesDecoration(gm.E0(6f)))
        binding.recyclerview.adapter = adapter

        loadMoreModule = adapter.m()
        loadMoreModule.e = CustomLoadMoreView()
        loadMoreModule.f = true
        loadMoreModule.b()
        loadMoreModule.a = object : OnLoadMoreListener {
            override fun a() {
                // Advanced before the call since loadData sends the current pageNumber.
                pageNumber++
                loadData()
            }
        }
        loadMoreModule.j(true)

        binding.refreshLayout.i0 = object : OnRefreshListener {
            override fun b(refreshLayout: RefreshLayout) {
                loadMoreModule.j(false)
                // Reset to page 1 and flag the refresh before requesting. The handler checks both
                // values when the response arrives.
                pageNumber = 1
                refreshing = true
                loadData()
            }
        }

        // The first load runs with refreshing false, so its page 1 goes through the non-refresh
        // branch below.
        loadData()

        return binding.root
    }

    override fun releaseDialogs() {}

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun loadData() {
        val http = RxHttp.postForm("/app/personal/validate/getCollectionList.action")
        (http.param as FormParam).add("type", 2)
        (http.param as FormParam).add("pageNumber", pageNumber)
        (http.param as FormParam).add("pageSize", 20)
        gm.X1(http.asClass(FavorAuctionData::class.java), this)
            .subscribe(Consumer<FavorAuctionData> {
                // The empty check applies to page 1 only.
                if (pageNumber == 1 && (it.records == null || it.records.isEmpty())) {
                    val empty = View.inflate(activity, R.layout.view_empty, null)
                    adapter.w(empty)
                }
                // A refresh response replaces the list without comparing pageNumber to pages, then
                // clears the flag.
                if (refreshing) {
                    binding.refreshLayout.b()
                    adapter.y(it.records)
                    loadMoreModule.j(true)
                    refreshing = false
                } else {
                    // For example, with pages = 5, pages 1 to 5 are appended and a request for
                    // page 6 takes the else branch.
                    if (pageNumber <= it.pages) {
                        adapter.d(it.records)
                        loadMoreModule.f()
                    } else loadMoreModule.h()
                }
            }, OnError {
                ToastUtils.show(it.errorMsg)
            })
    }

}
