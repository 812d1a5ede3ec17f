/*
 * Shows the detail screen for one auction item whose id arrives in the intent, and lets the user
 * collect it, like it, set a local alarm, open its images full-size, browse the seller's other
 * items, or go on to order it. onCreate calls initView first, which builds the header view, its
 * listeners and the adapters, and only then calls loadAuctionDetail, whose success handler fills
 * those views and starts the countdown. That handler also stores the goods and seller entities,
 * then triggers loadRecommendList, whose paging shares pageNumber with the load-more listener.
 * Click handlers that need the loaded entities check that they are initialized and do nothing
 * until the detail response has arrived. A "pay_result" event closes the screen.
 */
package com.ralrilin.auction.activity

import android.content.Intent
import android.os.Bundle
import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.iwgang.countdownview.CountdownView

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.ralrilin.auction.R
import com.ralrilin.auction.adapter.BiddingHistoryAdapter
import com.ralrilin.auction.adapter.EmptyAdapter
import com.ralrilin.auction.adapter.ImageItemAdapter
import com.ralrilin.auction.adapter.RecommendExhibitionAdapter
import com.ralrilin.auction.base.BaseActivity
import com.ralrilin.auction.bean.AuctionDetailData
import com.ralrilin.auction.bean.CommonData
import com.ralrilin.auction.bean.GoodCommendData
import com.ralrilin.auction.bean.ImageUrlData
import com.ralrilin.auction.databinding.ActivityExhibitionDetailBinding
import com.ralrilin.auction.http.OnError
import com.ralrilin.auction.util.AuctionDetailItemDecoration
import com.ralrilin.auction.util.DensityUtils
import com.ralrilin.auction.util.DoubleUtil
import com.ralrilin.auction.view.BiddingHistoryPopup
import com.ralrilin.auction.view.ButtonView
import com.ralrilin.auction.view.HorizontalCustomLoadMoreView
import com.ralrilin.auction.view.XImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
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
import java.util.Date

import razerdp.basepopup.BasePopupWindow

import rxhttp.wrapper.param.RxHttp

/**
 * Every visible part of the screen lives in one header view of an otherwise empty outer list, so
 * the whole page scrolls as a single RecyclerView.
 */
class ZoneExhibitionDetailActivity : BaseActivity() {

    private lateinit var rvDetail: RecyclerView
    lateinit var binding: ActivityExhibitionDetailBinding

    /**
     * Item id read from the "goods_commonid" extra; it stays 0 when the extra is missing and is
     * sent as "id" to the detail endpoint.
     */
    private var goodsCommonId = 0

    /**
     * Filled from the detail response and handed to ImageItemAdapter and to ShowBigImageActivity;
     * each image URL is wrapped in ImageUrlData.
     */
    private lateinit var imageList: ArrayList<ImageUrlData>
    private lateinit var biddingHistoryAdapter: BiddingHistoryAdapter
    private lateinit var recommendAuctionAdapter: RecommendExhibitionAdapter
    private lateinit var imageItemAdapter: ImageItemAdapter
    private lateinit var biddingHistoryPopup: BiddingHistoryPopup

    /**
     * On-screen bounds of each image cell, captured on the first image tap and reused for later
     * taps.
     */
    private lateinit var transitionList: ArrayList<TransitionParam>
    private lateinit var gridLayoutManager: GridLayoutManager

    /**
     * Holds the same object as auctionGoodsInfo, because both are assigned from one response, so
     * like and collect changes made through this field also show in what the buy button passes on.
     */
    private lateinit var auctionGoods: AuctionDetailData.AuctionGoodsEntity

    private lateinit var tvStore: TextView
    private lateinit var tvPrise: TextView
    private lateinit var ivStore: XImageView
    private lateinit var ivPrise: XImageView
    private lateinit var tvPost: TextView
    private lateinit var tvRefund: TextView
    private lateinit var tvAuth: TextView
    private lateinit var tvMargin: TextView
    private lateinit var tvBrowse: TextView
    private lateinit var tvTitle: TextView
    private lateinit var tvDes: TextView
    private lateinit var btnOther: ButtonView
    private lateinit var tvFixMoney: TextView
    private var priceFixed = 0.0
    private var priceNum = 0
    private var priceAuction = 0.0
    private var pricePer = 0
    private lateinit var sellerUserInfo: AuctionDetailData.SellerUserInfoEntity
    private lateinit var auctionGoodsInfo: AuctionDetailData.AuctionGoodsEntity
    /**
     * One-based page of recommendations; the load-more listener raises it, and a failed request
     * lowers it again.
     */
    private var pageNumber = 1

    private lateinit var countdownView: CountdownView
    /**
     * The lists must exist before initView, because initView passes imageList to ImageItemAdapter
     * and a lateinit read before assignment throws; initView must run before loadAuctionDetail,
     * whose handler writes into the views it binds.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExhibitionDetailBinding.inflate(
            layoutInflater
        )

        setContentView(binding.root)
        initStatusBar()

        goodsCommonId = intent.getIntExtra("goods_commonid",0)

        imageList = ArrayList()
        transitionList = ArrayList()

        initView()

        loadAuctionDetail()

        // The observer is tied to this activity's lifecycle and ignores the payload, so any String
        // posted on "pay_result" finishes the screen.
        LiveEventBus.get("pay_result", String::class.java).observe(
            this,
            Observer { finish() })

    }

    override fun onDestroy() {
        super.onDestroy()
        // countdownView is bound in initView, which onCreate always runs before this can be
        // reached.
        countdownView.stop()
    }

    /**
     * Needs auctionGoods to be set, so it is only called after the detail response or from
     * load-more; it sends the goods id, its acId as "gcId", a fixed goodsType of 5, the current
     * page and a page size of 20.
     */
    private fun loadRecommendList(){
        RxHttp.postForm("/app/auctionCity/searchByTg.action")
            .add("goodId", auctionGoods.id)
            .add("gcId", auctionGoods.acId)
            .add("goodsType",5)
            .add("pageNumber",pageNumber)
            .add("pageSize", 20)
            .asResponse(GoodCommendData::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .life(this)
            .subscribe(Consumer {
                // Appends only while the requested page exists: with totalPages 3, pages 1 to 3
                // are added, and the request for page 4 ends paging. If totalPages is 0, the first
                // call ends paging at once.
                if (pageNumber<=it.searchList.totalPages){
                    recommendAuctionAdapter.addData(it.searchList.itemList)
                    recommendAuctionAdapter.loadMoreModule.loadMoreComplete()
                }else{
                    // Passing true to loadMoreEnd hides the end-of-list footer instead of showing
                    // it.
                    recommendAuctionAdapter.loadMoreModule.loadMoreEnd(true)
                }
            }, OnError {
                showError(it.errorMsg)
                // Undoes the listener's increment so that the next load-more asks for the same
                // page again; page 1 is never lowered.
                if (pageNumber > 1) pageNumber -= 1
                recommendAuctionAdapter.loadMoreModule.loadMoreFail()
            })
    }

    /**
     * A failed request shows the error and leaves every header field at its layout default.
     */
    private fun loadAuctionDetail(){
        RxHttp.postForm("/app/auction/getById.action")
            .add("id",goodsCommonId)
            .asResponse(AuctionDetailData::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .life(this)
            .subscribe(Consumer {
                sellerUserInfo = it.sellerUserInfo
                // The listener is attached only after a successful response, so tapping the button
                // earlier does nothing.
                btnOther.setOnClickListener{
                    val intent = Intent(getAppCompatActivity(),ZoneOtherExhibitionActivity::class.java)
                    intent.putExtra("sellerUserInfo",sellerUserInfo)
                    startActivity(intent)
                }
                auctionGoodsInfo = it.auctionGoods
                // auctionGoods has to be assigned before loadRecommendList runs, because that call
                // reads its id and acId.
                auctionGoods = it.auctionGoods
                //加载推荐列表
                loadRecommendList()

                val imgList = it.auctionGoods.imgList
                // Images are appended to whatever imageList already holds, and the adapter is then
                // told that the whole data set changed.
                for (item in imgList){
                    imageList.add(ImageUrlData(item))
                }
                imageItemAdapter.notifyDataSetChanged()
                val endTime = it.auctionGoods.endTime
                // The countdown runs for the milliseconds left until endTime; for example, an
                // endTime ten minutes ahead starts it at 600000.
                countdownView.start(endTime - System.currentTimeMillis())
                tvStore.text = it.auctionGoods.numCollection.toString()
                tvPrise.text = it.auctionGoods.numLike.toString()
                ivPrise.isSelected = it.auctionGoods.isLike
                ivStore.isSelected = it.auctionGoods.isCollection
                // Each badge is shown only when its flag equals 1, and any other value hides it:
                // isBy controls tvPost, isBt tvRefund, isIdentify tvAuth and isDeposit tvMargin.
                if (it.auctionGoods.isBy==1){
                    tvPost.visibility = View.VISIBLE
                }else{
                    tvPost.visibility = View.GONE
                }


                if (it.auctionGoods.isBt==1){
                    tvRefund.visibility = View.VISIBLE
                }else{
                    tvRefund.visibility = View.GONE
                }

                if (it.auctionGoods.isIdentify==1){
                    tvAuth.visibility = View.VISIBLE
                }else{
                    tvAuth.visibility = View.GONE
                }

                if (it.auctionGoods.isDeposit==1){
                    tvMargin.visibility = View.VISIBLE
                }else{
                    tvMargin.visibility = View.GONE
                }
                tvBrowse.text = it.auctionGoods.pageView.toString()
                tvTitle.text = it.auctionGoods.goodsName
                priceFixed = it.auctionGoods.priceFixed
                // Shows the fixed price as currency text through DoubleUtil.currencyFormat.
                tvFixMoney.text = DoubleUtil.currencyFormat(it.auctionGoods.priceFixed.toDouble())
                priceNum = it.auctionGoods.priceNum

                tvDes.text = it.auctionGoods.goodsBody
                // Price fields are kept in activity fields after the header has been filled.
                pricePer = it.auctionGoods.pricePer.toInt()
                priceAuction = it.auctionGoods.priceAuction


            }, OnError { showError(it.errorMsg) })
    }

    /**
     * Binds every header view and wires its listeners, sets up the image grid, the bidding history
     * popup and the recommendation list with its paging, and then attaches the header to the outer
     * list.
     */
    fun initView(){
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(view: View) {
                finish()
            }
            override fun onTitleClick(view: View) {

            }

            override fun onRightClick(view: View) {

            }
        })

        val headerView = View.inflate(this, R.layout.layout_exhibition_detail_header, null)
        // The header's countdown row is hidden on this screen.
        headerView.findViewById<LinearLayout>(R.id.ll_count_down).visibility = View.GONE
        rvDetail = headerView.findViewById(R.id.rv_detail)
        val ivAlarm = headerView.findViewById<XImageView>(R.id.iv_alarm)
        tvStore = headerView.findViewById(R.id.tv_store)
        tvPrise = headerView.findViewById(R.id.tv_prise)
        tvBrowse = headerView.findViewById(R.id.tv_browse)
        ivStore = headerView.findViewById(R.id.iv_store)
        ivPrise = headerView.findViewById(R.id.iv_prise)
        tvPost = headerView.findViewById(R.id.tv_post)
        tvRefund = headerView.findViewById(R.id.tv_refund)
        tvAuth = headerView.findViewById(R.id.tv_auth)
        tvMargin = headerView.findViewById(R.id.tv_margin)
        tvTitle = headerView.findViewById(R.id.tv_title)
        tvFixMoney = headerView.findViewById(R.id.tv_fix_money)
        tvDes = headerView.findViewById(R.id.tv_des)
        btnOther = headerView.findViewById(R.id.tv_other)
        // Collecting needs a login and loaded details, and it is refused locally when the item is
        // already collected. On success the flag is set and the count shown is numCollection + 1
        // (for example, 7 becomes 8), while the stored numCollection itself is left unchanged.
        ivStore.setOnClickListener {
            if (isLoggedIn()){
                if (!::auctionGoods.isInitialized) return@setOnClickListener
                if (auctionGoods.isCollection){
                    ToastUtils.show("已经收藏过该拍品")
                    return@setOnClickListener
                }
                RxHttp.postForm("/app/auction/validate/collectionById.action")
                    .add("id",auctionGoods.id)
                    .asResponse(CommonData::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .life(this)
                    .subscribe(Consumer {
                        if (it.isRet){
                            auctionGoods.isCollection = true
                            ivStore.isSelected = auctionGoods.isCollection
                            tvStore.text = (auctionGoods.numCollection+1).toString()
                        }
                        ToastUtils.show(it.message)
                    }, OnError { ToastUtils.show(it.errorMsg) })
            }
        }
        // The server reply decides the new like state: isRet true marks the item liked and adds
        // one to numLike, and false unmarks it and subtracts one. For example, 5 becomes 6 on the
        // first tap and goes back to 5 when the next reply is false.
        ivPrise.setOnClickListener {
            if (isLoggedIn()){
                if (!::auctionGoods.isInitialized) return@setOnClickListener
                RxHttp.postForm("/app/auction/validate/likeById.action")
                    .add("id",auctionGoods.id)
                    .asResponse(CommonData::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .life(this)
                    .subscribe(Consumer {
                        ToastUtils.show(it.message)
                        auctionGoods.isLike = it.isRet
                        ivPrise.isSelected = auctionGoods.isLike
                        if (it.isRet) {
                            auctionGoods.numLike = auctionGoods.numLike+1
                            tvPrise.text = auctionGoods.numLike.toString()
                        }else{
                            auctionGoods.numLike = auctionGoods.numLike-1
                            tvPrise.text = auctionGoods.numLike.toString()
                        }
                    }, OnError { ToastUtils.show(it.errorMsg) })
            }
        }



        // The alarm's selected state is local to this view. A selected alarm asks for confirmation
        // before it is cleared, and an unselected one opens a time picker.
        ivAlarm.setOnClickListener {

            if (ivAlarm.isSelected){
                val dialog = MessageDialog.show(getAppCompatActivity(), "提示", "您确定要取消提醒吗？", "确定", "取消")
                dialog.setOnCancelButtonClickListener(object : OnDialogButtonClickListener {
                    // Returning false from these dialog listeners lets the dialog close after
                    // either button.
                    override fun onClick(baseDialog: BaseDialog, v: View): Boolean {
                        return false
                    }
                })

                dialog.setOnOkButtonClickListener(object : OnDialogButtonClickListener {
                    override fun onClick(baseDialog: BaseDialog, v: View): Boolean {
                        // Only OK clears the selection; Cancel leaves the alarm set.
                        ivAlarm.isSelected = false
                        return false
                    }
                })
                return@setOnClickListener
            }


            // 弹出一个选择时间
            val pvTime = TimePickerBuilder(
                getAppCompatActivity(),
                OnTimeSelectListener { date: Date, v: View? ->
                    val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm")
                    // Picking a time marks the alarm as set.
                    ivAlarm.isSelected = true
                }
            )
                .setType(booleanArrayOf(true, true, true, true, true, false))
                .isDialog(false)
                .setOnCancelClickListener {
                }
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .build()
            // The bottom-anchored, full-width layout and the 0.3 dim apply only when the picker
            // supplies a dialog and that dialog has a window.
            val mDialog: Dialog? = pvTime.dialog
            if (mDialog != null) {
                val params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM
                )
                params.leftMargin = 0
                params.rightMargin = 0
                val dialogContainerLayout: ViewGroup = pvTime.dialogContainerLayout
                dialogContainerLayout.layoutParams = params
                val dialogWindow = mDialog.window
                if (dialogWindow != null) {
                    dialogWindow.setGravity(Gravity.BOTTOM)
                    dialogWindow.setDimAmount(0.3f)
                }
            }
            pvTime.show()
        }

        // A three-column image grid with 5dp spacing, converted to pixels for the item decoration.
        gridLayoutManager = GridLayoutManager(this, 3)
        rvDetail.layoutManager = gridLayoutManager
        val spacing = DensityUtils.dp2px(5f)
        rvDetail.addItemDecoration(AuctionDetailItemDecoration(spacing))
        imageItemAdapter = ImageItemAdapter(imageList)
        rvDetail.adapter = imageItemAdapter
        imageItemAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Bounds are captured once, one entry per image position in order, so an index
                // into transitionList matches an index into imageList. findViewByPosition returns
                // null for cells that are not laid out.
                if (transitionList.size == 0) {
                    for (i in imageList.indices) {
                        val itemView: View? = gridLayoutManager.findViewByPosition(i)
                        transitionList.add(TransitionUtils.captureViewParam(itemView))
                    }
                }
                // The viewer receives every bound, the tapped cell's bound as its starting point,
                // all images and the tapped position.
                val intent = Intent(getAppCompatActivity(), ShowBigImageActivity::class.java)
                intent.putExtra("transitionList", transitionList)
                intent.putExtra("animBean", transitionList[position])
                intent.putExtra("imageList", imageList)
                intent.putExtra("position", position)
                startActivity(intent)
            }
        })
        biddingHistoryPopup = BiddingHistoryPopup(getAppCompatActivity())
        // The popup is ten 51dp rows tall, with the 510dp total converted to pixels, and it opens
        // below its anchor.
        biddingHistoryPopup.setHeight(DensityUtils.dp2px(51f) * 10)
        biddingHistoryPopup.rvSort.setLayoutManager(LinearLayoutManager(getAppCompatActivity()))
        biddingHistoryAdapter = BiddingHistoryAdapter(mutableListOf())
        biddingHistoryPopup.rvSort.setAdapter(biddingHistoryAdapter)
        biddingHistoryPopup.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM)
        biddingHistoryPopup.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {

            }
        })
        countdownView = headerView.findViewById(R.id.countdown_view)

        // Recommendations scroll horizontally inside the header.
        val rvRecommend = headerView.findViewById<RecyclerView>(R.id.rv_new)
        rvRecommend.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,false)

        recommendAuctionAdapter = RecommendExhibitionAdapter(mutableListOf())
        rvRecommend.adapter = recommendAuctionAdapter

        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        // Load-more triggers automatically near the end of the list and uses a footer view that
        // suits horizontal scrolling.
        recommendAuctionAdapter.loadMoreModule.loadMoreView = HorizontalCustomLoadMoreView()
        recommendAuctionAdapter.loadMoreModule.isAutoLoadMore = true
        // Asks the adapter to turn off load-more when its first page does not fill the visible
        // area.
        recommendAuctionAdapter.loadMoreModule.checkDisableLoadMoreIfNotFullPage()
        recommendAuctionAdapter.loadMoreModule.setOnLoadMoreListener {
            // pageNumber rises before each load-more request and goes back only when that request
            // fails. Once it passes
            // totalPages, the check in loadRecommendList stops appending.
            pageNumber += 1
            //加载列表数据
            loadRecommendList()
        }


        // The outer adapter has no items of its own and exists only to hold headerView.
        var emptyAdapter = EmptyAdapter(mutableListOf<String>())
        emptyAdapter.addHeaderView(headerView)
        binding.recyclerView.adapter = emptyAdapter
        // Ordering needs a login and both the goods and seller entities from the detail response;
        // otherwise the tap is ignored.
        binding.button.setOnClickListener{
            if (isLoggedIn()){
                if (!::auctionGoodsInfo.isInitialized || !::sellerUserInfo.isInitialized) return@setOnClickListener
                val intent = Intent(getAppCompatActivity(),OrderConfirmActivity::class.java)
                intent.putExtra("auctionGoodsInfo",auctionGoodsInfo)
                intent.putExtra("userInfo",sellerUserInfo)
                startActivity(intent)
            }
        }
    }

}
