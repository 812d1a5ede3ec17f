/*
 * Shows one auction item, chosen by the "goods_commonid" intent extra, and lets the user bid on
 * it, buy it at a fixed price, collect it, like it or browse similar items. onCreate builds every
 * view first in initView, then calls loadGoodsDetail; that response fills the header views, starts
 * the countdown and then triggers the paged recommendation loading. All detail views live in one
 * inflated header, which is shown as the header of an otherwise empty list. Bidding state is kept
 * in pricePer, addCount, auctionPrice and the number shown on btnPrice, which the plus, minus and
 * offer buttons read and change. Any "pay_result" event closes the page.
 */
package com.ralrilin.auction.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.iwgang.countdownview.CountdownView

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.ralrilin.auction.R
import com.ralrilin.auction.adapter.BiddingHistoryAdapter
import com.ralrilin.auction.adapter.EmptyAdapter
import com.ralrilin.auction.adapter.ImageItemAdapter
import com.ralrilin.auction.adapter.RecommendCityAuctionAdapter
import com.ralrilin.auction.base.BaseActivity
import com.ralrilin.auction.bean.AuctionDetailData
import com.ralrilin.auction.bean.AuctionRecordData
import com.ralrilin.auction.bean.CommonData
import com.ralrilin.auction.bean.GoodCommendData
import com.ralrilin.auction.bean.ImageUrlData
import com.ralrilin.auction.databinding.ActivityAuctionDetailBinding
import com.ralrilin.auction.http.OnError
import com.ralrilin.auction.util.AuctionDetailItemDecoration
import com.ralrilin.auction.util.DensityUtils
import com.ralrilin.auction.util.DoubleUtil
import com.ralrilin.auction.view.BiddingHistoryPopup
import com.ralrilin.auction.view.ButtonView
import com.ralrilin.auction.view.HorizontalCustomLoadMoreView
import com.ralrilin.auction.view.XImageView
import com.hjq.bar.OnTitleBarListener
import com.hjq.toast.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.MessageDialog
import com.jaltetix.transition.TransitionParam
import com.jaltetix.transition.TransitionUtils
import com.rxjava.rxlife.life

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import java.text.SimpleDateFormat

import razerdp.basepopup.BasePopupWindow

import rxhttp.wrapper.param.RxHttp

/**
 * Most lateinit fields are assigned in initView. The item fields goods, auctionGoods and
 * sellerInfo are assigned only when the detail request succeeds, so reading them before then
 * throws.
 */
class ZoneAuctionDetailActivity : BaseActivity() {

    private lateinit var binding: ActivityAuctionDetailBinding
    private lateinit var countdownView: CountdownView
    /**
     * Is 0 when the extra is missing. It is sent as "id" for the detail and bid-log requests and
     * as "goodId" when placing a bid.
     */
    private var goodsCommonId: Int = 0
    /**
     * The same list instance is passed to ImageItemAdapter and later to the big-image page. Adding
     * to it and calling notifyDataSetChanged is how loaded images reach the grid.
     */
    private lateinit var imageList: ArrayList<ImageUrlData>

    private lateinit var gridLayoutManager: GridLayoutManager //设置RecyclerView管理器

    /**
     * Filled once, on the first image click, with the on-screen bounds of every grid cell. Later
     * clicks reuse these captured values.
     */
    private lateinit var transitionList: ArrayList<TransitionParam>

    private lateinit var detailRecyclerView: RecyclerView
    private lateinit var collectionCountText: TextView
    private lateinit var likeCountText: TextView
    private lateinit var collectionIcon: XImageView
    private lateinit var likeIcon: XImageView

    private lateinit var postageText: TextView

    private lateinit var authText: TextView

    private lateinit var depositText: TextView

    private lateinit var viewCountText: TextView

    private lateinit var titleText: TextView

    private lateinit var auctionPriceText: TextView
    private lateinit var fixedPriceText: TextView

    private lateinit var startPriceText: TextView

    private lateinit var refundText: TextView

    private lateinit var priceNumText: TextView
    private lateinit var descriptionText: TextView

    private lateinit var biddingButton: ButtonView
    private lateinit var otherButton: ButtonView

    private lateinit var imageItemAdapter: ImageItemAdapter

    private lateinit var biddingHistoryPopup: BiddingHistoryPopup

    private lateinit var biddingHistoryAdapter: BiddingHistoryAdapter

    private lateinit var recommendAuctionAdapter: RecommendCityAuctionAdapter

    /**
     * Page of the recommendation list. The load-more listener raises it before each request, and a
     * failed request lowers it again.
     */
    private var pageNumber = 1

    /**
     * Raise per step, truncated from the server's pricePer, so a server value of 12.5 becomes 12.
     */
    private var pricePer = 0

    /**
     * Current auction price. It is set from the detail response and replaced by the bid amount
     * after a successful bid.
     */
    private var auctionPrice = 0.0

    /**
     * Number of raise steps the user has selected. The minus button never takes it below 1.
     */
    private var addCount = 1

    /**
     * Bid count shown in priceNumText. It is increased locally after each successful bid, not
     * reloaded from the server.
     */
    private var priceNum = 1

    private lateinit var sellerInfo: AuctionDetailData.SellerUserInfoEntity

    /**
     * Set to the same object as goods, so a change made through one is seen through the other.
     */
    private lateinit var auctionGoods: AuctionDetailData.AuctionGoodsEntity

    private lateinit var goods: AuctionDetailData.AuctionGoodsEntity

    /**
     * 0.0 means the item cannot be bought at a fixed price. It also stays 0.0 until the detail
     * loads.
     */
    private var fixedPrice = 0.0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAuctionDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initStatusBar()

        // Must be read before loadGoodsDetail, which sends it as the item id.
        goodsCommonId = intent.getIntExtra("goods_commonid", 0)

        imageList = ArrayList()

        transitionList = ArrayList()

        // initView has to run first, because the detail callback writes into the header views and
        // adapters that initView creates.
        initView()
        loadGoodsDetail()
        //收到支付结果关闭该页
        LiveEventBus.get("pay_result", String::class.java).observe(this) {
            // The observer is bound to this activity's lifecycle, so any String posted under
            // "pay_result" closes the page while it is alive.
            finish()
        }
    }

    /**
     * Requests page pageNumber, 20 per page, for the current item's id and acId with goodsType 4.
     * It reads goods, so it is only called once the detail has loaded, or from the load-more
     * listener.
     */
    private fun loadRecommendList() {
        RxHttp.postForm("/app/auctionCity/searchByTg.action")
            .add("goodId", goods.id)
            .add("gcId", goods.acId)
            .add("goodsType", 4)
            .add("pageNumber", pageNumber)
            .add("pageSize", 20)
            .asResponse(GoodCommendData::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .life(this)
            .subscribe(Consumer {
                // A page is appended only while it exists. For example, with totalPages 2 a
                // request for page 3 ends loading with no more data, and so does a first page when
                // totalPages is 0.
                if (pageNumber <= it.searchList.totalPages) {
                    recommendAuctionAdapter.addData(it.searchList.itemList)
                    recommendAuctionAdapter.loadMoreModule.loadMoreComplete()
                } else {
                    recommendAuctionAdapter.loadMoreModule.loadMoreEnd(true)
                }
            }, OnError {
                showError(it.errorMsg)
                // Rolls the page back so the next load-more retries the same page. Page 1 is never
                // lowered.
                if (pageNumber > 1) pageNumber--
                recommendAuctionAdapter.loadMoreModule.loadMoreFail()
            })
    }

    /**
     * Fetches only the newest 10 records, with no paging. The popup height is set in initView to
     * 10 rows of 51dp to match this page size.
     */
    private fun loadBiddingLog() {
        RxHttp.postForm("/app/auction/getAuctionLog.action")
            .add("id", goodsCommonId)
            .add("pageNumber", 1)
            .add("pageSize", 10)
            .asResponse(AuctionRecordData::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .life(this)
            .subscribe(Consumer {
                // With no records the popup is not shown and only a message appears.
                if (it.auctionLogList.records.isEmpty()) {
                    showError("暂时没有竞价记录")
                    return@Consumer
                }
                // Replaces any earlier records before the popup is shown again under the bidding
                // button.
                biddingHistoryAdapter.setList(it.auctionLogList.records)
                biddingHistoryPopup.showPopupWindow(biddingButton)
            }, OnError {
                showError(it.errorMsg)
            })
    }

    private fun loadGoodsDetail() {
        RxHttp.postForm("/app/auction/getById.action")
            .add("id", goodsCommonId)
            .asResponse(AuctionDetailData::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .life(this)
            .subscribe(Consumer {
                sellerInfo = it.sellerUserInfo
                // The seller button has no listener from this class until the detail arrives. Its
                // listener opens the seller's other auctions.
                otherButton.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        startActivity(
                            Intent(activity, ZoneOtherAuctionActivity::class.java)
                                .putExtra("sellerUserInfo", sellerInfo)
                        )
                    }

                })
                auctionGoods = it.auctionGoods
                goods = it.auctionGoods
                // Called only after goods is assigned, because the request reads goods.id and
                // goods.acId.
                loadRecommendList()
                // Images are appended without clearing, so imageList holds exactly one copy only
                // as long as the detail loads once.
                it.auctionGoods.imgList.forEach { imgUrl ->
                    imageList.add(ImageUrlData(imgUrl))
                }
                imageItemAdapter.notifyDataSetChanged()
                // Duration in milliseconds until the end time. For example, an endTime 10 minutes
                // ahead gives 600000.
                countdownView.start(it.auctionGoods.endTime - System.currentTimeMillis())
                collectionCountText.text = it.auctionGoods.numCollection.toString()
                likeCountText.text = it.auctionGoods.numLike.toString()
                likeIcon.isSelected = it.auctionGoods.isLike
                collectionIcon.isSelected = it.auctionGoods.isCollection
                // Each of these four flags shows its badge only when it equals 1; any other value
                // hides it.
                if (it.auctionGoods.isBy == 1) {
                    postageText.visibility = View.VISIBLE
                } else {
                    postageText.visibility = View.GONE
                }
                if (it.auctionGoods.isBt == 1) {
                    refundText.visibility = View.VISIBLE
                } else {
                    refundText.visibility = View.GONE
                }
                if (it.auctionGoods.isIdentify == 1) {
                    authText.visibility = View.VISIBLE
                } else {
                    authText.visibility = View.GONE
                }
                if (it.auctionGoods.isDeposit == 1) {
                    depositText.visibility = View.VISIBLE
                } else {
                    depositText.visibility = View.GONE
                }
                viewCountText.text = it.auctionGoods.pageView.toString()
                titleText.text = it.auctionGoods.goodsName
                auctionPriceText.text =DoubleUtil.currencyFormat(
                    it.auctionGoods.priceAuction
                )
                auctionPriceText.setTextColor(Color.parseColor("#AA4849"))


                fixedPrice = it.auctionGoods.priceFixed
                fixedPriceText.text =DoubleUtil.currencyFormat(
                    it.auctionGoods.priceFixed
                )
                fixedPriceText.setTextColor(Color.parseColor("#ffffff"))
                // Unlike the auction and fixed prices, the start price is shown with plain
                // toString and no currency formatting.
                startPriceText.text = it.auctionGoods.priceStarting.toString()
                priceNum = it.auctionGoods.priceNum
                priceNumText.text = it.auctionGoods.priceNum.toString()
                descriptionText.text = it.auctionGoods.goodsBody
                // Shows the raw server value, while pricePer below keeps the truncated Int.
                binding.btnEvery.text = "每次加价:${it.auctionGoods.pricePer}"
                pricePer = it.auctionGoods.pricePer.toInt()
                auctionPrice = it.auctionGoods.priceAuction
                // btnPrice starts at one step, matching addCount 1. With pricePer 50 it shows
                // "50".
                binding.btnPrice.text = pricePer.toString()
            }, OnError {
                showError(it.errorMsg)
            })
    }

    private fun initView() {
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View?) {
                finish()
            }

            override fun onTitleClick(v: View?) {
            }

            override fun onRightClick(v: View?) {
            }
        })
        // Inflated with no parent. Every view below is looked up in this header, which is attached
        // later as the list header.
        val header = View.inflate(this, R.layout.layout_auction_detail_header, null)
        detailRecyclerView = header.findViewById(R.id.rv_detail)
        val alarmImage: XImageView = header.findViewById(R.id.iv_short_alarm)
        biddingButton = header.findViewById(R.id.tv_bidding)
        val buyNowButton: ButtonView = header.findViewById(R.id.buyNowBtn)
        collectionCountText = header.findViewById(R.id.tv_store)
        likeCountText = header.findViewById(R.id.tv_prise)
        viewCountText = header.findViewById(R.id.tv_browse)
        collectionIcon = header.findViewById(R.id.iv_store)
        likeIcon = header.findViewById(R.id.iv_prise)
        postageText = header.findViewById(R.id.tv_post)
        refundText = header.findViewById(R.id.tv_refund)
        authText = header.findViewById(R.id.tv_auth)
        depositText = header.findViewById(R.id.tv_margin)
        titleText = header.findViewById(R.id.tv_title)
        auctionPriceText = header.findViewById(R.id.tv_money)


        fixedPriceText = header.findViewById(R.id.tv_fix_money)
        startPriceText = header.findViewById(R.id.tv_start_price)
        priceNumText = header.findViewById(R.id.tv_price_num)
        descriptionText = header.findViewById(R.id.tv_des)
        otherButton = header.findViewById(R.id.tv_other)
        // Collecting only adds. An item already collected just shows a toast, and taps before the
        // detail loads are ignored.
        collectionIcon.setOnClickListener {
            if (isLoggedIn()) {
                if (!::goods.isInitialized) return@setOnClickListener
                if (goods.isCollection) {
                    ToastUtils.show("已经收藏过该拍品")
                    return@setOnClickListener
                }
                //收藏
                RxHttp.postForm("/app/auction/validate/collectionById.action").add("id", goods.id)
                    .asResponse(CommonData::class.java).observeOn(AndroidSchedulers.mainThread()).life(this).subscribe(Consumer {
                        if (it.isRet) {
                            goods.isCollection = true
                            collectionIcon.isSelected = goods.isCollection
                            // Shows the loaded count plus one without storing it in
                            // goods.numCollection. That is consistent because a collected item
                            // cannot be collected again.
                            collectionCountText.text = (goods.numCollection+1).toString()
                        }
                        ToastUtils.show(it.message)
                    }, OnError {
                        ToastUtils.show(it.errorMsg)
                    })
            }
        }
        // The server's isRet decides the new state: true marks the item liked and adds 1, false
        // clears the like and subtracts 1. Repeated taps therefore toggle the count.
        likeIcon.setOnClickListener {
            if (isLoggedIn()) {
                if (!::goods.isInitialized) return@setOnClickListener
                //点赞
                RxHttp.postForm("/app/auction/validate/likeById.action").add("id", goods.id)
                    .asResponse(CommonData::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .life(this).subscribe(
                        Consumer {
                            ToastUtils.show(it.message)
                            goods.isLike = it.isRet
                            likeIcon.isSelected = goods.isLike
                            if (it.isRet) {
                                goods.numLike = goods.numLike + 1
                                likeCountText.text = goods.numLike.toString()
                            } else {
                                goods.numLike = goods.numLike - 1
                                likeCountText.text = goods.numLike.toString()
                            }
                        }, OnError {
                            ToastUtils.show(it.errorMsg)
                        }
                    )
            }
        }
        alarmImage.setOnClickListener {
            // A selected alarm icon asks for confirmation. Only the OK button clears the
            // selection, and no time picker is opened in this case.
            if (alarmImage.isSelected) {
                val messageDialog = MessageDialog.show(activity, "提示", "您确定要取消提醒吗？", "确定", "取消")
                messageDialog.setOnCancelButtonClickListener(object : OnDialogButtonClickListener {
                    override fun onClick(baseDialog: BaseDialog, v: View): Boolean {
                        return false
                    }
                })
                messageDialog.setOnOkButtonClickListener(object : OnDialogButtonClickListener {
                    override fun onClick(baseDialog: BaseDialog, v: View): Boolean {
                        alarmImage.isSelected = false
                        return false
                    }
                })
                return@setOnClickListener
            }
            // Picking a time only marks the icon as selected.
            val pvTime = TimePickerBuilder(activity) { date, v ->
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
                alarmImage.isSelected = true
            }
            // The picker shows year, month, day, hour and minute, and hides seconds.
            pvTime.setType(booleanArrayOf(true, true, true, true, true, false))
            pvTime.isDialog(false)
            pvTime.setOnCancelClickListener { }
            pvTime.setItemVisibleCount(5)
            pvTime.setLineSpacingMultiplier(2f)
            pvTime.isAlphaGradient(true)
            val timePickerView = pvTime.build()
            val dialog = timePickerView.dialog
            // Applies only when the picker was built with a dialog. It pins that dialog full-width
            // to the bottom with a light dim.
            if (dialog != null) {
                val params = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
                )
                params.leftMargin = 0
                params.rightMargin = 0
                timePickerView.dialogContainerLayout.layoutParams = params
                dialog.window?.let {
                    it.setGravity(Gravity.BOTTOM)
                    it.setDimAmount(.3f)
                }
            }
            timePickerView.show()
        }

        buyNowButton.setOnClickListener {
            if (isLoggedIn()) {
                // This check also covers taps before the detail loads: fixedPrice is still 0.0
                // then, so the lateinit auctionGoods and sellerInfo are never read too early.
                if (fixedPrice == 0.0) {
                    showError("您不可以通过一口价购买该商品")
                    return@setOnClickListener
                }
                val intent = Intent(activity, OrderConfirmActivity::class.java)
                intent.putExtra("auctionGoodsInfo", auctionGoods)
                intent.putExtra("userInfo", sellerInfo)
                startActivity(intent)
            }
        }

        // Images are shown in a three-column grid with 5dp spacing.
        gridLayoutManager = GridLayoutManager(this, 3)
        detailRecyclerView.layoutManager = gridLayoutManager
        val space = DensityUtils.dp2px(5f)
        detailRecyclerView.addItemDecoration(
            AuctionDetailItemDecoration(
                space
            )
        )

        imageItemAdapter = ImageItemAdapter(imageList)
        detailRecyclerView.adapter = imageItemAdapter
        imageItemAdapter.setOnItemClickListener { _, _, position ->
            if (transitionList.size == 0) {
                for (index in imageList.indices) {
                    val itemView = gridLayoutManager.findViewByPosition(index)
                    val bean = TransitionUtils.captureViewParam(itemView)
                    transitionList.add(bean)
                }
            }
            //跳转大图页面
            val intent = Intent(activity, ShowBigImageActivity::class.java)
            intent.putExtra("transitionList", transitionList)
            intent.putExtra("animBean", transitionList.get(position))
            intent.putExtra("imageList", imageList)
            intent.putExtra("position", position)
            startActivity(intent)
        }

        biddingHistoryPopup = BiddingHistoryPopup(activity)
        // Ten rows of 51dp, matching the 10 records loadBiddingLog requests.
        biddingHistoryPopup.setHeight(DensityUtils.dp2px(51f) * 10)
        val linearLayoutManager = LinearLayoutManager(activity)
        biddingHistoryPopup.rvSort.layoutManager = linearLayoutManager
        val list = ArrayList<AuctionRecordData.AuctionLogListEntity.RecordsEntity>()
        biddingHistoryAdapter = BiddingHistoryAdapter(list)
        biddingHistoryPopup.rvSort.adapter = biddingHistoryAdapter
        biddingHistoryPopup.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM)
        biddingHistoryPopup.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
            }
        })
        biddingButton.setOnClickListener {
            loadBiddingLog()
        }

        //倒计时
        countdownView = header.findViewById(R.id.countdown_view)

        val recommendRecyclerView: RecyclerView = header.findViewById(R.id.rv_recommend)
        // Recommendations scroll horizontally inside the header.
        recommendRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        val recommendList = ArrayList<GoodCommendData.SearchListEntity.ItemListEntity>()
        recommendAuctionAdapter = RecommendCityAuctionAdapter(recommendList)
        recommendRecyclerView.adapter = recommendAuctionAdapter


        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        recommendAuctionAdapter.loadMoreModule.loadMoreView = HorizontalCustomLoadMoreView()
        recommendAuctionAdapter.loadMoreModule.isAutoLoadMore = true
        // Keeps load-more from firing while the first page does not fill the list.
        recommendAuctionAdapter.loadMoreModule.checkDisableLoadMoreIfNotFullPage() //如果第一页没有数据当前不触发上拉加载
        recommendAuctionAdapter.loadMoreModule.setOnLoadMoreListener {
            // The page is raised before the request, and loadRecommendList lowers it again if the
            // request fails.
            pageNumber++
            loadRecommendList()
        }
        val emptyList = ArrayList<String>()
        val emptyAdapter = EmptyAdapter(emptyList)
        // The adapter's list is always empty, so the page content is the header alone.
        emptyAdapter.addHeaderView(header)
        binding.recyclerView.adapter = emptyAdapter

        binding.btnAddCount.text = "加价次数:${addCount}次"
        // Takes one step off the raise, but never below one step. For example, with pricePer 50,
        // btnPrice 150 and addCount 3, this gives addCount 2 and 100.
        binding.ivSub.setOnClickListener {
            if (isLoggedIn()) {
                if (addCount == 1) {
                    return@setOnClickListener
                }
                addCount--
                binding.btnAddCount.text = "加价次数:${addCount}次"
                // Parsed as Int. This holds because btnPrice only ever shows whole numbers set by
                // this class.
                var price = binding.btnPrice.text.toString().toInt()
                // If the shown raise is already one step, the count still drops but the price
                // stays the same.
                if (price == pricePer) {
                    return@setOnClickListener
                }
                price -= pricePer
                binding.btnPrice.text = price.toString()
            }
        }
        binding.ivPlus.setOnClickListener {
            if (isLoggedIn()) {
                // Parsed as Double and truncated after the addition. For example, 100 plus
                // pricePer 50 shows "150".
                val price = binding.btnPrice.text.toString().toDouble()
                //点击赋值,计算
                binding.btnPrice.text = (price + pricePer).toInt().toString()
                addCount += 1
                binding.btnAddCount.text = "加价次数:${addCount}次"
            }
        }

        //出价
        binding.btnOffer.setOnClickListener {
            if (isLoggedIn()) {
                // The bid is the current price plus the raise shown on btnPrice.
                val bid = (auctionPrice + binding.btnPrice.text.toString().toInt()).toString()
                RxHttp.postForm("/app/auction/validate/addAuctionLog.action")
                    .add("goodId", goodsCommonId)
                    .add("priceAuction", bid)
                    .asResponse(CommonData::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .life(this)
                    .subscribe(Consumer {
                        if (it.isRet) {
                            // On success the bid becomes the new current price and the count grows
                            // by one. The selected raise on btnPrice is kept for the next bid.
                            auctionPrice = bid.toDouble()
                            auctionPriceText.text = DoubleUtil.currencyFormat(auctionPrice)
                            priceNum++
                            priceNumText.text = priceNum.toString()
                        } else if ("请先支付买家保证金再竞拍" == it.message) {
                            showDepositDialog(it.message)
                        }
                        showToast(it.message)
                    }, OnError {
                        showError(it.errorMsg)
                    })
            }
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        // countdownView was set in initView, which onCreate always runs, so the view exists here.
        countdownView.stop()
    }

    /**
     * Offers to pay the buyer deposit. "去支付" opens DepositActivity, and "放弃" just closes the
     * dialog.
     */
    private fun showDepositDialog(message: String) {
        val messageDialog = MessageDialog.show(activity, "提示", message, "去支付", "放弃")
        messageDialog.setOnCancelButtonClickListener(OnDialogButtonClickListener { baseDialog, v -> false })
        messageDialog.setOnOkButtonClickListener(object : OnDialogButtonClickListener {
            override fun onClick(baseDialog: BaseDialog, v: View): Boolean {
                startActivity(Intent(activity, DepositActivity::class.java))
                return false
            }
        })
    }
}
