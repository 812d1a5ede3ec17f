/*
 * Shows one seller's auction listings in a two-column staggered grid, with a header holding the
 * seller's avatar, name, follow button, fan and visit counts, and a row of sort tabs. onCreate
 * builds the header and list, then starts the first page load, the follow-status check and the
 * stats load. loadList is the single fetch path, shared by first load, paging, pull-to-refresh and
 * tab switches, all of which coordinate through pageNumber, sortType, refreshing and requestSeq. A
 * follow toggle updates the button, reloads the stats and posts an event on a LiveEventBus key.
 */
package com.ralrilin.auction.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager.widget.ViewPager

import com.amap.api.mapcore.util.gm
import com.ralrilin.auction.util.DensityUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ralrilin.auction.R
import com.ralrilin.auction.adapter.AuctionAdapter
import com.ralrilin.auction.adapter.EmptyPagerAdapter
import com.ralrilin.auction.base.BaseActivity
import com.ralrilin.auction.bean.AuctionDetailData.SellerUserInfoEntity
import com.ralrilin.auction.bean.AuctionItemData
import com.ralrilin.auction.bean.AuctionItemData.SearchListEntity.ItemListEntity
import com.ralrilin.auction.bean.CommonData
import com.ralrilin.auction.bean.FocusData
import com.ralrilin.auction.databinding.ActivityOtherAuctionBinding
import com.ralrilin.auction.event.ConcerSellerEvent
import com.ralrilin.auction.http.OnError
import com.ralrilin.auction.util.AuctionItemDecoration
import com.ralrilin.auction.view.ButtonView
import com.ralrilin.auction.view.CustomLoadMoreView
import com.ralrilin.auction.view.ScaleTransitionPagerTitleView
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.hjq.bar.OnTitleBarListener
import com.hjq.toast.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import io.reactivex.functions.Consumer

import rxhttp.wrapper.param.RxHttp

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

import android.content.Context
import android.graphics.Color

/**
 * Screen state lives in these fields; the list adapter, header views and paging flags are set up
 * once in onCreate and reused by every later request.
 */
class OtherAuctionActivity : BaseActivity() {
    private lateinit var binding: ActivityOtherAuctionBinding
    private lateinit var options: RequestOptions
    private lateinit var adapter: AuctionAdapter
    private lateinit var loadMoreModule: BaseLoadMoreModule
    private lateinit var ivHeader: ImageView
    private lateinit var tvName: TextView
    private lateinit var tvLocation: TextView
    private lateinit var llRealName: LinearLayout
    private lateinit var llDeposit: LinearLayout
    private lateinit var btnFocus: ButtonView
    private lateinit var tvFans: TextView
    private lateinit var tvMargin: TextView
    /**
     * Sort code sent to the server, equal to the selected tab index plus one, so 1 through 6; the
     * default 1 matches the first tab.
     */
    private var sortType=1
    /**
     * One-based page to fetch next; load-more raises it before fetching and a failed load-more
     * lowers it again.
     */
    private var pageNumber = 1
    private val pageSize = 20
    /**
     * True only between a pull-to-refresh and its response, so that response replaces the list
     * instead of appending to it.
     */
    private var refreshing = false
    /**
     * Counts loadList calls; each request keeps its own number and a response is dropped unless it
     * still matches the latest one.
     */
    private var requestSeq = 0
    private lateinit var userInfo: SellerUserInfoEntity
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOtherAuctionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        options = RequestOptions().placeholder(R.mipmap.ic_image_defalt).centerCrop()
        // The launching intent must carry a SellerUserInfoEntity under "sellerUserInfo"; without
        // it this non-null cast throws and the screen cannot open.
        userInfo = intent.getSerializableExtra("sellerUserInfo") as SellerUserInfoEntity
        initImmersionBar()
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View?) {
                finish()
            }

            override fun onTitleClick(v: View?) {
            }

            override fun onRightClick(v: View?) {
            }
        })
        binding.recyclerView.layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
        binding.recyclerView.setHasFixedSize(true)
        // The adapter starts empty and is given the current sort code; both the seller header and
        // the sort tabs are added as its header view.
        adapter = AuctionAdapter(activity as AppCompatActivity, mutableListOf<ItemListEntity>()).apply {
            priceType = sortType
        }
        val headerView = View.inflate(activity, R.layout.header_other_auction, null)
        adapter.addHeaderView(headerView)
        // Keeps the header visible when the empty view is shown, so the tabs remain usable on a
        // seller with no items.
        adapter.headerWithEmptyEnable = true
        val magicIndicator = headerView.findViewById<MagicIndicator>(R.id.magic_indicator)
        val viewpager = headerView.findViewById<ViewPager>(R.id.viewpager)
        ivHeader = headerView.findViewById(R.id.iv_header)
        tvName = headerView.findViewById(R.id.tv_name)
        tvLocation = headerView.findViewById(R.id.tv_location)
        llRealName = headerView.findViewById(R.id.ll_real_name)
        llDeposit = headerView.findViewById(R.id.ll_deposit)
        btnFocus = headerView.findViewById(R.id.btn_focus)
        tvFans = headerView.findViewById(R.id.tv_fans)
        tvMargin = headerView.findViewById(R.id.tv_margin)

        btnFocus.setOnClickListener {
            if (isLoggedIn()) {
                // Toggles the follow state on the server; the response flag isRet says whether the
                // seller is now followed and sets the button label to match.
                val observable = RxHttp.postForm("/app/auction/validate/concernByUserId.action")
                    .add("id", userInfo.id)
                    .asResponse(CommonData::class.java)
                gm.X1(observable, this)
                    .subscribe(Consumer<CommonData> {
                        if (it.isRet) {
                            btnFocus.text = "已关注"
                        } else {
                            btnFocus.text = "关注"
                        }
                        // Fan count changes with a follow, so the stats are fetched again after
                        // every successful toggle.
                        afterFocusChange()
                        // Announces the new follow state with the seller id as a string, for
                        // anything observing this key.
                        LiveEventBus.get<Any>("focus_or_not_seller").post(ConcerSellerEvent(userInfo.id.toString(),
                            it.isRet)
                        )
                        showToast(it.message)
                    }, OnError {
                        showToast(it.errorMsg)
                    })
            }
        }

        binding.recyclerView.addItemDecoration(AuctionItemDecoration(DensityUtils.dp2px(6f)))
        binding.recyclerView.adapter = adapter
        loadMoreModule = adapter.loadMoreModule.apply {
            loadMoreView = CustomLoadMoreView()
            isAutoLoadMore = true
            checkDisableLoadMoreIfNotFullPage()
            setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore() {
                    // Advances before fetching; if the fetch fails, loadList's error branch steps
                    // pageNumber back so the next attempt asks for the same page.
                    pageNumber++
                    loadList()
                }
            })
        }
        binding.refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Load-more stays off until the refresh answers, so a scroll cannot bump
                // pageNumber past 1 while page 1 is being refetched.
                loadMoreModule.isEnableLoadMore = false
                pageNumber = 1
                refreshing = true
                // A stale empty view is removed first; loadList adds a new one if page 1 comes
                // back empty again.
                if (adapter.hasEmptyView()) {
                    adapter.removeEmptyView()
                }
                loadList()
            }
        })

        // Six tabs; tab at position p sends sortType p + 1, so the last tab added below sends 6.
        val titles = arrayListOf("结拍近", "结拍远", "价格低", "价格高", "一口价低")
        titles.add("一口价高")
        viewpager.adapter = EmptyPagerAdapter(titles)
        val commonNavigator = CommonNavigator(activity).apply {
            isAdjustMode = true
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int = titles.size

                override fun getTitleView(context: Context, position: Int): IPagerTitleView {
                    val simplePagerTitleView = ScaleTransitionPagerTitleView(context)
                    simplePagerTitleView.text = titles[position]
                    simplePagerTitleView.setTextSize(14f)
                    simplePagerTitleView.setNormalColor(Color.parseColor("#101010"))
                    simplePagerTitleView.setSelectedColor(Color.parseColor("#AD403D"))
                    simplePagerTitleView.setOnClickListener {
                        viewpager.currentItem = position
                        // A tab switch restarts paging at page 1 under the new sort and clears the
                        // list right away; the new request's higher sequence number makes any
                        // older in-flight page ignored.
                        sortType = position+1
                        this@OtherAuctionActivity.adapter.priceType=sortType
                        pageNumber = 1
                        this@OtherAuctionActivity.adapter.data.clear()
                        this@OtherAuctionActivity.adapter.notifyDataSetChanged()
                        loadList()
                    }
                    return simplePagerTitleView
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    return LinePagerIndicator(context).apply {
                        roundRadius = 10f
                        yOffset = 20f
                        // Indicator colour has zero alpha, so the selected tab shows only through
                        // its title colour and scale.
                        setColors(Color.parseColor("#00000000"))
                    }
                }
            }
            magicIndicator.navigator = this
        }
        commonNavigator.titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        commonNavigator.titleContainer.dividerPadding = DensityUtils.dp2px(15f)
        // Keeps the indicator's selection in step with the pager that the tab clicks move.
        ViewPagerHelper.bind(magicIndicator, viewpager)
        loadList()
        // Sets the follow button's starting label from the server, separately from the list and
        // stats requests.
        val concernObservable = RxHttp.postForm("/app/auction/validate/checkConcernById.action")
            .add("id", userInfo.id)
            .asResponse(CommonData::class.java)
        gm.X1(concernObservable, this)
            .subscribe(Consumer<CommonData> {
                if (it.isRet) {
                    btnFocus.text = "已关注"
                } else {
                    btnFocus.text = "关注"
                }
            }, OnError {
                showToast(it.errorMsg)
            })
        Glide.with(activity).load(userInfo.userAvatar).apply(options).into(ivHeader)
        tvName.text = userInfo.userName

        // First load of fan and visit counts.
        afterFocusChange()
    }

    /** Reloads the seller's fans and visits, which a follow change alters. */
    private fun afterFocusChange() {
        val sellerObservable = RxHttp.postForm("/app/auction/getSellerInfo.action")
            .add("id", userInfo.id)
            .asResponse(FocusData::class.java)
        gm.X1(sellerObservable, this)
            .subscribe(Consumer<FocusData> {
                // concernNum feeds the fan label and pageView feeds the visit label shown in
                // tvMargin.
                tvFans.text = "粉丝：${it.concernNum}"
                tvMargin.text = "访问量：${it.pageView}"
            }, OnError {
                showToast(it.errorMsg)
            })
    }

    private fun loadList() {
        val observable = RxHttp.postForm("/app/auction/searchByUserId.action")
            .add("userId", userInfo.id)
            .add("sortType",sortType)
            .add("pageNumber", pageNumber)
            .add("pageSize", pageSize)
            .asResponse(AuctionItemData::class.java)
        // Example: a page-2 request takes seq 4; a tab click then issues seq 5, so when page 2
        // arrives 4 differs from 5 and its items are not appended.
        val seq = ++requestSeq
        gm.X1(observable, this)
            .subscribe(Consumer<AuctionItemData> {
                if (seq != requestSeq) return@Consumer
                // An empty or null page 1 sets the empty view; the branches below still run with
                // that same list.
                if (pageNumber == 1) {
                    if (it.searchList.itemList == null || it.searchList.itemList.isEmpty()) {
                        val emptyView = View.inflate(activity, R.layout.view_empty, null)
                        adapter.setEmptyView(emptyView)
                    }
                }
                // Refresh replaces all items and re-enables load-more. Otherwise items are
                // appended while pageNumber is within totalPages; with totalPages 3, a request for
                // page 4 ends load-more instead.
                if (refreshing) {
                    binding.refreshLayout.finishRefresh()
                    adapter.setList(it.searchList.itemList)
                    loadMoreModule.isEnableLoadMore = true
                    refreshing = false
                } else if (pageNumber <= it.searchList.totalPages) {
                    adapter.addData(it.searchList.itemList)
                    loadMoreModule.loadMoreComplete()
                } else {
                    loadMoreModule.loadMoreEnd()
                }
            }, OnError {
                showToast(it.errorMsg)
                // The toast appears for every failure, but state is only rolled back for the
                // latest request.
                if (seq != requestSeq) return@OnError
                if (refreshing) {
                    binding.refreshLayout.finishRefresh(false)
                    loadMoreModule.isEnableLoadMore = true
                    refreshing = false
                } else if (pageNumber > 1) {
                    pageNumber--
                    loadMoreModule.loadMoreFail()
                }
            })
    }

    /**
     * Every success and error message on this screen is shown through this one helper.
     */
    private fun showToast(message: String?) {
        ToastUtils.show(message)
    }
}
