/*
 * Shows a paged list of goods fetched with goodsState 3 and supports pull-to-refresh and
 * load-more. It also lets the user put goods back on sale, with optional paid promotions. The
 * refresh listener, the load-more listener and relist all share loadData and the page and
 * refreshing flags, and a response is applied only if page still matches the page it asked for. A
 * show_recommend event opens a bottom dialog over baseAdapter, whose promotion rows come from a
 * request made when the view is created; promote_auction events then keep idList and the running
 * total in step. The dialog's button leads through showPassWordDialog to relist, which posts the
 * checked ids and reloads page 1.
 */
package com.ralrilin.auction.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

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
import com.ralrilin.auction.util.RecyclerViewDivider
import com.ralrilin.auction.view.ButtonView
import com.ralrilin.auction.view.CustomLoadMoreView
import com.ralrilin.auction.view.XImageView
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.hjq.toast.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kongzue.dialog.v3.CustomDialog
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import com.rxjava.rxlife.life
import rxhttp.wrapper.param.RxHttp

class BoothMissFragment : BaseFragment() {
    /**
     * Set in onCreateView; like the other lateinit fields here, it throws if read before the view
     * is created.
     */
    lateinit var binding: FragmentAuctionFavoritesBinding
    lateinit var loadMoreModule: BaseLoadMoreModule
    lateinit var adapter: AuctionMissAdapter
    /**
     * Tells loadData whether a response replaces the list (refresh or relist) or is appended as a
     * further page; it is cleared once that response or error is handled.
     */
    private var refreshing = false

    /**
     * Footer label in the promotion dialog; it is reassigned for each new view because the footer
     * is inflated in onCreateView.
     */
    lateinit var tvTotal: TextView

    /**
     * Goods ids that relist sends as goodsIds, taken from the latest show_recommend event.
     */
    private var recommendChannel: String? = null

    /**
     * 1-based page number. Load-more raises it, a failed load-more lowers it again, and refresh
     * and relist reset it to 1.
     */
    private var page = 1

    /**
     * Built once per fragment and reused by every recommend dialog; each row's class picks its
     * binder, and the Differ registered with it is used when lists are compared.
     */
    private val baseAdapter:BaseBinderAdapter by lazy {
        BaseBinderAdapter().apply {
            addItemBinder(ItemBiddingData::class.java, BiddingItemBinder(), BiddingItemBinder.Differ())
            addItemBinder(
                ItemBiddingPricingData::class.java,
                BiddingPricingItemBinder(),
                BiddingPricingItemBinder.Differ()
            )
            addItemBinder(ItemPricingData::class.java, @Suppress("UNCHECKED_CAST") (PricingItemBinder() as BaseItemBinder<ItemPricingData, *>), PricingItemBinder.Differ())
        }
    }

    /**
     * Ids of the promotion items that are currently checked, each once, kept in the order they were checked.
     */
    private val idList: LinkedHashSet<String> by lazy { linkedSetOf() }

    /** Puts the goods the recommend dialog was opened for back on sale with the checked promotions. */
    private fun relist() {
        // Sends goodsType 2 and isAll 0 with the ids from recommendChannel; tgIds joins the
        // checked promotion ids in check order, so checking a and then b gives "a,b".
        RxHttp.postForm("/app/auction/validate/updateAgainByBatch.action")
            .add("goodsType", 2)
            .add("goodsIds", recommendChannel)
            .add("isAll", 0)
            .add("tgIds", idList.joinToString(","))
            .asClass(CommonData::class.java)
            .life(this)
            .subscribe({
                if (it.isRet) {
                    // page 1 again: the goods left the unsold list
                    page = 1
                    // Going through the refreshing path makes loadData replace the list rather
                    // than append to it.
                    refreshing = true
                    loadData()
                }
                // The server message is shown whether or not the request succeeded.
                showToast(it.message)
            }, OnError { showToast(it.errorMsg) })
    }

    private fun showToast(msg: String?) {
        ToastUtils.show(msg)
    }

    private fun loadData() {
        // Captured so the response can be matched against page when it arrives, since later
        // refreshes or load-mores may have changed page by then.
        val requestedPage = page
        RxHttp.postForm("/app/auction/validate/getByGoodsState.action")
            .add("goodsState", 3)
            .add("goodsType", 2)
            .add("pageNumber", page)
            .add("pageSize", 20)
            .asClass(AuctionManageData::class.java)
            .life(this)
            .subscribe({
                // A response for a page other than the current one is no longer wanted.
                if (requestedPage != page) return@subscribe
                if (page == 1) {
                    val recordsEntities = it.selectList.records
                    // An empty first page gets the empty view; the response is still handled
                    // below, so the list is still set or load-more ended.
                    if (recordsEntities == null || recordsEntities.isEmpty()) {
                        val empty = View.inflate(activity, R.layout.view_empty, null);
                        adapter.setEmptyView(empty)
                    }
                }
                if (refreshing) {
                    binding.refreshLayout.finishRefresh()
                    adapter.setList(it.selectList.records)
                    loadMoreModule.isEnableLoadMore = true
                    refreshing = false
                } else {
                    // With pages 3, the load-more that raises page to 4 gets loadMoreEnd instead
                    // of appending. On a first load with pages 0, page 1 is greater than 0, so
                    // load-more also ends and the empty view stays.
                    if (page <= it.selectList.pages) {
                        adapter.addData(it.selectList.records)
                        loadMoreModule.loadMoreComplete()
                    } else {
                        loadMoreModule.loadMoreEnd()
                    }
                }
            }, OnError {
                showToast(it.errorMsg)
                // The toast still shows for a stale response, but its state changes are dropped.
                if (requestedPage != page) return@OnError
                if (refreshing) {
                    binding.refreshLayout.finishRefresh()
                    loadMoreModule.isEnableLoadMore = true
                    refreshing = false
                } else if (page > 1) {
                    page--
                    loadMoreModule.loadMoreFail()
                }
            })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Each new view gets a new AuctionMissAdapter and load-more module, while page and
        // refreshing carry over from the previous view.
        binding = FragmentAuctionFavoritesBinding.inflate(inflater, container, false)
        binding.apply {
            recyclerView.layoutManager = LinearLayoutManager(activity)
            adapter = AuctionMissAdapter(activity as AppCompatActivity, arrayListOf())
            recyclerView.addItemDecoration(RecyclerViewDivider(activity, LinearLayoutManager.VERTICAL))
            recyclerView.adapter = adapter
            loadMoreModule = adapter.loadMoreModule
            loadMoreModule.apply {
                loadMoreView = CustomLoadMoreView()
                isAutoLoadMore = true
                checkDisableLoadMoreIfNotFullPage()
                setOnLoadMoreListener(object : OnLoadMoreListener {
                    override fun onLoadMore() {
                        // page is raised before the request, so the requestedPage that loadData
                        // captures is the new page.
                        page++
                        loadData()
                    }
                })
                isEnableLoadMore = true
            }
            refreshLayout.setOnRefreshListener {
                // Load-more is off while the refresh runs so it cannot raise page underneath it;
                // loadData turns it back on when the refresh ends or fails.
                loadMoreModule.isEnableLoadMore = false
                page = 1
                refreshing = true
                loadData()
            }
        }
        // The first load runs with refreshing false, so page 1 goes through the append branch.
        loadData()

        val view = View.inflate(activity, R.layout.footer_upload_auction, null)
        tvTotal = view.findViewById<View>(R.id.tv_total) as TextView
        // The adapter outlives the view, so the footer of an earlier view is taken off first.
        baseAdapter.removeAllFooterView()
        baseAdapter.addFooterView(view)


        // Running total of the checked promotions, shared by both event observers below and read
        // when the upload button is pressed.
        var total = 0

        LiveEventBus.get("show_recommend", String::class.java).observe(viewLifecycleOwner, {
            // While userVisibleHint is false, the event is ignored and no dialog opens.
            if (!userVisibleHint) return@observe
            // Throws if the event carries null.
            recommendChannel = it!!
            // The label, the total and the checked ids start empty for every dialog opened.
            tvTotal.text = "合计支付："
            total = 0
            idList.clear()

            CustomDialog.build(activity as AppCompatActivity, R.layout.recommend_channel
            ) { dialog, rootView ->
                rootView.findViewById<RecyclerView>(R.id.recyclerview).run {
                    layoutManager = LinearLayoutManager(activity)
                    // The dialog shows the shared baseAdapter together with its tvTotal footer.
                    adapter = baseAdapter;
                }
                // total is read when the button is clicked, so it includes every check made while
                // the dialog was open.
                rootView.findViewById<ButtonView>(R.id.btn_upload).setOnClickListener{
                    dialog.doDismiss()
                    //密码框

                    showPassWordDialog(total)
                }
            }.apply {
                setAlign(CustomDialog.ALIGN.BOTTOM)
                setCancelable(true)
            }.show()


        })

        var promoteItems = hashSetOf<PromoteItem?>()

        LiveEventBus.get("promote_auction", PromoteItem::class.java).observe(viewLifecycleOwner, Observer {
            it?.apply {
                promoteItems.add(it)
                //按选中状态累加或扣减合计金额
                if (it.isChecked) {
                    // Checking an id that is already in idList returns early. For example,
                    // checking a price 5 item twice leaves total at 5 and the label unchanged.
                    if (!idList.add(it.id)) return@Observer
                    // Every branch adds the same price, so type and subType do not change the sum.
                    if (it.type == 1) {
                        total += it.price
                    } else if (it.type == 2) {
                        total += it.price
                    } else if (it.type == 3) {
                        if (it.subType == 1) {
                            total += it.price
                        } else {
                            total += it.price
                        }

                    }
                } else if (idList.remove(it.id)) {
                    // Only a checked item's uncheck subtracts (binding the 今日热搜 row posts an
                    // unchecked item that was never checked).
                    if (it.type == 1) {
                        total -= it.price
                    } else if (it.type == 2) {
                        total -= it.price
                    } else {
                        total -= it.price
                    }
                }
                // The label shows the running total of the checked items.
                tvTotal.text = "合计支付：" + total + "虫币"

            }

        })


        //待请求的推广渠道数据
        RxHttp.postForm("/app/auction/getTgByType.action")
            .add("type", 2)
            .asClass(PromoteData::class.java)
            .life(this)
            .subscribe({
                // Rows are built by isBidding: 0 becomes ItemPricingData, 1 becomes
                // ItemBiddingPricingData, and any other value becomes ItemBiddingData. Each copies
                // the same eight fields, and its class lets baseAdapter pick the matching binder.
                val list = arrayListOf<Any>()
                for (item in it.goodsTgList) {
                    when (item.isBidding) {
                        0 -> {
                            list.add(ItemPricingData().apply {
                                tgId = item.tgId;
                                tgName = item.tgName;
                                tgSort = item.tgSort;
                                isBidding = item.isBidding;
                                fixCoin = item.fixCoin;
                                biddingCoin = item.biddingCoin;
                                tgType = item.tgType;
                                tgTag = item.tgTag;
                            })
                        }
                        1 -> {
                            list.add(ItemBiddingPricingData().apply {
                                tgId = item.tgId;
                                tgName = item.tgName;
                                tgSort = item.tgSort;
                                isBidding = item.isBidding;
                                fixCoin = item.fixCoin;
                                biddingCoin = item.biddingCoin;
                                tgType = item.tgType;
                                tgTag = item.tgTag;
                            })
                        }
                        else -> {
                            list.add(ItemBiddingData().apply {
                                tgId = item.tgId;
                                tgName = item.tgName;
                                tgSort = item.tgSort;
                                isBidding = item.isBidding;
                                fixCoin = item.fixCoin;
                                biddingCoin = item.biddingCoin;
                                tgType = item.tgType;
                                tgTag = item.tgTag;
                            })
                        }

                    }
                    baseAdapter.setList(list)
                }


            }, OnError {
                showToast(it.errorMsg)
            })


        return binding.root
    }

    /**
     * When promotions are checked, the total and relist go to showPayPwdDialog. Otherwise the
     * dialog_pay_pwd layout opens with its upload button made visible, and that button relists
     * with no promotion ids.
     */
    private fun showPassWordDialog(total: Int) {
        // promotions are paid in 虫币: the pay password is keyed and checked first, as the uploads check it
        if (idList.isNotEmpty()) return showPayPwdDialog(total) { relist() }
        CustomDialog.build(activity as AppCompatActivity, R.layout.dialog_pay_pwd
        ) { dialog, view ->
            val iv_close = view.findViewById<XImageView>(R.id.iv_close);
            iv_close.setOnClickListener {
                dialog.doDismiss()
            }
            val btn_upload = view.findViewById<ButtonView>(R.id.btn_upload);
            btn_upload.visibility = View.VISIBLE
            btn_upload.setOnClickListener {
                dialog.doDismiss()
                relist()
            }

        }.apply {
            setAlign(CustomDialog.ALIGN.BOTTOM)
            setCancelable(true)
        }.show()
    }


    /**
     * Left empty; the dialogs opened here are not kept in fields.
     */
    override fun releaseDialogs() {

    }


    /**
     * Only calls super; fields such as binding and tvTotal keep pointing at the old view until
     * onCreateView runs again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
