/*
 * Provides a booth search screen: a search box posts the entered booth record on the
 * "change_booth_search"/"show_booth_list" event bus, and a header lists up to ten "guess" labels
 * and up to ten ranked entries loaded from the hot-search endpoint. The data record is shared
 * between the incoming event and the search action, which decides whether to show details or list
 * results.
 */
package com.ralrilin.auction.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.allen.library.SuperTextView
import com.amap.api.mapcore.util.gm
import com.ralrilin.auction.R
import com.ralrilin.auction.activity.AuctionDetailActivity
import com.ralrilin.auction.adapter.HotListAdapter
import com.ralrilin.auction.base.BaseFragment
import com.ralrilin.auction.bean.SearchHotListData
import com.ralrilin.auction.bean.TitleData
import com.ralrilin.auction.databinding.FragmentBoothSearchBinding
import com.ralrilin.auction.http.OnError
import com.ralrilin.auction.util.KeyboardUtils
import com.donkingliang.labels.LabelsView
import com.hjq.toast.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import rxhttp.wrapper.param.RxHttp
import unnamed.BoothSearchClickListener

/**
 * 摊主搜索
 */
class BoothSearchFragment: BaseFragment() {
    private lateinit var binding: FragmentBoothSearchBinding
    /**
     * Starts empty; the header is attached first and the ranking list is filled later by setList
     * under it.
     */
    private val hotListAdapter by lazy {
        HotListAdapter(mutableListOf())
    }
    private lateinit var keywords: String
    private lateinit var findList: List<SearchHotListData.FoundListEntity>
    private lateinit var topList: List<SearchHotListData.Top10ListEntity>

    private lateinit var tvFind: TextView
    private lateinit var stvHot: SuperTextView
    private lateinit var flowTag: LabelsView
    private var data = TitleData.CmsSearchListEntity.RecordsEntity()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Delivery waits until the view lifecycle is active, so binding is assigned before this
        // observer runs.
        LiveEventBus.get("change_booth_search", TitleData.CmsSearchListEntity.RecordsEntity::class.java)
            .observe(viewLifecycleOwner) {
                // The search action below reads data; until this event it is an empty record.
                data = it!!
                binding.etKey.setText(it.name)
                // Puts the cursor after the filled-in name so typing appends to it.
                binding.etKey.setSelection(it.name.length)
            }
        val view = inflater.inflate(R.layout.fragment_booth_search, container, false)
        binding =  FragmentBoothSearchBinding.bind(view)
        binding.etKey.requestFocus()
        binding.etKey.setSelection(0)
        // Only the search IME action is handled and consumed (true); other actions return false so
        // default handling goes on.
        binding.etKey.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                activity?.let { KeyboardUtils.hideSoftInput(it)}
                keywords = binding.etKey.text.toString()
                if (TextUtils.isEmpty(keywords)) {
                    showToast(binding.etKey.hint.toString())
                } else {
                    // The same data object is edited and posted each time. For example, after an
                    // event sets name "A", searching "A" sets showDetail; typing "B" clears
                    // handleType and renames it to "B", so a repeat search of "B" then counts as
                    // showDetail.
                    if (keywords == data.name) {
                        data.handleType = "showDetail"
                    } else {
                        data.handleType = ""
                        data.name = keywords
                    }
                    LiveEventBus.get<Any>("show_booth_list").post(data)
                }
                return@setOnEditorActionListener true
            }
            false
        }
        binding.rlBack.setOnClickListener(BoothSearchClickListener(0, this))
        binding.tvCancel.setOnClickListener(BoothSearchClickListener(1, this))
        binding.recyclerview.layoutManager = LinearLayoutManager(activity)
        binding.recyclerview.adapter = hotListAdapter
        //添加header
        val headerView: View = View.inflate(activity, R.layout.auction_search_header, null)
        tvFind = headerView.findViewById(R.id.tv_find)
        stvHot = headerView.findViewById(R.id.stv_hot)
        flowTag = headerView.findViewById(R.id.labels)
        flowTag.selectType = LabelsView.SelectType.NONE
        // The position matches findList because the labels were built from that list in the same
        // order. Clicks can only occur after setLabels, so findList is already assigned.
        flowTag.setOnLabelClickListener { _, _, position ->
            val entity = findList[position]
            val intent = Intent(activity, AuctionDetailActivity::class.java)
            intent.putExtra("goods_commonid", entity.urlId)
            activity!!.startActivity(intent)
        }
        // The header is added once per view creation and stays above the ranking rows.
        hotListAdapter.addHeaderView(headerView)
        gm.X1(RxHttp.postForm("/app/hotSearch/getFoundList")
            .add("locationType", 2)
            .asClass(SearchHotListData::class.java), this)
            .subscribe(
            {
                //你的猜
                findList = it.foundList
                if (findList.isNotEmpty()) {
                    // Keeps at most the first ten entries. For example, 15 found items give 10
                    // labels.
                    findList = it.foundList.asSequence().filterIndexed { index, _ -> index < 10 }.toList()
                    val labels = mutableListOf<String>()
                    for (i in findList.indices) {
                        labels.add(findList[i].name)
                    }
                    flowTag.setLabels(labels)
                } else {
                    // INVISIBLE hides the "guess" title but keeps its space in the header.
                    tvFind.visibility = View.INVISIBLE
                }
                //搜索排行
                topList = it.top10List
                if (topList.isNotEmpty()) {
                    // Takes the first ten ranked entries and shuffles them, so their display order
                    // changes on each load.
                    topList = it.top10List.asSequence().filterIndexed { index, _ -> index < 10 }.toList().shuffled()
                    hotListAdapter.setList(topList)
                } else {
                    stvHot.visibility = View.INVISIBLE
                }
            },
            OnError {
                // On failure the lists are not assigned, and only the error message is shown.
                showToast(it.errorMsg)
            }
        )
        return binding.root
    }

    override fun releaseDialogs() {
    }

    private fun showToast(message: String) {
        ToastUtils.show(message)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun getBinding(fragment: BoothSearchFragment): FragmentBoothSearchBinding = fragment.binding
    }
}
