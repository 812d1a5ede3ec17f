package com.ralrilin.auction.activity

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout
import cn.modificator.waterwave_progress.WaterWaveProgress

import com.amap.api.mapcore.util.gm
import com.ralrilin.auction.R
import com.ralrilin.auction.adapter.BiddingItemBinder
import com.ralrilin.auction.adapter.BiddingPricingItemBinder
import com.ralrilin.auction.adapter.BoothSortItemAdapter
import com.ralrilin.auction.adapter.BoothTitleAdapter
import com.ralrilin.auction.adapter.PricingItemBinder
import com.ralrilin.auction.base.BaseActivity
import com.ralrilin.auction.bean.AllSortData
import com.ralrilin.auction.bean.AuctionDetailData
import com.ralrilin.auction.bean.CommonData
import com.ralrilin.auction.bean.ItemBiddingData
import com.ralrilin.auction.bean.ItemBiddingPricingData
import com.ralrilin.auction.bean.ItemPricingData
import com.ralrilin.auction.bean.PromoteData
import com.ralrilin.auction.bean.PromoteItem
import com.ralrilin.auction.databinding.ActivityUpLoadAuctionBinding
import com.ralrilin.auction.http.OnError
import com.ralrilin.auction.util.TimeUtils
import com.ralrilin.auction.view.SortPopup
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hjq.toast.ToastUtils
import com.hz.android.easyadapter.EasyAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kongzue.dialog.v3.CustomDialog
import com.dalnoria.smoothcompoundbutton.SmoothCheckBox
import com.dalnoria.smoothcompoundbutton.SmoothRadioButton
import com.dalnoria.smoothcompoundbutton.SmoothRadioGroup
import com.yanzhenjie.permission.AndPermission

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.TimeUnit

import rxhttp.wrapper.param.RxHttp

/**
 * Screen for entering and uploading a booth item, and the delegate for its sortable photo grid of
 * up to nine pictures.
 */
class UpLoadBoothActivity : BaseActivity(), BGASortableNinePhotoLayout.Delegate {
    lateinit var binding: ActivityUpLoadAuctionBinding
    lateinit var sortPopup: SortPopup
    lateinit var boothTitleAdapter: BoothTitleAdapter
    lateinit var boothSortItemAdapter: BoothSortItemAdapter

    var selectedSort: AllSortData.StallListEntity.ChildListEntityX? = null

    lateinit var tvSort: TextView
    lateinit var etTitle: EditText
    lateinit var etDes: EditText

    var type = 0

    lateinit var bgaPhotoLayout: BGASortableNinePhotoLayout
    val requestChoosePhoto = 1
    val requestPreviewPhoto = 2

    var reservedP = 0
    var reservedQ = 0
    var reservedR = 0

    var chosenIndex = -1
    var promotePrice = ""
    var subPromotePrice = ""
    var extraValue = ""

    lateinit var ckReturn: SmoothCheckBox
    lateinit var ckIdentify: SmoothCheckBox

    lateinit var rbtnPriceGroup: SmoothRadioGroup
    lateinit var rbtnCanBargain: SmoothRadioButton
    lateinit var rbtnCannotBargain: SmoothRadioButton

    lateinit var rbtnMailGroup: SmoothRadioGroup

    lateinit var rbtnMail: SmoothRadioButton
    lateinit var rbtnNotMail: SmoothRadioButton

    var priceType = 0

    lateinit var etStart: EditText
    lateinit var tvTime: TextView

    lateinit var etFixPrice: EditText
    lateinit var etPricePer: EditText
    lateinit var etMail: EditText

    lateinit var tvTotal: TextView

    // 待上传的图片文件
    val files = ArrayList<File>()
    lateinit var uploadDialog: CustomDialog
    lateinit var progressBar: WaterWaveProgress

    /**
     * Ids of the promotion items currently checked, kept in step with promoteTotal by the
     * promote_auction observer.
     */
    val selectedPromoteIds = HashSet<String>()

    var goodsId = 0

    val tempPath: String by gm.V1 { gm.Q0(activity) }
    val tempFileList: ArrayList<File> by gm.V1 { ArrayList<File>() }

    var goodsName = ""
    var goodsDesc = ""
    var startPrice = ""
    var fixPrice = ""
    var pricePer = ""
    var mailPrice = ""

    // 推广合计支付
    var promoteTotal = 0
    var promoteStartPrice = 0
    var subStartPrice = 0
    var subPriceEnabled = false

    val binderAdapter = BaseBinderAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityUpLoadAuctionBinding.inflate(layoutInflater)
        // A type of 1 means an existing item is being edited, and its details are fetched by
        // goodsId further down.
        type = intent.getIntExtra("type", 0)
        //需要传一个goodsId进来

        goodsId = intent.getIntExtra("goodsId", 0)

        setContentView(binding.root)
        val platformAmount = RxHttp.postForm("/app/personal/validate/getPlatformAmont.action")
                .asClass(CommonData::class.java)
        gm.X1(platformAmount, this)
                .subscribe(PlatformAmountConsumer(this), PlatformAmountError(this))
        checkPayPlatform()
        initImmersionBar()
        binding.titleBar.setOnTitleBarListener(TitleBarListener(this))
        binderAdapter.z(ItemBiddingData::class.java, BiddingItemBinder(), BiddingItemBinder.Differ())
        binderAdapter.z(ItemBiddingPricingData::class.java, BiddingPricingItemBinder(), BiddingPricingItemBinder.Differ())
        binderAdapter.z(ItemPricingData::class.java, PricingItemBinder(), PricingItemBinder.Differ())
        binding.recyclerview.layoutManager = LinearLayoutManager(this)
        val headerView = View.inflate(this, R.layout.header_upload_auction, null)

        tvSort = headerView.findViewById(R.id.tv_sort)
        etTitle = headerView.findViewById(R.id.et_title)
        etDes = headerView.findViewById(R.id.et_des)

        //checkBox=>保障
        ckReturn = headerView.findViewById(R.id.ck_return)
        ckIdentify = headerView.findViewById(R.id.ck_identify)

        //拍卖方式
        rbtnPriceGroup = headerView.findViewById(R.id.rbtn_price_group)
        rbtnCanBargain = headerView.findViewById(R.id.rbtn_can_bargain)
        rbtnCannotBargain = headerView.findViewById(R.id.rbtn_cannot_bargain)

        rbtnMail = headerView.findViewById(R.id.rbtn_mail)
        rbtnNotMail = headerView.findViewById(R.id.rbtn_not_mail)
        rbtnMailGroup = headerView.findViewById(R.id.rbtn_mail_group)

        etMail = headerView.findViewById(R.id.et_mail)
        //拍卖价格
        etStart = headerView.findViewById(R.id.et_start)
        tvTime = headerView.findViewById(R.id.tv_time)
        tvTime.text = TimeUtils.formatTime(System.currentTimeMillis())
        etFixPrice = headerView.findViewById(R.id.et_fix_price)
        etPricePer = headerView.findViewById(R.id.et_step)


        //拍卖图片
        bgaPhotoLayout = headerView.findViewById(R.id.bga_photo_layout)
        bgaPhotoLayout.isEditable = true

        bgaPhotoLayout.isPlusEnable = true
        bgaPhotoLayout.isSortable = true
        // The same limit is passed to the preview screen as its maximum choose count.
        bgaPhotoLayout.maxItemCount = 9
        bgaPhotoLayout.setDelegate(this)

        val llSort = headerView.findViewById<LinearLayout>(R.id.ll_sort)
        llSort.setOnClickListener(SortLayoutClick(this, llSort))
        BaseQuickAdapter.f(binderAdapter, headerView, 0, 0, 6, null)
        val footerView = View.inflate(this, R.layout.footer_upload_auction, null)
        tvTotal = footerView.findViewById(R.id.tv_total)
        BaseQuickAdapter.e(binderAdapter, footerView, 0, 0, 6, null)
        binding.recyclerview.adapter = binderAdapter
        sortPopup = SortPopup(activity)
        boothTitleAdapter = BoothTitleAdapter(ArrayList(), activity)
        boothTitleAdapter.selectMode = EasyAdapter.SelectMode.SINGLE_SELECT
        boothTitleAdapter.notifyDataSetChanged()
        sortPopup.recyclerView.adapter = boothTitleAdapter
        boothSortItemAdapter = BoothSortItemAdapter(R.layout.item_sort, R.layout.item_booth_header, ArrayList())
        sortPopup.rvSort.adapter = boothSortItemAdapter
        boothSortItemAdapter.mode = 1
        boothTitleAdapter.listener = TitleItemListener(this)
        binding.btnUpload.setOnClickListener(UploadButtonClick(this))
        ckReturn.setOnCheckedChangeListener(ReturnCheckListener(this))
        ckIdentify.setOnCheckedChangeListener(IdentifyCheckListener(this))
        // This listener is attached before the default button is checked below, so it also sees
        // the default choice.
        rbtnPriceGroup.setOnCheckedChangeListener(PriceGroupListener(this))
        //默认可议价
        rbtnCanBargain.isChecked = true
        // Attached before rbtnMail is checked so the default mail choice reaches this listener
        // too.
        rbtnMailGroup.setOnCheckedChangeListener(MailGroupListener(this))
        //默认包邮
        rbtnMail.isChecked = true
        //获取货物信息
        if (type == 1) {
            val goodsDetail = RxHttp.postForm("/app/auction/getById.action")
                    .add("id", goodsId)
                    .asClass(AuctionDetailData::class.java)
            gm.X1(goodsDetail, this)
                    .subscribe(GoodsDetailConsumer(this), GoodsDetailError(this))
        }
        val promote = RxHttp.postForm("/app/auction/getTgByType.action")
                .add("type", 2)
                .asClass(PromoteData::class.java)
        gm.X1(promote, this).subscribe(PromoteTgConsumer(this), PromoteTgError(this))
        val totalSort = RxHttp.postForm("/app/home/getAllClass.action")
                .asClass(AllSortData::class.java)
                .g(AndroidSchedulers.mainThread())
        gm.X1(totalSort, this)
                .subscribe(TotalSortConsumer(this), TotalSortError(this))
        // A category picked in the sort popup arrives here; its id is kept in the view tag and its
        // name is shown.
        LiveEventBus.get("set_upload_booth_sort", AllSortData.StallListEntity.ChildListEntityX::class.java).observe(this, Observer {
            if (it != null) {
                sortPopup.dismiss()
                selectedSort = it
                tvSort.text = it.scName
                tvSort.tag = it.scId
            }
        })
        // Checking an item adds its price to the total and unchecking subtracts it; type 2 also
        // keeps its price and start price, and type 3 with subType 2 keeps the sub price and
        // enables it.
        LiveEventBus.get("promote_auction", PromoteItem::class.java).observe(this, Observer {
            if (it != null) {
                if (it.isChecked) {
                    selectedPromoteIds.add(it.id)
                    if (it.type == 1) {
                        promoteTotal += it.price
                    } else if (it.type == 2) {
                        promoteTotal += it.price
                        promotePrice = it.price.toString()
                        promoteStartPrice = it.startPrice
                    } else if (it.type == 3) {
                        if (it.subType == 1) {
                            promoteTotal += it.price
                            subPriceEnabled = false
                        } else if (it.subType == 2) {
                            promoteTotal += it.price
                            subPromotePrice = it.subPrice.toString()
                            subPriceEnabled = true
                            subStartPrice = it.startPrice
                        }
                    }
                } else {
                    selectedPromoteIds.remove(it.id)
                    if (it.type == 1) {
                        promoteTotal -= it.price
                    } else if (it.type == 2) {
                        promoteTotal -= it.price
                        promotePrice = ""
                        promoteStartPrice = 0
                    } else if (it.type == 3) {
                        // Unchecking any type 3 item turns the sub price off, whatever its
                        // subType.
                        subPriceEnabled = false
                        if (it.subType == 1) {
                            promoteTotal -= it.price
                        } else if (it.subType == 2) {
                            promoteTotal -= it.price
                            subPromotePrice = ""
                            subStartPrice = 0
                        }
                    }
                }
                // The footer is refreshed after every change, so it always shows the current
                // promoteTotal.
                tvTotal.text = "推广合计支付：$promoteTotal" + "虫币"
            }
        })
        LiveEventBus.get("promote_search_discover", String::class.java).observe(this, Observer<String> {
            // 延时1.5秒后在主线程处理
            Observable.k(1500L, TimeUnit.MILLISECONDS)
                    .j(Schedulers.b)
                    .g(AndroidSchedulers.mainThread())
                    .h(SearchDiscoverConsumer(this, it), Functions.e, Functions.c, Functions.d)
        })
        LiveEventBus.get("pay_result", String::class.java).observe(this, Observer<String> {
            // Any other pay result leaves the screen open.
            if (it == "success") {
                finish()
                checkPayPlatform()
            }
        })
    }

    /**
     * The same type is sent to the server and handed to the result consumer, so the reply is
     * handled for the deposit kind that was asked about.
     */
    fun checkUserDeposit(type: Int) {
        val observable = RxHttp.postForm("/app/personal/validate/checkUserDeposit.action")
                .add("type", type)
                .asClass(CommonData::class.java)
                .g(AndroidSchedulers.mainThread())
                .d(DepositSubscribeConsumer(this))
                .b(DepositFinallyAction)
        gm.X1(observable, this)
                .subscribe(DepositResultConsumer(this, type), DepositError(this))
    }

    fun showToast(msg: String?) {
        ToastUtils.show(msg)
    }

    /**
     * Runs once the password is verified; total is passed on to the upload result consumer.
     */
    override fun onPasswordVerified(total: String) {
        // Cleared first so a repeated attempt sends only the photos now in the layout, in their
        // displayed order.
        files.clear()
        bgaPhotoLayout.data.forEach {
            files.add(File(it))
        }
        val observable = RxHttp.postForm("/app/uploadImg/validate/imgsUpload.action")
                .addFile("files", files)
                .upload(AndroidSchedulers.mainThread()) {
                    // Progress callbacks are delivered on the main thread, so the dialog's bar can
                    // be updated directly.
                    progressBar.setProgress(it.progress)
                }
                .asClass(CommonData::class.java)
                .g(AndroidSchedulers.mainThread())
                .d {
                    uploadDialog = CustomDialog.build(activity, R.layout.dialog_upload, object : CustomDialog.OnBindView {
                        override fun onBind(dialog: CustomDialog?, v: View?) {
                            if (v != null) {
                                progressBar = v.findViewById(R.id.wwp_dialog)
                                progressBar.setProgress(0)
                            }
                        }

                    }).setAlign(CustomDialog.ALIGN.DEFAULT).setCancelable(false)
                    uploadDialog.show()
                }
                .b { uploadDialog.doDismiss() }
        gm.X1(observable, this)
                .subscribe(UploadResultConsumer(this, total), OnError { showToast(it.errorMsg) })
    }

    /**
     * Tapping the plus cell asks for storage write permission; the granted and denied actions
     * decide what follows.
     */
    override fun onClickAddNinePhotoItem(layout: BGASortableNinePhotoLayout?, view: View?, position: Int, models: ArrayList<String>?) {
        //初始化权限框
        AndPermission.b(this)
                .a()
                .a(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .c(PermissionGrantedAction(this))
                .d(PermissionDeniedAction(this))
                .start()
    }

    override fun onClickNinePhotoItem(layout: BGASortableNinePhotoLayout?, view: View?, position: Int, model: String?, models: ArrayList<String>?) {
        val photoPickerPreviewIntent = Intent(this, BGAPhotoPickerPreviewActivity::class.java)
        // A list of more than 1000 paths is handed over through a static field rather than an
        // intent extra, keeping the intent under the Binder transaction size limit.
        if (models!!.size > 1000) {
            BGAPhotoPickerPreviewActivity.sPreviewPhotos = models
        } else {
            photoPickerPreviewIntent.putStringArrayListExtra("EXTRA_PREVIEW_PHOTOS", models)
        }
        photoPickerPreviewIntent.putStringArrayListExtra("EXTRA_SELECTED_PHOTOS", models)
        photoPickerPreviewIntent.putExtra("EXTRA_MAX_CHOOSE_COUNT", bgaPhotoLayout.maxItemCount)
        photoPickerPreviewIntent.putExtra("EXTRA_CURRENT_POSITION", position)
        photoPickerPreviewIntent.putExtra("EXTRA_IS_FROM_TAKE_PHOTO", false)
        startActivityForResult(photoPickerPreviewIntent, requestPreviewPhoto)
    }

    /**
     * Reordering needs no handling here, because the file list is rebuilt from the layout's data
     * at upload time.
     */
    override fun onNinePhotoItemExchanged(layout: BGASortableNinePhotoLayout?, fromPosition: Int, toPosition: Int, models: ArrayList<String>?) {
    }

    /**
     * Removes the path from the adapter's backing list and animates only that cell instead of
     * redrawing the whole grid.
     */
    override fun onClickDeleteNinePhotoItem(layout: BGASortableNinePhotoLayout?, view: View?, position: Int, model: String?, models: ArrayList<String>?) {
        bgaPhotoLayout.removeItem(position)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Picker results are appended to the photos already shown; a null result leaves the grid
        // unchanged.
        if (resultCode == RESULT_OK && requestCode == requestChoosePhoto) {
            val selectedPhotos = BGAPhotoPickerActivity.getSelectedPhotos(data)
            if (selectedPhotos != null) {
                bgaPhotoLayout.addMoreData(selectedPhotos)
            }
        } else if (requestCode == requestPreviewPhoto) {
            bgaPhotoLayout.data = BGAPhotoPickerPreviewActivity.getSelectedPhotos(data)
        }
    }
}
