/*
 * Shows a paged list of goods from a manager endpoint and lets the user select items and delete
 * them in one batch request. fetchGoods is the only loader: it reads pageNumber and refreshing,
 * which are set first by the pull-to-refresh listener, the load-more listener or the
 * "refresh_cityzone_manage" bus event. Selection lives in the adapter in two structures kept in
 * step: checkedMap, keyed by list position, and selectDatas, holding goods_commonid strings. Every
 * handler that changes one also changes the other and rewrites the count label in emptyText.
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
import com.ralrilin.auction.adapter.CityManagerAuctioningAdapter
import com.ralrilin.auction.base.BaseFragment
import com.ralrilin.auction.bean.CityZoneAuctionData
import com.ralrilin.auction.bean.CommonData
import com.ralrilin.auction.databinding.FragmentAuctioningManagerBinding
import com.ralrilin.auction.event.BatchEvent
import com.ralrilin.auction.http.OnError
import com.ralrilin.auction.util.RecyclerViewDivider
import com.ralrilin.auction.view.CustomLoadMoreView
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kongzue.dialog.v3.TipDialog
import com.kongzue.dialog.v3.WaitDialog
import com.rxjava.rxlife.life
import rxhttp.wrapper.param.RxHttp

class AuctioningZoneManagerFragment : BaseFragment() {

  private lateinit var binding: FragmentAuctioningManagerBinding
  private lateinit var adapter: CityManagerAuctioningAdapter
  /**
   * Set in onAttach, so it is ready before initView casts it to AppCompatActivity during
   * onCreateView.
   */
  private lateinit var mActivity: Activity
  private lateinit var emptyView: View
  private lateinit var loadMoreModule: BaseLoadMoreModule
  private var cachedValues: HashMap<Any, Any>? = null
  /**
   * One-based page index; load-more raises it before fetching, and a failed load-more lowers it
   * again.
   */
  private var pageNumber: Int = 1
  private var refreshing: Boolean = false
  private var refreshValue: String? = null
  private var sortType = 1

  /**
   * Kept in a field so that onDestroyView can remove this same instance. Unlike the
   * pull-to-refresh listener, it does not turn off load-more while the refresh runs.
   */
  private val refreshObserver = Observer<String> {
    refreshValue = it!!
    pageNumber = 1
    refreshing = true
    fetchGoods()
  }

  override fun onAttach(activity: Activity) {
    super.onAttach(activity)
    mActivity = activity
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = FragmentAuctioningManagerBinding.inflate(inflater, container, false)
    initView()
    fetchGoods()

    // observeForever is not tied to a lifecycle, so the observer stays registered until
    // onDestroyView removes it.
    LiveEventBus.get("refresh_cityzone_manage", String::class.java)
      .observeForever(refreshObserver)


    // Only events whose position is "0" affect this list; type "0" turns edit mode and the filter
    // bar on, and any other type turns both off.
    LiveEventBus.get("show_multi_select", BatchEvent::class.java).observe(this) {
      it?.let {
        if (it.position == "0") {
          if (it.type == "0") {
            adapter.setEditMode(true)
            binding.filterLayout.visibility = View.VISIBLE
          } else {
            adapter.setEditMode(false)
            binding.filterLayout.visibility = View.GONE
          }
        }
      }
    }

    LiveEventBus.get("checked_changed", String::class.java).observe(this) {
      it?.let {
        binding.emptyText.text = "已选择:${adapter.selectDatas.size}项"

      }
    }
    return binding.root
  }

  private fun fetchGoods() {
    // Captures the page this request is for, so the stale-response checks below can compare it
    // with pageNumber when the reply arrives.
    val requestedPage = pageNumber
    RxHttp.postForm("/app/auctionCity/validate/getGoodsByManager.action")
      .add("goodsType", 4)
      .add("sortType", sortType)
      .add("pageNumber", pageNumber)
      .add("pageSize", 20)
      .asResponse(CityZoneAuctionData::class.java)
      .life(this)
      .subscribe({
        // A response for a page other than the current one is no longer wanted.
        if (requestedPage != pageNumber) return@subscribe
        // The empty view is set only when the first page has no items; an empty later page does
        // not change it.
        if (pageNumber == 1) {
          if (it.searchList.itemList.isNullOrEmpty()) {
            emptyView = View.inflate(activity, R.layout.view_empty, null)
            adapter.setEmptyView(emptyView)
          }
        }
        // A refresh replaces the whole list, so the selection is cleared; checkedMap keys are
        // positions that would no longer match the new items.
        if (refreshing) {
          binding.refreshLayout.finishRefresh()
          adapter.checkedMap.clear()
          adapter.selectDatas.clear()
          binding.emptyText.text = "已选择:${adapter.selectDatas.size}项"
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
        // The message is shown before the stale-page check, so a failure of a superseded request
        // still reaches the user.
        showMessage(it.errorMsg)
        if (requestedPage != pageNumber) return@OnError
        if (refreshing) {
          binding.refreshLayout.finishRefresh()
          loadMoreModule.isEnableLoadMore = true
          refreshing = false
        } else if (pageNumber > 1) {
          // Rolls the page back so the next load-more asks for the same page again: a failed page
          // 3 leaves pageNumber at 2, and the retry raises it to 3.
          pageNumber -= 1
          loadMoreModule.loadMoreFail()
        }
      })
  }

  private fun initView() {
    binding.recyclerView.run {
      layoutManager = LinearLayoutManager(activity)
    }
    this@AuctioningZoneManagerFragment.adapter = CityManagerAuctioningAdapter(
      mActivity as AppCompatActivity,
      mutableListOf()
    )
    binding.recyclerView.addItemDecoration(
      RecyclerViewDivider(
        activity, 1
      )
    )
    binding.recyclerView.adapter = adapter

    loadMoreModule = adapter.loadMoreModule
    loadMoreModule.run {
      loadMoreView = CustomLoadMoreView()
      isAutoLoadMore = true
      checkDisableLoadMoreIfNotFullPage()
      setOnLoadMoreListener {
        pageNumber += 1
        fetchGoods()
      }
    }

    binding.refreshLayout.setOnRefreshListener {
      // Load-more stays off until the refresh reply or its error turns it back on, so a page-2
      // fetch cannot overlap the page-1 reload.
      loadMoreModule.isEnableLoadMore = false
      pageNumber = 1
      refreshing = true
      fetchGoods()
    }


    binding.allCountText.setOnClickListener {
      // Clearing first stops ids from being added twice when some items were already selected.
      adapter.selectDatas.clear()
      adapter.data.forEachIndexed { i, _ ->
        adapter.selectDatas.add((adapter.data[i] as CityZoneAuctionData.SearchList.Item).goods_commonid.toString())
        adapter.checkedMap[i] = true
      }
      adapter.notifyDataSetChanged()
      binding.emptyText.text = "已选择:${adapter.selectDatas.size}项"
    }

    binding.endedCountText.setOnClickListener {
      // Inverts the selection item by item; positions with no checkedMap entry count as unchecked
      // and become checked.
      adapter.data.forEachIndexed { i, _ ->
        if (adapter.checkedMap[i] == true) {
          adapter.checkedMap[i] = false
          adapter.selectDatas.remove((adapter.data[i] as CityZoneAuctionData.SearchList.Item).goods_commonid.toString())
        } else {
          adapter.checkedMap[i] = true
          adapter.selectDatas.add((adapter.data[i] as CityZoneAuctionData.SearchList.Item).goods_commonid.toString())
        }
      }
      adapter.notifyDataSetChanged()
      binding.emptyText.text = "已选择:${adapter.selectDatas.size}项"
    }

    binding.soldCountText.setOnClickListener {
      // Unchecks every checked item, leaving the list with nothing selected.
      adapter.data.forEachIndexed { i, _ ->
        if (adapter.checkedMap[i] == true) {
          adapter.checkedMap[i] = false
          adapter.selectDatas.remove((adapter.data[i] as CityZoneAuctionData.SearchList.Item).goods_commonid.toString())
        }
      }
      adapter.notifyDataSetChanged()
      binding.emptyText.text = "已选择:${adapter.selectDatas.size}项"

    }

    binding.pendingCountText.setOnClickListener {
      // This guard makes sure selectDatas is not empty, so the builder below always ends with a
      // comma that deleteCharAt can remove.
      if (adapter.selectDatas.isEmpty()) {
        this@AuctioningZoneManagerFragment.showMessage("请先选择")
        return@setOnClickListener
      }
      val selectIds = StringBuilder()
      adapter.selectDatas.forEach {
        selectIds.append(it)
        selectIds.append(",")
      }
      // Drops the trailing separator, so ids "12" and "15" are sent as "12,15".
      selectIds.deleteCharAt(selectIds.length - 1)
      RxHttp.postForm("/app/auctionCity/validate/delByBatch.action")
        .add("goodsIds", selectIds.toString())
        .asResponse(CommonData::class.java)
        .doOnSubscribe {
          // The wait dialog opens only when the request is subscribed; both result paths close it
          // with TipDialog.dismiss.
          WaitDialog.show(mActivity as AppCompatActivity, "请稍后...")
        }
        .life(this)
        .subscribe({
          TipDialog.dismiss(100)
          if (it.isRet) {
            adapter.checkedMap.clear()
            adapter.selectDatas.clear()
            binding.emptyText.text = "已选择:${adapter.selectDatas.size}项"
            // autoRefresh runs the refresh listener above, which reloads from page 1 without the
            // deleted goods.
            binding.refreshLayout.autoRefresh()
          }
          showMessage(it.message)
        }, OnError {
          TipDialog.dismiss(100)
          showMessage(it.errorMsg)
        })
    }
    adapter.setOnItemClickListener { baseAdapter, view, position ->
      if (adapter.checkedMap[position] != true) {
        adapter.checkedMap[position] = true
        adapter.notifyItemChanged(position)
        adapter.selectDatas.add((adapter.data[position] as CityZoneAuctionData.SearchList.Item).goods_commonid.toString())
      } else {
        adapter.checkedMap[position] = false
        adapter.notifyItemChanged(position)
        adapter.selectDatas.remove((adapter.data[position] as CityZoneAuctionData.SearchList.Item).goods_commonid.toString())
      }
      binding.emptyText.text = "已选择:${adapter.selectDatas.size}项"

    }
  }

  override fun clearCache() {
    cachedValues?.clear()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    LiveEventBus.get("refresh_cityzone_manage", String::class.java)
      .removeObserver(refreshObserver)
    // Runs after the bus observer is removed, as the last step of tearing down the view.
    clearCache()
  }

}
