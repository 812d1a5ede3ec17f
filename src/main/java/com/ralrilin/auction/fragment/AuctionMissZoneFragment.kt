/*
 * Shows a paged list of auction goods, fetched by form POST with fixed goodsType and goodsState
 * values for the current acId, and lets the user multi-select rows and resubmit them in one batch
 * request. onCreateView inflates the layout, runs initView to build the adapter and listeners,
 * starts the first load and subscribes to event-bus messages that change acId, toggle edit mode or
 * refresh the selection count. The fields pageNumber, refreshing and request are shared between
 * loadAuctionList and every listener that triggers it. Selection lives in the adapter's
 * checkedMap, keyed by row position, and selectDatas, which holds ids as strings.
 */
package com.ralrilin.auction.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralrilin.auction.R
import com.ralrilin.auction.adapter.CityAuctionMissAdapter
import com.ralrilin.auction.base.BaseFragment
import com.ralrilin.auction.bean.AuctionManageData
import com.ralrilin.auction.bean.CommonData
import com.ralrilin.auction.databinding.FragmentAuctionFavoritesBinding
import com.ralrilin.auction.event.BatchEvent
import com.ralrilin.auction.http.OnError
import com.ralrilin.auction.http.entity.ErrorInfo
import com.ralrilin.auction.util.RecyclerViewDivider
import com.ralrilin.auction.view.CustomLoadMoreView
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kongzue.dialog.v3.TipDialog
import com.kongzue.dialog.v3.WaitDialog
import com.rxjava.rxlife.life
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.RxHttpFormParam

class AuctionMissZoneFragment : BaseFragment() {

    private lateinit var binding : FragmentAuctionFavoritesBinding

    /**
     * Page numbers start at 1: load-more increments this, refresh resets it to 1, and a failed
     * load-more rolls it back.
     */
    private var pageNumber = 1
    /**
     * Stays as initialised until a refresh_cityzone_manage event supplies a value, so the first
     * load in onCreateView sends it unchanged.
     */
    private var acId = ""
    private lateinit var loadMoreModule : BaseLoadMoreModule

    /**
     * Tells the success and error handlers in loadAuctionList whether to replace the whole list
     * (refresh) or append a page (load-more).
     */
    private var refreshing : Boolean = false

    private lateinit var adapter : CityAuctionMissAdapter

    /**
     * Captured in onAttach so the batch request can show its wait dialog with this activity.
     */
    private lateinit var mActivity: Activity

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mActivity = activity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAuctionFavoritesBinding.inflate(inflater,container,false)

        // Must run before loadAuctionList, because the response handlers use the lateinit adapter
        // and loadMoreModule that initView assigns.
        initView()

        loadAuctionList()

        // observeForever is not bound to a lifecycle, so onDestroyView removes refreshObserver
        // explicitly.
        LiveEventBus.get("refresh_cityzone_manage", String::class.java).observeForever (
            refreshObserver
        )

        // Only events with position "2" apply here; type "0" turns on edit mode and shows the
        // batch bar, and any other type turns both off.
        LiveEventBus.get("show_multi_select", BatchEvent::class.java).observe(this, object : Observer<BatchEvent>{
            override fun onChanged(t: BatchEvent?) {
                t?.let {
                    if (it.position == "2"){
                        if (it.type == "0"){
                            //多选状态
                            adapter.setEditMode(true)
                            binding.llBatch.visibility = View.VISIBLE
                        }else{
                            //正常状态
                            adapter.setEditMode(false)
                            binding.llBatch.visibility = View.GONE
                        }
                    }
                }
            }

        })

        // The payload only has to be non-null; the count shown always comes from
        // adapter.selectDatas.
        LiveEventBus.get("checked_changed", String::class.java).observe(this, object : Observer<String>{
            override fun onChanged(t: String?) {
                t?.let {
                    binding.tvCount.text = "已选择:${adapter.selectDatas.size}项"
                }
            }
        })

        return binding.root
    }

    private val refreshObserver = object : Observer<String> {
        override fun onChanged(t: String?) {
            // The !! throws if the event is posted with null.
            acId = t!!
            // Load-more is turned off while page 1 reloads, so a page append cannot run against
            // the list being replaced; the success or error handler turns it back on.
            loadMoreModule.isEnableLoadMore = false
            pageNumber = 1
            refreshing = true
            loadAuctionList()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LiveEventBus.get("refresh_cityzone_manage", String::class.java).removeObserver(refreshObserver)
    }

    /**
     * Holds the latest list request; disposing it at the start of loadAuctionList means only the
     * newest response reaches the handlers.
     */
    private var request: Disposable? = null

    private fun loadAuctionList(){
        request?.dispose()
        val param : RxHttpFormParam = RxHttp.postForm("/app/auctionCity/validate/getByGoodsState.action")
            .add("acId", acId)
            .add("goodsType", 4)
            .add("goodsState", 3)
            .add("pageNumber", pageNumber)
            .add("pageSize", 20)

        request = param
            .asResponse(AuctionManageData::class.java)
            .life(this)
            .subscribe(Consumer {
                // The empty view is installed only for a first page whose records are null or
                // empty.
                if (pageNumber == 1){
                    if (it.selectList.records==null || it.selectList.records.isEmpty()){
                        val emptyView : View = View.inflate(activity, R.layout.layout_empty, null)
                        adapter.setEmptyView(emptyView)
                    }
                }
                // A refresh clears the selection because checkedMap is keyed by position, and
                // those positions would not match the new list.
                if (refreshing){
                    binding.refreshLayout.finishRefresh()
                    adapter.checkedMap.clear()
                    adapter.selectDatas.clear()
                    binding.tvCount.text = "已选择:${adapter.selectDatas.size}项"
                    adapter.setList(it.selectList.records)
                    loadMoreModule.isEnableLoadMore = true
                    refreshing = false
                }else{
                    // Example: with pages = 3, scrolling to pageNumber 4 takes the else branch and
                    // calls loadMoreEnd without appending anything.
                    if (pageNumber <= it.selectList.pages){
                        adapter.addData(it.selectList.records)
                        loadMoreModule.loadMoreComplete()
                    }else{
                        loadMoreModule.loadMoreEnd()
                    }
                }
            }, object : OnError {
                override fun onError(error: ErrorInfo) {
                    if (refreshing){
                        binding.refreshLayout.finishRefresh()
                        loadMoreModule.isEnableLoadMore = true
                        refreshing = false
                    }else{
                        // Rolling back lets the next load-more ask for the same page again; a
                        // failed page 3 sets pageNumber to 2, and the next scroll raises it back
                        // to 3.
                        if (pageNumber > 1) pageNumber -= 1
                        loadMoreModule.loadMoreFail()
                    }
                    showMessage(error.errorMsg)
                }
            })
    }

    fun initView(){
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        adapter = CityAuctionMissAdapter(getActivity() as AppCompatActivity, mutableListOf())
        binding.recyclerView.addItemDecoration(RecyclerViewDivider(activity, LinearLayoutManager.VERTICAL))
        binding.recyclerView.adapter = adapter
        loadMoreModule = adapter.loadMoreModule
        loadMoreModule.loadMoreView = CustomLoadMoreView()
        loadMoreModule.isAutoLoadMore = true
        // Called once at setup, while the list is still empty.
        loadMoreModule.checkDisableLoadMoreIfNotFullPage()
        // The listener increments the page before loading, so the response handler sees the page
        // it asked for.
        loadMoreModule.setOnLoadMoreListener {
            pageNumber += 1
            loadAuctionList()
        }
        // Does the same as refreshObserver but keeps the current acId; autoRefresh after a batch
        // resubmit also ends up here.
        binding.refreshLayout.setOnRefreshListener { refreshLayout ->
            loadMoreModule.isEnableLoadMore = false
            pageNumber = 1
            refreshing = true
            loadAuctionList()
        }

        binding.selectAll.setOnClickListener {
            // Cleared first so ids are not added twice; then every id is added and every position
            // marked true.
            adapter.selectDatas.clear()
            adapter.data.forEachIndexed { index, recordsEntity ->
                adapter.selectDatas.add(recordsEntity.id.toString())
                adapter.checkedMap.put(index, true)
            }
            adapter.notifyDataSetChanged()
            binding.tvCount.text = "已选择:${adapter.selectDatas.size}项"
        }

        binding.invertSelection.setOnClickListener {
            adapter.data.forEachIndexed { index, recordsEntity ->
                var checked = adapter.checkedMap.get(index)
                if (checked == true){
                    adapter.checkedMap.put(index, false)
                    adapter.selectDatas.remove(recordsEntity.id.toString())
                }else{
                    adapter.checkedMap.put(index, true)
                    adapter.selectDatas.add(recordsEntity.id.toString())
                }
            }
            adapter.notifyDataSetChanged()
            binding.tvCount.text = "已选择:${adapter.selectDatas.size}项"
        }

        binding.deselectAll.setOnClickListener {
            adapter.data.forEachIndexed { index, recordsEntity ->
                if (adapter.checkedMap.get(index) == true){
                    adapter.checkedMap.put(index, false)
                    adapter.selectDatas.remove(recordsEntity.id.toString())
                }
            }
            adapter.notifyDataSetChanged()
            binding.tvCount.text = "已选择:${adapter.selectDatas.size}项"
        }


        binding.resubmit.setOnClickListener {//重新提交
            // Returning early guarantees the builder gets at least one trailing comma, so
            // deleteCharAt below always has a character to remove.
            if (adapter.selectDatas.isEmpty()){
                showMessage("请先选择")
                return@setOnClickListener
            }else{
                val builder = StringBuilder()
                for (id in adapter.selectDatas){
                    builder.append(id)
                    builder.append(",")
                }
                // Removes the trailing comma, so ids ["5", "9"] become "5,9".
                builder.deleteCharAt(builder.length - 1)

                RxHttp.postForm("/app/auction/validate/updateAgainByBatch.action")
                    .add("goodsType", 4)
                    .add("goodsIds", builder.toString())
                    .add("isAll", 0)
                    .asResponse(CommonData::class.java)
                    .doOnSubscribe{
                        // The wait dialog opens when the request is subscribed; both result
                        // handlers call TipDialog.dismiss(100).
                        WaitDialog.show(mActivity as AppCompatActivity, "请稍后...")
                    }.life(this)
                    .subscribe(Consumer {
                        TipDialog.dismiss(100)
                        // When isRet is true, the selection is reset and autoRefresh reloads page
                        // 1 through the refresh listener; the server message is shown in every
                        // case.
                        if (it.isRet){
                            adapter.checkedMap.clear()
                            adapter.selectDatas.clear()
                            binding.tvCount.text = "已选择:${adapter.selectDatas.size}项"
                            binding.refreshLayout.autoRefresh()
                        }
                        showMessage(it.message)
                    }, object : OnError{
                        override fun onError(error: ErrorInfo) {
                            TipDialog.dismiss(100)
                            showMessage(error.errorMsg)
                        }

                    })
            }
        }

        // Toggles one row: it flips the flag at this position, redraws only that item, and adds or
        // removes its id; the cast requires each data item to be a RecordsEntity.
        adapter.setOnItemClickListener { _, view, position ->
            if (adapter.checkedMap.get(position) == true) {
                adapter.checkedMap.put(position, false)
                adapter.notifyItemChanged(position)
                adapter.selectDatas.remove((adapter.data.get(position) as AuctionManageData.SelectListEntity.RecordsEntity).id.toString())
            } else {
                adapter.checkedMap.put(position, true)
                adapter.notifyItemChanged(position)
                adapter.selectDatas.add((adapter.data.get(position) as AuctionManageData.SelectListEntity.RecordsEntity).id.toString())
            }

            binding.tvCount.text = "已选择:${adapter.selectDatas.size}项"
        }

    }

}
