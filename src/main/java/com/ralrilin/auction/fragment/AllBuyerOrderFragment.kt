/*
 * Shows the buyer's orders from one paged endpoint. Each request sends orderType 1, the current
 * page number and a page size of 20. Each response record is copied into one of six item classes,
 * chosen by its orderCode, and the adapter draws each class with the binder registered for it in
 * onCreateView. Pull-to-refresh and load-more both call loadOrderList and share pageNumber and the
 * refreshing flag, so a refresh resets to page 1 and replaces the list while load-more appends.
 * Two LiveEventBus channels, tied to the view lifecycle, remove an order by id and open a pay
 * dialog.
 */
package com.ralrilin.auction.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.mapcore.util.gm
import com.ralrilin.auction.R
import com.ralrilin.auction.adapter.AllOrderAdapter
import com.ralrilin.auction.adapter.BuyerDaiFaHuoBinder
import com.ralrilin.auction.adapter.BuyerDaiFuKuanBinder
import com.ralrilin.auction.adapter.BuyerDaiShouHuoBinder
import com.ralrilin.auction.adapter.BuyerOrderOtherBinder
import com.ralrilin.auction.adapter.BuyerTuiKuanBinder
import com.ralrilin.auction.adapter.BuyerYiWanChengBinder
import com.ralrilin.auction.base.BaseFragment
import com.ralrilin.auction.bean.OrderDaiFaHuoData
import com.ralrilin.auction.bean.OrderDaiFuKuanData
import com.ralrilin.auction.bean.OrderDaiShouHuoData
import com.ralrilin.auction.bean.OrderData
import com.ralrilin.auction.bean.OrderOtherData
import com.ralrilin.auction.bean.OrderTuiKuanData
import com.ralrilin.auction.bean.OrderYiWanChengData
import com.ralrilin.auction.databinding.FragmentAllBuyerOrderBinding
import com.ralrilin.auction.event.OrderInfoEvent
import com.ralrilin.auction.http.OnError
import com.ralrilin.auction.util.RecyclerViewDivider
import com.ralrilin.auction.view.CustomLoadMoreView
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.hjq.toast.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import io.reactivex.functions.Consumer
import rxhttp.wrapper.param.FormParam
import rxhttp.wrapper.param.RxHttp

/**
 * Keeps paging state across requests. binding and loadMoreModule are set in onCreateView, and
 * loadOrderList's callbacks need both to be set before a response arrives.
 */
class AllBuyerOrderFragment : BaseFragment() {
    lateinit var binding: FragmentAllBuyerOrderBinding
    /**
     * Page to ask for. It starts at 1, is raised before each load-more request and is lowered
     * again if that request fails, so it names the last page requested.
     */
    private var pageNumber = 1
    /**
     * True from a pull-to-refresh until its response or error arrives. Load-more results that come
     * back while it is true are not added.
     */
    private var refreshing = false
    /**
     * Created with the fragment, so it already exists when onCreateView registers binders on it
     * and attaches it to the list.
     */
    private val adapter: AllOrderAdapter = AllOrderAdapter()
    /**
     * Taken from the adapter in onCreateView. Both callbacks in loadOrderList use it.
     */
    private lateinit var loadMoreModule: BaseLoadMoreModule

    /**
     * Requests the page in pageNumber. On success it turns the records into typed items and then
     * either replaces the list (refresh) or appends them (load more). On failure it undoes the
     * refresh or load-more state.
     */
    private fun loadOrderList() {
        // Taken when the request starts, because refreshing can change before the response
        // arrives. The callbacks compare this snapshot with the current flag.
        val isRefresh = refreshing
        // Parameters are added by casting http.param to FormParam. orderType 1 and pageSize 20 go
        // with every page.
        val http = RxHttp.postForm("/app/goodsOrder/validate/getUserList.action")
        (http.param as FormParam).add("orderType", 1)
        (http.param as FormParam).add("pageNumber", pageNumber)
        (http.param as FormParam).add("pageSize", 20)
        // The response is parsed as OrderData. Its records feed the list, and its pages value
        // decides when paging ends.
        val observable = http.asClass(OrderData::class.java)
        // The observable is passed with this fragment to gm.X1 before subscribing. The Consumer
        // handles a result and OnError handles a failure.
        gm.X1(observable, this)
            .subscribe(Consumer { response ->
                val data: MutableList<Any> = ArrayList()
                // Records are handled in the order received, so rows keep the server's order
                // within a page.
                for (v in response.records) {
                    // Map each record to the item type bound for its order status
                    when (v.orderCode) {
                        "2" -> {
                            // Every branch copies the same thirteen fields; only the target class
                            // differs. That class decides which binder draws the row.
                            val daiFuKuanData = OrderDaiFuKuanData()
                            daiFuKuanData.orderId = v.orderId
                            daiFuKuanData.userId = v.userId
                            daiFuKuanData.sellerUserId = v.sellerUserId
                            daiFuKuanData.sellerUserName = v.sellerUserName
                            daiFuKuanData.consigneeName = v.consigneeName
                            daiFuKuanData.consigneePhone = v.consigneePhone
                            daiFuKuanData.consigneeAddress = v.consigneeAddress
                            daiFuKuanData.goodsId = v.goodsId
                            daiFuKuanData.goodsName = v.goodsName
                            daiFuKuanData.goodsImgUrl = v.goodsImgUrl
                            daiFuKuanData.goodsPrice = v.goodsPrice
                            daiFuKuanData.express = v.express
                            daiFuKuanData.orderCode = v.orderCode
                            data.add(daiFuKuanData)
                        }
                        "3" -> {
                            val daiFaHuoData = OrderDaiFaHuoData()
                            daiFaHuoData.orderId = v.orderId
                            daiFaHuoData.userId = v.userId
                            daiFaHuoData.sellerUserId = v.sellerUserId
                            daiFaHuoData.sellerUserName = v.sellerUserName
                            daiFaHuoData.consigneeName = v.consigneeName
                            daiFaHuoData.consigneePhone = v.consigneePhone
                            daiFaHuoData.consigneeAddress = v.consigneeAddress
                            daiFaHuoData.goodsId = v.goodsId
                            daiFaHuoData.goodsName = v.goodsName
                            daiFaHuoData.goodsImgUrl = v.goodsImgUrl
                            daiFaHuoData.goodsPrice = v.goodsPrice
                            daiFaHuoData.express = v.express
                            daiFaHuoData.orderCode = v.orderCode
                            data.add(daiFaHuoData)
                        }
                        "6" -> {
                            val yiFaHuoData = OrderDaiShouHuoData()
                            yiFaHuoData.orderId = v.orderId
                            yiFaHuoData.userId = v.userId
                            yiFaHuoData.sellerUserId = v.sellerUserId
                            yiFaHuoData.sellerUserName = v.sellerUserName
                            yiFaHuoData.consigneeName = v.consigneeName
                            yiFaHuoData.consigneePhone = v.consigneePhone
                            yiFaHuoData.consigneeAddress = v.consigneeAddress
                            yiFaHuoData.goodsId = v.goodsId
                            yiFaHuoData.goodsName = v.goodsName
                            yiFaHuoData.goodsImgUrl = v.goodsImgUrl
                            yiFaHuoData.goodsPrice = v.goodsPrice
                            yiFaHuoData.express = v.express
                            yiFaHuoData.orderCode = v.orderCode
                            data.add(yiFaHuoData)
                        }
                        "13" -> {
                            val daiPingJiaData = OrderYiWanChengData()
                            daiPingJiaData.orderId = v.orderId
                            daiPingJiaData.userId = v.userId
                            daiPingJiaData.sellerUserId = v.sellerUserId
                            daiPingJiaData.sellerUserName = v.sellerUserName
                            daiPingJiaData.consigneeName = v.consigneeName
                            daiPingJiaData.consigneePhone = v.consigneePhone
                            daiPingJiaData.consigneeAddress = v.consigneeAddress
                            daiPingJiaData.goodsId = v.goodsId
                            daiPingJiaData.goodsName = v.goodsName
                            daiPingJiaData.goodsImgUrl = v.goodsImgUrl
                            daiPingJiaData.goodsPrice = v.goodsPrice
                            daiPingJiaData.express = v.express
                            daiPingJiaData.orderCode = v.orderCode
                            data.add(daiPingJiaData)
                        }
                        "16" -> {
                            // Codes 16 and 17 both become OrderTuiKuanData, so both are drawn by
                            // BuyerTuiKuanBinder.
                            val daiPingJiaData = OrderTuiKuanData()
                            daiPingJiaData.orderId = v.orderId
                            daiPingJiaData.userId = v.userId
                            daiPingJiaData.sellerUserId = v.sellerUserId
                            daiPingJiaData.sellerUserName = v.sellerUserName
                            daiPingJiaData.consigneeName = v.consigneeName
                            daiPingJiaData.consigneePhone = v.consigneePhone
                            daiPingJiaData.consigneeAddress = v.consigneeAddress
                            daiPingJiaData.goodsId = v.goodsId
                            daiPingJiaData.goodsName = v.goodsName
                            daiPingJiaData.goodsImgUrl = v.goodsImgUrl
                            daiPingJiaData.goodsPrice = v.goodsPrice
                            daiPingJiaData.express = v.express
                            daiPingJiaData.orderCode = v.orderCode
                            data.add(daiPingJiaData)
                        }
                        "17" -> {
                            val daiPingJiaData = OrderTuiKuanData()
                            daiPingJiaData.orderId = v.orderId
                            daiPingJiaData.userId = v.userId
                            daiPingJiaData.sellerUserId = v.sellerUserId
                            daiPingJiaData.sellerUserName = v.sellerUserName
                            daiPingJiaData.consigneeName = v.consigneeName
                            daiPingJiaData.consigneePhone = v.consigneePhone
                            daiPingJiaData.consigneeAddress = v.consigneeAddress
                            daiPingJiaData.goodsId = v.goodsId
                            daiPingJiaData.goodsName = v.goodsName
                            daiPingJiaData.goodsImgUrl = v.goodsImgUrl
                            daiPingJiaData.goodsPrice = v.goodsPrice
                            daiPingJiaData.express = v.express
                            daiPingJiaData.orderCode = v.orderCode
                            data.add(daiPingJiaData)
                        }
                        else -> {
                            // Any code not matched above falls through to OrderOtherData, so no
                            // record is dropped from the page.
                            val daiFuKuanData = OrderOtherData()
                            daiFuKuanData.orderId = v.orderId
                            daiFuKuanData.userId = v.userId
                            daiFuKuanData.sellerUserId = v.sellerUserId
                            daiFuKuanData.sellerUserName = v.sellerUserName
                            daiFuKuanData.consigneeName = v.consigneeName
                            daiFuKuanData.consigneePhone = v.consigneePhone
                            daiFuKuanData.consigneeAddress = v.consigneeAddress
                            daiFuKuanData.goodsId = v.goodsId
                            daiFuKuanData.goodsName = v.goodsName
                            daiFuKuanData.goodsImgUrl = v.goodsImgUrl
                            daiFuKuanData.goodsPrice = v.goodsPrice
                            daiFuKuanData.express = v.express
                            daiFuKuanData.orderCode = v.orderCode
                            data.add(daiFuKuanData)
                        }
                    }
                }
                // The empty view is set only when page 1 comes back with no items; later empty
                // pages leave it alone.
                if (pageNumber == 1 && data.isEmpty()) {
                    val emptyView: View = View.inflate(activity, R.layout.view_empty, null)
                    adapter.setEmptyView(emptyView)
                }
                // Refresh path: it stops the spinner, replaces the whole list with page 1 and
                // turns load-more back on after the refresh listener turned it off. For example,
                // with three pages shown, the list shrinks to page 1's items and pageNumber stays
                // 1.
                if (isRefresh) {
                    binding.refreshLayout.finishRefresh()
                    adapter.setList(data)
                    loadMoreModule.isEnableLoadMore = true
                    refreshing = false
                } else if (!refreshing) {
                    // A page within response.pages is appended and the footer is reset for the
                    // next load. For example, with pages = 3 and pageNumber = 4, the records are
                    // not added and loadMoreEnd runs instead. On the first load with no orders and
                    // pages = 0, page 1 also takes the end branch.
                    if (pageNumber <= response.pages) {
                        adapter.addData(data)
                        loadMoreModule.loadMoreComplete()
                    } else {
                        // Paging is marked as finished here.
                        loadMoreModule.loadMoreEnd()
                    }
                }
            }, OnError { error ->
                showToast(error.errorMsg)
                // A failed refresh only stops the spinner and turns load-more back on; the rows
                // already shown stay as they were.
                if (isRefresh) {
                    binding.refreshLayout.finishRefresh()
                    loadMoreModule.isEnableLoadMore = true
                    refreshing = false
                } else if (!refreshing && pageNumber > 1) {
                    pageNumber--
                    loadMoreModule.loadMoreFail()
                }
            })
    }

    /**
     * Shows error messages from loadOrderList through ToastUtils.
     */
    private fun showToast(toast: String?) {
        ToastUtils.show(toast)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToParent false, so the root returned at the end is the fragment's
        // view.
        binding = FragmentAllBuyerOrderBinding.inflate(inflater, container, false)
        binding.recyclerview.layoutManager = LinearLayoutManager(activity)
        binding.recyclerview.addItemDecoration(RecyclerViewDivider(activity, LinearLayoutManager.VERTICAL))
        // Each item class is paired with a binder and its Differ. Any new class built in
        // loadOrderList needs a matching binder here, or the adapter has nothing to draw it with.
        adapter.addItemBinder(OrderDaiFuKuanData::class.java, BuyerDaiFuKuanBinder(), BuyerDaiFuKuanBinder.Differ())
        adapter.addItemBinder(OrderDaiFaHuoData::class.java, BuyerDaiFaHuoBinder(), BuyerDaiFaHuoBinder.Differ())
        adapter.addItemBinder(OrderDaiShouHuoData::class.java, BuyerDaiShouHuoBinder(), BuyerDaiShouHuoBinder.Differ())
        // The warning for the unchecked cast to BaseItemBinder<OrderYiWanChengData, *> is silenced
        // for this one call only.
        @Suppress("UNCHECKED_CAST")
        adapter.addItemBinder(OrderYiWanChengData::class.java, BuyerYiWanChengBinder() as BaseItemBinder<OrderYiWanChengData, *>, BuyerYiWanChengBinder.Differ())
        adapter.addItemBinder(OrderTuiKuanData::class.java, BuyerTuiKuanBinder(), BuyerTuiKuanBinder.Differ())
        adapter.addItemBinder(OrderOtherData::class.java, BuyerOrderOtherBinder(), BuyerOrderOtherBinder.Differ())
        binding.recyclerview.adapter = adapter
        //load more module
        loadMoreModule = adapter.loadMoreModule
        loadMoreModule.loadMoreView = CustomLoadMoreView()
        // Auto load-more calls the listener below as the list nears its end.
        loadMoreModule.isAutoLoadMore = true
        loadMoreModule.checkDisableLoadMoreIfNotFullPage()
        // Each load-more raises pageNumber before loading, so loadOrderList asks for the next
        // page. The error handler undoes this raise on failure.
        loadMoreModule.setOnLoadMoreListener(OnLoadMoreListener {
            pageNumber++
            loadOrderList()
        })
        loadMoreModule.isEnableLoadMore = true
        // A refresh turns load-more off until the refresh ends, resets to page 1 and marks
        // refreshing before loading. The refresh branch in loadOrderList turns load-more back on.
        binding.refreshLayout.setOnRefreshListener(OnRefreshListener { refreshLayout ->
            loadMoreModule.isEnableLoadMore = false
            pageNumber = 1
            refreshing = true
            loadOrderList()
        })
        // The first load runs with refreshing false, so its result takes the append path as page
        // 1.
        loadOrderList()
        // Removes the order whose id matches the message. Only OrderDaiFuKuanData rows are
        // checked.
        LiveEventBus.get("refresh_cancle_order", String::class.java).observe(viewLifecycleOwner,
            { msg ->
                for (i in 0 until adapter.data.size) {
                    if (adapter.data[i] is OrderDaiFuKuanData) {
                        val data = adapter.data[i] as OrderDaiFuKuanData
                        // msg is asserted non-null before it is compared with the row's orderId.
                        if (data.orderId == msg!!) {
                            adapter.data.removeAt(i)
                            // When the last row is removed, a full notifyDataSetChanged is used;
                            // otherwise only the removed position is notified.
                            if (adapter.data.size == 0) {
                                adapter.notifyDataSetChanged()
                            } else {
                                adapter.notifyItemRemoved(i)
                            }
                            // Stops after the first match. The loop range was fixed before
                            // removeAt shortened the list, so going on could reach an index past
                            // the end.
                            break
                        }
                    }
                }

            })
        // Calls showPayDialog with this fragment, the event's orderId (an empty string if null)
        // and payAmount, with flag false and payType 1.
        LiveEventBus.get("daizhifu_pay_all", OrderInfoEvent::class.java).observe(viewLifecycleOwner,
            { msg ->
                showPayDialog(this, msg!!.orderId ?: "", msg.payAmount, flag = false, payType = 1)
            })
        return binding.root
    }

    /**
     * Left empty; this fragment releases nothing here.
     */
    override fun releaseDialogs() {

    }

    /**
     * Only calls the superclass. The event observers are bound to viewLifecycleOwner, so they stop
     * along with the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
