/*
 * Shows one seller's booth: a header with avatar, name, fan and page-view counts, a follow button
 * and six sort tabs, above a two-column list of that seller's auction items. onCreate reads the
 * seller from the intent, builds the views in initTitle, then starts three independent requests in
 * loadData. The item list is paged 20 at a time; pull-to-refresh, load-more and tab clicks share
 * sortType, pageNumber and isRefreshing and all go through loadAuctionItems. requestSeq lets only
 * the newest list request change the list.
 */
package com.ralrilin.auction.activity

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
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
import com.ralrilin.auction.bean.AuctionDetailData
import com.ralrilin.auction.bean.AuctionItemData
import com.ralrilin.auction.bean.CommonData
import com.ralrilin.auction.bean.FocusData
import com.ralrilin.auction.databinding.ActivityOtherAuctionBinding
import com.ralrilin.auction.event.ConcerSellerEvent
import com.ralrilin.auction.util.AuctionItemDecoration
import com.ralrilin.auction.view.ButtonView
import com.ralrilin.auction.view.CustomLoadMoreView
import com.ralrilin.auction.view.ScaleTransitionPagerTitleView
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.hjq.bar.OnTitleBarListener
import com.hjq.toast.ToastUtils
import com.ralrilin.auction.http.OnError
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import rxhttp.wrapper.param.RxHttp

class OtherBoothActivity : BaseActivity() {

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

    private lateinit var userInfo: AuctionDetailData.SellerUserInfoEntity

    /**
     * Sort code sent to the server and to the adapter; set to tab index + 1, so it ranges from 1
     * to 6.
     */
    private var sortType = 1
    /**
     * One-based page to request; reset to 1 by refresh and tab clicks, incremented by load-more,
     * and stepped back when a load-more fails.
     */
    private var pageNumber = 1
    private val pageSize = 20
    /**
     * Chooses how a response is applied: true replaces the list and ends the refresh animation,
     * false appends a page.
     */
    private var isRefreshing = false
    /**
     * Each list request takes the next value; a response whose captured value no longer matches is
     * ignored, so a slow older request cannot overwrite newer results.
     */
    private var requestSeq = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOtherAuctionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        options = RequestOptions()
            .placeholder(R.mipmap.ic_image_defalt)
            .centerCrop()
        // The intent must carry this serializable extra; if it is missing, the cast to a non-null
        // type throws.
        userInfo =
            intent.getSerializableExtra("sellerUserInfo") as AuctionDetailData.SellerUserInfoEntity

        // initTitle must run before loadData, because the response handlers write to the lateinit
        // adapter, loadMoreModule and header views that initTitle assigns.
        initImmersionBar()
        initTitle()
        loadData()
    }

    private fun loadData() {
        loadAuctionItems()
        focusStatus()
        loadHeaderViewData()
    }

    /**
     * Also called again after a follow toggle, so the fan count on screen picks up the new value.
     */
    private fun loadHeaderViewData() {
        //用户卖家信息
        Glide.with(activity).load(userInfo.userAvatar).apply(options).into(ivHeader)
        tvName.text = userInfo.userName

        //详细信息
        val observable = RxHttp.postForm("/app/auction/getSellerInfo.action")
            .add("id", userInfo.id)
            .asClass(FocusData::class.java)
        gm.X1(observable, this)
            .subscribe({ data ->
                tvFans.text = "粉丝：" + data.concernNum
                tvMargin.text = "访问量：" + data.pageView
            }, OnError { info ->
                ToastUtils.show(info.errorMsg)
            })
    }

    private fun initIndicator(magicIndicator: MagicIndicator, viewPager: ViewPager) {
        // Six sort tabs; tab index i maps to sortType i + 1.
        val titles = arrayListOf<String>("结拍近", "结拍远", "价格低", "价格高", "一口价低")
        titles.add("一口价高")
        viewPager.adapter = EmptyPagerAdapter(titles)

        val commonNavigator = CommonNavigator(activity)
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount() = titles.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val pagerTitleView = ScaleTransitionPagerTitleView(context)
                pagerTitleView.text = titles[index]
                pagerTitleView.textSize = 14f
                pagerTitleView.normalColor = Color.parseColor("#101010")
                pagerTitleView.selectedColor = Color.parseColor("#AD403D")
                // Switching tabs restarts paging from page 1 on an empty list. isRefreshing stays
                // false, so the response takes the append branch and fills the cleared list; any
                // request still in flight is dropped by the requestSeq check.
                pagerTitleView.setOnClickListener {
                    viewPager.currentItem = index
                    sortType = index + 1
                    adapter.priceType = sortType
                    pageNumber = 1
                    adapter.data.clear()
                    adapter.notifyDataSetChanged()
                    loadAuctionItems()
                }
                return pagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.roundRadius = 10f
                indicator.yOffset = 20f
                // Fully transparent ARGB colour, so the indicator line is not drawn visibly.
                indicator.setColors(Color.parseColor("#00000000"))
                return indicator
            }
        }
        magicIndicator.navigator = commonNavigator
        val titleContainer = commonNavigator.titleContainer
        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        // Middle dividers between tab titles, inset 15dp from the top and bottom.
        titleContainer.dividerPadding = DensityUtils.dp2px(15f)

        // Keeps the indicator's selected tab in step with the pager's position.
        ViewPagerHelper.bind(magicIndicator, viewPager)
    }


    private fun loadAuctionItems() {
        val observable = RxHttp.postForm("/app/stall/searchByUserId.action")
            .add("userId", userInfo.id)
            .add("sortType", sortType)
            .add("pageNumber", pageNumber)
            .add("pageSize", pageSize)
            .asClass(AuctionItemData::class.java)
        // Captures this request's number; both callbacks compare it with requestSeq before
        // touching list or paging state.
        val seq = ++requestSeq
        gm.X1(observable, this@OtherBoothActivity)
            .subscribe({ data ->
                if (seq != requestSeq) return@subscribe
                // Only a first page with no items shows the empty view; later empty pages leave
                // the list as it is.
                if (pageNumber == 1) {
                    if (data.searchList.itemList.isNullOrEmpty()) {
                        val view = View.inflate(activity, R.layout.view_empty, null)
                        adapter.setEmptyView(view)
                    }
                }
                if (isRefreshing) {
                    binding.refreshLayout.finishRefresh()//SmartRefreshLayout完成刷新命令
                    //拍品列表
                    adapter.setList(data.searchList.itemList)
                    loadMoreModule.isEnableLoadMore = true
                    isRefreshing = false
                } else {
                    // Example: totalPages 3 and pageNumber 4 gives loadMoreEnd, so no further
                    // pages are requested. With totalPages 0, even page 1 fails this test and
                    // nothing is added.
                    if (pageNumber <= data.searchList.totalPages) {
                        adapter.addData(data.searchList.itemList)
                        loadMoreModule.loadMoreComplete()
                    } else {
                        loadMoreModule.loadMoreEnd(false)
                    }
                }
            }, OnError { info ->
                ToastUtils.show(info.errorMsg)
                // The toast shows for every failure, but paging state is restored only for the
                // current request.
                if (seq == requestSeq) {
                    if (isRefreshing) {
                        binding.refreshLayout.finishRefresh(false)
                        loadMoreModule.isEnableLoadMore = true
                        isRefreshing = false
                    } else {
                        // Undoes the increment made by the load-more listener, so the next attempt
                        // asks for the same page again. Example: page 3 fails, pageNumber returns
                        // to 2, and the retry raises it to 3.
                        if (pageNumber > 1) pageNumber--
                        loadMoreModule.loadMoreFail()
                    }
                }
            })
    }


    private fun initTitle() {
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View?) {
                finish()
            }

            override fun onTitleClick(v: View?) {
            }

            override fun onRightClick(v: View?) {
            }
        })

        //RecyclerView
        binding.recyclerView.layoutManager = StaggeredGridLayoutManager(
            2,
            StaggeredGridLayoutManager.VERTICAL
        )
        // Two-column vertical staggered grid whose item heights may differ.
        binding.recyclerView.setHasFixedSize(true)
        val data = mutableListOf<AuctionItemData.SearchListEntity.ItemListEntity>()
        // Starts with an empty mutable list; pages are later appended to it or replaced by
        // setList.
        adapter = AuctionAdapter(activity as AppCompatActivity, data)
        adapter.priceType = sortType
        val headerView = View.inflate(activity, R.layout.header_other_auction, null)
        adapter.addHeaderView(headerView)
        // Keeps the seller header visible while the empty view is shown.
        adapter.headerWithEmptyEnable = true

        val magic_indicator = headerView.findViewById<MagicIndicator>(R.id.magic_indicator)
        val viewpager = headerView.findViewById<ViewPager>(R.id.viewpager)
        // These views live in the adapter's header view, not in the activity binding, so they are
        // looked up through headerView.
        ivHeader = headerView.findViewById(R.id.iv_header)
        tvName = headerView.findViewById(R.id.tv_name)
        tvLocation = headerView.findViewById(R.id.tv_location)
        llRealName = headerView.findViewById(R.id.ll_real_name)
        llDeposit = headerView.findViewById(R.id.ll_deposit)
        btnFocus = headerView.findViewById(R.id.btn_focus)
        tvFans = headerView.findViewById(R.id.tv_fans)
        tvMargin = headerView.findViewById(R.id.tv_margin)

        btnFocus!!.setOnClickListener {
            // The follow request is sent only when checkLogin returns true.
            if (checkLogin()) {
                val observable = RxHttp.postForm("/app/auction/validate/concernByUserId.action")
                    .add("id", userInfo.id)
                    .asClass(CommonData::class.java)
                gm.X1(observable, this)
                    .subscribe({ data ->
                        if (data.isRet) {
                            btnFocus.text = "已关注"
                        } else {
                            btnFocus.text = "关注"
                        }
                        loadHeaderViewData()
                        // Publishes the seller id as a string with the new follow state, so any
                        // observer of this LiveEventBus key can update.
                        LiveEventBus.get<Any>("focus_or_not_seller")
                            .post(ConcerSellerEvent(userInfo.id.toString(), data.isRet))
                        ToastUtils.show(data.message)
                    }, OnError { info ->
                        ToastUtils.show(info.errorMsg)
                    })
            }
        }

        // Item spacing of 6dp, converted to pixels for the decoration.
        val spaceDecoration: Int = DensityUtils.dp2px(6f)
        binding.recyclerView.addItemDecoration(AuctionItemDecoration(spaceDecoration))
        binding.recyclerView.adapter = adapter

        //分页加载模块
        loadMoreModule = adapter.loadMoreModule
        //自定义加载更多样式
        loadMoreModule.loadMoreView = CustomLoadMoreView()
        // Load-more fires on its own when the list is scrolled to the end, so the listener below
        // is the only place pageNumber goes up.
        loadMoreModule.isAutoLoadMore = true
        loadMoreModule.checkDisableLoadMoreIfNotFullPage()
        //加载更多回调
        loadMoreModule.setOnLoadMoreListener(OnLoadMoreListener {
            // Increments before the request; a failed request steps it back again.
            pageNumber++
            loadAuctionItems()
        })
        loadMoreModule.isEnableLoadMore = true

        binding.refreshLayout.setOnRefreshListener(OnRefreshListener { refreshlayout ->
            loadMoreModule.isEnableLoadMore = false//此处在刷新的时候需要临时停止调用上拉加载更多
            pageNumber = 1
            isRefreshing = true
            // Removes an earlier empty view so refreshed items are not hidden behind it;
            // loadAuctionItems adds it back if page 1 is still empty.
            if (adapter.hasEmptyView()) {
                adapter.removeEmptyView()
            }
            loadAuctionItems()
        })

        // Runs last, because the tab click handlers use adapter, which is created above.
        initIndicator(magic_indicator, viewpager)
    }

    /**
     * Sets the follow button's starting text from the server's answer; the click handler in
     * initTitle then updates it after each toggle.
     */
    private fun focusStatus() {
        val observable = RxHttp.postForm("/app/auction/validate/checkConcernById.action")
            .add("id", userInfo.id)
            .asClass(CommonData::class.java)
        gm.X1(observable, this@OtherBoothActivity)
            .subscribe({ data ->
                if (data.isRet) {
                    btnFocus.text = "已关注"
                } else {
                    btnFocus.text = "关注"
                }
            }, OnError { info ->
                ToastUtils.show(info.errorMsg)
            })
    }

}
