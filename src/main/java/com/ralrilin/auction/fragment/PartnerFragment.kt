/*
 * Shows a paged list of team entries for one member type and month, fetched from a form POST 20
 * rows at a time. onCreateView wires up the list, load-more, pull-to-refresh and a month-change
 * event. All of them end in loadData, which reads the shared pageNumber, month, type and
 * isRefreshing fields. A refresh or month change resets to page 1 and replaces the list, while
 * load-more moves to the next page and appends. Responses that arrive for a page that is no longer
 * current are dropped.
 */
package com.ralrilin.auction.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.mapcore.util.gm
import com.ralrilin.auction.adapter.PartnerAdapter
import com.ralrilin.auction.base.BaseFragment
import com.ralrilin.auction.bean.PartnerData
import com.ralrilin.auction.databinding.FragmentPartnerBinding
import com.ralrilin.auction.http.OnError
import com.ralrilin.auction.http.entity.ErrorInfo
import com.ralrilin.auction.util.DoubleUtil
import com.ralrilin.auction.view.CustomLoadMoreView
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.hjq.toast.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import io.reactivex.functions.Consumer
import rxhttp.wrapper.param.RxHttp

class PartnerFragment : BaseFragment() {
    private lateinit var binding: FragmentPartnerBinding
    /**
     * One-based page to request next; load-more raises it, while refresh and month change reset it
     * to 1.
     */
    private var pageNumber = 1
    private lateinit var adapter: PartnerAdapter
    private lateinit var loadMoreModule: BaseLoadMoreModule
    /**
     * Marks that the pending response should replace the list rather than append, and that the
     * refresh spinner must be stopped.
     */
    private var isRefreshing = false
    private var type = 0
    private var month = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Both arguments must be supplied, since a missing arguments bundle makes the !! throw
        // here.
        type = arguments?.getInt("type")!!
        month = arguments?.getInt("month")!!
        binding = FragmentPartnerBinding.inflate(inflater, container, false)
        binding.recyclerview.layoutManager = LinearLayoutManager(activity)
        adapter = PartnerAdapter(mutableListOf(), type)
        adapter.month = month
        binding.recyclerview.adapter = adapter
        loadMoreModule = adapter.loadMoreModule
        loadMoreModule.loadMoreView = CustomLoadMoreView()
        loadMoreModule.isAutoLoadMore = true
        loadMoreModule.checkDisableLoadMoreIfNotFullPage()
        loadMoreModule.setOnLoadMoreListener {
            pageNumber++
            loadData()
        }
        binding.refreshLayout.setOnRefreshListener {
            // Load-more stays off until the refresh response or error turns it back on, so an
            // append cannot interleave with the page-1 replace.
            loadMoreModule.isEnableLoadMore = false
            pageNumber = 1
            isRefreshing = true
            loadData()
        }

        loadData()
        // Reload the first page when the selected month changes elsewhere.
        LiveEventBus
            .get("change_month", String::class.java)
            .observe(viewLifecycleOwner) {
                // The event carries the month as a String, so a non-numeric value throws here.
                month = it!!.toInt()
                adapter.month = month
                loadMoreModule.isEnableLoadMore = false
                pageNumber = 1
                isRefreshing = true
                loadData()
            }

        return binding.root
    }

    private fun loadData() {
        // Captured so the callbacks can tell whether pageNumber moved on while this request was in
        // flight.
        val requestedPage = pageNumber
        val observable = RxHttp
            .postForm("/app/personal/validate/myTeam.action")
            .add("month", month)
            .add("memberType", type)
            .add("pageNumber", pageNumber)
            .add("pageSize", 20)
            .asClass(PartnerData::class.java)
        // The request is handed to gm.X1 together with this fragment before subscribing.
        gm.X1(observable, this)
            .subscribe(object : Consumer<PartnerData> {
                override fun accept(t: PartnerData) {
                    // A response for a page other than the current one is no longer wanted.
                    if (requestedPage != pageNumber) return
                    // The total is written with the first page, so a month change shows that month's.
                    if (pageNumber == 1) binding.tvSum.text = "合计：" + DoubleUtil.currencyFormat(t.memberTypeSum.toDouble())
                    if (isRefreshing) {
                        binding.refreshLayout.finishRefresh()
                        adapter.setList(t.userIncomeMonthList.records)
                        loadMoreModule.isEnableLoadMore = true
                        isRefreshing = false
                    } else {
                        // An append past the last page ends loading, for example page 4 when pages
                        // is 3 calls loadMoreEnd and adds nothing.
                        if (pageNumber <= t.userIncomeMonthList.pages) {
                            adapter.addData(t.userIncomeMonthList.records)
                            loadMoreModule.loadMoreComplete()
                        } else {
                            loadMoreModule.loadMoreEnd()
                        }
                    }
                }
            }, object : OnError {
                override fun onError(error: ErrorInfo) {
                    ToastUtils.show(error.errorMsg)
                    // The error toast is shown even for a stale response, but state is only
                    // touched for the current page.
                    if (requestedPage != pageNumber) return
                    if (isRefreshing) {
                        binding.refreshLayout.finishRefresh()
                        loadMoreModule.isEnableLoadMore = true
                        isRefreshing = false
                    } else if (pageNumber > 1) {
                        // Stepping back lets the retry request the same page again, for example a
                        // failed page 3 returns to 2 and the next load-more asks for 3.
                        pageNumber--
                        loadMoreModule.loadMoreFail()
                    }
                }
            })
    }

    override fun lazyLoad() {}

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
