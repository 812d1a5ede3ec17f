/*
 * Shows a paged server list of goods for an auction-city id, with pull-to-refresh, automatic
 * load-more and a multi-select mode whose chosen ids go out in one batch delete request.
 * loadRecords posts the current acId and pageNumber, and its success handler either replaces the
 * list (refresh) or appends a page (load-more). A refresh starts from a swipe, from the
 * refresh_cityzone_manage bus event (which also sets acId), or after a successful batch delete.
 * Selection lives in the adapter as checkedStates (position to checked) and selectDatas (id
 * strings); every handler updates both together and then rewrites tvCount. initView must run
 * before loadRecords, because the response handlers use adapter and loadMoreModule.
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
import com.ralrilin.auction.adapter.ExhibitioningAdapter
import com.ralrilin.auction.base.BaseFragment
import com.ralrilin.auction.bean.AuctionManageData
import com.ralrilin.auction.bean.CommonData
import com.ralrilin.auction.databinding.FragmentExhibitioningBinding
import com.ralrilin.auction.event.BatchEvent
import com.ralrilin.auction.http.OnError
import com.ralrilin.auction.http.entity.ErrorInfo
import com.ralrilin.auction.util.RecyclerViewDivider
import com.ralrilin.auction.view.CustomLoadMoreView
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kongzue.dialog.v3.TipDialog
import com.kongzue.dialog.v3.WaitDialog
import com.rxjava.rxlife.life

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import rxhttp.wrapper.param.RxHttp

class ExhibitioningZoneFragment : BaseFragment() {
    private lateinit var binding: FragmentExhibitioningBinding
    private lateinit var loadMoreModule: BaseLoadMoreModule
    private lateinit var adapter: ExhibitioningAdapter
    /**
     * True from the start of a refresh until its response or error; it decides whether a response
     * replaces the list or is treated as a further page.
     */
    private var refreshing = false
    /**
     * 1-based page last requested; load-more raises it before requesting, and a failed load-more
     * lowers it again.
     */
    private var pageNumber = 1
    private lateinit var mActivity: Activity
    private var viewCache: HashMap<*, *>? = null
    private var acId = ""
    /**
     * Kept in a field because it is registered with observeForever, which is not tied to a
     * lifecycle, so onDestroyView must remove this same instance. The !! throws if the event
     * carries null.
     */
    private val refreshObserver = Observer<String> {
        acId = it!!
        loadMoreModule.isEnableLoadMore = false
        pageNumber = 1
        refreshing = true
        loadRecords()
    }

    private var request: Disposable? = null

    private fun loadRecords() {
        // Drops any request still running, so an older page or an older acId cannot land after a
        // newer request has been made.
        request?.dispose()
        request = RxHttp
            .postForm("/app/auctionCity/validate/getByGoodsState.action")
            .add("acId", acId)
            .add("goodsType", 5)
            .add("goodsState", 1)
            .add("pageNumber", pageNumber)
            .add("pageSize", 20)
            .asResponse(AuctionManageData::class.java)
            .life(this)
            .subscribe(Consumer<AuctionManageData> {
                // The empty view is set only when the first page has no records; an empty later
                // page just appends nothing.
                if (pageNumber == 1) {
                    if (it.selectList.records.isNullOrEmpty()) {
                        adapter.setEmptyView(View.inflate(activity, R.layout.empty_view, null))
                    }
                }
                // A refresh clears the selection, because checkedStates is keyed by position and
                // those positions belonged to the replaced list.
                if (refreshing) {
                    binding.refreshLayout.finishRefresh()
                    adapter.checkedStates.clear()
                    adapter.selectDatas.clear()
                    binding.tvCount.text = "已选择:${adapter.selectDatas.size}项"
                    adapter.setList(it.selectList.records)
                    loadMoreModule.isEnableLoadMore = true
                    refreshing = false
                } else {
                    // Example: with pages = 3, page 3 is appended; the next load-more asks for
                    // page 4, 4 > 3, so loadMoreEnd is called and that response's records are
                    // ignored.
                    if (pageNumber <= it.selectList.pages) {
                        adapter.addData(it.selectList.records)
                        loadMoreModule.loadMoreComplete()
                    } else {
                        loadMoreModule.loadMoreEnd()
                    }
                }
            }, object : OnError {
                override fun onError(info: ErrorInfo) {
                    // A failed refresh turns load-more back on. A failed load-more steps
                    // pageNumber back, so a retry asks for the same page. A failed initial page-1
                    // load only shows the message.
                    if (refreshing) {
                        binding.refreshLayout.finishRefresh()
                        loadMoreModule.isEnableLoadMore = true
                        refreshing = false
                    } else if (pageNumber > 1) {
                        pageNumber--
                        loadMoreModule.loadMoreFail()
                    }
                    showMessage(info.errorMsg)
                }
            })
    }

    private fun initView() {
        binding.recyclerView.setLayoutManager(LinearLayoutManager(activity))
        adapter = ExhibitioningAdapter(activity as AppCompatActivity, mutableListOf())
        binding.recyclerView.addItemDecoration(RecyclerViewDivider(activity, LinearLayoutManager.VERTICAL))
        binding.recyclerView.setAdapter(adapter)
        loadMoreModule = adapter.loadMoreModule
        loadMoreModule.loadMoreView = CustomLoadMoreView()
        loadMoreModule.isAutoLoadMore = true
        loadMoreModule.checkDisableLoadMoreIfNotFullPage()
        // Runs when the list is scrolled to the end; pageNumber is raised first, so loadRecords
        // asks for the next page.
        loadMoreModule.setOnLoadMoreListener {
            pageNumber++
            loadRecords()
        }
        // Same reset as refreshObserver, but acId stays as it is. Load-more is off while
        // refreshing, so the two cannot both move pageNumber.
        binding.refreshLayout.setOnRefreshListener {
            loadMoreModule.isEnableLoadMore = false
            pageNumber = 1
            refreshing = true
            loadRecords()
        }


        // Select all. selectDatas is cleared first and then refilled with every loaded row's id,
        // while each index is marked checked.
        binding.allCountText.setOnClickListener {
            adapter.selectDatas.clear()
            adapter.data.forEachIndexed { i, recordsEntity ->
                adapter.selectDatas.add(recordsEntity.id.toString())
                adapter.checkedStates.put(i, true)
            }
            adapter.notifyDataSetChanged()
            binding.tvCount.text = "已选择:${adapter.selectDatas.size}项"
        }

        // Inverts the selection. Example: rows 0,1,2 with only row 1 checked end with rows 0 and 2
        // checked, and row 1's id removed from selectDatas.
        binding.endedCountText.setOnClickListener {
            adapter.data.forEachIndexed { i, recordsEntity ->
                if (adapter.checkedStates.get(i) == true) {
                    adapter.checkedStates.put(i, false)
                    adapter.selectDatas.remove(recordsEntity.id.toString())
                } else {
                    adapter.checkedStates.put(i, true)
                    adapter.selectDatas.add(recordsEntity.id.toString())
                }
            }
            adapter.notifyDataSetChanged()
            binding.tvCount.text = "已选择:${adapter.selectDatas.size}项"
        }

        // Unchecks every checked row and removes its id, leaving the selection empty.
        binding.soldCountText.setOnClickListener {
            adapter.data.forEachIndexed { i, recordsEntity ->
                if (adapter.checkedStates.get(i) == true) {
                    adapter.checkedStates.put(i, false)
                    adapter.selectDatas.remove(recordsEntity.id.toString())
                }
            }
            adapter.notifyDataSetChanged()
            binding.tvCount.text = "已选择:${adapter.selectDatas.size}项"
        }

        // Batch delete. The early return for an empty selection guarantees at least one trailing
        // comma for deleteCharAt to drop. Example: ids 12 and 15 become "12,15".
        binding.pendingCountText.setOnClickListener {
            if (adapter.selectDatas.isEmpty()) {
                showMessage("请先选择")
                return@setOnClickListener
            }
            val ids = StringBuilder()
            adapter.selectDatas.forEach {
                ids.append(it).append(",")
            }
            ids.deleteCharAt(ids.length - 1)
            RxHttp
                .postForm("/app/auctionCity/validate/delCenterByBatch.action")
                .add("goodsIds", ids.toString())
                .asResponse(CommonData::class.java)
                .doOnSubscribe { WaitDialog.show(mActivity as AppCompatActivity, "请稍后...") }
                .life(this)
                .subscribe(Consumer<CommonData> {
                    TipDialog.dismiss(100)
                    // Only on isRet is the selection cleared and autoRefresh triggered, which
                    // reloads page 1 through the refresh listener; the server message is shown
                    // either way.
                    if (it.isRet) {
                        adapter.checkedStates.clear()
                        adapter.selectDatas.clear()
                        binding.tvCount.text = "已选择:${adapter.selectDatas.size}项"
                        binding.refreshLayout.autoRefresh()
                    }
                    showMessage(it.message)
                }, object : OnError {
                    override fun onError(info: ErrorInfo) {
                        TipDialog.dismiss(100)
                        showMessage(info.errorMsg)
                    }
                })
        }

        // Toggles one row. A position missing from checkedStates is treated as unchecked because
        // of the != true test.
        adapter.setOnItemClickListener(OnItemClickListener { _, _, position ->
            if (adapter.checkedStates.get(position) != true) {
                adapter.checkedStates.put(position, true)
                adapter.notifyItemChanged(position)
                adapter.selectDatas.add(adapter.data[position].id.toString())
            } else {
                adapter.checkedStates.put(position, false)
                adapter.notifyItemChanged(position)
                adapter.selectDatas.remove(adapter.data[position].id.toString())
            }
            binding.tvCount.text = "已选择:${adapter.selectDatas.size}项"
        })
    }

    /**
     * Keeps the host activity so the batch delete can show its wait dialog on it.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mActivity = activity
    }

    /**
     * The binding must exist before initView wires its views, and initView must finish before the
     * first loadRecords call.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentExhibitioningBinding.inflate(inflater, container, false)
        initView()
        loadRecords()
        LiveEventBus.get("refresh_cityzone_manage", String::class.java).observeForever(refreshObserver)
        LiveEventBus.get("show_multi_select", BatchEvent::class.java).observe(viewLifecycleOwner, Observer<BatchEvent> {
            if (it == null) return@Observer
            // Acts only on events whose position is "3"; type "0" shows the checkboxes and batch
            // bar, and any other type hides them.
            if (it.position == "3") {
                if (it.type == "0") {
                    adapter.setShowCheckBox(true)
                    binding.llBatch.visibility = View.VISIBLE
                } else {
                    adapter.setShowCheckBox(false)
                    binding.llBatch.visibility = View.GONE
                }
            }
        })
        // Rewrites the count label when the adapter announces a checkbox change, using the
        // adapter's current selectDatas size.
        LiveEventBus.get("checked_changed", String::class.java).observe(this, Observer<String> {
            it ?: return@Observer
            binding.tvCount.text = "已选择:${adapter.selectDatas.size}项"
        })
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Balances the observeForever call in onCreateView, so the observer does not outlive the
        // view.
        LiveEventBus.get("refresh_cityzone_manage", String::class.java).removeObserver(refreshObserver)
        clearViewCache()
    }

    /**
     * Does nothing while viewCache is null.
     */
    fun clearViewCache() {
        viewCache?.clear()
    }

}
