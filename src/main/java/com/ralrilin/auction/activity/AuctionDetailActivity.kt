/*
 * Shows one auction item: onCreate inflates a header layout holding every detail view and adds it
 * as the only header of an outer RecyclerView whose own list stays empty, wires the click
 * handlers, then requests the item detail. The detail response stores goodsData, auctionGoods and
 * sellerUserInfo, fills the views, starts the countdown and asks for the first page of
 * recommendations through loadCommend. Bids are posted from btnOffer with the price shown in
 * btnPrice, and a success moves that price, priceNum and addCount forward locally. Handlers that
 * need goodsData return early until the detail response has set it, so the request order matters.
 */
package com.ralrilin.auction.activity

import android.annotation.SuppressLint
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
import com.bigkoo.pickerview.builder.TimePickerBuilder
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
import com.ralrilin.auction.http.entity.ErrorInfo
import com.ralrilin.auction.util.AuctionDetailItemDecoration
import com.ralrilin.auction.util.DoubleUtil
import com.ralrilin.auction.view.BiddingHistoryPopup
import com.ralrilin.auction.view.ButtonView
import com.ralrilin.auction.view.HorizontalCustomLoadMoreView
import com.ralrilin.auction.view.XImageView
import com.chad.library.adapter.base.listener.OnItemClickListener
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
import io.reactivex.functions.Consumer
import razerdp.basepopup.BasePopupWindow
import rxhttp.wrapper.param.RxHttp
import unnamed.AuctionDetailClickListener
import java.text.SimpleDateFormat
import java.util.ArrayList

/**
 * 拍卖详情
 */
class AuctionDetailActivity : BaseActivity() {

    /**
     * Holds the activity layout; btnAddCount, btnEvery, btnPrice, btnOffer, ivSub and ivPlus are
     * nullable there and are always reached with safe calls.
     */
    internal lateinit var binding: ActivityAuctionDetailBinding
    /**
     * Item id from the "goods_commonid" extra, or 0 when the extra is missing; it is sent as "id"
     * to the detail and log requests and as "goodId" with each bid.
     */
    private var goodsId = 0
    private lateinit var rvDetail: RecyclerView
    private lateinit var gridLayoutManager: GridLayoutManager
    /**
     * Image URLs of the item, filled once from the detail response; ImageItemAdapter shows this
     * same list, and it is also passed whole to ShowBigImageActivity.
     */
    private lateinit var imageList: java.util.ArrayList<ImageUrlData>

    private lateinit var countdownView: CountdownView

    private lateinit var btnBidding: ButtonView

    private lateinit var imageItemAdapter: ImageItemAdapter
    private lateinit var ivStore: XImageView
    private lateinit var ivPrise: XImageView
    private lateinit var tvStore: TextView
    private lateinit var tvPrise: TextView
    private lateinit var tvBrowse: TextView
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
    private lateinit var btnOther: ButtonView
    private lateinit var biddingHistoryPopup: BiddingHistoryPopup
    /**
     * Count shown as "加价次数" under the bid price. It starts at 1 and is set back to 1 after each
     * accepted bid.
     */
    internal var addCount = 1
    /**
     * Local bid count shown in tvPriceNum. It is seeded from the detail response and raised by one
     * on each accepted bid, with no reload from the server.
     */
    private var priceNum = 1

    private lateinit var biddingHistoryAdapter: BiddingHistoryAdapter
    private lateinit var recommendAuctionAdapter: RecommendAuctionAdapter
    /**
     * Captured screen positions of the image grid cells, in grid order. It is filled once, on the
     * first image tap, so that index n matches image n.
     */
    private lateinit var transitionList: ArrayList<TransitionParam>
    /**
     * Raise step from the detail response; the next offer shown in btnPrice is always the current
     * price plus this step.
     */
    internal var pricePer = 0.0
    internal var priceAuction = 0.0
    /**
     * Page of recommendations to ask for next. The load-more listener raises it before each
     * request, and a failed request lowers it again.
     */
    private var pageNumber = 1

    /**
     * Same entity as auctionGoods; both are set together in the detail response. The collect and
     * like handlers check isInitialized on it before use.
     */
    private lateinit var goodsData: AuctionDetailData.AuctionGoodsEntity
    /**
     * Set only by the detail response, which also binds the btnOther listener that reads it, so
     * that button does nothing before then.
     */
    internal lateinit var sellerUserInfo: AuctionDetailData.SellerUserInfoEntity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAuctionDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()

        // Read before any request is built, because the detail, bid and log requests all send this
        // id.
        goodsId = intent.getIntExtra("goods_commonid", 0)

        imageList = ArrayList<ImageUrlData>()
        transitionList = ArrayList()
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: View) {
                finish()
            }

            override fun onTitleClick(titleBar: View) {}
            override fun onRightClick(v: View) {}
        })
        // Every detail view lives in this header rather than in the activity layout, so each one
        // is looked up on the header.
        val header: View =
            View.inflate(this, R.layout.auction_detail_header, null)
        rvDetail = header.findViewById(R.id.rv_detail)
        val ivAlarm = header.findViewById<XImageView>(R.id.iv_alarm)

        btnBidding = header.findViewById(R.id.tv_bidding)

        val tvBuy = header.findViewById<ButtonView>(R.id.tv_buy)
        tvStore = header.findViewById(R.id.tv_store)
        tvPrise = header.findViewById(R.id.tv_prise)
        tvBrowse = header.findViewById(R.id.tv_browse)
        ivStore = header.findViewById(R.id.iv_store)
        ivPrise = header.findViewById(R.id.iv_prise)
        tvPost = header.findViewById(R.id.tv_post)
        tvRefund = header.findViewById(R.id.tv_refund)
        tvAuth = header.findViewById(R.id.tv_auth)
        tvMargin = header.findViewById(R.id.tv_margin)
        tvTitle = header.findViewById(R.id.tv_title)

        auctionMoney = header.findViewById(R.id.tv_money)
        fixMoney = header.findViewById(R.id.tv_fix_money)

        tvStartPrice = header.findViewById(R.id.tv_start_price)
        tvPriceNum = header.findViewById(R.id.tv_price_num)

        tvDes = header.findViewById(R.id.tv_des)

        btnOther = header.findViewById(R.id.tv_other)

        // Collect handler: it needs a login and a loaded item, and it refuses when the item is
        // already collected. Only a true isRet marks the item as collected.
        ivStore.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (!checkLogin()) {
                    return
                }
                if (!::goodsData.isInitialized) {
                    return
                }
                // The flag comes from the detail response or from an earlier success here, so a
                // second tap only shows a toast and sends no request.
                if(goodsData.isCollection){
                    ToastUtils.show("已经收藏过该拍品")
                    return
                }
                val observable = RxHttp.postForm("/app/auction/validate/collectionById.action")
                    .add("id", goodsData.id)
                    .asClass(CommonData::class.java)
                gm.X1(observable, this@AuctionDetailActivity)
                    .subscribe(
                        Consumer<CommonData> {
                            if (it.isRet) {
                                goodsData.isCollection = true
                                ivStore.isSelected = goodsData.isCollection
                                // The shown count is the server count plus one, taken from
                                // numCollection, which this handler does not change. For example,
                                // numCollection 7 shows "8".
                                tvStore.text = (goodsData.numCollection + 1).toString()
                            }
                            ToastUtils.show(it.message)
                        },
                        object : OnError {
                            override fun onError(error: ErrorInfo) {
                                ToastUtils.show(error.errorMsg)
                            }
                        })

            }
        })

        // Like handler: unlike the collect handler, it does not check the current isLike before
        // posting, and the reply alone decides the new state.
        ivPrise.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (!checkLogin()) {
                    return
                }
                if (!::goodsData.isInitialized) {
                    return
                }
                val observable = RxHttp.postForm("/app/auction/validate/likeById.action")
                    .add("id", goodsData.id)
                    .asClass(CommonData::class.java)
                gm.X1(observable, this@AuctionDetailActivity)
                    .subscribe(Consumer<CommonData> {
                        ToastUtils.show(it.message)
                        // isRet becomes the like state. True adds one to numLike and false takes
                        // one off; for example, 5 becomes 6 or 4, and the icon and count follow.
                        goodsData.isLike = it.isRet
                        ivPrise.isSelected = goodsData.isLike
                        if (it.isRet) {
                            goodsData.numLike = goodsData.numLike + 1
                            tvPrise.text = goodsData.numLike.toString()
                        } else {
                            goodsData.numLike = goodsData.numLike - 1
                            tvPrise.text = goodsData.numLike.toString()
                        }
                    }, object : OnError {
                        override fun onError(error: ErrorInfo) {
                            ToastUtils.show(error.errorMsg)
                        }
                    })
            }
        })

        // Reminder icon: when it is selected, a confirm dialog is shown and only its OK button
        // clears the selection. When it is not selected, a time picker opens instead.
        ivAlarm.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (ivAlarm.isSelected) {
                    MessageDialog.show(activity, "提示", "您确定要取消提醒吗？", "确定", "取消")
                        .setOnCancelButtonClickListener(object : OnDialogButtonClickListener {
                            override fun onClick(baseDialog: BaseDialog, v: View): Boolean {
                                return false
                            }
                        })
                        .setOnOkButtonClickListener(object : OnDialogButtonClickListener {
                            override fun onClick(baseDialog: BaseDialog, v: View): Boolean {
                                ivAlarm.isSelected = false
                                return false
                            }
                        })
                    return
                }

                // Picking a time only marks the icon as selected; the callback's formatter and
                // date are not used further here.
                val pvTime = TimePickerBuilder(
                    activity
                ) { date, v -> //时间选择后回调
                    @SuppressLint("SimpleDateFormat") val formatter =
                        SimpleDateFormat("yyyy-MM-dd HH:mm")
                    ivAlarm.isSelected = true
                }.setType(booleanArrayOf(true, true, true, true, true, false))
                    .isDialog(false) //是否显示为对话框样式
                    .setOnCancelClickListener {
                    }
                    .setItemVisibleCount(5)
                    .setLineSpacingMultiplier(2.0f)
                    .isAlphaGradient(true)
                    .build()

                // The dialog is null here because isDialog(false) was set, so the layout changes
                // below run only when the picker has a dialog.
                val mDialog = pvTime.dialog
                if (mDialog != null) {
                    // Anchors the picker container to the bottom edge at full width with no side
                    // margins, to match the window gravity set below.
                    val params: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM
                    )
                    params.leftMargin = 0
                    params.rightMargin = 0

                    val layout: ViewGroup = pvTime.dialogContainerLayout
                    layout.layoutParams = params

                    val dialogWindow: Window? = mDialog.window
                    dialogWindow?.run {
                        setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
                        // 0.3 dims the screen behind the picker lightly.
                        setDimAmount(0.3f)
                    }
                }
                pvTime.show()
            }
        })

        // Buying reads auctionGoods and sellerUserInfo, which only the detail response sets.
        tvBuy.setOnClickListener { if (::auctionGoods.isInitialized) AuctionDetailClickListener(2, this).onClick(it) }

        // Three images per row; the decoration adds a 5dp gap, converted to pixels for the screen
        // density.
        gridLayoutManager = GridLayoutManager(this, 3)
        rvDetail.layoutManager = gridLayoutManager
        val space: Int = DensityUtils.dp2px(5f)
        rvDetail.addItemDecoration(AuctionDetailItemDecoration(space))
        imageItemAdapter = ImageItemAdapter(imageList)
        rvDetail.adapter = imageItemAdapter
        // The lambda's position is the tapped image index; inside the if block a local var with
        // the same name shadows it while the cells are captured.
        imageItemAdapter.setOnItemClickListener(OnItemClickListener { adapter, view, position ->
            if (transitionList.size == 0) {
                var position = 0
                for (itemData in imageList) {
                    val view = gridLayoutManager.findViewByPosition(position)
                    transitionList.add(TransitionUtils.captureViewParam(view))
                    position++
                }
            }
            val intent = Intent(activity, ShowBigImageActivity::class.java)
            intent.putExtra("transitionList", transitionList)
            // Here position is the tapped index again. For example, tapping the third image sends
            // transitionList[2] as the start bounds, along with index 2.
            val animBean: TransitionParam = transitionList[position]
            intent.putExtra("animBean", animBean as Parcelable)
            intent.putExtra(
                "imageList",
                imageList
            )
            intent.putExtra("position", position)
            startActivity(intent)
        })

        biddingHistoryPopup = BiddingHistoryPopup(activity)
        // The height is ten rows of 51dp, the same count as the pageSize that loadAuctionLog asks
        // for.
        biddingHistoryPopup.setHeight(DensityUtils.dp2px(51f) * 10)
        biddingHistoryPopup.rvSort.layoutManager = LinearLayoutManager(activity)
        biddingHistoryAdapter =
            BiddingHistoryAdapter(
                ArrayList()
            )
        biddingHistoryPopup.rvSort.adapter = biddingHistoryAdapter
        // Opens the bid log below the anchor view passed to showPopupWindow, which is btnBidding.
        biddingHistoryPopup.setPopupGravity(
            BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR,
            Gravity.BOTTOM
        )

        biddingHistoryPopup.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
            }
        })


        // This listener can be replaced by loadAuctionLog when the log is empty, and an accepted
        // bid sets it again.
        btnBidding.setOnClickListener(AuctionDetailClickListener(3, this))

        countdownView = header.findViewById(R.id.countdown_view)

        val rvRecommend = header.findViewById<RecyclerView>(R.id.rv_recommend)
        rvRecommend.setLayoutManager(
            LinearLayoutManager(
                this,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        )
        recommendAuctionAdapter =
            RecommendAuctionAdapter(ArrayList())

        rvRecommend.adapter = recommendAuctionAdapter
        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(this)

        // Recommendations scroll sideways, so they use a horizontal load-more footer and load the
        // next page by themselves near the end.
        recommendAuctionAdapter.loadMoreModule.loadMoreView = HorizontalCustomLoadMoreView()
        recommendAuctionAdapter.loadMoreModule.isAutoLoadMore = true
        recommendAuctionAdapter.loadMoreModule.checkDisableLoadMoreIfNotFullPage()
        // Adds one to pageNumber before loading. loadCommend reads the new value and undoes the
        // change if the request fails.
        recommendAuctionAdapter.loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                pageNumber++
                loadCommend()
            }
        })


        // The outer adapter's list stays empty for good, so the header is the only thing the outer
        // RecyclerView shows.
        val emptyList = ArrayList<String>()
        val mAdapter = EmptyAdapter(emptyList)
        mAdapter.setHeaderView(header)
        recyclerView.adapter = mAdapter


        // Shows the starting count of 1. Handlers 0 and 1 of AuctionDetailClickListener are bound
        // to the minus and plus icons below.
        binding.btnAddCount?.text = "加价次数:" + addCount + "次"
        binding.ivSub?.setOnClickListener(AuctionDetailClickListener(0, this))
        binding.ivPlus?.setOnClickListener(AuctionDetailClickListener(1, this))

        // Offer handler: it needs a login and sends whatever text btnPrice holds as priceAuction,
        // so the shown offer is the bid.
        binding.btnOffer?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (!checkLogin()) {
                    return
                }
                val bid = binding.btnPrice?.text.toString()
                val observable = RxHttp.postForm("/app/auction/validate/addAuctionLog.action").apply {
                    add("goodId", goodsId)
                    add("priceAuction", bid)
                }
                    .asClass(CommonData::class.java)
                    .doOnSubscribe {
                        val dialog = WaitDialog.show(activity, "竞价中...")
                        dialog.setCancelable(false)
                        dialog.setOnBackClickListener(object : OnBackClickListener {
                            override fun onBackClick(): Boolean {
                                return false
                            }
                        })
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                gm.X1(observable, this@AuctionDetailActivity)
                    .subscribe(
                        Consumer<CommonData> {
                            TipDialog.dismiss(1000)
                            if (it.isRet) {
                                // The new current price is the bid, for example "120.0" is shown
                                // in currency format. The next offer is then bid plus step, so
                                // with a step of 10.0 it is "130.0".
                                auctionMoney.text = DoubleUtil.currencyFormat(bid.toDouble())
                                auctionMoney.setTextColor(
                                    Color.parseColor(
                                        "#AA4849"
                                    )
                                )
                                binding.btnPrice?.text = (bid.toDouble() + pricePer).toString()
                                // That is one raise over the new price, the least "−" leaves.
                                addCount = 1
                                binding.btnAddCount?.text = "加价次数:" + addCount + "次"
                                // The log holds this bid now, also after an empty first look.
                                btnBidding.setOnClickListener(AuctionDetailClickListener(3, this@AuctionDetailActivity))
                                ++priceNum
                                tvPriceNum.text = priceNum.toString()
                            } else if ("请先支付买家保证金再竞拍" == it.message) {
                                MessageDialog.show(activity, "提示", it.message, "去支付", "放弃")
                                    .setOnCancelButtonClickListener(object : OnDialogButtonClickListener {
                                        override fun onClick(baseDialog: BaseDialog, v: View): Boolean {
                                            return false
                                        }
                                    })
                                    .setOnOkButtonClickListener(object : OnDialogButtonClickListener {
                                        override fun onClick(baseDialog: BaseDialog, v: View): Boolean {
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
                            // Runs for every reply, whether accepted or refused, so the server's
                            // message is always shown.
                            showToast(it.message)
                        },
                        object : OnError {
                            override fun onError(error: ErrorInfo) {
                                // On a request error the waiting dialog is closed and the error
                                // text is shown.
                                TipDialog.dismiss()
                                showToast(error.errorMsg)
                            }
                        })


            }
        })
        // Detail request: everything else on the page that needs server data waits for this reply.
        val detailObservable = RxHttp.postForm("/app/auction/getById.action")
            .add("id", goodsId)
            .asClass(AuctionDetailData::class.java)
        gm.X1(detailObservable, this)
            .subscribe(Consumer<AuctionDetailData> {
                sellerUserInfo = it.sellerUserInfo

                btnOther.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        val intent = Intent(activity,OtherAuctionActivity::class.java)
                        intent.putExtra("sellerUserInfo",sellerUserInfo)
                        startActivity(intent)
                    }
                })
                // auctionGoods and goodsData are set to the same entity here, which unblocks
                // buying, collecting, liking and loadCommend.
                auctionGoods = it.auctionGoods

                goodsData = it.auctionGoods
                // The first recommendation page uses pageNumber 1; it must come after goodsData is
                // set, because loadCommend reads its id and acId.
                loadCommend()

                // Images are appended and not replaced, so the list holds the images of only this
                // one response.
                for (data in it.auctionGoods.imgList) {
                    imageList.add(ImageUrlData(data))
                }
                imageItemAdapter.notifyDataSetChanged()
                val endTime: Long = it.auctionGoods.endTime
                // Remaining time in ms. For example, endTime 1,000,000 with a clock of 940,000
                // gives 60,000, a one-minute countdown.
                countdownView.start(endTime - System.currentTimeMillis())
                tvStore.text = it.auctionGoods.numCollection.toString()
                tvPrise.text = it.auctionGoods.numLike.toString()
                ivPrise.setSelected(it.auctionGoods.isLike)
                ivStore.setSelected(it.auctionGoods.isCollection)
                // Each of the four badges is visible only when its flag is exactly 1; any other
                // value hides it.
                if (it.auctionGoods.isBy == 1) {
                    tvPost.visibility = View.VISIBLE
                } else {
                    tvPost.visibility = View.GONE
                }
                if (it.auctionGoods.isBt == 1) {
                    tvRefund.visibility = View.VISIBLE
                } else {
                    tvRefund.visibility = View.GONE
                }
                if (it.auctionGoods.isIdentify == 1) {
                    tvAuth.visibility = View.VISIBLE
                } else {
                    tvAuth.visibility = View.GONE
                }
                if (it.auctionGoods.isDeposit == 1) {
                    tvMargin.visibility = View.VISIBLE
                } else {
                    tvMargin.visibility = View.GONE
                }
                tvBrowse.text = it.auctionGoods.pageView.toString()
                tvTitle.text = it.auctionGoods.goodsName

                auctionMoney.text = DoubleUtil.currencyFormat(it.auctionGoods.priceAuction)
                auctionMoney.setTextColor(Color.parseColor("#AA4849"))
                fixMoney.text = DoubleUtil.currencyFormat(it.auctionGoods.priceFixed)
                fixMoney.setTextColor(Color.parseColor("#ffffff"))

                tvStartPrice.text = it.auctionGoods.priceStarting.toString()
                // Seeds the local bid counter that accepted offers then raise.
                priceNum = it.auctionGoods.priceNum

                tvPriceNum.text = it.auctionGoods.priceNum.toString()

                tvDes.text = it.auctionGoods.goodsBody
                binding.btnEvery?.setText("每次加价:" + it.auctionGoods.pricePer)
                // Step and current price are kept for later use. The first offer shown is their
                // sum; for example, 100.0 plus 10.0 gives "110.0".
                pricePer =it.auctionGoods.pricePer
                priceAuction= it.auctionGoods.priceAuction
                binding.btnPrice?.text = (it.auctionGoods.priceAuction + pricePer).toString()

            }, object : OnError {
                override fun onError(error: ErrorInfo) {
                    showToast(error.errorMsg)
                }
            })

        // Any String posted on "pay_result" closes this page; the observer is tied to this
        // activity's lifecycle.
        LiveEventBus.get("pay_result", String::class.java).observe(this, Observer {
            finish()
        })
    }

    /**
     * Loads one page of 20 recommendations for pageNumber, keyed by goodsData's id and acId, so
     * goodsData must be set before it is called.
     */
    private fun loadCommend() {
        val observable = RxHttp.postForm("/app/auction/searchBy2Info.action")
            .add("goodId", goodsData.id)
            .add("gcId", goodsData.acId)
            .add("pageNumber", pageNumber)
            .add("pageSize", 20)
            .asClass(GoodCommendData::class.java)
            .observeOn(AndroidSchedulers.mainThread())
        gm.X1(observable, this@AuctionDetailActivity)
            .subscribe(Consumer<GoodCommendData> {
                // A page within totalPages is appended and the footer is reset. Past the end,
                // loading stops. For example, with totalPages 2, page 3 ends it, and with 0 the
                // first call ends it.
                if (pageNumber <= it.searchList.totalPages) {
                    recommendAuctionAdapter!!.addData(it.searchList.itemList)
                    //成功获取更多数据
                    recommendAuctionAdapter!!.loadMoreModule.loadMoreComplete()

                } else {
                    //获取到底部
                    recommendAuctionAdapter!!.loadMoreModule.loadMoreEnd(true)
                }
            }, object : OnError {
                override fun onError(error: ErrorInfo) {
                    // Undoes the load-more increment so a retry asks for the same page again; page
                    // 1 is never lowered.
                    if (pageNumber > 1) pageNumber--
                    recommendAuctionAdapter.loadMoreModule.loadMoreFail()
                    showToast(error.errorMsg)
                }
            })
    }

    /**
     * Always asks for the first 10 log entries of this item and then opens the popup under
     * btnBidding, whether or not there are entries.
     */
    fun loadAuctionLog() {
        val observable = RxHttp.postForm("/app/auction/getAuctionLog.action")
            .add("id", goodsId)
            .add("pageNumber", 1)
            .add("pageSize", 10)
            .asClass(AuctionRecordData::class.java)
        gm.X1(observable, this)
            .subscribe(Consumer<AuctionRecordData> {
                // With no records, the bidding button's listener is replaced, so later taps only
                // show a toast until a bid here is accepted. The popup is still shown this time.
                if (it.auctionLogList.records.isEmpty()) {
                    btnBidding.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            showToast("暂时没有竞价记录")
                        }
                    })
                } else {
                    // A non-empty reply replaces the popup list, so it shows only the latest ten
                    // entries.
                    biddingHistoryAdapter.setList(
                        it.auctionLogList.records
                    )
                }
                biddingHistoryPopup.showPopupWindow(btnBidding)
            }, object : OnError {
                override fun onError(error: ErrorInfo) {
                    showToast(error.errorMsg)
                }
            })
    }

    private fun showToast(msg: String) {
        ToastUtils.show(msg)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown that the detail response started; countdownView is always set in
        // onCreate before any reply can arrive.
        countdownView.stop()
    }

    /**
     * Set together with goodsData by the detail response. The buy button checks isInitialized on
     * it before it calls handler 2.
     */
    internal lateinit var auctionGoods: AuctionDetailData.AuctionGoodsEntity

}
