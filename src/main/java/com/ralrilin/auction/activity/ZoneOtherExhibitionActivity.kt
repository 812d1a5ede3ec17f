/*
 * Shows one seller's auction items in a two-column staggered grid, under a header with the
 * seller's avatar, name, fan and visit counts, a follow button and six sort tabs. onCreate reads
 * the seller from the "sellerUserInfo" intent extra and wires the views. It then starts separate
 * requests for the first item page, the follow state and the seller statistics. Pull-to-refresh,
 * auto load-more and tab clicks all share the paging state. A request counter lets only the newest
 * item request apply its result. Following updates the button, reloads statistics and posts an
 * event under the "focus_or_not_seller" key.
 */
package com.ralrilin.auction.activity

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ralrilin.auction.R
import com.ralrilin.auction.adapter.EmptyPagerAdapter
import com.ralrilin.auction.adapter.ZoneAuctionAdapter
import com.ralrilin.auction.base.BaseActivity
import com.ralrilin.auction.bean.AuctionDetailData
import com.ralrilin.auction.bean.AuctionItemData
import com.ralrilin.auction.bean.CommonData
import com.ralrilin.auction.bean.FocusData
import com.ralrilin.auction.databinding.ActivityOtherAuctionBinding
import com.ralrilin.auction.event.ConcerSellerEvent
import com.ralrilin.auction.http.OnError
import com.ralrilin.auction.http.entity.ErrorInfo
import com.ralrilin.auction.util.AuctionItemDecoration
import com.ralrilin.auction.util.DensityUtils
import com.ralrilin.auction.util.ScreenUtils
import com.ralrilin.auction.view.ButtonView
import com.ralrilin.auction.view.CustomLoadMoreView
import com.ralrilin.auction.view.ScaleTransitionPagerTitleView
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.hjq.bar.OnTitleBarListener
import com.jeremyliao.liveeventbus.LiveEventBus
import com.rxjava.rxlife.life
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import io.reactivex.functions.Consumer

import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.RxHttpFormParam

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class ZoneOtherExhibitionActivity : BaseActivity() {

    private lateinit var binding: ActivityOtherAuctionBinding

    private lateinit var options: RequestOptions
    private lateinit var adapter: ZoneAuctionAdapter
    private lateinit var loadMoreModule: BaseLoadMoreModule
    /**
     * The seller whose items, follow state and statistics are loaded. Its id is sent with every
     * request.
     */
    private lateinit var userInfo: AuctionDetailData.SellerUserInfoEntity
    /**
     * True from a pull-to-refresh until that request answers or fails. While true, a response
     * replaces the list instead of appending to it.
     */
    private var refreshing = false
    /**
     * Each item request captures the incremented value, and a response whose captured value no
     * longer matches is dropped. For example, if page 2 is in flight as request 2 and a tab click
     * starts request 3, the page-2 result is ignored.
     */
    private var requestSeq = 0
    /**
     * Ranges 1 to 6 as the tapped tab index plus one. It is sent to the server and passed to the
     * adapter's setPriceType.
     */
    private var sortType = 1
    /**
     * One-based page index. Load-more raises it before requesting, and a failed load-more rolls it
     * back.
     */
    private var pageNumber = 1
    private val pageSize = 20
    private lateinit var ivHeader: ImageView
    private lateinit var tvName: TextView
    private lateinit var btnFocus: ButtonView
    private lateinit var tvFans: TextView
    private lateinit var tvMargin: TextView
    /**
     * Query appended to the avatar URL, using integer division for half the screen width. A width
     * of 1080 gives "?imageMogr2/thumbnail/540x".
     */
    private lateinit var imageSuffix: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOtherAuctionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        options = RequestOptions().placeholder(R.mipmap.image_defalt).centerCrop()
        // The cast fails and the activity crashes if the extra is missing or of another type.
        userInfo =
            intent.getSerializableExtra("sellerUserInfo") as AuctionDetailData.SellerUserInfoEntity
        imageSuffix = "?imageMogr2/thumbnail/" + ScreenUtils.getScreenWidth() / 2 + "x"
        initStatusBar()
        // Must run before the loads below and the Glide call, because their callbacks use adapter,
        // loadMoreModule, btnFocus, tvFans and ivHeader, which are set here.
        initViews()
        loadSellerItems()
        loadFocusState()
        Glide.with(activity)
            .load(userInfo.userAvatar + imageSuffix)
            .apply(options)
            .into(ivHeader)
        tvName.text = userInfo.userName
        loadSellerInfo()
    }

    /**
     * Sends the follow request. The response's isRet picks the button label, "已关注" when true and
     * "关注" otherwise. It then refreshes the counts and broadcasts the result. On error it only
     * shows a toast and changes no state.
     */
    private fun focusSeller() {
        (RxHttp.postForm("/app/auction/validate/concernByUserId.action")
            .add("id", userInfo.id) as RxHttpFormParam).asResponse(
            CommonData::class.java
        ).life(this)
            .subscribe(object : Consumer<CommonData> {
                override fun accept(commonData: CommonData) {
                    if (commonData.isRet) {
                        btnFocus.text = "已关注"
                    } else {
                        btnFocus.text = "关注"
                    }
                    dismissLoading()
                    loadSellerInfo()
                    // Payload is the seller id as a string plus isRet, so other observers of this
                    // key can sync their own follow display.
                    LiveEventBus.get<Any>("focus_or_not_seller").post(
                        ConcerSellerEvent(
                            userInfo.id.toString(),
                            commonData.isRet
                        )
                    )
                    showToast(commonData.message)
                }
            }, object : OnError {
                override fun onError(error: ErrorInfo) {
                    showToast(error.errorMsg)
                }
            })
    }

    /**
     * Only sets the button label from isRet. Unlike focusSeller, it posts no event and reloads
     * nothing.
     */
    private fun loadFocusState() {
        (RxHttp.postForm("/app/auction/validate/checkConcernById.action")
            .add("id", userInfo.id) as RxHttpFormParam).asResponse(
            CommonData::class.java
        ).life(this)
            .subscribe(object : Consumer<CommonData> {
                override fun accept(commonData: CommonData) {
                    if (commonData.isRet) {
                        btnFocus.text = "已关注"
                    } else {
                        btnFocus.text = "关注"
                    }
                }
            }, object : OnError {
                override fun onError(error: ErrorInfo) {
                    showToast(error.errorMsg)
                }
            })
    }

    /**
     * Requests one page of the seller's items with the current sortType, pageNumber and a page
     * size of 20. goodsType is fixed at 5.
     */
    private fun loadSellerItems() {
        val seq = ++requestSeq
        (RxHttp.postForm("/app/auctionCity/searchByTg.action")
            .add("userId", userInfo.id) as RxHttpFormParam).add(
            "sortType",
            sortType
        ).add("goodsType", 5).add("pageNumber", pageNumber)
            .add("pageSize", pageSize)
            .asResponse(AuctionItemData::class.java).life(this)
            .subscribe(object : Consumer<AuctionItemData> {
                override fun accept(items: AuctionItemData) {
                    // Drops responses overtaken by a newer request, such as after a tab switch or
                    // refresh.
                    if (seq != requestSeq) return
                    // On the first page, a null or empty list installs the empty layout. The
                    // header stays visible because headerWithEmptyEnable is set.
                    if (pageNumber == 1) {
                        if (items.searchList.itemList == null || items.searchList.itemList
                                .isEmpty()
                        ) {
                            val emptyView =
                                View.inflate(activity, R.layout.layout_empty, null)
                            adapter.setEmptyView(emptyView)
                        }
                    }
                    // Refresh path replaces the whole list and re-enables the load-more that was
                    // turned off when the refresh started.
                    if (refreshing) {
                        binding.refreshLayout.finishRefresh()
                        adapter.setList(items.searchList.itemList)
                        loadMoreModule.isEnableLoadMore = true
                        refreshing = false
                    } else {
                        // Covers load-more, onCreate and tab-click loads. It appends while
                        // pageNumber is within totalPages. With totalPages 3, pages 1 to 3 append,
                        // and the request for page 4 calls loadMoreEnd, adds nothing and keeps
                        // pageNumber at 4.
                        if (pageNumber <= items.searchList.totalPages) {
                            adapter.addData(items.searchList.itemList)
                            loadMoreModule.loadMoreComplete()
                        } else {
                            loadMoreModule.loadMoreEnd()
                        }
                    }
                }
            }, object : OnError {
                override fun onError(error: ErrorInfo) {
                    // The toast shows even for a stale request, because it comes before the
                    // sequence check.
                    showToast(error.errorMsg)
                    if (seq != requestSeq) return
                    // A failed refresh ends the spinner as unsuccessful, keeps the old list and
                    // allows load-more again.
                    if (refreshing) {
                        binding.refreshLayout.finishRefresh(false)
                        loadMoreModule.isEnableLoadMore = true
                        refreshing = false
                    } else if (pageNumber > 1) {
                        pageNumber--
                        loadMoreModule.loadMoreFail()
                    }
                }
            })
    }

    /**
     * Fills the fan and visit-count labels. It runs at start and again after each follow request
     * succeeds.
     */
    private fun loadSellerInfo() {
        (RxHttp.postForm("/app/auction/getSellerInfo.action")
            .add("id", userInfo.id) as RxHttpFormParam).asResponse(
            FocusData::class.java
        ).life(this)
            .subscribe(object : Consumer<FocusData> {
                override fun accept(focusData: FocusData) {
                    tvFans.text = "粉丝：" + focusData.concernNum
                    tvMargin.text = "访问量：" + focusData.pageView
                }
            }, object : OnError {
                override fun onError(error: ErrorInfo) {
                    showToast(error.errorMsg)
                }
            })
    }

    private fun initViews() {
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: View) {
                finish()
            }

            override fun onTitleClick(titleBar: View) {}
            override fun onRightClick(titleBar: View) {}
        })
        binding.recyclerView.setLayoutManager(
            StaggeredGridLayoutManager(
                2,
                StaggeredGridLayoutManager.VERTICAL
            )
        )
        binding.recyclerView.setHasFixedSize(true)
        // Starts empty, and rows arrive only through loadSellerItems.
        adapter = ZoneAuctionAdapter(activity, ArrayList())
        adapter.setPriceType(sortType)
        val headerView = View.inflate(
            activity,
            R.layout.layout_indicator,
            null
        )
        // The header holds the seller info and the sort tabs. headerWithEmptyEnable keeps it shown
        // alongside the empty layout.
        adapter.addHeaderView(headerView)
        adapter.headerWithEmptyEnable = true
        val magicIndicator: MagicIndicator =
            headerView.findViewById(R.id.magic_indicator)
        val viewPager: ViewPager = headerView.findViewById(R.id.vp)
        ivHeader = headerView.findViewById(R.id.iv_header)
        tvName = headerView.findViewById(R.id.tv_name)
        val tvLocation =
            headerView.findViewById<TextView>(R.id.tv_location)
        val llRealName =
            headerView.findViewById<LinearLayout>(R.id.ll_real_name)
        val llDeposit = headerView.findViewById<LinearLayout>(R.id.ll_deposit)
        btnFocus = headerView.findViewById(R.id.btn_focus)
        tvFans = headerView.findViewById(R.id.tv_fans)
        tvMargin = headerView.findViewById(R.id.tv_margin)
        // The follow request is sent only when checkLogin returns true.
        btnFocus.setOnClickListener {
            if (checkLogin()) {
                focusSeller()
            }
        }
        binding.recyclerView.addItemDecoration(
            AuctionItemDecoration(
                DensityUtils.dp2px(6f)
            )
        )
        binding.recyclerView.setAdapter(adapter)
        loadMoreModule = adapter.loadMoreModule
        loadMoreModule.loadMoreView = CustomLoadMoreView()
        loadMoreModule.isAutoLoadMore = true
        // Turns load-more off when the first page does not fill the screen.
        loadMoreModule.checkDisableLoadMoreIfNotFullPage()
        loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                // Advances the page before the request. The error handler undoes this if the
                // request fails.
                pageNumber++
                loadSellerItems()
            }
        })
        binding.refreshLayout.setOnRefreshListener(OnRefreshListener {
            // Load-more is disabled during a refresh so a page request cannot run alongside it.
            // The success and error handlers turn it back on.
            loadMoreModule.isEnableLoadMore = false
            pageNumber = 1
            refreshing = true
            // The empty view is removed so a non-empty refreshed list can show.
            if (adapter.hasEmptyView()) {
                adapter.removeEmptyView()
            }
            loadSellerItems()
        })
        // Tab order fixes the sortType sent to the server: index i becomes sortType i + 1.
        val mDataList: MutableList<String> =
            ArrayList()
        mDataList.add("结拍近")
        mDataList.add("结拍远")
        mDataList.add("价格低")
        mDataList.add("价格高")
        mDataList.add("一口价低")
        mDataList.add("一口价高")
        // The ViewPager only drives tab selection through ViewPagerHelper.bind, and the grid shows
        // the items.
        viewPager.setAdapter(EmptyPagerAdapter(mDataList))
        val commonNavigator = CommonNavigator(activity)
        // Adjust mode spreads the six titles evenly across the indicator width.
        commonNavigator.setAdjustMode(true)
        commonNavigator.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mDataList.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator =
                    LinePagerIndicator(context)
                indicator.roundRadius = 10f
                indicator.yOffset = 20f
                // The line is drawn fully transparent, so only the title colour and scale mark the
                // selected tab.
                indicator.setColors(Color.parseColor("#00000000"))
                return indicator
            }

            override fun getTitleView(context: Context, i: Int): IPagerTitleView {
                val simplePagerTitleView =
                    ScaleTransitionPagerTitleView(context)
                simplePagerTitleView.text = mDataList[i]
                simplePagerTitleView.textSize = 14f
                simplePagerTitleView.normalColor = Color.parseColor("#101010")
                simplePagerTitleView.selectedColor = Color.parseColor("#AD403D")
                // Switches the tab, resets to page 1 and empties the grid, then reloads through
                // the append path. The new request number makes any older response be ignored.
                simplePagerTitleView.setOnClickListener {
                    viewPager.setCurrentItem(
                        i
                    )
                    sortType = i + 1
                    adapter.setPriceType(sortType)
                    pageNumber = 1
                    adapter.data.clear()
                    adapter.notifyDataSetChanged()
                    loadSellerItems()
                }
                return simplePagerTitleView
            }
        })
        magicIndicator.setNavigator(commonNavigator)
        val titleContainer: LinearLayout =
            commonNavigator.getTitleContainer()
        // Shows dividers only between titles, inset 15dp vertically.
        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        titleContainer.dividerPadding = DensityUtils.dp2px(15f)
        // Binding keeps the indicator's selected title in step with the ViewPager page.
        ViewPagerHelper.bind(magicIndicator, viewPager)
    }
}
