/*
 * Builds the auction search screen by inflating the layout, binding its four required views by
 * hand and wiring the search box so that an IME search action posts the shared record on the
 * "show_auction_list" bus channel. A record that arrives on "change_auction_search" fills the box
 * and replaces that shared record, which the search handler then compares with the typed text. One
 * form POST to getFoundList fills two things: the header's labels with up to ten found items, each
 * opening the detail screen, and the list below with up to ten top searches. The binding is
 * assigned only inside onCreateView, so the companion getter and the bus observer depend on that
 * having run.
 */
package com.ralrilin.auction.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.allen.library.SuperTextView
import com.amap.api.mapcore.util.gm
import com.ralrilin.auction.R
import com.ralrilin.auction.activity.AuctionDetailActivity
import com.ralrilin.auction.adapter.HotListAdapter
import com.ralrilin.auction.base.BaseFragment
import com.ralrilin.auction.bean.SearchHotListData
import com.ralrilin.auction.bean.TitleData
import com.ralrilin.auction.databinding.FragmentAuctionSearchBinding
import com.ralrilin.auction.http.OnError
import com.ralrilin.auction.http.entity.ErrorInfo
import com.ralrilin.auction.util.KeyboardUtils
import com.ralrilin.auction.view.XEditText
import com.donkingliang.labels.LabelsView
import com.hjq.toast.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import io.reactivex.functions.Consumer
import rxhttp.wrapper.param.RxHttp
import unnamed.AuctionSearchClickListener

class AuctionSearchFragment : BaseFragment() {
    /**
     * Created on first use with an empty list; the header added later holds the found-item labels
     * above the hot rows.
     */
    val hotListAdapter: HotListAdapter  by lazy { HotListAdapter(ArrayList()) }
    private lateinit var binding: FragmentAuctionSearchBinding
    lateinit var flowTag: LabelsView
    lateinit var keywords: String
    /**
     * The search handler changes handleType and name on this one instance and posts that same
     * object, so receivers see later changes to it.
     */
    var data = TitleData.CmsSearchListEntity.RecordsEntity()
    /**
     * Holds at most ten entries once a response arrives, in the same order as the labels built
     * from it.
     */
    lateinit var findList: List<SearchHotListData.FoundListEntity>
    lateinit var topList: MutableList<SearchHotListData.Top10ListEntity>
    lateinit var tvFind:TextView
    lateinit var stvHot:SuperTextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The observer is bound to this fragment's lifecycle through the this owner.
        LiveEventBus.get("change_auction_search", TitleData.CmsSearchListEntity.RecordsEntity::class.java).observe(
            this,
            Observer<TitleData.CmsSearchListEntity.RecordsEntity> {
                // The search action reads data.name; until this event data is an empty record.
                data = it!!
                binding.etKey.setText(it.name)
                // The caret goes after the text; for the name "vase" the selection is 4.
                binding.etKey.setSelection(it.name.length)
            }
        )

        val view = inflater.inflate(R.layout.fragment_auction_search, container, false)
        // id of the first required view that is missing from the layout
        var missingId = R.id.et_key
        // Each lookup sets missingId before it runs, so a failure names the exact view; if rl_back
        // is absent, the exception names rl_back.
        val id = view.findViewById<XEditText>(R.id.et_key)
        if (id != null) {
            missingId = R.id.recyclerview
            val id2 = view.findViewById<RecyclerView>(R.id.recyclerview)
            if (id2 != null) {
                missingId = R.id.rl_back
                val id3 = view.findViewById<RelativeLayout>(R.id.rl_back)
                if (id3 != null) {
                    missingId = R.id.tv_cancel
                    val id4 = view.findViewById<TextView>(R.id.tv_cancel)
                    if (id4 != null) {
                        binding =
                            FragmentAuctionSearchBinding(view as LinearLayout, id, id2, id3, id4)
                        binding.etKey.requestFocus()
                        binding.etKey.setSelection(0)

                        // Returns true only for the search action, which consumes it; any other
                        // action returns false and keeps default handling.
                        binding.etKey.setOnEditorActionListener { _, actionId, event ->
                            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                                activity?.let { KeyboardUtils.hideSoftInput(it) }

                                val editText = binding.etKey
                                keywords = editText.text.toString()

                                // When the text is empty, the hint is shown as a toast and nothing
                                // is posted.
                                if (TextUtils.isEmpty(keywords)) {
                                    val editText2 = binding.etKey
                                    ToastUtils.show(editText2.getHint().toString())
                                } else if (keywords == data.name) {
                                    data.handleType = "showDetail"
                                    LiveEventBus.get<Any>("show_auction_list").post(data)
                                } else {
                                    data.handleType = ""
                                    data.name = keywords
                                    LiveEventBus.get<Any>("show_auction_list").post(data)
                                }
                                true
                            } else {
                                false
                            }
                        }
                        // Back and cancel use the same listener type, told apart by the integer 0
                        // or 1, and each is given this fragment.
                        binding.rlBack.setOnClickListener(
                            AuctionSearchClickListener(
                                0,
                                this
                            )
                        )
                        binding.tvCancel.setOnClickListener(
                            AuctionSearchClickListener(
                                1,
                                this
                            )
                        )
                        binding.recyclerview.layoutManager = LinearLayoutManager(activity)
                        binding.recyclerview.adapter = hotListAdapter
                        //头部间隔布局
                        val header = View.inflate(activity, R.layout.auction_search_header, null)
                        tvFind = header.findViewById(R.id.tv_find)
                        stvHot = header.findViewById(R.id.stv_hot)
                        flowTag = header.findViewById(R.id.labels)
                        // Labels do not toggle selection, so a tap acts only through the click
                        // listener.
                        flowTag.setSelectType(LabelsView.SelectType.NONE)
                        flowTag.setOnLabelClickListener { d, data, pos ->
                            val foundListEntity = findList[pos]
                            val intent = Intent(activity, AuctionDetailActivity::class.java)
                            intent.putExtra("goods_commonid", foundListEntity.urlId)
                            // This throws if the fragment is no longer attached to an activity.
                            activity!!.startActivity(intent)
                        }
                        hotListAdapter.addHeaderView(header)
                        val param = RxHttp.postForm("/app/hotSearch/getFoundList")
                        param.param.add("locationType", 1)
                        // The typed request goes through gm.X1 with this fragment and is then
                        // subscribed with one success handler and one error handler.
                        gm.X1(param.asClass(SearchHotListData::class.java), this)
                            .subscribe(object : Consumer<SearchHotListData> {
                                override fun accept(t: SearchHotListData) {

                                    findList = t.foundList
                                    //今日发现
                                    if (findList.isNotEmpty()) {
                                        // A list of 25 keeps its first 10; a list of 4 keeps all
                                        // 4.
                                        findList = t.foundList.take(10)
                                        val foundNames = ArrayList<String>()
                                        findList.forEachIndexed { index, foundList ->
                                            foundNames.add(foundList.name)
                                        }
                                        flowTag.setLabels(foundNames)
                                    } else {
                                        // INVISIBLE hides the title but keeps its space in the
                                        // header.
                                        tvFind.visibility = View.INVISIBLE
                                    }


                                    topList = t.top10List
                                    //今日热搜
                                    if (topList.isNotEmpty()) {
                                        // The sliced list is copied into a mutable list before the
                                        // adapter receives it.
                                        topList = t.top10List.take(10).toMutableList()
                                        hotListAdapter.setList(topList)
                                    } else {
                                        stvHot.visibility = View.INVISIBLE
                                    }
                                }

                            }, object : OnError {
                                override fun onError(error: ErrorInfo) {
                                    // On error only a toast appears, and neither list is filled.
                                    ToastUtils.show(error.errorMsg)
                                }
                            })
                        return binding.root
                    }
                }
            }
        }
        // This is reached only when one of the lookups returned null; missingId holds that view's
        // id.
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
    }

    override fun releaseDialogs() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun getBinding(fragment: AuctionSearchFragment): FragmentAuctionSearchBinding = fragment.binding
    }
}
