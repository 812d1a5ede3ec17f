/*
 * Shows stall items in a two-column staggered list that pages through one search endpoint in three
 * modes: by first-level category gcPid (loadMode 1), by typed keyword (2), or by second-level
 * category gcId (3). Pull-to-refresh, load-more, the six sort tabs and several LiveEventBus events
 * reset or advance pageNumber, sortType and loadMode, then call the query for the current mode.
 * Each query records pageNumber and sortType when it starts and drops its reply if either has
 * changed since. The loading flag decides whether a reply replaces the list or is appended, and
 * endFailedLoad rolls state back after an error. Banner, hot-search and category-popup data are
 * fetched when the view is created.
 */
package com.ralrilin.auction.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.amap.api.mapcore.util.gm
import com.ralrilin.auction.util.DensityUtils
import com.ralrilin.auction.App
import com.ralrilin.auction.R
import com.ralrilin.auction.activity.ImageDetailActivity
import com.ralrilin.auction.activity.VideoDetailActivity
import com.ralrilin.auction.adapter.AuctionMultipleTypesAdapter
import com.ralrilin.auction.adapter.BoothAdapter
import com.ralrilin.auction.adapter.BoothSortItemAdapter
import com.ralrilin.auction.adapter.BoothTitleAdapter
import com.ralrilin.auction.adapter.EmptyPagerAdapter
import com.ralrilin.auction.adapter.TopLineAdapter
import com.ralrilin.auction.base.BaseFragment
import com.ralrilin.auction.bean.AllSortData
import com.ralrilin.auction.bean.AuctionBannerData
import com.ralrilin.auction.bean.AuctionItemData
import com.ralrilin.auction.bean.TitleData
import com.ralrilin.auction.databinding.FragmentBoothBinding
import com.ralrilin.auction.http.OnError
import com.ralrilin.auction.http.entity.ErrorInfo
import com.ralrilin.auction.util.AuctionItemDecoration
import com.ralrilin.auction.util.SPUtils
import com.ralrilin.auction.view.CustomLoadMoreView
import com.ralrilin.auction.view.ScaleTransitionPagerTitleView
import com.ralrilin.auction.view.SortPopup
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.hjq.toast.ToastUtils
import com.hz.android.easyadapter.EasyAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener
import io.reactivex.android.schedulers.AndroidSchedulers
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import razerdp.basepopup.BasePopupWindow
import rxhttp.wrapper.param.RxHttp
import unnamed.BoothClickListener
import util.JsonUtils

/**
 * Lifecycle callbacks, bus observers and click handlers all share the mutable fields below;
 * binding, adapter, loadMoreModule, emptyView and sortPopup are lateinit and are only assigned in
 * onCreateView, so nothing may touch them before that runs.
 */
class BoothFragment : BaseFragment() {

    lateinit var binding: FragmentBoothBinding

    lateinit var sortPopup: SortPopup
    lateinit var boothSortItemAdapter: BoothSortItemAdapter
    lateinit var adapter: BoothAdapter
    lateinit var loadMoreModule: BaseLoadMoreModule

    lateinit var boothTitleAdapter: BoothTitleAdapter
    lateinit var emptyView: View
    /**
     * True while a page-1 reload should replace the list. The success path clears it after
     * setNewInstance, and endFailedLoad clears it on error. While it is false, a reply is appended
     * with addData.
     */
    var loading = false
    /**
     * Sort order sent to the server, from 1 to 6: the selected tab index plus one. It is also
     * copied into adapter.priceMode.
     */
    var sortType = 1
    /**
     * Page number, counted from 1. Load-more raises it before the request, and a failed load-more
     * lowers it again.
     */
    var pageNumber = 1
    val pageSize = 10

    /**
     * Number of hot-search records from the last fetch. When a search is cancelled, it decides
     * whether the rotating title banner or the plain search row is shown.
     */
    var recordCount = 0
    /**
     * First-level category id used by loadFirstList. It stays null until a category is picked in
     * the popup or arrives on the sticky booth_first_class event.
     */
    var gcPid: String? = null
    /**
     * Chooses which query refresh, load-more, sort tabs and pay_result call: 1 runs loadFirstList,
     * 2 runs searchByName and 3 runs requestSecondList.
     */
    var loadMode = 1
    var gcId = ""  //商品二级分类id
    /**
     * Keyword that refresh, load-more and sort changes reuse while loadMode is 2.
     */
    var searchKeyword = ""
    /**
     * Receives a first-level category id and restarts mode 1 from the beginning: first tab, sort
     * 1, page 1. It sets loading so that the reply replaces the list.
     */
    val firstClassObserver:Observer<String> = object : Observer<String> {
        override fun onChanged(t: String?) {
            gcPid = t
            loadMode = 1
            binding.viewpager.currentItem = 0
            sortType = 1
            pageNumber = 1
            loading = true
            if (adapter.data.isNotEmpty()) {
                adapter.data.clear()
                adapter.notifyDataSetChanged()
            }
            adapter.priceMode = sortType
            loadFirstList()
        }

    }
    /**
     * Marks every item whose goods_commonid, as a string, equals the posted value as not
     * collected, then redraws the last matching position. If nothing matches, i stays 0 and
     * position 0 is redrawn.
     */
    val favoritesObserver= object : Observer<String> {
        override fun onChanged(t: String?) {
            var i = 0
            for ((index, value) in adapter.data.withIndex()){
                if (value.goods_commonid.toString() == t) {
                    value.isCollection = false
                    i = index
                }
            }
            adapter.notifyItemChanged(i)

        }
    }

    /**
     * The user counts as logged in when SPUtils holds a non-empty token string.
     */
    override fun isLoggedIn(): Boolean {
        return !TextUtils.isEmpty(SPUtils.getInstance(App.context).getString("token"))
    }

    /**
     * Mode 3 query: filters by the second-level category gcId, using the current sort and page.
     */
    private fun requestSecondList() {
        val http = RxHttp.postForm("/app/stall/searchStallList.action")
        http.param.add("gcId", gcId)
        http.param.add("sortType", sortType)
        http.param.add("pageNumber", pageNumber)
        http.param.add("pageSize", pageSize)
        // Page and sort as they were when this request started. Both callbacks compare them with
        // the live fields.
        val requestedPage = pageNumber
        val requestSort = sortType
        gm.X1(http.asClass(AuctionItemData::class.java), this).subscribe(
                { t ->
                    // A response for a page or sort other than the current one is no longer wanted.
                    if (requestedPage != pageNumber || requestSort != sortType) return@subscribe
                    // Only page 1 can install the empty view, so an empty later page never hides
                    // items already shown.
                    if (pageNumber == 1) {
                        val itemList = t.getSearchList().getItemList()
                        if (itemList == null || itemList.isEmpty()) {
                            emptyView.findViewById<TextView>(R.id.tv_content).text = "该分类下没有数据"
                            adapter.setEmptyView(emptyView)
                        }
                    }
                    // Refresh path: replaces the whole list and turns load-more back on after
                    // onRefresh turned it off.
                    if (loading) {
                        binding.refreshLayout.finishRefresh()
                        adapter.setNewInstance(t.getSearchList().getItemList())
                        loadMoreModule.isEnableLoadMore = true
                        loading = false
                    } else {
                        // Example: with totalPages 3, load-more raises pageNumber to 4; 4 <= 3 is
                        // false, so the end marker is shown and no items are added.
                        if (pageNumber <= t.getSearchList().getTotalPages()) {
                            adapter.addData(t.getSearchList().getItemList())
                            loadMoreModule.loadMoreComplete()
                        } else {
                            loadMoreModule.loadMoreEnd(false)
                        }
                    }
                }, object : OnError {
                    override fun onError(e: ErrorInfo) {
                        showToast(e.errorMsg)
                        // An error from a request that is no longer current is only shown as a
                        // toast; state is rolled back only for the current page and sort.
                        if (requestedPage == pageNumber && requestSort == sortType) endFailedLoad()
                    }

                }
            )
    }

    /**
     * Mode 2 query: the same flow as requestSecondList, but it filters by goodsName instead of
     * gcId.
     */
    private fun searchByName(name: String) {

        val http = RxHttp.postForm("/app/stall/searchStallList.action")
        http.param.add("goodsName", name)
        http.param.add("sortType", sortType)
        http.param.add("pageNumber", pageNumber)
        http.param.add("pageSize", pageSize)
        val requestedPage = pageNumber
        val requestSort = sortType
        gm.X1(http.asClass(AuctionItemData::class.java), this).subscribe(
                { t ->
                    // A response for a page or sort other than the current one is no longer wanted.
                    if (requestedPage != pageNumber || requestSort != sortType) return@subscribe
                    if (pageNumber == 1) {
                        val itemList = t.getSearchList().getItemList()
                        if (itemList == null || itemList.isEmpty()) {
                            emptyView.findViewById<TextView>(R.id.tv_content).text = "该分类下没有数据"
                            adapter.setEmptyView(emptyView)
                        }
                    }
                    if (loading) {
                        binding.refreshLayout.finishRefresh()
                        adapter.setNewInstance(t.getSearchList().getItemList())
                        loadMoreModule.isEnableLoadMore = true
                        loading = false
                    } else {
                        if (pageNumber <= t.getSearchList().getTotalPages()) {
                            adapter.addData(t.getSearchList().getItemList())
                            loadMoreModule.loadMoreComplete()
                        } else {
                            loadMoreModule.loadMoreEnd(false)
                        }
                    }
                }, object : OnError {
                    override fun onError(e: ErrorInfo) {
                        showToast(e.errorMsg)
                        if (requestedPage == pageNumber && requestSort == sortType) endFailedLoad()
                    }

                }
            )
    }

    /**
     * Mode 1 query: the same flow, filtering by gcPid; gcPid is passed even when it is still null.
     */
    fun loadFirstList() {

        val http = RxHttp.postForm("/app/stall/searchStallList.action")
        http.param.add("gcPid", gcPid)
        http.param.add("sortType", sortType)
        http.param.add("pageNumber", pageNumber)
        http.param.add("pageSize", pageSize)
        val requestedPage = pageNumber
        val requestSort = sortType
        gm.X1(http.asClass(AuctionItemData::class.java), this).subscribe({ t ->
                // A response for a page or sort other than the current one is no longer wanted.
                if (requestedPage != pageNumber || requestSort != sortType) return@subscribe
                if (pageNumber == 1) {
                    val itemList = t.getSearchList().getItemList()
                    if (itemList == null || itemList.isEmpty()) {
                        emptyView.findViewById<TextView>(R.id.tv_content).text = "该分类下没有数据"
                        adapter.setEmptyView(emptyView)
                    }
                }
                if (loading) {
                    binding.refreshLayout.finishRefresh()
                    adapter.setNewInstance(t.getSearchList().getItemList())
                    loadMoreModule.isEnableLoadMore = true
                    loading = false
                } else {
                    if (pageNumber <= t.getSearchList().getTotalPages()) {
                        adapter.addData(t.getSearchList().getItemList())
                        loadMoreModule.loadMoreComplete()
                    } else {
                        loadMoreModule.loadMoreEnd(false)
                    }
                }
            }, object : OnError {
                override fun onError(e: ErrorInfo) {
                    showToast(e.errorMsg)
                    if (requestedPage == pageNumber && requestSort == sortType) endFailedLoad()
                }

            }
            )
    }

    /** A failed list request ends its refresh, or steps back the page its load-more raised. */
    private fun endFailedLoad() {
        // Failed refresh: turns load-more back on and clears loading, so the next page-1 reply is
        // not treated as a refresh.
        if (loading) {
            binding.refreshLayout.finishRefresh()
            loadMoreModule.isEnableLoadMore = true
            loading = false
        } else if (pageNumber > 1) {
            pageNumber--
            loadMoreModule.loadMoreFail()
        }
    }

    private fun showToast(msg: String?) {
        ToastUtils.show(msg)
    }

    /**
     * Registers the bus observers, builds the list, the sort tabs and the category popup, then
     * starts the first list request along with the category, banner and hot-search requests.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBoothBinding.inflate(inflater, container, false)
        // A second-level category pick switches to mode 3 at page 1 and sort 1, closing the popup
        // if it is open. loading is not set here, so the page-1 reply is appended to the list that
        // was just cleared. A null payload throws at t!!.
        LiveEventBus.get("change_auction_sort", AllSortData.StallListEntity.ChildListEntityX::class.java)
            .observe(this,object :
        Observer<AllSortData.StallListEntity.ChildListEntityX> {
                override fun onChanged(t: AllSortData.StallListEntity.ChildListEntityX?) {
                    if (sortPopup.isShowing()){
                        sortPopup.dismiss()
                    }
                    pageNumber = 1
                    loadMode = 3
                    gcId = t!!.getScId().toString()

                    adapter.data.clear()
                    adapter.notifyDataSetChanged()
                    if (adapter.hasEmptyView()){
                        adapter.removeEmptyView()
                    }
                    sortType = 1
                    adapter.priceMode = sortType
                    binding.viewpager.currentItem = 0
                    requestSecondList()
                }

            }
            )
        // A "cancel" record clears the keyword, ends an active search by reloading mode 1 from page
        // 1, and recordCount then picks which search control becomes visible. Any other record
        // switches to mode 2 and searches its name from page 1, keeping the current sortType.
        LiveEventBus.get("booth_search", TitleData.CmsSearchListEntity.RecordsEntity::class.java)
            .observe(this,object :
        Observer<TitleData.CmsSearchListEntity.RecordsEntity>{
                override fun onChanged(t: TitleData.CmsSearchListEntity.RecordsEntity?) {
                    if (t!!.handleType.equals("cancel")){
                        binding.tvKey.text = ""
                        if (loadMode == 2) {
                            searchKeyword = ""
                            loadMode = 1
                            pageNumber = 1
                            loading = true
                            adapter.data.clear()
                            adapter.notifyDataSetChanged()
                            loadFirstList()
                        }
                        binding.tvKey.visibility = View.GONE
                        if (recordCount != 0){
                            binding.bannerTitle.visibility = View.VISIBLE
                            binding.llSearch.visibility = View.GONE
                        }else{
                            binding.bannerTitle.visibility = View.GONE
                            binding.llSearch.visibility = View.VISIBLE
                        }
                    }else{
                        binding.tvKey.text = t.name
                        binding.tvKey.visibility = View.VISIBLE
                        binding.bannerTitle.visibility = View.GONE
                        searchKeyword = t.name
                        loadMode = 2
                        adapter.data.clear()
                        adapter.notifyDataSetChanged()
                        if (adapter.hasEmptyView()){
                            adapter.removeEmptyView()
                        }
                        adapter.priceMode = sortType
                        // Unlike the cancel branch, this branch does not set loading, so page 1 of
                        // the search is appended to the cleared list with addData.
                        pageNumber = 1
                        searchByName(t.name)
                    }
                }

            }
        )
        // After a payment result, the list is rebuilt from page 1 through the current mode's
        // query.
        LiveEventBus.get("pay_result",String::class.java).observe(this,object :
        Observer<String>{
                override fun onChanged(t: String?) {
                    pageNumber = 1
                    // loading is set here, so the reply replaces the list through setNewInstance.
                    loading = true
                    adapter.data.clear()
                    adapter.notifyDataSetChanged()
                    when (loadMode) {
                        1 -> loadFirstList()
                        2 -> searchByName(searchKeyword)
                        3 -> requestSecondList()
                    }
                }

            }
            )
        // observeForever is not tied to the fragment lifecycle, so onDestroy removes this observer
        // explicitly.
        LiveEventBus.get("refresh_favorites_number",String::class.java).observeForever(favoritesObserver)
        // Inflated without a parent. It is given to the adapter whenever page 1 comes back empty,
        // and its text view is filled in at that moment.
        emptyView = View.inflate(activity, R.layout.view_empty, null)
        binding.tvKey.setOnClickListener(BoothClickListener(0,this))
        binding.recyclerview.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.recyclerview.setHasFixedSize(true)
        adapter = BoothAdapter(activity as AppCompatActivity, ArrayList())
        binding.recyclerview.addItemDecoration(AuctionItemDecoration(DensityUtils.dp2px(6f)))
        binding.recyclerview.adapter = adapter
        // Load-more settings for the adapter: it loads automatically near the end of the list, and
        // checkDisableLoadMoreIfNotFullPage is asked to turn it off when the items do not fill the
        // view.
        loadMoreModule = adapter.loadMoreModule
        loadMoreModule.loadMoreView = CustomLoadMoreView()
        loadMoreModule.isAutoLoadMore = true
        loadMoreModule.checkDisableLoadMoreIfNotFullPage()
        loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                // The page is raised before the request is sent. endFailedLoad lowers it again if
                // the request fails, and replies for pages that have since been passed are dropped
                // by the check in each query.
                pageNumber++
                when (loadMode) {
                    1 -> loadFirstList()
                    2 -> searchByName(searchKeyword)
                    3 -> requestSecondList()
                }
            }

        })
        loadMoreModule.isEnableLoadMore = true
        binding.refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Load-more stays off during a refresh; the success path or endFailedLoad turns it
                // back on.
                loadMoreModule.isEnableLoadMore = false
                pageNumber = 1
                loading = true
                if (adapter.hasEmptyView()) {
                    adapter.removeEmptyView()
                }
                when (loadMode) {
                    1 -> loadFirstList()
                    2 -> searchByName(searchKeyword)
                    3 -> requestSecondList()
                }
            }

        })

        // Six sort tabs. Tab index i sends sortType i + 1, so the third tab (index 2) sends 3.
        val titleList = JsonUtils.arrayListOf("结拍近", "结拍远", "价格低", "价格高", "一口价低")
        titleList.add("一口价高")
        // Tab clicks and observers set currentItem on this ViewPager, and it is bound to the
        // indicator further down.
        binding.viewpager.adapter = EmptyPagerAdapter(titleList)

        val commonNavigator = CommonNavigator(activity)
        commonNavigator.isAdjustMode = true

        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titleList.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.roundRadius = 10f
                indicator.yOffset = 20f
                // Fully transparent ARGB colour, so the line indicator draws nothing visible; the
                // selected tab shows only through its title colours.
                indicator.setColors(Color.parseColor("#00000000"));

                return indicator
            }

            override fun getTitleView(
                context: Context,
                index: Int
            ): IPagerTitleView {
                val titleView = ScaleTransitionPagerTitleView(context)
                titleView.text = titleList[index]
                titleView.textSize = 14f
                titleView.normalColor = Color.parseColor("#101010")
                titleView.selectedColor = Color.parseColor("#AD403D")
                titleView.setOnClickListener(object : View.OnClickListener {
                    // Tab click: sets the new sort, returns to page 1, clears the list and runs
                    // the current mode's query. loading stays false, so the page-1 reply is
                    // appended with addData.
                    override fun onClick(p0: View?) {
                        binding.viewpager.currentItem = index
                        sortType = index + 1
                        pageNumber = 1
                        adapter.data.clear()
                        adapter.notifyDataSetChanged()
                        adapter.priceMode = sortType
                        when (loadMode) {
                            1 -> loadFirstList()
                            2 -> searchByName(searchKeyword)
                            3 -> requestSecondList()
                        }

                    }

                })
                return titleView

            }

        }

        binding.magicIndicator.navigator = commonNavigator
        // Dividers go between the title views, with 15dp of padding above and below each one.
        val titleContainer = commonNavigator.getTitleContainer();
        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        titleContainer.dividerPadding = DensityUtils.dp2px(15f)

        // Keeps the indicator and the ViewPager selection in step.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewpager)
        binding.llHome.setOnClickListener(BoothClickListener(1,this))
        binding.llMine.setOnClickListener(BoothClickListener(2,this))
        binding.llUpload.setOnClickListener(BoothClickListener(3,this))

        binding.llSort.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {

            }

        })

        // The popup holds two lists: recyclerView with first-level categories, and rvSort, a
        // three-column grid of second-level items with header rows.
        sortPopup = SortPopup(activity)
        boothTitleAdapter = BoothTitleAdapter(ArrayList(), activity)
        boothTitleAdapter.selectMode = EasyAdapter.SelectMode.SINGLE_SELECT
        boothTitleAdapter.notifyDataSetChanged()
        sortPopup.rvSort.layoutManager = GridLayoutManager(activity, 3)
        sortPopup.recyclerView.adapter = boothTitleAdapter
        boothSortItemAdapter =
            BoothSortItemAdapter(R.layout.item_sort, R.layout.item_booth_header, ArrayList())
        sortPopup.rvSort.adapter = boothSortItemAdapter

        // Picking a first-level category sets gcPid and posts it on booth_first_class;
        // firstClassObserver handles that post by reloading mode 1. While the popup is open, its
        // grid is rebuilt from the category's children grouped by modeName.
        boothTitleAdapter.listener = object :EasyAdapter.OnItemSingleSelectListener{
            override fun onItemSingleSelect(position: Int, isSelected: Boolean) {
                val data = boothTitleAdapter.sortList[position]
                gcPid = data.getScId().toString()
                LiveEventBus.get("booth_first_class",String::class.java).post(gcPid)
                if (sortPopup.isShowing()) {
                    val sortList = ArrayList<AllSortData.StallListEntity.ChildListEntityX>()
                    val childList = data.getChildList()

                    // groupBy keeps the order in which groups first appear. Example: children with
                    // modeName A, B, A become header A, child 1, child 3, header B, child 2.
                    childList.groupBy { it.modeName }.forEach {
                        val label = AllSortData.StallListEntity.ChildListEntityX()
                        label.setModeName(it.key)
                        label.setHeader(true)
                        sortList.add(label)
                        it.value.forEach {
                            sortList.add(it)
                        }
                    }
                    boothSortItemAdapter.setList(sortList)
                }
            }

        }

        binding.ivSort.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // ivSort stays selected while the popup is shown; the dismiss listener clears that
                // state.
                binding.ivSort.isSelected = true
                sortPopup.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM)
                sortPopup.setOnDismissListener(
                    object : BasePopupWindow.OnDismissListener() {
                        override fun onDismiss() {
                            binding.ivSort.isSelected = false
                        }
                    })
                sortPopup.showPopupWindow(binding.ivSort)

               // Preselects the category whose id equals gcPid and falls back to index 0 when none
               // matches. The selection is skipped while the category list is still empty.
               var position = 0
               boothTitleAdapter.sortList.forEachIndexed { index, item->
                  if (item.getScId().toString() == gcPid){
                      position = index
                  }
                }
                if (boothTitleAdapter.sortList.size != 0){
                    boothTitleAdapter.setSelectedPositions(position)
                }



            }

        })

        // Sticky, so a category selected before this view was created is applied right away.
        // Registered once the list exists: the bus delivers at once.
        LiveEventBus.get("booth_first_class",String::class.java).observeSticky(this,firstClassObserver)
        // First page in mode 1, started before the category list below has arrived, unless the
        // sticky category above has already started it.
        adapter.priceMode = sortType
        if (!loading) loadFirstList()

        // Fills the popup with the first category's children. gcPid is left as page 1 was loaded,
        // so further pages keep that filter.
        gm.X1(RxHttp.postForm("/app/home/getAllClass.action").asClass(AllSortData::class.java)
            .observeOn(AndroidSchedulers.mainThread()), this).subscribe({ t ->
                boothSortItemAdapter.setList(t.getStallList().get(0).getChildList())
                // Kept so that the popup's selection listener and the preselection above can map
                // positions to category data.
                boothTitleAdapter.sortList = t.getStallList()
                boothTitleAdapter.notifyDataSetChanged()
            }, object : OnError {
                override fun onError(e: ErrorInfo) {
                    showToast(e.errorMsg)
                }

            }
            )

        // Banner slides. The adapter, indicator, click handling and loop time are only set after
        // the reply arrives.
        val bannerHttp = RxHttp.postForm("/app/cms/getCmsList.action")
        bannerHttp.param.add("type", "4")
        gm.X1(bannerHttp.asClass(AuctionBannerData::class.java), this).subscribe({ t ->
                binding.banner.setAdapter(
                    AuctionMultipleTypesAdapter(
                        activity as AppCompatActivity,
                        t.getCmslist()
                    ))
                binding.banner.setIndicator(CircleIndicator(activity))
                binding.banner.setOnBannerListener(object : OnBannerListener<AuctionBannerData.CmslistEntity> {
                    override fun OnBannerClick(data: AuctionBannerData.CmslistEntity?, position: Int) {
                        // urlType 1 opens ImageDetailActivity with body and title; urlType 2 opens
                        // VideoDetailActivity with the image URL, video URL and title. Other
                        // values do nothing, and a null slide throws at data!!.
                        when (data!!.urlType) {
                            1 -> {
                                val intent = Intent(activity, ImageDetailActivity::class.java)
                                intent.putExtra("body", data.slideBody)
                                intent.putExtra("title", data.slideName)
                                startActivity(intent)
                            }
                            2 -> {
                                val intent = Intent(activity, VideoDetailActivity::class.java)
                                intent.putExtra("imageUrl", data.slideImageUrl)
                                intent.putExtra("videoUrl", data.slideVideoUrl)
                                intent.putExtra("title", data.slideName)
                                startActivity(intent)
                            }

                        }
                    }
                })

                // Autoplay interval of 3000 ms.
                binding.banner.setLoopTime(3000)
            }, object : OnError {
                override fun onError(e: ErrorInfo) {
                    showToast(e.errorMsg)
                }

            }
            )


        // Hot-search records: page 1 with pageSize entries.
        val titleHttp = RxHttp.postForm("/app/hotSearch/getList")
        titleHttp.param.add("locationType", 2)
        titleHttp.param.add("pageNumber", 1)
        titleHttp.param.add("pageSize", pageSize)
        gm.X1(titleHttp.asClass(TitleData::class.java), this).subscribe({ t ->
                recordCount = t.cmsSearchList.records.size
                if (recordCount == 0){
                    binding.bannerTitle.visibility = View.GONE
                    // With no records, tapping the plain search row posts an empty record on
                    // change_booth_search.
                    binding.llSearch.setOnClickListener(object :View.OnClickListener{
                        override fun onClick(v: View?) {
                            val bean = TitleData.CmsSearchListEntity.RecordsEntity()
                            LiveEventBus.get<Any>("change_booth_search").post(bean)
                        }

                    })
                } else {
                    // When there are records, the rotating title banner shows them, and tapping
                    // one posts that record on change_booth_search.
                    binding.bannerTitle.setAdapter(TopLineAdapter(t.cmsSearchList.records)).setOrientation(1)
                    binding.bannerTitle.setOnBannerListener(object : OnBannerListener<TitleData.CmsSearchListEntity.RecordsEntity> {
                        override fun OnBannerClick(data: TitleData.CmsSearchListEntity.RecordsEntity?, position: Int) {
                            val obj = data
                            LiveEventBus.get<Any>("change_booth_search").post(obj)
                        }
                    })
                }
            }, object : OnError {
                override fun onError(e: ErrorInfo) {
                    showToast(e.errorMsg)
                }

            }
            )

        return binding.root
    }

    override fun releaseDialogs() {
    }

    /**
     * Destroys both banners and removes the observer registered with observeForever. The observers
     * registered with observe or observeSticky on this fragment follow its lifecycle instead.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.banner?.destroy()
        binding.bannerTitle.destroy()
        LiveEventBus.get("refresh_favorites_number",String::class.java).removeObserver(favoritesObserver)

    }

    /**
     * Banner autoplay runs only while the fragment is resumed; onResume starts it again.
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
}
