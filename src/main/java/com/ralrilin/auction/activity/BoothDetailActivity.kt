/*
 * Shows the detail page of one auction item, loaded by the id passed in the intent. A single
 * header view on an empty adapter holds the price, counters, image grid, countdown and
 * recommendations, so the whole page scrolls as one list. The detail request at the end of
 * onCreate is what sets data, auctionGoods and userInfo. The collect, like, buy, seller and
 * recommendation paths therefore guard on that or start from it. Bidding uses btnPrice, pricePer
 * and addCount, and each BoothDetailClickListener is handed this activity; a "pay_result" event
 * closes the page and onDestroy stops the countdown.
 */
package com.ralrilin.auction.activity

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.iwgang.countdownview.CountdownView

import com.amap.api.mapcore.util.gm
import com.ralrilin.auction.util.DensityUtils
import com.bigkoo.pickerview.configure.PickerOptions
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.BasePickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.ralrilin.auction.R
import com.ralrilin.auction.adapter.BiddingHistoryAdapter
import com.ralrilin.auction.adapter.EmptyAdapter
import com.ralrilin.auction.adapter.ImageItemAdapter
import com.ralrilin.auction.adapter.RecommendAuctionAdapter
import com.ralrilin.auction.base.BaseActivity
import com.ralrilin.auction.bean.AuctionDetailData
import com.ralrilin.auction.bean.AuctionRecordData
import com.ralrilin.auction.bean.CommonData
import com.ralrilin.auction.bean.GoodCommendData
import com.ralrilin.auction.bean.ImageUrlData
import com.ralrilin.auction.databinding.ActivityAuctionDetailBinding
import com.ralrilin.auction.http.OnError
import com.ralrilin.auction.util.AuctionDetailItemDecoration
import com.ralrilin.auction.util.DoubleUtil
import com.ralrilin.auction.view.BiddingHistoryPopup
import com.ralrilin.auction.view.ButtonView
import com.ralrilin.auction.view.HorizontalCustomLoadMoreView
import com.ralrilin.auction.view.XImageView
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.hjq.bar.OnTitleBarListener
import com.hjq.toast.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kongzue.dialog.interfaces.OnBackClickListener
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.MessageDialog
import com.kongzue.dialog.v3.TipDialog
import com.kongzue.dialog.v3.WaitDialog
import com.jaltetix.transition.TransitionParam
import com.jaltetix.transition.TransitionUtils

import io.reactivex.android.schedulers.AndroidSchedulers

import java.text.SimpleDateFormat
import java.util.ArrayList

import razerdp.basepopup.BasePopupWindow

import rxhttp.wrapper.param.RxHttp

import unnamed.BoothDetailClickListener

/**
 * The header views are assigned in onCreate, while the item fields are assigned only when the
 * detail request succeeds; reading any of them earlier throws on the uninitialized lateinit.
 */
class BoothDetailActivity : BaseActivity() {
    internal lateinit var binding: ActivityAuctionDetailBinding

    private lateinit var countdownView: CountdownView



    private lateinit var recommendAuctionAdapter: RecommendAuctionAdapter
    /**
     * This is the recommendation page last requested, starting at 1. The load-more listener
     * increments it before calling getCommend, and a failed request moves it back so a retry asks
     * for the same page.
     */
    private var pageNumber = 1

    /**
     * This is the raise count shown in btnAddCount. It starts at 1, and an accepted bid resets it
     * to 1.
     */
    internal var addCount = 1
    /**
     * This is the bid count shown in tvPriceNum. It is seeded from the detail response and raised
     * by one locally after each accepted bid, without fetching again.
     */
    private var priceNum = 1

    private lateinit var imageItemAdapter: ImageItemAdapter


    /**
     * The grid adapter is built on this same list, so adding items here and notifying is how the
     * grid updates. The list is also sent whole to the full-screen viewer.
     */
    private lateinit var imageList: ArrayList<ImageUrlData>
    /**
     * Holds the captured on-screen bounds of each grid image, with index i matching imageList[i].
     * It is built on the first tap and reused after that.
     */
    private lateinit var transitionList: ArrayList<TransitionParam>
    private lateinit var gridLayoutManager: GridLayoutManager

    /**
     * Comes from the "goods_commonid" extra and is 0 when the extra is missing. It is sent
     * unchanged to the detail, bid and history requests.
     */
    private var goodsId: Int = 0


    private lateinit var tvStore: TextView
    private lateinit var tvPrise: TextView
    private lateinit var tvBrowse: TextView
    private lateinit var ivStore: XImageView
    private lateinit var ivPrise: XImageView

    private lateinit var tvPost: TextView
    private lateinit var tvRefund: TextView
    private lateinit var tvAuth: TextView
    private lateinit var tvMargin: TextView

    private lateinit var tvTitle: TextView
    private lateinit var auctionMoney: TextView
    private lateinit var fixMoney: TextView
    private lateinit var tvStartPrice: TextView
    private lateinit var tvPriceNum: TextView
    private lateinit var tvDes: TextView
    private lateinit var btnBidding: ButtonView
    private lateinit var btnOther: ButtonView

    /**
     * This is the raise per step from the detail response, and it stays 0.0 until that arrives.
     * The next proposal is price plus pricePer, e.g. 100.0 + 10.0 gives 110.0.
     */
    internal var pricePer: Double = 0.0

    /**
     * Set from the detail response; an accepted bid updates the shown price and btnPrice but not
     * this field.
     */
    internal var priceAuction:Double = 0.0


    internal lateinit var userInfo: AuctionDetailData.SellerUserInfoEntity

    internal lateinit var auctionGoods: AuctionDetailData.AuctionGoodsEntity

    /**
     * This is the same entity object as auctionGoods. Collect and like change its flags and
     * counters in place, so later taps see the current state.
     */
    private lateinit var data: AuctionDetailData.AuctionGoodsEntity

    private lateinit var rvDetail: RecyclerView
    private lateinit var biddingHistoryAdapter: BiddingHistoryAdapter
    /**
     * This popup lists the bidding history; getGoodsAuctionRecord fills it and shows it.
     */
    private lateinit var biddingHistoryPopup: BiddingHistoryPopup

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAuctionDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()

        // The two lists start empty and are filled only after the detail response.
        goodsId = intent.getIntExtra("goods_commonid", 0)
        imageList = ArrayList()
        transitionList = ArrayList()

        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: View?) {
                finish()
            }

            override fun onTitleClick(titleBar: View?) {

            }

            override fun onRightClick(titleBar: View?) {

            }
        })

        // Every view found below belongs to this header, which becomes the only content of
        // binding.recyclerView further down.
        val headerView = View.inflate(this, R.layout.auction_detail_header, null)
        rvDetail = headerView.findViewById<RecyclerView>(R.id.rv_detail)
        val ivAlarm = headerView.findViewById<XImageView>(R.id.iv_alarm)
        btnBidding = headerView.findViewById<ButtonView>(R.id.tv_bidding)
        val btnBuy = headerView.findViewById<ButtonView>(R.id.tv_buy)
        tvStore = headerView.findViewById<TextView>(R.id.tv_store)
        tvPrise = headerView.findViewById<TextView>(R.id.tv_prise)
        tvBrowse = headerView.findViewById<TextView>(R.id.tv_browse)


        ivStore = headerView.findViewById<XImageView>(R.id.iv_store)
        ivPrise = headerView.findViewById<XImageView>(R.id.iv_prise)

        tvPost = headerView.findViewById<TextView>(R.id.tv_post)
        tvRefund = headerView.findViewById<TextView>(R.id.tv_refund)
        tvAuth = headerView.findViewById<TextView>(R.id.tv_auth)
        tvMargin = headerView.findViewById<TextView>(R.id.tv_margin)

        tvTitle = headerView.findViewById<TextView>(R.id.tv_title)
        auctionMoney = headerView.findViewById<TextView>(R.id.tv_money)
        fixMoney = headerView.findViewById<TextView>(R.id.tv_fix_money)
        tvStartPrice = headerView.findViewById<TextView>(R.id.tv_start_price)
        tvPriceNum = headerView.findViewById<TextView>(R.id.tv_price_num)
        tvDes = headerView.findViewById<TextView>(R.id.tv_des)

        btnOther = headerView.findViewById<ButtonView>(R.id.tv_other)


        ivStore.setOnClickListener {

            // Nothing is sent unless checkLogin returns true.
            if (!checkLogin()) {
                return@setOnClickListener
            }

            // Ignores taps that come before the detail response has set data.
            if (!::data.isInitialized) {
                return@setOnClickListener
            }
            // Collecting only goes one way here: an item already collected gets a toast and no
            // request is sent.
            if (data.isCollection) {
                ToastUtils.show("已经收藏过该拍品")
                return@setOnClickListener
            }
            val observable = RxHttp.postForm("/app/auction/validate/collectionById.action")
                .add("id", data.id)
                .asClass(CommonData::class.java)
            gm.X1(observable, this)
                .subscribe({
                    if (it.isRet) {

                        data.isCollection = true
                        ivStore.setSelected(data.isCollection)

                        // The label shows numCollection plus one, e.g. 12 becomes 13. The field
                        // itself keeps its loaded value.
                        tvStore.text = (data.numCollection + 1).toString()
                    }
                    ToastUtils.show(it.message)
                }, OnError {
                    ToastUtils.show(it.errorMsg)
                });
        }

        ivPrise.setOnClickListener {

            if (!checkLogin()) {
                return@setOnClickListener
            }

            if (!::data.isInitialized) {
                return@setOnClickListener
            }
            val observable = RxHttp.postForm("/app/auction/validate/likeById.action")
                .add("id", data.id)
                .asClass(CommonData::class.java)
            gm.X1(observable, this)
                .subscribe({
                    ToastUtils.show(it.message)
                    // The server's isRet decides the new like state. True marks the item liked and
                    // adds one, false clears it and subtracts one, so 7 becomes 8 or 6.
                    data.isLike = it.isRet
                    ivPrise.setSelected(data.isLike)
                    if (it.isRet) {
                        data.numLike = data.numLike + 1
                        tvPrise.text = data.numLike.toString()
                    } else {
                        data.numLike = data.numLike - 1
                        tvPrise.text = data.numLike.toString()
                    }

                }, OnError {
                    ToastUtils.show(it.errorMsg)
                });

        }

        ivAlarm.setOnClickListener {

            // A selected bell means a reminder is set, and tapping it offers to cancel. Only the
            // OK button clears the selection.
            if (ivAlarm.isSelected) {
                MessageDialog.show(activity, "提示", "您确定要取消提醒吗？", "确定", "取消").let {
                    it.setOnCancelButtonClickListener(object : OnDialogButtonClickListener {
                        override fun onClick(baseDialog: BaseDialog?, v: View?): Boolean {
                            return false
                        }
                    })
                    it.setOnOkButtonClickListener(object : OnDialogButtonClickListener {
                        override fun onClick(baseDialog: BaseDialog?, v: View?): Boolean {
                            ivAlarm.isSelected = false

                            return false
                        }
                    })
                }

                return@setOnClickListener
            }
            // The picker shows year, month, day, hour and minute but not seconds, with five rows
            // visible and the rows fading toward the edges.
            val options = PickerOptions(2)
            options.context = activity
            // Choosing a time marks the bell as set.
            options.timeSelectListener = OnTimeSelectListener { date, v ->
                val df = SimpleDateFormat("yyyy-MM-dd HH:mm")
                ivAlarm.isSelected = true
            }
            options.type = booleanArrayOf(true, true, true, true, true, false)
            options.isDialog = false
            options.cancelListener = View.OnClickListener { }
            options.itemsVisibleCount = 5
            options.lineSpacingMultiplier = 2.0f
            options.isAlphaGradient = true
            val timePicker: BasePickerView = TimePickerView(options)
            // Only when the picker has a dialog is its container stretched full width at the
            // bottom, with a light 0.3 dim behind it.
            val dialog: Dialog? = timePicker.dialog
            if (dialog != null) {
                val params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM
                )
                params.leftMargin = 0
                params.rightMargin = 0
                timePicker.dialogContainerLayout.setLayoutParams(params)
                val dialogWindow: Window? = dialog.window
                if (dialogWindow != null) {
                    dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
                    dialogWindow.setDimAmount(0.3f)
                }
            }
            timePicker.show()
        }

        // Buying reads auctionGoods and userInfo, which only the detail response sets.
        btnBuy.setOnClickListener { if (::auctionGoods.isInitialized) BoothDetailClickListener(2, this).onClick(it) }

        // Three-column image grid with 5 dp spacing between cells.
        gridLayoutManager =
            GridLayoutManager(this, 3)
        rvDetail.layoutManager = gridLayoutManager
        rvDetail.addItemDecoration(
            AuctionDetailItemDecoration(
                DensityUtils.dp2px(5F)
            )
        )

        imageItemAdapter = ImageItemAdapter(imageList)
        rvDetail.adapter = imageItemAdapter

        imageItemAdapter.setOnItemClickListener { adapter, view, position ->

            if (transitionList.size == 0) {
                imageList.forEachIndexed { index, mediaBean ->
                    val view: View? = gridLayoutManager.findViewByPosition(index)
                    transitionList.add(TransitionUtils.captureViewParam(view))
                }
            }
            // The viewer gets every bound and every image plus the tapped index, so it can open on
            // that image and page to the others.
            val intent = Intent(activity, ShowBigImageActivity::class.java)
            intent.putExtra("transitionList", transitionList)
            intent.putExtra("animBean", transitionList[position] as Parcelable)
            intent.putExtra("imageList", imageList)
            intent.putExtra("position", position)
            startActivity(intent)
        }

        biddingHistoryPopup = BiddingHistoryPopup(activity)
        // The popup is tall enough for ten rows of 51 dp, the same as the pageSize of 10 that
        // getGoodsAuctionRecord asks for.
        biddingHistoryPopup.setHeight(DensityUtils.dp2px(51f) * 10)
        biddingHistoryPopup.rvSort.layoutManager = LinearLayoutManager(activity)
        biddingHistoryAdapter =
            BiddingHistoryAdapter(ArrayList<AuctionRecordData.AuctionLogListEntity.RecordsEntity>())
        biddingHistoryPopup.rvSort.adapter = biddingHistoryAdapter

        biddingHistoryPopup
            .setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM)

        biddingHistoryPopup.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {

            override fun onDismiss() {

            }

        })

        // Code 3 goes with btnBidding. getGoodsAuctionRecord may replace this listener with a
        // toast, and an accepted bid puts it back.
        btnBidding.setOnClickListener(BoothDetailClickListener(3, this))


        countdownView = headerView.findViewById(R.id.countdown_view)

        val rvRecommend = headerView.findViewById<RecyclerView>(R.id.rv_recommend)

        rvRecommend.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recommendAuctionAdapter =
            RecommendAuctionAdapter(ArrayList<GoodCommendData.SearchListEntity.ItemListEntity>())
        rvRecommend.adapter = recommendAuctionAdapter


        binding.recyclerView.setLayoutManager(
            LinearLayoutManager(
                this
            )
        )


        // Recommendations scroll sideways, so they use a horizontal load-more view. More pages
        // load automatically near the end, and paging is turned off when the first page does not
        // fill the list.
        recommendAuctionAdapter.loadMoreModule.loadMoreView =
            HorizontalCustomLoadMoreView()

        //加载更多监听
        recommendAuctionAdapter.loadMoreModule.isAutoLoadMore = true
        recommendAuctionAdapter.loadMoreModule.checkDisableLoadMoreIfNotFullPage()
        recommendAuctionAdapter.loadMoreModule.setOnLoadMoreListener(OnLoadMoreListener {

            // This asks for the next page; getCommend rolls the number back if the request fails.
            pageNumber++
            getCommend()


        })

        recommendAuctionAdapter.loadMoreModule.isEnableLoadMore = true

        // The adapter has no rows of its own, only the header, so the page is the header alone.
        val adapter = EmptyAdapter(ArrayList())
        adapter.addHeaderView(headerView)
        binding.recyclerView.adapter = adapter


        // The label starts from addCount, which is 1 here.
        binding.btnAddCount.text = "加价次数:$addCount" + "次"


        // The minus and plus buttons share one listener class, told apart by codes 0 and 1.
        binding.ivSub.setOnClickListener(BoothDetailClickListener(0, this))

        binding.ivPlus.setOnClickListener(BoothDetailClickListener(1, this))

        binding.btnOffer.setOnClickListener {

            if (!checkLogin()) {
                return@setOnClickListener
            }

            val price = binding.btnPrice.text.toString()
            val observable = RxHttp.postForm("/app/auction/validate/addAuctionLog.action")
                .add("goodId", goodsId)
                .add("priceAuction", price)
                .asClass(CommonData::class.java)
                .doOnSubscribe {
                    // While the bid is sent, the wait dialog ignores cancel and back. Both
                    // outcomes then call TipDialog.dismiss.
                    WaitDialog.show(activity, "竞价中...").let {
                        it.setCancelable(false)
                        it.setOnBackClickListener(object : OnBackClickListener {
                            override fun onBackClick(): Boolean {
                                return false;
                            }
                        });
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
            gm.X1(observable, this)
                .subscribe({

                    // On success the dialog closes after 1000 ms, and on error it closes at once.
                    TipDialog.dismiss(1000);
                    if (it.isRet) {
                        // An accepted bid becomes the shown price, and the next proposal is that
                        // bid plus one raise, e.g. 110.0 + 10.0 gives 120.0.
                        auctionMoney.text = DoubleUtil.currencyFormat(price.toDouble())
                        auctionMoney.setTextColor(Color.parseColor("#AA4849"))
                        binding.btnPrice.text = (price.toDouble() + pricePer).toString()
                        // That is one raise over the new price, the least "−" leaves.
                        addCount = 1
                        binding.btnAddCount.text = "加价次数:$addCount" + "次"
                        // The log holds this bid now, also after an empty first look.
                        btnBidding.setOnClickListener(BoothDetailClickListener(3, this))
                        priceNum++
                        tvPriceNum.text = priceNum.toString()
                    } else if ("请先支付买家保证金再竞拍" == it.message) {
                        // Only this exact server message, which asks for the buyer deposit, opens
                        // the prompt. Its OK button opens DepositActivity.
                        MessageDialog.show(activity, "提示", it.message, "去支付", "放弃").let {
                            it.setOnCancelButtonClickListener(object : OnDialogButtonClickListener {
                                override fun onClick(baseDialog: BaseDialog?, v: View?): Boolean {
                                    return false
                                }
                            })
                            it.setOnOkButtonClickListener(object : OnDialogButtonClickListener {
                                override fun onClick(baseDialog: BaseDialog?, v: View?): Boolean {
                                    startActivity(
                                        Intent(
                                            activity,
                                            DepositActivity::class.java
                                        )
                                    )
                                    return false
                                }
                            })
                        }
                    }
                    // The server message is toasted in every success case, whether the bid was
                    // accepted or not.
                    ToastUtils.show(it.message)
                }, OnError {
                    TipDialog.dismiss()
                    ToastUtils.show(it.errorMsg)
                })

        }

        // This is the detail request; everything that needs data, auctionGoods or userInfo starts
        // from its success.
        val observable = RxHttp.postForm("/app/auction/getById.action")
            .add("id", goodsId)
            .asClass(AuctionDetailData::class.java)
        gm.X1(observable, this)
            .subscribe({

                userInfo = it.sellerUserInfo

                // This is set only once userInfo exists, so before the response btnOther has no
                // listener of its own here.
                btnOther.setOnClickListener {
                    val intent = Intent(activity, OtherBoothActivity::class.java)
                    intent.putExtra("sellerUserInfo", userInfo)
                    startActivity(intent)
                }
                auctionGoods = it.auctionGoods
                data = it.auctionGoods
                // Recommendations are requested only now because they need data's id and acId.
                getCommend()

                it.auctionGoods.imgList.forEach { imageUrl ->
                    imageList.add(ImageUrlData(imageUrl))
                }

                imageItemAdapter.notifyDataSetChanged()
                // The countdown runs for endTime minus the current time in milliseconds, e.g. an
                // end 60000 ms ahead starts at one minute.
                countdownView.start(it.auctionGoods.endTime - System.currentTimeMillis())

                tvStore.text = it.auctionGoods.numCollection.toString()
                tvPrise.text = it.auctionGoods.numLike.toString()

                ivPrise.setSelected(it.auctionGoods.isLike)
                ivStore.setSelected(it.auctionGoods.isCollection)


                // For each of these four flags, a value of 1 shows its badge and any other value
                // hides it.
                if (it.auctionGoods.isBy == 1) {
                    tvPost.setVisibility(View.VISIBLE)
                } else {
                    tvPost.setVisibility(View.GONE)
                }

                if (it.auctionGoods.isBt == 1) {
                    tvRefund.setVisibility(View.VISIBLE)
                } else {
                    tvRefund.setVisibility(View.GONE)
                }
                if (it.auctionGoods.isIdentify == 1) {
                    tvAuth.setVisibility(View.VISIBLE)
                } else {
                    tvAuth.setVisibility(View.GONE)
                }
                if (it.auctionGoods.isDeposit == 1) {
                    tvMargin.setVisibility(View.VISIBLE)
                } else {
                    tvMargin.setVisibility(View.GONE)
                }

                tvBrowse.text = it.auctionGoods.pageView.toString()
                tvTitle.text = it.auctionGoods.goodsName
                auctionMoney.text = DoubleUtil.currencyFormat(it.auctionGoods.priceAuction)
                auctionMoney.setTextColor(Color.parseColor("#AA4849"))
                fixMoney.text = DoubleUtil.currencyFormat(it.auctionGoods.priceFixed)
                fixMoney.setTextColor(Color.parseColor("#ffffff"))
                tvStartPrice.text = it.auctionGoods.priceStarting.toString()
                // Seeds the local bid count that accepted bids add to.
                priceNum = it.auctionGoods.priceNum
                tvPriceNum.text = it.auctionGoods.priceNum.toString()
                tvDes.text = it.auctionGoods.goodsBody

                binding.btnEvery.text = "每次加价:" + it.auctionGoods.pricePer
                // This must be set before btnPrice below, which adds it to the current price.
                pricePer = it.auctionGoods.pricePer

                priceAuction = it.auctionGoods.priceAuction
                // This is the first proposed bid: the current price plus one raise, written with
                // Double.toString, e.g. 100.0 + 10.0 gives "110.0".
                binding.btnPrice.text = (it.auctionGoods.priceAuction+ pricePer).toString()
            }, OnError {
                ToastUtils.show(it.errorMsg)
            })

        // Any "pay_result" event closes this page, whatever its value. The observer is bound to
        // this activity's lifecycle.
        LiveEventBus.get("pay_result", String::class.java).observe(
            this,
            Observer { value ->
                finish()
            }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown that the detail response started.
        countdownView.stop()
    }

    /**
     * Requests page pageNumber, with 20 items per page, of recommendations for data's id and acId,
     * so data must already be set. A page within totalPages is added and load-more completes. A
     * later page ends paging with the end view hidden. On error the page number steps back, never
     * below 1, and load-more shows a failure so the user can retry.
     */
    private fun getCommend() {
        val observable = RxHttp.postForm("/app/stall/searchBy2Info.action")
            .add("goodId", data.id)
            .add("gcId", data.acId)
            .add("pageNumber", pageNumber)
            .add("pageSize", 20)
            .asClass(GoodCommendData::class.java)
            .observeOn(AndroidSchedulers.mainThread())
        gm.X1(observable, this)
            .subscribe({

                // E.g. with totalPages 3, pages 1 to 3 add items and page 4 ends paging without
                // adding anything.
                if (pageNumber <= it.searchList.totalPages) {
                    recommendAuctionAdapter.addData(it.searchList.itemList)
                    recommendAuctionAdapter.loadMoreModule.loadMoreComplete()
                } else {
                    recommendAuctionAdapter.loadMoreModule.loadMoreEnd(true)
                }


            }, OnError {
                // The check keeps the first page at 1, since it was never incremented.
                if (pageNumber > 1) pageNumber--
                recommendAuctionAdapter.loadMoreModule.loadMoreFail()
                ToastUtils.show(it.errorMsg)
            })
    }

    // Loads the bidding history and shows it in a popup anchored to the bidding button.
    fun getGoodsAuctionRecord() {
        // Asks for only the first page of 10 records for goodsId.
        val observable = RxHttp.postForm("/app/auction/getAuctionLog.action")
            .add("id", goodsId)
            .add("pageNumber", 1)
            .add("pageSize", 10)
            .asClass(AuctionRecordData::class.java)
        gm.X1(observable, this)
            .subscribe({

                // With no records, btnBidding's shared click listener is replaced by a toast until
                // a bid here is accepted. Later taps till then no longer reach this method.
                if (it.auctionLogList.records.isEmpty()) {
                    btnBidding.setOnClickListener {
                        ToastUtils.show("暂时没有竞价记录")
                    }
                } else {
                    biddingHistoryAdapter.setList(it.auctionLogList.records)
                }
                // The popup opens below btnBidding in both cases. When the result is empty it
                // shows whatever list the adapter already holds.
                biddingHistoryPopup.showPopupWindow(btnBidding)

            }, OnError {
                ToastUtils.show(it.errorMsg)
            })
    }
}
