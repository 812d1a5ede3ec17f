/*
 * Shows one seller's profile screen: a header with avatar, name, fan and visit counts, a follow
 * button and six sort tabs, above a two-column list of that seller's auction items. onCreate reads
 * the seller from the intent, builds the views, then starts three independent requests for the
 * first item page, the follow state and the seller counts. Item paging shares pageNumber,
 * sortType, isRefreshing and requestSeq. Pull-to-refresh, load-more and tab clicks each set these
 * before calling loadAuctionItems, and the response callback reads them to decide whether to
 * replace, append or end the list.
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
import com.scwang.smart.refresh.layout.api.RefreshLayout
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import rxhttp.wrapper.param.RxHttp

class ZoneOtherAuctionActivity : BaseActivity() {

    private lateinit var binding: ActivityOtherAuctionBinding
    private lateinit var options: RequestOptions
    private lateinit var adapter: ZoneAuctionAdapter
    private lateinit var loadMoreModule: BaseLoadMoreModule

    private lateinit var ivHeader: ImageView
    private lateinit var tvName: TextView
    private lateinit var btnFocus: ButtonView
    private lateinit var tvFans: TextView
    private lateinit var tvMargin: TextView
    /**
     * Filled only from the "sellerUserInfo" intent extra. The non-null cast in onCreate throws if
     * the extra is absent or of another type, so callers must always pass it.
     */
    private lateinit var userInfo: AuctionDetailData.SellerUserInfoEntity
    /**
     * Suffix appended to the avatar URL, built from half the screen width with integer division.
     * For example, a 1080 px wide screen gives "?imageMogr2/thumbnail/540x".
     */
    private lateinit var imgSize: String

    /**
     * True only from the start of a pull-to-refresh until its response or error arrives. It
     * selects the replace-list branch in loadAuctionItems instead of the append branch.
     */
    private var isRefreshing: Boolean = false
    /**
     * Bumped once per item request. A callback acts only if the number it captured still equals
     * this value. For example, if page 2 is sent as 3 and a tab click then sends 4, the late reply
     * for 3 is dropped.
     */
    private var requestSeq = 0

    /**
     * Values 1 to 6, always the clicked tab index plus one. It is sent to the server and also
     * handed to the adapter as its price type.
     */
    private var sortType: Int = 1
    private var pageNumber = 1     //当前页,默认为1
    private val pageSize: Int = 20 //每页条数

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOtherAuctionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        options = RequestOptions().placeholder(R.mipmap.image_defalt).centerCrop()

        userInfo = intent.getSerializableExtra("sellerUserInfo") as AuctionDetailData.SellerUserInfoEntity
        imgSize = "?imageMogr2/thumbnail/" + ScreenUtils.getScreenWidth() / 2 + "x"
        initImmersionBar()

        // initViews must run before any request is sent, because every success callback writes to
        // lateinit views that only initViews assigns.
        initViews()
        loadAuctionItems()
        checkFocusStatus()

        Glide.with(activity).load(userInfo.userAvatar + imgSize).apply(options).into(ivHeader)
        tvName.text = userInfo.userName
        loadSellerInfo()
    }

    /**
     * Sets the button label from the server's isRet flag. On error it only shows a toast, so the
     * label keeps whatever text the layout gave it.
     */
    private fun checkFocusStatus() {
        var request = RxHttp.postForm("/app/auction/validate/checkConcernById.action")
        request.add("id", userInfo.id)
        request.asResponse(CommonData::class.java).life(this@ZoneOtherAuctionActivity)
                .subscribe({
                    if (it.isRet)
                        btnFocus.text = "已关注"
                    else
                        btnFocus.text = "关注"
                },
                        object : OnError {
                            override fun onError(error: ErrorInfo) {
                                showToast(error.errorMsg)
                            }
                        })
    }

    /**
     * The new label comes from the response's isRet rather than being flipped locally. After that
     * it reloads the seller counts so the fan number updates, and posts the seller id as a string
     * with the new state on the "focus_or_not_seller" channel.
     */
    private fun concernUser() {
        var request = RxHttp.postForm("/app/auction/validate/concernByUserId.action")
        request.add("id", userInfo.id)
        request.asResponse(CommonData::class.java).life(this@ZoneOtherAuctionActivity)
                .subscribe({
                    if (it.isRet) {
                        btnFocus.text = "已关注"
                    } else {
                        btnFocus.text = "关注"
                    }
                    dismissLoading()
                    loadSellerInfo()
                    LiveEventBus.get<Any>("focus_or_not_seller")
                            .post(ConcerSellerEvent(userInfo.id.toString(), it.isRet))
                    showToast(it.message)
                },
                        object : OnError {
                            override fun onError(error: ErrorInfo) {
                                showToast(error.errorMsg)
                            }
                        })
    }

    /**
     * Requests one page for the current sortType and pageNumber. Callers set those fields first:
     * refresh and tab clicks reset the page to 1, and load-more increments it.
     */
    private fun loadAuctionItems() {
        var request = RxHttp.postForm("/app/auctionCity/searchByTg.action")
        request.add("userId", userInfo.id)
        request.add("sortType", sortType)
        request.add("goodsType", 4)
        request.add("pageNumber", pageNumber)
        request.add("pageSize", pageSize)
        val seq = ++requestSeq
        request.asResponse(AuctionItemData::class.java).life(this@ZoneOtherAuctionActivity)
                .subscribe({
                    // Ignores a reply superseded by a newer request, so a slow page can't land in
                    // a list that was re-sorted or refreshed.
                    if (seq != requestSeq) return@subscribe
                    // The empty view is set only when the first page comes back with no items.
                    // Later empty pages fall through to the paging checks below.
                    if (pageNumber == 1) {
                        if (it.searchList.itemList.isNullOrEmpty()) {
                            val emptyView = View.inflate(activity, R.layout.item_empty_view, null)
                            adapter.setEmptyView(emptyView)
                        }
                    }
                    // A refresh replaces the whole list and turns load-more back on, since the
                    // refresh listener turned it off. A first page after a tab click takes the
                    // else branch and appends onto the list the click already cleared.
                    if (isRefreshing) {
                        binding.refreshLayout.finishRefresh()
                        adapter.setList(it.searchList.itemList)
                        loadMoreModule.isEnableLoadMore = true
                        isRefreshing = false
                    } else {
                        // Appends while the requested page is within totalPages; otherwise it
                        // marks the end. For example, with totalPages 3, the request for page 4
                        // shows the end view and adds nothing.
                        if (pageNumber <= it.searchList.totalPages) {
                            adapter.addData(it.searchList.itemList)
                            loadMoreModule.loadMoreComplete()
                        } else
                            loadMoreModule.loadMoreEnd()
                    }
                },
                        object : OnError {
                            override fun onError(error: ErrorInfo) {
                                showToast(error.errorMsg)
                                // The toast is shown even for a stale request; only the state
                                // changes below are skipped.
                                if (seq != requestSeq) return
                                // A failed refresh ends the spinner as a failure and keeps the old
                                // list, then restores load-more and clears the refresh flag.
                                if (isRefreshing) {
                                    binding.refreshLayout.finishRefresh(false)
                                    loadMoreModule.isEnableLoadMore = true
                                    isRefreshing = false
                                } else {
                                    // Step back so a retry asks for the same page again.
                                    if (pageNumber > 1) pageNumber--
                                    loadMoreModule.loadMoreFail()
                                }
                            }
                        })
    }

    /**
     * Fills the fan count and visit count labels. It is called at startup and again after each
     * follow change.
     */
    private fun loadSellerInfo() {
        var request = RxHttp.postForm("/app/auction/getSellerInfo.action")
        request.add("id", userInfo.id)
        request.asResponse(FocusData::class.java).life(this@ZoneOtherAuctionActivity)
                .subscribe({
                    tvFans.text = "粉丝：" + it.concernNum
                    tvMargin.text = "访问量：" + it.pageView
                },
                        object : OnError {
                            override fun onError(error: ErrorInfo) {
                                showToast(error.errorMsg)
                            }
                        })
    }

    private fun initViews() {
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View) {
                finish()
            }

            override fun onTitleClick(v: View) {

            }

            override fun onRightClick(v: View) {

            }
        })

        // Two columns in a staggered vertical grid, spaced by the 6 dp item decoration added
        // below.
        binding.recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.recyclerView.setHasFixedSize(true)
        adapter = ZoneAuctionAdapter(activity, ArrayList())
        adapter.setPriceType(sortType)
        // The profile and tabs live in the adapter's header. headerWithEmptyEnable keeps the
        // header shown alongside the empty view, so the tabs stay usable when a sort returns
        // nothing.
        val headerView = View.inflate(activity, R.layout.layout_other_auction_header, null)
        adapter.addHeaderView(headerView)
        adapter.headerWithEmptyEnable = true

        val indicator = headerView.findViewById<MagicIndicator>(R.id.m_indicator)
        val viewPager = headerView.findViewById<ViewPager>(R.id.view_pager)
        ivHeader = headerView.findViewById<ImageView>(R.id.iv_header)
        tvName = headerView.findViewById(R.id.tv_name)
        val tvLocation: TextView = headerView.findViewById(R.id.tv_location)
        val llRealname: LinearLayout = headerView.findViewById(R.id.ll_real_name)
        val llDeposit: LinearLayout = headerView.findViewById(R.id.ll_deposit)
        btnFocus = headerView.findViewById<ButtonView>(R.id.btn_focus)
        // Follow requests are sent only when isLoggedIn() returns true.
        btnFocus.setOnClickListener {
            if (isLoggedIn()) {
                concernUser()
            }
        }
        tvFans = headerView.findViewById<TextView>(R.id.tv_fans)
        tvMargin = headerView.findViewById<TextView>(R.id.tv_margin)

        binding.recyclerView.addItemDecoration(AuctionItemDecoration(DensityUtils.dp2px(6F)))
        binding.recyclerView.adapter = adapter
        loadMoreModule = adapter.loadMoreModule
        loadMoreModule.loadMoreView = CustomLoadMoreView()
        loadMoreModule.isAutoLoadMore = true
        // Turns load-more off when the first page doesn't fill the screen, so a short list doesn't
        // trigger an immediate next-page request.
        loadMoreModule.checkDisableLoadMoreIfNotFullPage()
        loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                // The page is advanced before the request. The error handler steps it back so a
                // retry asks for the same page.
                pageNumber++
                loadAuctionItems()
            }
        })

        binding.refreshLayout.setOnRefreshListener { refreshLayout: RefreshLayout ->
            loadMoreModule.isEnableLoadMore = false
            pageNumber = 1
            isRefreshing = true
            // Clears any empty view left from a previous empty first page before reloading.
            if (adapter.hasEmptyView()) adapter.removeEmptyView()
            loadAuctionItems()
        }

        // The order of these six labels fixes sortType: index 0 sends 1, and so on up to 6.
        val dataList = ArrayList<String>()
        dataList.add("结拍近")
        dataList.add("结拍远")
        dataList.add("价格低")
        dataList.add("价格高")
        dataList.add("一口价低")
        dataList.add("一口价高")
        // The pager holds no item pages; it exists so ViewPagerHelper can keep the indicator's
        // selected title in step with it.
        viewPager.adapter = EmptyPagerAdapter(dataList)
        val commonNavigator = CommonNavigator(activity)
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return dataList.size
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                val indicator = LinePagerIndicator(context)
                indicator.roundRadius = 10f
                indicator.yOffset = 20f
                // Fully transparent line color, so the selected tab is shown only by the title's
                // color change and scale.
                indicator.setColors(Color.parseColor("#00000000"))
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView? {
                val simplePagerTitleView = ScaleTransitionPagerTitleView(context)
                simplePagerTitleView.text = dataList[index]
                simplePagerTitleView.textSize = 14f
                simplePagerTitleView.normalColor = Color.parseColor("#101010")
                simplePagerTitleView.selectedColor = Color.parseColor("#AD403D")
                simplePagerTitleView.setOnClickListener {
                    // Switches sort without the refresh flag: resets to page 1, empties the list
                    // at once and reloads. requestSeq drops any reply still pending for the old
                    // sort.
                    viewPager.currentItem = index
                    sortType = index + 1
                    adapter.setPriceType(sortType)
                    pageNumber = 1
                    adapter.data.clear()
                    adapter.notifyDataSetChanged()
                    loadAuctionItems()
                }
                return simplePagerTitleView
            }
        }
        indicator.navigator = commonNavigator
        val titleContainer = commonNavigator.titleContainer
        // Draws the container's divider between titles only, not at the ends, inset by 15 dp.
        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        titleContainer.dividerPadding = DensityUtils.dp2px(15F)
        ViewPagerHelper.bind(indicator, viewPager)
    }
}
