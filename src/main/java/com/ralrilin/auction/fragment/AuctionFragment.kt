/*
 * Runs the auction list screen: a two-column grid of auctions loaded page by page from one search
 * endpoint, in one of three modes. The screen also has sort tabs, category popups, an image banner
 * and a scrolling hot-search title. The fragment's internal fields (searchMode, sortType,
 * pageNumber, refreshing and the class ids) are the shared state, and the separate listener,
 * consumer and error classes read and write them directly. Bus events, tab taps, pull-to-refresh
 * and load-more each reset some of these fields and then call getListData, searchByName or
 * getSecondListData. The consumer of that request either replaces the adapter's data or appends to
 * it.
 */
package com.ralrilin.auction.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.amap.api.mapcore.util.gm
import com.ralrilin.auction.util.DensityUtils
import com.ralrilin.auction.App
import com.ralrilin.auction.R
import com.ralrilin.auction.adapter.AuctionAdapter
import com.ralrilin.auction.adapter.AuctionSortItemAdapter
import com.ralrilin.auction.adapter.AuctionTitleAdapter
import com.ralrilin.auction.adapter.BoothTitleAdapter
import com.ralrilin.auction.adapter.EmptyPagerAdapter
import com.ralrilin.auction.adapter.StoreSortItemAdapter
import com.ralrilin.auction.adapter.StoreTitleAdapter
import com.ralrilin.auction.base.BaseFragment
import com.ralrilin.auction.bean.AllSortData
import com.ralrilin.auction.bean.AuctionBannerData
import com.ralrilin.auction.bean.AuctionItemData
import com.ralrilin.auction.bean.CommonData
import com.ralrilin.auction.bean.TitleData
import com.ralrilin.auction.databinding.FragmentAuctionBinding
import com.ralrilin.auction.util.AuctionItemDecoration
import com.ralrilin.auction.util.SPUtils
import com.ralrilin.auction.view.CustomLoadMoreView
import com.ralrilin.auction.view.SortPopup
import com.ralrilin.auction.view.TotalSortPopup
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.hjq.toast.ToastUtils
import com.hz.android.easyadapter.EasyAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import io.reactivex.android.schedulers.AndroidSchedulers
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import rxhttp.wrapper.param.RxHttp
import unnamed.AuctionFragmentClickListener

class AuctionFragment :BaseFragment(){
    /**
     * Set first thing in onCreateView; every listener and consumer class reaches the views through
     * it.
     */
    internal lateinit var binding :FragmentAuctionBinding
    /**
     * Closed by the second-class event; OnSortIconClick shows it below ivSort.
     */
    internal lateinit var sortPopup :SortPopup //首页 排序 弹窗
    internal lateinit var totalSortPopup  :TotalSortPopup //综合 二级分类 弹窗
    internal lateinit var auctionSortItemAdapter : AuctionSortItemAdapter //首页的二级分类item
    internal lateinit var totalAuctionSortItemAdapter : AuctionSortItemAdapter //综合的拍卖二级分类item
    /**
     * One adapter serves all three list modes; priceType is kept equal to sortType whenever the
     * sort or mode changes.
     */
    internal lateinit var adapter : AuctionAdapter
    /**
     * The adapter's load-more module: OnRefresh turns it off, and a refresh's answer or failure
     * turns it back on.
     */
    internal lateinit var loadMoreModule : BaseLoadMoreModule
    /**
     * True from the start of a page-1 reload until its answer or error is handled. While set,
     * consumers replace the list instead of appending, and endFailedLoad ends the spinner instead
     * of stepping back the page.
     */
    internal var refreshing = false
    /**
     * Sent as the sortType form field; NavigatorAdapter sets it to the tapped tab index plus one.
     */
    internal var sortType = 1 //1:结拍近到远 2:结拍远到近 3:价格低到高 4:价格高到低 5:一口价低到高 6:一口价高到低
    /**
     * Page number sent with each list request, starting at 1. OnLoadMore raises it before
     * requesting, a failed load-more lowers it again, and each reset to 1 starts a fresh list.
     */
    internal var pageNumber = 1
    /**
     * Items per list page; also the size of the hot-search title request.
     */
    internal val pageSize = 10
    /**
     * The first-class event sets 1, a search sets 2 and a second-class pick sets 3. Refresh,
     * load-more, pay results and sort tab taps all reissue the request this value names.
     */
    internal var searchMode = 1 //1:分页加载 2:搜索分页加载 3:二级分类分页加载
    /**
     * Sent as gcId in mode 3; taken from the picked child's acId.
     */
    internal var secondClassId = ""
    /**
     * Sent as goodsName in mode 2; kept so refresh, load-more and tab taps can repeat the same
     * search.
     */
    internal var searchKeyword = ""
    /**
     * Sent as gcPid in mode 1; null until the sticky auction_first_class event or a popup pick
     * sets it. OnSortIconClick matches it against each title's acId.
     */
    internal var firstClassId :String? = null
    internal lateinit var auctionTitleAdapter : AuctionTitleAdapter //拍卖一级分类 adapter
    internal lateinit var storeTitleAdapter : StoreTitleAdapter //场店一级分类 adapter
    internal lateinit var boothTitleAdapter : BoothTitleAdapter //展位分类 adapter
    /**
     * Inflated once and reused; a consumer sets its tv_content text and attaches it when page 1
     * comes back empty.
     */
    internal lateinit var emptyView :View
    internal var platformAmountMessage :String? = null //平台金额接口返回的信息
    /**
     * On a search cancel this decides whether the title banner or the plain search bar is shown.
     */
    internal var titleCount = 0 //滚动标题数据数量

    /**
     * Inflates the layout and registers the bus observers. Then it builds the list, sort tabs and
     * popups, and starts four one-off requests: platform amount, all classes, banner and
     * hot-search titles.
     */
    override fun onCreateView(inflater :LayoutInflater, container :ViewGroup?, savedInstanceState :Bundle?) :View? {
        val view = inflater.inflate(R.layout.fragment_auction, container, false)
        binding = FragmentAuctionBinding.bind(view)
        // 监听二级分类 点击事件
        LiveEventBus.get("change_auction_sort",AllSortData.AuctionListEntity.ChildListEntity::class.java)
            .observe(this,object :Observer<AllSortData.AuctionListEntity.ChildListEntity>{
                // Switches to second-class mode: closes whichever popup is open, clears the list
                // and its empty view, goes back to page 1 and the first sort tab, then loads the
                // picked child class. refreshing is not touched, so the answer is appended to the
                // list that was just cleared.
                override fun onChanged(t :AllSortData.AuctionListEntity.ChildListEntity?) {
                    if (sortPopup.isShowing) sortPopup.dismiss()
                    if(totalSortPopup.isShowing) totalSortPopup.dismiss()
                    pageNumber = 1
                    searchMode = 3
                    secondClassId = t!!.acId.toString()
                    adapter.data.clear()
                    adapter.notifyDataSetChanged()
                    if(adapter.hasEmptyView()) {
                        adapter.removeEmptyView()
                    }
                    sortType = 1
                    adapter.priceType = sortType
                    // Moving the pager to item 0 keeps the tab indicator in step with sortType 1.
                    binding.viewpager.currentItem = 0
                    getSecondListData(this@AuctionFragment)
                }
            })
        //监听搜索条件
        LiveEventBus.get("auction_search",TitleData.CmsSearchListEntity.RecordsEntity::class.java)
            .observe(this,object :Observer<TitleData.CmsSearchListEntity.RecordsEntity>{
                // A record whose handleType is "cancel" only restores the header. Any other record
                // starts a mode-2 search by its name at page 1.
                override fun onChanged(t :TitleData.CmsSearchListEntity.RecordsEntity?) {
                    if(t!!.handleType == "cancel") {
                        binding.tvKey.text = ""
                        binding.tvKey.visibility = View.GONE
                        // With titles loaded, the scrolling title banner takes the header; with
                        // none, the plain search bar shows instead.
                        if(titleCount !=0) {
                            binding.bannerTitle.visibility = View.VISIBLE
                            binding.llSearch.visibility = View.GONE
                        } else {
                            binding.bannerTitle.visibility = View.GONE
                            binding.llSearch.visibility = View.VISIBLE
                        }

                    } else {
                        binding.tvKey.text = t.name
                        binding.tvKey.visibility = View.GONE
                        binding.bannerTitle.visibility = View.VISIBLE
                        searchKeyword = t.name
                        adapter.data.clear()
                        adapter.notifyDataSetChanged()
                        if(adapter.hasEmptyView()) {
                            adapter.removeEmptyView()
                        }
                        // Unlike a class change, a search keeps the sort tab that is currently
                        // chosen.
                        adapter.priceType = sortType
                        searchMode = 2
                        pageNumber = 1
                        searchByName(this@AuctionFragment,t.name)
                    }
                }
            })
        //监听支付结果
        LiveEventBus.get("pay_result",String::class.java)
            .observe(this,object :Observer<String>{
                override fun onChanged(t :String?) {
                    // Reloads page 1 of the current mode's list. refreshing is set, so the
                    // consumer replaces the list instead of appending.
                    pageNumber = 1
                    refreshing = true
                    adapter.data.clear()
                    adapter.notifyDataSetChanged()
                    when (searchMode) {
                        1 -> getListData(this@AuctionFragment)
                        2 -> searchByName(this@AuctionFragment, searchKeyword)
                        3 -> getSecondListData(this@AuctionFragment)
                    }
                }
            })
        //收藏
        LiveEventBus.get("refresh_favorites_number",String::class.java)
            .observeForever(favoritesObserver)

        // Inflated without a parent so the adapter can attach it later as its empty view.
        emptyView = View.inflate(activity, R.layout.view_empty,null)
        // Tapping the keyword label starts a pull-to-refresh, and OnRefresh then reruns the
        // current mode from page 1.
        binding.tvKey.setOnClickListener {
            binding.refreshLayout.autoRefresh()
        }
        //初始化列表
        binding.recyclerview.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // Fixed size: changes to the items do not resize the RecyclerView itself.
        binding.recyclerview.setHasFixedSize(true)
        adapter = AuctionAdapter(activity as AppCompatActivity, ArrayList())
        // 6dp gap between grid cells, converted to pixels for the decoration.
        binding.recyclerview.addItemDecoration(AuctionItemDecoration(DensityUtils.dp2px(6f)))
        binding.recyclerview.adapter = adapter
        loadMoreModule = adapter.loadMoreModule
        loadMoreModule.loadMoreView = CustomLoadMoreView()
        // Load-more fires by itself near the end of the list. checkDisableLoadMoreIfNotFullPage
        // turns it off when a page does not fill the screen.
        loadMoreModule.isAutoLoadMore = true
        loadMoreModule.checkDisableLoadMoreIfNotFullPage()
        loadMoreModule.setOnLoadMoreListener(OnLoadMore(this))
        //拖拽到底部时候自动加载
        loadMoreModule.isEnableLoadMore = true
        //刷新
        binding.refreshLayout.setOnRefreshListener(OnRefresh(this))
        //排序
        val sortTitles = arrayListOf("结拍近", "结拍远", "价格低", "价格高", "一口价低")
        // Six titles in tab order; tab index i gives sortType i+1. The pager holds only empty
        // pages so the indicator has something to follow.
        sortTitles.add("一口价高")
        binding.viewpager.adapter = EmptyPagerAdapter(sortTitles)
        // 配置排序指示器
        val commonNavigator = CommonNavigator(activity)
        // Adjust mode spreads the six titles evenly across the indicator's width.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = NavigatorAdapter(this,sortTitles)
        binding.magicIndicator.navigator = commonNavigator

        // Dividers go only between titles and are inset by 15dp.
        val titleContainer = commonNavigator.titleContainer
        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        titleContainer.dividerPadding = DensityUtils.dp2px(15f)
        //绑定ViewPager
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewpager)
        // The bottom bar: home, mine (login first) and upload (login first).
        binding.llHome.setOnClickListener(AuctionFragmentClickListener(2, this))
        binding.llMine.setOnClickListener(AuctionFragmentClickListener(3, this))
        binding.llUpload.setOnClickListener(AuctionFragmentClickListener(4, this))
        //首页二级分类弹窗
        sortPopup = SortPopup(activity)
        // The title adapters start empty and single-select; TotalSortConsumer fills them when the
        // all-class request answers.
        val ctl = ArrayList<AllSortData.AuctionListEntity>()
        auctionTitleAdapter = AuctionTitleAdapter(ctl,activity)
        auctionTitleAdapter.selectMode = EasyAdapter.SelectMode.SINGLE_SELECT
        auctionTitleAdapter.notifyDataSetChanged()
        sortPopup.recyclerView.adapter = auctionTitleAdapter
        val cl = ArrayList<AllSortData.AuctionListEntity.ChildListEntity>()
        auctionSortItemAdapter = AuctionSortItemAdapter(cl)
        sortPopup.rvSort.adapter = auctionSortItemAdapter
        // Picking a first-level class posts auction_first_class, which reloads the list through
        // firstClassObserver. The pick also shows that class's children in whichever popup is
        // open.
        auctionTitleAdapter.listener = OnSortSelect(this)
        binding.ivSort.setOnClickListener(OnSortIconClick(this))
        //综合排序二级分类弹窗
        totalSortPopup = TotalSortPopup(activity)
        // The combined popup's title list uses the same auctionTitleAdapter instance as sortPopup,
        // so both show one selection.
        totalSortPopup.rvTitle.adapter = auctionTitleAdapter
        val atl = ArrayList<AllSortData.StoreListEntity>()
        storeTitleAdapter = StoreTitleAdapter(atl,activity)
        val stl = ArrayList<AllSortData.StallListEntity>()
        boothTitleAdapter = BoothTitleAdapter(stl,activity)
        storeTitleAdapter.selectMode = EasyAdapter.SelectMode.SINGLE_SELECT
        storeTitleAdapter.notifyDataSetChanged()
        boothTitleAdapter.selectMode = EasyAdapter.SelectMode.SINGLE_SELECT
        boothTitleAdapter.notifyDataSetChanged()
        val tc = ArrayList<AllSortData.AuctionListEntity.ChildListEntity>()
        totalAuctionSortItemAdapter = AuctionSortItemAdapter(tc)
        totalSortPopup.rvSort.adapter = totalAuctionSortItemAdapter
        //场店分类
        val adscl = ArrayList<AllSortData.StallListEntity.ChildListEntityX>()
        val ads = StoreSortItemAdapter(adscl)
        storeTitleAdapter.listener = OnStoreSelect()
        //展位分类点击事件
        boothTitleAdapter.listener = OnBoothSelect(this)

        // Switching the radio tab swaps the combined popup's title and child lists.
        totalSortPopup.radioGroup.setOnCheckedChangeListener(OnTabChecked(this))
        // The sort bar opens no popup here; it posts 5 on change_auction_tab for whatever observes
        // that key.
        binding.llSort.setOnClickListener {
            LiveEventBus.get<Any>("change_auction_tab").post(5)
        }
        //查询平台金额
        val platformAmount = RxHttp.postForm("/app/personal/validate/getPlatformAmont.action")
            .asResponse(CommonData::class.java)
        gm.X1(platformAmount, this).subscribe(PlatformAmountConsumer(this),
            PlatformAmountError(this))

        //获取全部分类列表
        gm.X1(RxHttp.postForm("/app/home/getAllClass.action")
            .asResponse(AllSortData::class.java).observeOn(AndroidSchedulers.mainThread()), this)
            .subscribe(TotalSortConsumer(this),TotalSortError(this))
        //获取banner
        gm.X1(RxHttp.postForm("/app/cms/getCmsList.action")
            .add("type", "2").asResponse(AuctionBannerData::class.java), this)
            .subscribe(BannerDataConsumer(this),BannerDataError(this))
        //获取顶部标题滚动
        gm.X1(RxHttp.postForm("/app/hotSearch/getList")
            .add("locationType", 1).add("pageNumber", 1).add("pageSize", pageSize)
            .asResponse(TitleData::class.java), this)
            .subscribe(TitleDataConsumer(this),TitleDataError(this))

        // Sticky, so a first-class id posted before this view existed is still delivered once it
        // starts observing. Registered last: the bus delivers at once, and the list must exist.
        LiveEventBus.get("auction_first_class", String::class.java)
            .observeSticky(this,firstClassObserver)

        return binding.root
    }

    /**
     * Switches to first-class mode: stores the id, resets to the first sort tab and page 1, and
     * sets refreshing so the answer replaces the list, then requests it.
     */
    private val firstClassObserver =object :Observer<String>{
        override fun onChanged(t :String?) {
            firstClassId = t
            searchMode = 1
            binding.viewpager.currentItem = 0
            sortType = 1
            pageNumber = 1
            refreshing = true
            // Clearing is skipped when the list is already empty; refreshing makes the consumer
            // replace the data anyway.
            if(adapter.data.isNotEmpty()) {
                adapter.data.clear()
                adapter.notifyDataSetChanged()
            }
            adapter.priceType = sortType
            getListData(this@AuctionFragment)
        }
    }
    /**
     * Takes a goods_commonid as text and marks each matching item as not collected, then redraws
     * the position of the last match. It is registered with observeForever, so it runs until
     * onDestroy removes it.
     */
    private val favoritesObserver =object :Observer<String>{
        override fun onChanged(t :String?) {
            var index = 0
            for((i,j) in adapter.data.withIndex()) {
                if(j.goods_commonid.toString() == t) {
                    j.isCollection = false
                    index = i
                }
            }
            adapter.notifyItemChanged(index)
        }
    }

    /**
     * Logged in means a non-empty "token" string in SPUtils storage; TextUtils.isEmpty also treats
     * null as empty.
     */
    internal fun isLogin() :Boolean {
        return !TextUtils.isEmpty(SPUtils.getInstance(App.context).getString("token"))
    }

    /**
     * Stops both banners and takes the two observers off the bus.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.banner?.destroy()
        binding.bannerTitle.destroy()
        LiveEventBus.get("auction_first_class", String::class.java)
            .removeObserver(firstClassObserver)
        LiveEventBus.get("refresh_favorites_number", String::class.java)
            .removeObserver(favoritesObserver)
    }

    /**
     * The image banner and title banner scroll only while the fragment is resumed; onResume starts
     * them again.
     */
    override fun onPause() {
        super.onPause()
        binding.banner?.stop()
        binding.bannerTitle.stop()
    }

    override fun onResume() {
        super.onResume()
        binding.banner?.start()
        binding.bannerTitle.start()
    }

    override fun releaseDialogs() {

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * Static request builders and helpers, so the separate listener classes can call them with the
     * fragment.
     */
    companion object {
        /**
         * Mode 1: auctions under firstClassId (gcPid) with the current sort and page. The consumer
         * and error objects are built here, so they capture pageNumber and sortType as they are
         * when the request is sent.
         */
        internal fun getListData(fragment :AuctionFragment) {
            gm.X1(RxHttp.postForm("/app/auction/searchAuctionList.action")
                .add("gcPid", fragment.firstClassId)
                .add("sortType", fragment.sortType)
                .add("pageNumber", fragment.pageNumber)
                .add("pageSize", fragment.pageSize)
                .asResponse(AuctionItemData::class.java), fragment)
                .subscribe(ListConsumer(fragment),ListError(fragment))
        }

        /**
         * Mode 3: same endpoint, sort and paging, filtered by secondClassId as gcId.
         */
        internal fun getSecondListData(fragment :AuctionFragment) {
            gm.X1(RxHttp.postForm("/app/auction/searchAuctionList.action")
                .add("gcId", fragment.secondClassId)
                .add("sortType", fragment.sortType)
                .add("pageNumber", fragment.pageNumber)
                .add("pageSize", fragment.pageSize)
                .asResponse(AuctionItemData::class.java), fragment)
                .subscribe(SecondListConsumer(fragment),SecondListError(fragment))
        }

        /**
         * Mode 2: same endpoint, filtered by goodsName; the name comes from the argument, not from
         * searchKeyword.
         */
        internal fun searchByName(fragment :AuctionFragment, name :String) {
            gm.X1(RxHttp.postForm("/app/auction/searchAuctionList.action")
                .add("goodsName", name)
                .add("sortType", fragment.sortType)
                .add("pageNumber", fragment.pageNumber)
                .add("pageSize", fragment.pageSize)
                .asResponse(AuctionItemData::class.java), fragment)
                .subscribe(SearchConsumer(fragment),SearchError(fragment))
        }

        /** A failed list request ends its refresh, or steps back the page its load-more raised. */
        internal fun endFailedLoad(fragment :AuctionFragment) {
            if (fragment.refreshing) {
                fragment.binding.refreshLayout.finishRefresh()
                fragment.loadMoreModule.isEnableLoadMore = true
                fragment.refreshing = false
            } else if (fragment.pageNumber > 1) {
                // Example: load-more raised the page to 3 and failed, so pageNumber goes back to 2
                // and the next load-more asks for 3 again. Page 1 without refreshing changes
                // nothing.
                fragment.pageNumber--
                fragment.loadMoreModule.loadMoreFail()
            }
        }

        /**
         * Every error handler in this package reports its message through here.
         */
        internal fun showToast(fragment :AuctionFragment,msg :String?) {
            ToastUtils.show(msg)
        }
    }
}
