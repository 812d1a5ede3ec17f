/*
 * Shows a paged list of the seller's orders waiting to be shipped and lets the seller submit a
 * waybill number for one of them. Pull-to-refresh and automatic load-more both call loadOrders.
 * They share the pageNumber and refreshing fields, which tell loadOrders whether to replace the
 * list or append to it. A "seller_send_goods" event on the LiveEventBus carries an order id. It
 * opens an input dialog, and the text entered is posted together with that id.
 */
package com.ralrilin.auction.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralrilin.auction.R
import com.ralrilin.auction.adapter.SellerDaiFaHuoAdapter
import com.ralrilin.auction.base.BaseFragment
import com.ralrilin.auction.bean.CommonData
import com.ralrilin.auction.bean.OrderData
import com.ralrilin.auction.databinding.FragmentAllBuyerOrderBinding
import com.ralrilin.auction.http.OnError
import com.ralrilin.auction.http.entity.ErrorInfo
import com.ralrilin.auction.util.RecyclerViewDivider
import com.ralrilin.auction.view.CustomLoadMoreView
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.hjq.toast.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kongzue.dialog.interfaces.OnInputDialogButtonClickListener
import com.kongzue.dialog.v3.InputDialog
import com.rxjava.rxlife.life
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import io.reactivex.disposables.Disposable
import rxhttp.wrapper.param.RxHttp

//待发货
class SellerDaiFaHuoFragment : BaseFragment() {

    /**
     * Assigned in onCreateView, so it must not be read before the view exists.
     */
    private lateinit var binding: FragmentAllBuyerOrderBinding

    /**
     * Created empty on first use. Rows arrive only through setList on refresh or addData on
     * load-more.
     */
    private val adapter by lazy {
        SellerDaiFaHuoAdapter(mutableListOf())
    }

    /**
     * The adapter's load-more module, stored so both result callbacks in loadOrders can finish,
     * end or fail the footer.
     */
    lateinit var loadMoreModule: BaseLoadMoreModule
    /**
     * True only while a pull-to-refresh request is in flight. loadOrders reads it to choose
     * between replacing the list and appending to it, then clears it.
     */
    var refreshing = false
    /**
     * One-based page to request next. Load-more increments it before the call, refresh resets it
     * to 1, and a failed load-more rolls it back.
     */
    var pageNumber = 1
    /**
     * The latest list request, kept so a refresh can cancel a load that is still running.
     */
    private var loadDisposable: Disposable? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAllBuyerOrderBinding.inflate(inflater, container, false)
        binding.recyclerview.layoutManager = LinearLayoutManager(activity)
        binding.recyclerview.addItemDecoration(
            RecyclerViewDivider(
                activity,
                LinearLayoutManager.VERTICAL
            )
        )
        binding.recyclerview.adapter = adapter

        loadMoreModule = adapter.loadMoreModule
        loadMoreModule.loadMoreView = CustomLoadMoreView()
        loadMoreModule.isAutoLoadMore = true
        loadMoreModule.checkDisableLoadMoreIfNotFullPage()
        loadMoreModule.setOnLoadMoreListener(OnLoadMoreListener {
            pageNumber++
            loadOrders()
        })
        loadMoreModule.isEnableLoadMore = true

        binding.refreshLayout.setOnRefreshListener(OnRefreshListener {
            // Load-more stays off until the refresh finishes, and the running request is
            // cancelled, so an older page cannot land in the refreshed list.
            loadMoreModule.isEnableLoadMore = false
            loadDisposable?.dispose()
            pageNumber = 1
            refreshing = true
            loadOrders()
        })

        // The first load runs with refreshing false and pageNumber 1, so it goes through the
        // append branch. If pages is 0, the footer ends at once.
        loadOrders()
        // Ask for the waybill number of the order whose id was posted
        LiveEventBus.get("seller_send_goods", String::class.java)
            .observe(viewLifecycleOwner) { orderId ->
                val dialog = InputDialog.show(
                    activity!!,
                    "提示",
                    "请输入物流单号",
                    "确定",
                    "取消"
                )

                dialog.setOnOkButtonClickListener(OnInputDialogButtonClickListener { _, _, _ -> false })

                dialog.setOnOkButtonClickListener(OnInputDialogButtonClickListener { _, _, inputStr ->
                    if (inputStr.isBlank()) {
                        showToast("请填写物流单号")
                        return@OnInputDialogButtonClickListener false
                    }

                    // The result only shows a toast with the server message. The list is not
                    // reloaded here.
                    RxHttp.postForm("/app/goodsOrder/validate/addExpressWaybill.action")
                        .add("orderId", orderId)
                        .add("logisticsCode", inputStr)
                        .asClass(CommonData::class.java)
                        .subscribe(
                            { data: CommonData ->
                                showToast(data.message)
                            },
                            OnError { error: ErrorInfo ->
                                showToast(error.errorMsg)
                            })

                    false
                })
            }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun showToast(message: String?) {
        ToastUtils.show(message)
    }

    private fun loadOrders() {
        // Requests pages of 20 records with fixed orderType and orderCode values. life(this) ties
        // the subscription to this fragment's lifecycle.
        loadDisposable = RxHttp.postForm("/app/goodsOrder/validate/getUserList.action")
            .add("orderType", 1)
            .add("orderCode", 3)
            .add("pageNumber", pageNumber)
            .add("pageSize", 20)
            .asClass(OrderData::class.java)
            .life(this)
            .subscribe({ data: OrderData ->
                if (pageNumber == 1) {
                    // The empty view is set only for the first page, whether that page comes from
                    // a refresh or the initial load.
                    if (data.records == null || data.records!!.isEmpty()) {
                        val view = View.inflate(activity, R.layout.view_empty, null)
                        adapter.setEmptyView(view)
                    }
                }

                if (refreshing) {
                    binding.refreshLayout.finishRefresh()
                    adapter.setList(data.records)
                    loadMoreModule.isEnableLoadMore = true
                    refreshing = false
                } else {
                    // A page beyond the server's page count is not appended. For example, with
                    // pages = 3, the fourth load-more sets pageNumber to 4, and loadMoreEnd stops
                    // further requests.
                    if (pageNumber <= data.pages) {
                        adapter.addData(data.records)
                        loadMoreModule.loadMoreComplete()
                    } else {
                        loadMoreModule.loadMoreEnd()
                    }
                }
            }, OnError { e: ErrorInfo ->
                showToast(e.errorMsg)
                if (refreshing) {
                    binding.refreshLayout.finishRefresh(false)
                    loadMoreModule.isEnableLoadMore = true
                    refreshing = false
                } else {
                    // Rolls back the increment made by the load-more listener, so the retry asks
                    // for the same page again. For example, if page 3 fails, pageNumber goes back
                    // to 2, and the next trigger requests 3 again.
                    if (pageNumber > 1) pageNumber--
                    loadMoreModule.loadMoreFail()
                }
            })
    }

    override fun releaseDialogs() {
    }

}
