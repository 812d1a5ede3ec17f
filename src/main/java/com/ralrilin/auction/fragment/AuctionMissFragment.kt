/*
 * Lists auction goods fetched with goodsState 3 and goodsType 1 in pages of 20, with
 * pull-to-refresh and auto load-more, and lets the user put goods back on sale with promotions.
 * loadData requests whatever page pageNumber holds; the load-more listener, the refresh listener
 * and a successful relist each set pageNumber and refreshing before calling it. A show_recommend
 * event opens a bottom dialog listing the promotions from getTgByType, and promote_auction events
 * from its rows update idList and a running total. The dialog's upload button hands that total to
 * showPassWordDialog, which ends in relist. idList, total and recommendTitle are shared by these
 * callbacks and reset each time the dialog opens.
 */
package com.ralrilin.auction.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.amap.api.mapcore.util.gm
import com.ralrilin.auction.R
import com.ralrilin.auction.adapter.AuctionMissAdapter
import com.ralrilin.auction.adapter.BiddingItemBinder
import com.ralrilin.auction.adapter.BiddingPricingItemBinder
import com.ralrilin.auction.adapter.PricingItemBinder
import com.ralrilin.auction.base.BaseFragment
import com.ralrilin.auction.bean.AuctionManageData
import com.ralrilin.auction.bean.CommonData
import com.ralrilin.auction.bean.ItemBiddingData
import com.ralrilin.auction.bean.ItemBiddingPricingData
import com.ralrilin.auction.bean.ItemPricingData
import com.ralrilin.auction.bean.PromoteData
import com.ralrilin.auction.bean.PromoteItem
import com.ralrilin.auction.databinding.FragmentAuctionFavoritesBinding
import com.ralrilin.auction.http.OnError
import com.ralrilin.auction.http.entity.ErrorInfo
import com.ralrilin.auction.util.RecyclerViewDivider
import com.ralrilin.auction.view.ButtonView
import com.ralrilin.auction.view.CustomLoadMoreView
import com.ralrilin.auction.view.XImageView
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.hjq.toast.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kongzue.dialog.v3.CustomDialog
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import io.reactivex.functions.Consumer

import rxhttp.wrapper.param.RxHttp

class AuctionMissFragment : BaseFragment() {
    lateinit var binding: FragmentAuctionFavoritesBinding
    private lateinit var adapter: AuctionMissAdapter
    private lateinit var tvTotal: TextView
    private var recommendTitle: String? = null
    /**
     * Adapter for the promotion dialog, built once per fragment and reused by every dialog
     * opening, so its rows and footer carry over between openings. It picks a binder by the row
     * object's class, and the three classes registered here are the ones the getTgByType handler
     * creates.
     */
    private val baseAdapter by lazy {
        BaseBinderAdapter().apply {
            addItemBinder(ItemBiddingData::class.java, BiddingItemBinder(), BiddingItemBinder.Differ())
            addItemBinder(ItemBiddingPricingData::class.java, BiddingPricingItemBinder(), BiddingPricingItemBinder.Differ())
            addItemBinder(ItemPricingData::class.java, @Suppress("UNCHECKED_CAST") (PricingItemBinder() as BaseItemBinder<ItemPricingData, *>), PricingItemBinder.Differ())
        }
    }
    /**
     * Ids of the promotions currently checked, each once. Ids are added on check and removed on uncheck.
     */
    private val idList by lazy { linkedSetOf<String>() }
    /**
     * Requests page pageNumber with 20 records. On success a refresh replaces the list and turns
     * load-more back on, while a load-more appends the page or, once pageNumber passes the
     * reported page count, ends loading. For example, with pages = 3 the request for page 4 calls
     * loadMoreEnd and adds nothing.
     */
    private fun loadData() {
        // Captured so both callbacks can tell whether pageNumber moved on while this request was
        // in flight, for example after a refresh reset it to 1.
        val requestedPage = pageNumber
        gm.X1(
            RxHttp.postForm("/app/auction/validate/getByGoodsState.action")
                .add("goodsState", 3)
                .add("goodsType", 1)
                .add("pageNumber", pageNumber)
                .add("pageSize", 20)
                .asClass(AuctionManageData::class.java), this
        )
            .subscribe(object : Consumer<AuctionManageData> {
                override fun accept(t: AuctionManageData) {
                    // A response for a page other than the current one is no longer wanted.
                    if (requestedPage != pageNumber) return
                    // The empty view is set only on the first page when records are null or empty;
                    // an empty later page changes nothing here.
                    if (pageNumber == 1) {
                        if (t.selectList.records.isNullOrEmpty()) {
                            val view = View.inflate(activity, R.layout.view_empty, null)
                            adapter.setEmptyView(view)
                        }
                    }
                    if (refreshing) {
                        binding.refreshLayout.finishRefresh()
                        adapter.setList(t.selectList.records)
                        loadMoreModule.isEnableLoadMore = true
                        refreshing = false
                    } else {
                        if (pageNumber <= t.selectList.pages) {
                            adapter.addData(t.selectList.records)
                            loadMoreModule.loadMoreComplete()
                        } else {
                            loadMoreModule.loadMoreEnd()
                        }
                    }
                }
            }, object : OnError {
                // The toast is shown even for a stale page. A failed load-more steps pageNumber
                // back, so the retry asks for the same page again. A failed first load that is not
                // a refresh only shows the toast.
                override fun onError(error: ErrorInfo?) {
                    showToast(error!!.errorMsg)
                    if (requestedPage != pageNumber) return
                    if (refreshing) {
                        binding.refreshLayout.finishRefresh()
                        loadMoreModule.isEnableLoadMore = true
                        refreshing = false
                    } else if (pageNumber > 1) {
                        pageNumber--
                        loadMoreModule.loadMoreFail()
                    }
                }
            })
    }

    private lateinit var loadMoreModule: BaseLoadMoreModule
    /**
     * Current page, starting at 1. It is raised before each load-more request and lowered again if
     * that request fails.
     */
    private var pageNumber = 1
    /**
     * True from a refresh or relist until its response or error arrives. loadData uses it to
     * choose setList over addData.
     */
    private var refreshing = false
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAuctionFavoritesBinding.inflate(inflater, container, false)
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        adapter = AuctionMissAdapter(activity as AppCompatActivity, arrayListOf())
        binding.recyclerView.addItemDecoration(RecyclerViewDivider(activity, LinearLayout.VERTICAL))
        binding.recyclerView.adapter = adapter
        loadMoreModule = adapter.loadMoreModule
        loadMoreModule.loadMoreView = CustomLoadMoreView()
        loadMoreModule.isAutoLoadMore = true
        loadMoreModule.checkDisableLoadMoreIfNotFullPage()
        // Advances the page before loading, so loadData requests the next page.
        loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                pageNumber++
                loadData()
            }

        })
        loadMoreModule.isEnableLoadMore = true
        binding.refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Load-more is off while a refresh is pending, so scrolling cannot raise
                // pageNumber past the reset page. loadData turns it back on when the response or
                // error arrives.
                loadMoreModule.isEnableLoadMore = false
                pageNumber = 1
                refreshing = true
                loadData()
            }
        })
        loadData()
        // Footer holding the running total. Removing footers first keeps exactly one footer on the
        // shared adapter when the view is created again.
        val view = View.inflate(activity, R.layout.footer_upload_auction, null)
        tvTotal = view.findViewById(R.id.tv_total)
        baseAdapter.removeAllFooterView()
        baseAdapter.addFooterView(view)
        // Running promotion price, captured by both event observers. It is set back to 0 each time
        // the dialog opens.
        var total = 0
        LiveEventBus.get("show_recommend", String::class.java)
            .observe(viewLifecycleOwner, object : Observer<String> {
                override fun onChanged(t: String?) {
                    // Ignored while this fragment is not the visible one.
                    if (!userVisibleHint) return
                    // The event payload is kept and later sent as goodsIds by relist.
                    recommendTitle = t!!
                    tvTotal.text = "合计支付："
                    total = 0
                    // Clearing total and idList starts each dialog opening with nothing counted.
                    idList.clear()
                    CustomDialog.build(activity as AppCompatActivity, R.layout.recommend_channel,
                        object : CustomDialog.OnBindView {
                            override fun onBind(b: CustomDialog, v: View) {
                                val recyclerView =
                                    v.findViewById<RecyclerView>(R.id.recyclerview)
                                recyclerView.layoutManager =
                                    LinearLayoutManager(this@AuctionMissFragment.activity)
                                recyclerView.adapter = baseAdapter
                                // Closes the dialog before the pay step and passes the total as it
                                // stands at the click.
                                v.findViewById<ButtonView>(R.id.btn_upload).setOnClickListener {
                                    b.doDismiss()
                                    showPassWordDialog(total)
                                }
                            }
                        }).setAlign(CustomDialog.ALIGN.BOTTOM).setCancelable(true)
                        .show()
                }

            })
        val hashSet = hashSetOf<PromoteItem>()
        LiveEventBus.get("promote_auction", PromoteItem::class.java)
            .observe(viewLifecycleOwner, object : Observer<PromoteItem> {
                override fun onChanged(t: PromoteItem?) {
                    t?.let {
                        hashSet.add(it)
                        // A checked item adds its price and an unchecked one that was checked
                        // subtracts it, whatever its type or subType. Checking 30 and 50 gives 80;
                        // unchecking the 30 leaves 50.
                        if(it.isChecked){
                            // An id already in idList is a repeated check event, so it is not
                            // counted again and the same item cannot add its price twice.
                            if (!idList.add(it.id)) return
                            if (it.type ==1){
                                total +=it.price
                            }else if (it.type == 2){
                                total +=it.price
                            }else if (it.type == 3){
                                if (it.subType == 1){
                                    total +=it.price
                                }else{
                                    total +=it.price
                                }
                            }
                        }else if (idList.remove(it.id)) {
                            // (binding the 今日热搜 row posts an unchecked item that was never checked)
                           if (it.type ==1){
                               total -=it.price
                           }else if (it.type == 2){
                               total -=it.price
                           }else {
                               total -=it.price
                           }
                        }
                        // After checking 30 and 50 this shows 合计支付：80虫币.
                        tvTotal.text = "合计支付：${total}虫币"
                    }
                }
            })
        // The promotion list is loaded once per view creation, independently of the goods paging.
        gm.X1(
            RxHttp.postForm("/app/auction/getTgByType.action")
                .add("type", 1)
                .asClass(PromoteData::class.java), this
        )
            .subscribe(object : Consumer<PromoteData> {
                override fun accept(t: PromoteData) {
                    val list = arrayListOf<Any>()
                    for (i in t.goodsTgList) {
                        // isBidding 0 maps to ItemPricingData and 1 maps to
                        // ItemBiddingPricingData; any other value falls to ItemBiddingData. All
                        // three copy the same eight fields.
                        when (i.isBidding) {
                            0 -> {
                                list.add(ItemPricingData().apply {
                                    tgId = i.tgId
                                    tgName = i.tgName
                                    tgSort = i.tgSort
                                    isBidding = i.isBidding
                                    fixCoin = i.fixCoin
                                    biddingCoin = i.biddingCoin
                                    tgType = i.tgType
                                    tgTag = i.tgTag
                                })
                            }
                            1 -> {
                                list.add(ItemBiddingPricingData().apply {
                                    tgId = i.tgId
                                    tgName = i.tgName
                                    tgSort = i.tgSort
                                    isBidding = i.isBidding
                                    fixCoin = i.fixCoin
                                    biddingCoin = i.biddingCoin
                                    tgType = i.tgType
                                    tgTag = i.tgTag
                                })
                            }
                            else -> {
                                list.add(ItemBiddingData().apply {
                                    tgId = i.tgId
                                    tgName = i.tgName
                                    tgSort = i.tgSort
                                    isBidding = i.isBidding
                                    fixCoin = i.fixCoin
                                    biddingCoin = i.biddingCoin
                                    tgType = i.tgType
                                    tgTag = i.tgTag
                                })
                            }
                        }
                        // This runs inside the loop, so each pass resets the adapter to the list
                        // built so far and the last pass leaves all rows. An empty goodsTgList
                        // leaves the adapter's earlier rows in place.
                        baseAdapter.setList(list)
                    }
                }
            }, object : OnError {
                override fun onError(error: ErrorInfo?) {
                    showToast(error!!.errorMsg)
                }
            })
        return binding.root
    }

    /**
     * With promotions checked, payment goes through showPayPwdDialog with the total and relists
     * from its callback. With none checked, the dialog_pay_pwd layout is shown and its upload
     * button relists directly, while the close icon dismisses without relisting.
     */
    private fun showPassWordDialog(total: Int) {
        // promotions are paid in 虫币: the pay password is keyed and checked first, as the uploads check it
        if (idList.isNotEmpty()) return showPayPwdDialog(total) { relist() }
        CustomDialog.build(
            activity as AppCompatActivity, R.layout.dialog_pay_pwd,
            object : CustomDialog.OnBindView {
                override fun onBind(b: CustomDialog, v: View) {
                    v.findViewById<XImageView>(R.id.iv_close).setOnClickListener {
                        b.doDismiss()
                    }
                    v.findViewById<ButtonView>(R.id.btn_upload).visibility = View.VISIBLE
                    v.findViewById<ButtonView>(R.id.btn_upload).setOnClickListener {
                        b.doDismiss()
                        relist()
                    }
                }
            })
            .setAlign(CustomDialog.ALIGN.BOTTOM)
            .setCancelable(true)
            .show()
    }

    /** Puts the goods the recommend dialog was opened for back on sale with the checked promotions. */
    private fun relist() {
        // Sends recommendTitle as goodsIds and the checked promotion ids joined by commas; ids a
        // and b give a,b, in the order they were checked.
        gm.X1(
            RxHttp.postForm("/app/auction/validate/updateAgainByBatch.action")
                .add("goodsType", 1)
                .add("goodsIds", recommendTitle)
                .add("isAll", 0)
                .add("tgIds", idList.joinToString(","))
                .asClass(CommonData::class.java), this
        ).subscribe({
            // On success the list reloads from page 1 as a refresh.
            if (it.isRet) {
                // page 1 again: the goods left the unsold list
                pageNumber = 1
                refreshing = true
                loadData()
            }
            // The server message is toasted whether or not isRet is set.
            showToast(it.message)
        }, OnError { showToast(it.errorMsg) })
    }

    private fun showToast(error: String?) {
        ToastUtils.show(error)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Empty override, so the dialogs built in this fragment are not released here.
     */
    override fun releaseDialogs() {
    }

}
