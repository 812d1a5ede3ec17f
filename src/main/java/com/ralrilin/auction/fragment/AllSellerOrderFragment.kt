/*
 * Shows a paged list of orders that the user can refresh by pulling down and extend by scrolling
 * to the end. onCreateView registers one item binder per order-data class, sets up load-more and
 * pull-to-refresh, starts the first load and subscribes to two LiveEventBus channels. loadOrders
 * posts the current page to the server and turns each record into the data class chosen by its
 * orderCode. It then either replaces the list (refresh) or appends to it (first load and
 * load-more). pageNumber, refreshing and loadDisposable are shared by the listeners and the
 * response handlers, so a refresh resets them before it calls loadOrders.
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
import com.ralrilin.auction.adapter.AllOrderAdapter
import com.ralrilin.auction.adapter.SellerDaiFaHuoBinder
import com.ralrilin.auction.adapter.SellerDaiFuKuanBinder
import com.ralrilin.auction.adapter.SellerTuiKuanBinder
import com.ralrilin.auction.adapter.SellerYiFaHuoBinder
import com.ralrilin.auction.adapter.SellerYiShouHuoBinder
import com.ralrilin.auction.adapter.SelllerOrderOtherBinder
import com.ralrilin.auction.base.BaseFragment
import com.ralrilin.auction.bean.OrderDaiFaHuoData
import com.ralrilin.auction.bean.OrderDaiFuKuanData
import com.ralrilin.auction.bean.OrderData
import com.ralrilin.auction.bean.OrderOtherData
import com.ralrilin.auction.bean.OrderTuiKuanData
import com.ralrilin.auction.bean.OrderYiFaHuoData
import com.ralrilin.auction.bean.OrderYiShouHuoData
import com.ralrilin.auction.databinding.FragmentAllBuyerOrderBinding
import com.ralrilin.auction.event.OrderInfoEvent
import com.ralrilin.auction.http.OnError
import com.ralrilin.auction.util.RecyclerViewDivider
import com.ralrilin.auction.view.CustomLoadMoreView
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.hjq.toast.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import rxhttp.wrapper.param.RxHttp

class AllSellerOrderFragment : BaseFragment() {

    private lateinit var binding: FragmentAllBuyerOrderBinding

    /**
     * Created with the fragment rather than the view, so it and its data list are the objects the
     * event observers and loadOrders read and change.
     */
    private val orderAdapter = AllOrderAdapter()

    /**
     * One-based page sent to the server. Load-more raises it before a request, and a failed
     * load-more lowers it again.
     */
    private var pageNumber = 1

    /**
     * Set only by pull-to-refresh. It makes the next response replace the whole list instead of
     * appending, and the success or error handler clears it.
     */
    private var refreshing = false

    /**
     * Holds the latest request so a refresh can cancel a load that is still running.
     */
    private var loadDisposable: Disposable? = null


    /**
     * Assigned in onCreateView; loadOrders and its handlers use it, so no load may start before
     * that assignment.
     */
    private lateinit var loadMoreModule: BaseLoadMoreModule


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAllBuyerOrderBinding.inflate(inflater, container, false)

        binding.recyclerview.layoutManager = LinearLayoutManager(activity)
        binding.recyclerview.addItemDecoration(
            RecyclerViewDivider(
                activity,
                LinearLayoutManager.VERTICAL
            )
        )

        // Only two registrations cast their binder to BaseItemBinder of the data class; the
        // annotation silences the unchecked-cast warning those casts raise.
        @Suppress("UNCHECKED_CAST")
        orderAdapter.run {
            // Each call maps a data class to the binder that draws it and to a Differ that the
            // adapter uses to compare items of that class. Any object in the list whose class is
            // not registered here has no binder.
            addItemBinder(
                OrderDaiFuKuanData::class.java,
                SellerDaiFuKuanBinder() as BaseItemBinder<OrderDaiFuKuanData, *>,
                SellerDaiFuKuanBinder.Differ()
            )
            addItemBinder(
                OrderDaiFaHuoData::class.java,
                SellerDaiFaHuoBinder(),
                SellerDaiFaHuoBinder.Differ()
            )
            addItemBinder(
                OrderYiFaHuoData::class.java,
                SellerYiFaHuoBinder(),
                SellerYiFaHuoBinder.Differ()
            )
            addItemBinder(
                OrderYiShouHuoData::class.java,
                SellerYiShouHuoBinder(),
                SellerYiShouHuoBinder.Differ()
            )
            addItemBinder(
                OrderTuiKuanData::class.java,
                SellerTuiKuanBinder() as BaseItemBinder<OrderTuiKuanData, *>,
                SellerTuiKuanBinder.Differ()
            )
            addItemBinder(
                OrderOtherData::class.java,
                SelllerOrderOtherBinder(),
                SelllerOrderOtherBinder.Differ()
            )
        }

        binding.recyclerview.adapter = orderAdapter

        // Load-more is configured before the first load at 125 so its listener and flags are in
        // place when the first response arrives.
        loadMoreModule = orderAdapter.loadMoreModule
        loadMoreModule.loadMoreView = CustomLoadMoreView()
        loadMoreModule.isAutoLoadMore = true
        // With this check the library turns load-more off when the first page does not fill the
        // screen.
        loadMoreModule.checkDisableLoadMoreIfNotFullPage()
        loadMoreModule.setOnLoadMoreListener {
            // Increment happens first, so the request asks for the next page; on failure the error
            // handler takes it back.
            pageNumber++
            loadOrders()
        }
        loadMoreModule.isEnableLoadMore = true

        binding.refreshLayout.setOnRefreshListener {
            // Load-more is paused during a refresh so a scroll to the end cannot start a second
            // request; both handlers turn it back on.
            loadMoreModule.isEnableLoadMore = false
            // Cancelling the running request keeps a late load-more response from appending an old
            // page after pageNumber has been reset to 1.
            loadDisposable?.dispose()
            pageNumber = 1
            refreshing = true
            loadOrders()
        }

        // First load runs with pageNumber 1 and refreshing false, so its rows go through the
        // append path in loadOrders, not setList.
        loadOrders()

        // Payload is an order id. Because it is observed with viewLifecycleOwner, delivery stops
        // when the view is destroyed.
        val getAllOrderFragment = LiveEventBus
            .get("refresh_cancle_order", String::class.java)
        getAllOrderFragment.observe(viewLifecycleOwner, Observer<String> {
            // Only OrderDaiFuKuanData rows are checked; the first one whose orderId equals the
            // payload is removed. A null payload throws at the non-null assertion.
            for (i in 0 until orderAdapter.data.size) {
                if (orderAdapter.data[i] is OrderDaiFuKuanData) {
                    val item = orderAdapter.data[i] as OrderDaiFuKuanData
                    if (item.orderId == it!!) {
                        // Loop breaks right after the removal, because the indices past i shift
                        // down by one and the loop bound was fixed at the old size.
                        orderAdapter.data.removeAt(i)
                        // Removing the last row calls notifyDataSetChanged instead of
                        // notifyItemRemoved.
                        if (orderAdapter.data.size == 0) {
                            orderAdapter.notifyDataSetChanged()
                            break
                        } else {
                            orderAdapter.notifyItemRemoved(i)
                            break
                        }
                    }
                }
            }
        })


        LiveEventBus
            .get("daizhifu_pay_all", OrderInfoEvent::class.java)
            .observe(viewLifecycleOwner, Observer<OrderInfoEvent> {
                // Null orderId becomes an empty string; the event's payAmount and fixed flag and
                // number arguments are passed straight on.
                showPayDialog(this, it!!.orderId ?: "", it.payAmount, false, false, false, false, 1)
            })


        return binding.root
    }

    private fun loadOrders() {
        // Request sends orderType 1, the current pageNumber and a fixed page size of 20, and
        // parses the response as OrderData.
        val observable = RxHttp.postForm("/app/goodsOrder/validate/getUserList.action")
            .add("orderType", 1)
            .add("pageNumber", pageNumber)
            .add("pageSize", 20)
            .asResponse(OrderData::class.java)
        // Result of gm.X1 is subscribed with a success Consumer and an OnError handler; the
        // disposable is kept in loadDisposable.
        loadDisposable = gm.X1(observable, this)
            .subscribe(Consumer<OrderData> { data ->

                val dataList = mutableListOf<Any>()
                // Map each record to the item type of its order status
                for (d in data.records) {
                    // Codes "16" and "17" both produce OrderTuiKuanData, and any code not listed,
                    // including null, falls to OrderOtherData, so every record yields exactly one
                    // row. Each branch copies the same thirteen fields.
                    when (d.orderCode) {

                        "2" -> {
                            dataList.add(OrderDaiFuKuanData().apply {
                                orderId = d.orderId
                                userId = d.userId
                                sellerUserId = d.sellerUserId
                                sellerUserName = d.sellerUserName
                                consigneeName = d.consigneeName
                                consigneePhone = d.consigneePhone
                                consigneeAddress = d.consigneeAddress
                                goodsId = d.goodsId
                                goodsName = d.goodsName
                                goodsImgUrl = d.goodsImgUrl
                                goodsPrice = d.goodsPrice
                                express = d.express
                                orderCode = d.orderCode
                            })
                        }
                        "3" -> {
                            dataList.add(OrderDaiFaHuoData().apply {
                                orderId = d.orderId
                                userId = d.userId
                                sellerUserId = d.sellerUserId
                                sellerUserName = d.sellerUserName
                                consigneeName = d.consigneeName
                                consigneePhone = d.consigneePhone
                                consigneeAddress = d.consigneeAddress
                                goodsId = d.goodsId
                                goodsName = d.goodsName
                                goodsImgUrl = d.goodsImgUrl
                                goodsPrice = d.goodsPrice
                                express = d.express
                                orderCode = d.orderCode
                            })
                        }
                        "6" -> {
                            dataList.add(OrderYiFaHuoData().apply {
                                orderId = d.orderId
                                userId = d.userId
                                sellerUserId = d.sellerUserId
                                sellerUserName = d.sellerUserName
                                consigneeName = d.consigneeName
                                consigneePhone = d.consigneePhone
                                consigneeAddress = d.consigneeAddress
                                goodsId = d.goodsId
                                goodsName = d.goodsName
                                goodsImgUrl = d.goodsImgUrl
                                goodsPrice = d.goodsPrice
                                express = d.express
                                orderCode = d.orderCode
                            })
                        }
                        "16" -> {
                            dataList.add(OrderTuiKuanData().apply {
                                orderId = d.orderId
                                userId = d.userId
                                sellerUserId = d.sellerUserId
                                sellerUserName = d.sellerUserName
                                consigneeName = d.consigneeName
                                consigneePhone = d.consigneePhone
                                consigneeAddress = d.consigneeAddress
                                goodsId = d.goodsId
                                goodsName = d.goodsName
                                goodsImgUrl = d.goodsImgUrl
                                goodsPrice = d.goodsPrice
                                express = d.express
                                orderCode = d.orderCode
                            })
                        }
                        "17" -> {
                            dataList.add(OrderTuiKuanData().apply {
                                orderId = d.orderId
                                userId = d.userId
                                sellerUserId = d.sellerUserId
                                sellerUserName = d.sellerUserName
                                consigneeName = d.consigneeName
                                consigneePhone = d.consigneePhone
                                consigneeAddress = d.consigneeAddress
                                goodsId = d.goodsId
                                goodsName = d.goodsName
                                goodsImgUrl = d.goodsImgUrl
                                goodsPrice = d.goodsPrice
                                express = d.express
                                orderCode = d.orderCode
                            })
                        }
                        "13" -> {
                            dataList.add(OrderYiShouHuoData().apply {
                                orderId = d.orderId
                                userId = d.userId
                                sellerUserId = d.sellerUserId
                                sellerUserName = d.sellerUserName
                                consigneeName = d.consigneeName
                                consigneePhone = d.consigneePhone
                                consigneeAddress = d.consigneeAddress
                                goodsId = d.goodsId
                                goodsName = d.goodsName
                                goodsImgUrl = d.goodsImgUrl
                                goodsPrice = d.goodsPrice
                                express = d.express
                                orderCode = d.orderCode
                            })
                        }
                        else -> {
                            dataList.add(OrderOtherData().apply {
                                orderId = d.orderId
                                userId = d.userId
                                sellerUserId = d.sellerUserId
                                sellerUserName = d.sellerUserName
                                consigneeName = d.consigneeName
                                consigneePhone = d.consigneePhone
                                consigneeAddress = d.consigneeAddress
                                goodsId = d.goodsId
                                goodsName = d.goodsName
                                goodsImgUrl = d.goodsImgUrl
                                goodsPrice = d.goodsPrice
                                express = d.express
                                orderCode = d.orderCode
                            })
                        }
                    }
                }

                // Empty view is set only when page 1 comes back with no rows; the adapter shows it
                // while its list is empty.
                if (pageNumber == 1) {
                    if (dataList.isEmpty()) {
                        val emptyView = View.inflate(activity, R.layout.view_empty, null)
                        orderAdapter.setEmptyView(emptyView)
                    }
                }
                // Refresh replaces the list with page 1 whatever the page count, then turns
                // load-more back on.
                if (refreshing) {
                    binding.refreshLayout.finishRefresh()
                    orderAdapter.setList(dataList)
                    loadMoreModule.isEnableLoadMore = true
                    refreshing = false
                } else {
                    // Rows are appended only while the requested page is within the server's page
                    // count. Example: with pages = 3, a request for page 4 calls loadMoreEnd and
                    // its rows are dropped. If pages is 0, the first load also ends load-more
                    // without adding anything.
                    if (pageNumber <= data.pages) {
                        orderAdapter.addData(dataList)
                        loadMoreModule.loadMoreComplete()
                    } else {
                        loadMoreModule.loadMoreEnd()
                    }
                }
            }, OnError {
                // On failure a toast is shown. A failed refresh stops the spinner and re-enables
                // load-more, and a failed load-more takes back its page increment.
                if (refreshing) {
                    binding.refreshLayout.finishRefresh()
                    loadMoreModule.isEnableLoadMore = true
                    refreshing = false
                } else if (pageNumber > 1) {
                    // Example: a failed request for page 3 sets pageNumber back to 2, so the next
                    // load-more asks for page 3 again. A failure on the first load, page 1, only
                    // shows the toast.
                    pageNumber--
                    loadMoreModule.loadMoreFail()
                }
                showToast(it.errorMsg)
            })
    }

    /**
     * Message is passed to ToastUtils as it arrives, including a null errorMsg.
     */
    private fun showToast(msg: String?) {
        ToastUtils.show(msg)
    }

    /**
     * Nothing to release here; the body is empty.
     */
    override fun releaseDialogs() {

    }

    /**
     * Only the base behaviour runs here. The binding and adapter are not cleared, and the bus
     * observers end with viewLifecycleOwner.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
