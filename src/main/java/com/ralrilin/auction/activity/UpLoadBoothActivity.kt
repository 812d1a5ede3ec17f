/*
 * Collects a booth item listing in a form built as the header of a RecyclerView, then pays for and
 * submits it. onCreate wires the views, loads the platform fee, the promotion options and the
 * category tree, and, when the "type" extra is 1, prefills the form from an existing item and
 * downloads its images into the photo grid. An upload press runs UploadButtonClick, which
 * validates the fields into the activity's fields and then walks the real-name, platform-fee and
 * deposit checks. Passing them opens the pay-password dialog, whose onPasswordVerified uploads the
 * photos and hands their URLs to onImagesUploaded for the final add request. Promotion choices
 * arrive through LiveEventBus and keep promoteTotal and the footer text in step.
 */
package com.ralrilin.auction.activity

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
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
import com.ralrilin.auction.bean.UserData
import com.ralrilin.auction.databinding.ActivityUpLoadAuctionBinding
import com.ralrilin.auction.http.OnError
import com.ralrilin.auction.http.entity.ErrorInfo
import com.ralrilin.auction.util.SPUtils
import com.ralrilin.auction.util.TimeUtils
import com.ralrilin.auction.view.SortPopup
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.hjq.toast.ToastUtils
import com.hz.android.easyadapter.EasyAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.CustomDialog
import com.kongzue.dialog.v3.MessageDialog
import com.kongzue.dialog.v3.TipDialog
import com.kongzue.dialog.v3.WaitDialog
import com.dalnoria.smoothcompoundbutton.SmoothCheckBox
import com.dalnoria.smoothcompoundbutton.SmoothRadioButton
import com.dalnoria.smoothcompoundbutton.SmoothRadioGroup
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions

import java.io.File
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.TimeUnit

import org.json.JSONArray
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.parse.DownloadParser
import util.JsonUtils

/**
 * 发布摊位
 *
 * Screen for entering and uploading a booth item, and the delegate for its sortable photo grid of
 * up to nine pictures.
 */
class UpLoadBoothActivity : BaseActivity(), BGASortableNinePhotoLayout.Delegate {
    lateinit var binding: ActivityUpLoadAuctionBinding
    lateinit var sortPopup: SortPopup
    lateinit var boothTitleAdapter: BoothTitleAdapter
    lateinit var boothSortItemAdapter: BoothSortItemAdapter

    /**
     * Last category picked through the "set_upload_booth_sort" event; the submitted id and name
     * are read from tvSort's tag and text instead.
     */
    var selectedSort: AllSortData.StallListEntity.ChildListEntityX? = null

    lateinit var tvSort: TextView
    lateinit var etTitle: EditText
    lateinit var etDes: EditText

    /**
     * The "type" extra: 1 loads an existing item at start-up, and any nonzero value makes the
     * submit carry that item's id.
     */
    var type = 0

    lateinit var bgaPhotoLayout: BGASortableNinePhotoLayout
    /**
     * Request codes matched in onActivityResult: choosing photos appends to the grid, previewing
     * replaces its contents.
     */
    val requestChoosePhoto = 1
    val requestPreviewPhoto = 2

    var reservedP = 0
    var reservedQ = 0
    var reservedR = 0

    /**
     * Shipping choice sent as "isBy": 1 while the mail button is checked, 0 while the not-mail
     * button is, which also makes the freight field required; -1 only until the default check in
     * onCreate fires the listener.
     */
    var chosenIndex = -1
    /**
     * Bid text of the checked type-2 promotion, sent as "searcFound" when promotion id "3" is
     * chosen and compared with promoteStartPrice before upload; "" when it is unchecked.
     */
    var promotePrice = ""
    /**
     * Bid text of the type-3, subType-2 promotion, sent as "searcTop" with promotion id "4" and
     * checked against subStartPrice while subPriceEnabled is true.
     */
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
    /**
     * Built in the image upload's doOnSubscribe and dismissed in its doFinally, so it is set
     * before that request uses it.
     */
    lateinit var uploadDialog: CustomDialog
    lateinit var progressBar: WaterWaveProgress

    /**
     * Ids of the checked promotions; a set, so a repeated check event stores an id once, and its
     * contents become the comma-joined "tgIds" field.
     */
    val selectedPromoteIds = HashSet<String>()

    var goodsId = 0

    val tempPath: String by lazy { gm.tempDir(activity) }
    /**
     * Paths of the downloaded images of an edited item; download callbacks fill it under a lock on
     * this list, and GoodsImageRunnable hands it to the photo grid.
     */
    val tempFileList: ArrayList<String> by lazy { ArrayList<String>() }

    var goodsName = ""
    var goodsDesc = ""
    var startPrice = ""
    var fixPrice = ""
    var pricePer = ""
    var mailPrice = ""

    // 推广合计支付
    var promoteTotal = 0
    /**
     * Minimum bid of the checked type-2 promotion; 0 when none is checked.
     */
    var promoteStartPrice = 0
    var subStartPrice = 0
    /**
     * True only while the type-3 promotion is checked with subType 2, which turns on the
     * hot-search bid checks in UploadButtonClick.
     */
    var subPriceEnabled = false

    /**
     * Carries the whole form as its header view and the promotion total as its footer view;
     * binders for three bidding and pricing item types are registered in onCreate.
     */
    val binderAdapter = BaseBinderAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityUpLoadAuctionBinding.inflate(layoutInflater)
        // goodsId picks the item to load when type is 1; the id submitted later is pendingStep,
        // taken from the loaded detail.
        type = intent.getIntExtra("type", 0)
        //需要传一个goodsId进来

        goodsId = intent.getIntExtra("goodsId", 0)

        setContentView(binding.root)
        // Platform fee fetched up front; PlatformAmountConsumer keeps it in reservedS0, which the
        // upload click needs before it can offer the fee payment.
        val platformAmount = RxHttp.postForm("/app/personal/validate/getPlatformAmont.action")
                .asClass(CommonData::class.java)
        gm.X1(platformAmount, this)
                .subscribe(PlatformAmountConsumer(this), PlatformAmountErrorListener(this))
        checkPayPlatform()
        initImmersionBar()
        binding.titleBar.setOnTitleBarListener(TitleBarListener(this))
        binderAdapter.addItemBinder(ItemBiddingData::class.java, BiddingItemBinder(), BiddingItemBinder.Differ())
        binderAdapter.addItemBinder(ItemBiddingPricingData::class.java, BiddingPricingItemBinder(), BiddingPricingItemBinder.Differ())
        binderAdapter.addItemBinder(ItemPricingData::class.java, @Suppress("UNCHECKED_CAST") (PricingItemBinder() as BaseItemBinder<ItemPricingData, *>), PricingItemBinder.Differ())
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // Every form field is looked up in this header view, not in the activity layout, so the
        // lateinit view fields exist only after these findViewById calls.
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
        // Shows the current time; GoodsDetailConsumer sets it again when an item is loaded.
        tvTime.text = TimeUtils.formatTime(System.currentTimeMillis())
        etFixPrice = headerView.findViewById(R.id.et_fix_price)
        etPricePer = headerView.findViewById(R.id.et_step)


        //拍卖图片
        bgaPhotoLayout = headerView.findViewById(R.id.bga_photo_layout)
        // Editable, with an add tile, drag sorting and at most nine photos; this activity receives
        // the grid's clicks as its Delegate.
        bgaPhotoLayout.isEditable = true

        bgaPhotoLayout.isPlusEnable = true
        bgaPhotoLayout.isSortable = true
        bgaPhotoLayout.maxItemCount = 9
        bgaPhotoLayout.setDelegate(this)

        val llSort = headerView.findViewById<LinearLayout>(R.id.ll_sort)
        // SortPopupClickListener opens the category choice; the chosen category comes back through
        // the "set_upload_booth_sort" event.
        llSort.setOnClickListener(SortPopupClickListener(this, llSort))
        binderAdapter.addHeaderView(headerView)
        val footerView = View.inflate(this, R.layout.footer_upload_auction, null)
        tvTotal = footerView.findViewById(R.id.tv_total)
        binderAdapter.addFooterView(footerView)
        binding.recyclerView.adapter = binderAdapter
        sortPopup = SortPopup(activity)
        boothTitleAdapter = BoothTitleAdapter(ArrayList(), activity)
        // One top-level category is selectable at a time; TitleItemListener rebuilds the
        // sub-category list for it.
        boothTitleAdapter.selectMode = EasyAdapter.SelectMode.SINGLE_SELECT
        boothTitleAdapter.notifyDataSetChanged()
        sortPopup.recyclerView.adapter = boothTitleAdapter
        boothSortItemAdapter = BoothSortItemAdapter(R.layout.item_sort, R.layout.item_booth_header, ArrayList())
        sortPopup.rvSort.adapter = boothSortItemAdapter
        boothSortItemAdapter.mode = 1
        boothTitleAdapter.listener = TitleItemListener(this)
        binding.btnUpload.setOnClickListener(UploadButtonClick(this))
        ckReturn.setOnCheckedChangeListener(FirstSwitchCheckedListener(this))
        ckIdentify.setOnCheckedChangeListener(SecondSwitchCheckedListener(this))
        // The listeners are registered before the default checks below, so those checks fire them
        // and set priceMode and chosenIndex; checking a button that is already checked fires
        // nothing.
        rbtnPriceGroup.setOnCheckedChangeListener(BargainStatusCheckedListener(this))
        //默认可议价
        rbtnCanBargain.isChecked = true
        rbtnMailGroup.setOnCheckedChangeListener(mailTypeListener)
        //默认包邮
        rbtnMail.isChecked = true
        //获取货物信息
        if (type == 1) {
            // Edit mode: the detail response fills the form and starts the image downloads in
            // GoodsDetailConsumer.
            val goodsDetail = RxHttp.postForm("/app/auction/getById.action")
                    .add("id", goodsId)
                    .asClass(AuctionDetailData::class.java)
            gm.X1(goodsDetail, this)
                    .subscribe(GoodsDetailConsumer(this), GoodsDetailErrorHandler(this))
        }
        // Promotion options for type 2; TgConsumer handles the response.
        val promote = RxHttp.postForm("/app/auction/getTgByType.action")
                .add("type", 2)
                .asClass(PromoteData::class.java)
        gm.X1(promote, this).subscribe(TgConsumer(this), TgErrorListener(this))
        // Category tree, delivered on the main thread; TotalSortConsumer fills both popup lists
        // and shows the first category's sub-categories.
        val totalSort = RxHttp.postForm("/app/home/getAllClass.action")
                .asClass(AllSortData::class.java)
                .observeOn(AndroidSchedulers.mainThread())
        gm.X1(totalSort, this)
                .subscribe(TotalSortConsumer(this), TotalSortErrorListener(this))
        // The popup closes and the category is shown; its scId in the tag is what
        // UploadButtonClick requires and what the submit sends as "acId".
        LiveEventBus.get("set_upload_booth_sort", AllSortData.StallListEntity.ChildListEntityX::class.java).observe(this, Observer {
            if (it != null) {
                sortPopup.dismiss()
                selectedSort = it
                tvSort.text = it.scName
                tvSort.tag = it.scId
            }
        })
        // Each check or uncheck of a promotion moves promoteTotal by its price. For example,
        // checking a type-2 item priced 5 with startPrice 3 adds 5, sets promotePrice to "5" and
        // promoteStartPrice to 3; unchecking it subtracts 5 and clears both.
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
                        // subType 1 is a plain purchase and turns the bid checks off; subType 2
                        // also records the bid and its minimum.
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
                        // Unchecking either subtype of type 3 turns the hot-search bid checks off.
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
                // The footer is rewritten after each event, so it shows the running promoteTotal.
                tvTotal.text = "推广合计支付：$promoteTotal" + "虫币"
            }
        })
        // Amounts from this event reach promoteTotal one second later, through
        // promotePriceObserver.
        LiveEventBus.get("promote_search_discover", String::class.java).observe(this, promotePriceObserver)
        LiveEventBus.get("pay_result", String::class.java).observe(this, Observer<String> {
            // Only the exact string "success" acts; any other payment result leaves the screen
            // open.
            if (it == "success") {
                finish()
                checkPayPlatform()
            }
        })
    }

    /**
     * Mode 1 is the one UploadButtonClick uses; CheckDepositResultConsumer goes on to the
     * pay-password step only for it. A wait dialog shows from subscription until the request ends
     * either way.
     */
    fun checkUserDeposit(type: Int) {
        val observable = RxHttp.postForm("/app/personal/validate/checkUserDeposit.action")
                .add("type", type)
                .asClass(CommonData::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(CheckDepositLoadingConsumer(this))
                .doFinally(CheckDepositTipAction)
        gm.X1(observable, this)
                .subscribe(CheckDepositResultConsumer(this, type), DepositErrorHandler(this))
    }

    fun showToast(msg: String?) {
        ToastUtils.show(msg)
    }

    /**
     * The received value is forwarded to onImagesUploaded and sent there as "payPassword". The
     * grid paths are turned into files again on each call, so a repeated attempt uploads the
     * grid's current photos.
     */
    override fun onPasswordVerified(total: String) {
        files.clear()
        bgaPhotoLayout.data.forEach {
            files.add(File(it))
        }
        val observable = RxHttp.postForm("/app/uploadImg/validate/imgsUpload.action")
                .addFile("files", files)
                .upload(AndroidSchedulers.mainThread()) {
                    progressBar.setProgress(it.progress)
                }
                .asClass(CommonData::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // The dialog cannot be cancelled, so it stays up until doFinally dismisses it
                    // on success or error.
                    uploadDialog = CustomDialog.build(activity, R.layout.dialog_upload, object : CustomDialog.OnBindView {
                        override fun onBind(dialog: CustomDialog?, v: View?) {
                            if (v != null) {
                                progressBar = v.findViewById(R.id.progress_view)
                                progressBar.setProgress(0)
                            }
                        }

                    }).setAlign(CustomDialog.ALIGN.DEFAULT).setCancelable(false)
                    uploadDialog.show()
                }
                .doFinally { uploadDialog.doDismiss() }
        gm.X1(observable, this)
                .subscribe(UploadResultConsumer(this, total), OnError { showToast(it.errorMsg) })
    }

    /**
     * The picker opens only after storage permission is granted: StoragePermissionAction mode 0
     * opens it, mode 1 shows a toast.
     */
    override fun onClickAddNinePhotoItem(layout: BGASortableNinePhotoLayout?, view: View?, position: Int, models: ArrayList<String>?) {
        //初始化权限框
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onGranted(StoragePermissionAction<List<String>>(0, this))
                .onDenied(StoragePermissionAction<List<String>>(1, this))
                .start()
    }

    override fun onClickNinePhotoItem(layout: BGASortableNinePhotoLayout?, view: View?, position: Int, model: String?, models: ArrayList<String>?) {
        val photoPickerPreviewIntent = Intent(this, BGAPhotoPickerPreviewActivity::class.java)
        // Lists over 1000 paths go through the preview activity's static field, keeping them out
        // of the Intent extras.
        if (models!!.size > 1000) {
            BGAPhotoPickerPreviewActivity.sPreviewPhotos = models
        } else {
            photoPickerPreviewIntent.putStringArrayListExtra("EXTRA_PREVIEW_PHOTOS", models)
        }
        // The grid's full list is passed as the selection too, so whatever the preview leaves
        // selected replaces the grid in onActivityResult.
        photoPickerPreviewIntent.putStringArrayListExtra("EXTRA_SELECTED_PHOTOS", models)
        photoPickerPreviewIntent.putExtra("EXTRA_MAX_CHOOSE_COUNT", bgaPhotoLayout.maxItemCount)
        // The preview opens on the tapped photo.
        photoPickerPreviewIntent.putExtra("EXTRA_CURRENT_POSITION", position)
        photoPickerPreviewIntent.putExtra("EXTRA_IS_FROM_TAKE_PHOTO", false)
        startActivityForResult(photoPickerPreviewIntent, requestPreviewPhoto)
    }

    override fun onNinePhotoItemExchanged(layout: BGASortableNinePhotoLayout?, fromPosition: Int, toPosition: Int, models: ArrayList<String>?) {
    }

    override fun onClickDeleteNinePhotoItem(layout: BGASortableNinePhotoLayout?, view: View?, position: Int, model: String?, models: ArrayList<String>?) {
        // Removes the tapped tile at once, with no confirmation.
        bgaPhotoLayout.removeItem(position)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // New picks are appended only on RESULT_OK; the preview result is applied for any result
        // code.
        if (resultCode == RESULT_OK && requestCode == requestChoosePhoto) {
            val selectedPhotos = BGAPhotoPickerActivity.getSelectedPhotos(data)
            if (selectedPhotos != null) {
                bgaPhotoLayout.addMoreData(selectedPhotos)
            }
        } else if (requestCode == requestPreviewPhoto) {
            bgaPhotoLayout.data = BGAPhotoPickerPreviewActivity.getSelectedPhotos(data)
        }
    }
    // 0 = new goods, otherwise editing the goods identified by pendingStep
    var pendingStep: Int = 0

    /**
     * Filled through the delegated properties below and sent by onImagesUploaded as "isBt",
     * "isIdentify" and "isPrice"; all three are reset after a successful upload, priceMode to 1.
     */
    var isBt: Int = 0
    var isIdentify: Int = 0
    var priceMode: Int = 0

    /**
     * Trimmed text from the validated fields, written through descText, startText and
     * fixPriceText; extraText holds the freight, set only when chosenIndex is 0.
     */
    var goodsBody: String = ""
    var priceStarting: String = ""
    var priceFixed: String = ""
    var extraText: String = ""

    /** The platform fee, as PlatformAmountConsumer keeps it. */
    var reservedS0 = ""

    // The names the helpers and listeners use for the views and values above.
    val contextActivity: AppCompatActivity get() = activity
    val sortLabel: TextView get() = tvSort
    val titleEditText: EditText get() = etTitle
    val startEditText: EditText get() = etStart
    val pricePerEditText: EditText get() = etPricePer
    val fixPriceEditText: EditText get() = etFixPrice
    val mailEditText: EditText get() = etMail
    val totalTextView: TextView get() = tvTotal
    val photoLayout: BGASortableNinePhotoLayout get() = bgaPhotoLayout
    val platformAmount: String get() = reservedS0
    /**
     * Delegated properties: reading or writing titleText reads or writes goodsName, and likewise
     * for each pair below, so the listeners and the submit share one stored value.
     */
    var titleText by this::goodsName
    var descText by this::goodsBody
    var startText by this::priceStarting
    var pricePerText by this::pricePer
    var fixPriceText by this::priceFixed
    var firstSwitchState by this::isBt
    var secondSwitchState by this::isIdentify
    var bargainStatus by this::priceMode

    /** After the deposit check: the pay-password dialog for the promotion coins (onPasswordVerified follows). */
    fun goToStep(amount: Int, isGiving: Boolean) = showPayPwdDialog(amount.toDouble(), isGiving)

    // Postage can only be entered for offline delivery
    private val mailTypeListener = SmoothRadioGroup.OnCheckedChangeListener { _, checkedId ->
        if (checkedId != R.id.rbtn_mail) {
            // Check events for any other id leave chosenIndex and the freight field unchanged.
            if (checkedId == R.id.rbtn_not_mail) {
                chosenIndex = 0
                mailEditText.isEnabled = true
            }
        } else {
            chosenIndex = 1
            mailEditText.isEnabled = false
        }
    }

    // Adds the price of a chosen promotion to the shown total
    private val promotePriceObserver = Observer<String> { price ->
        Observable.timer(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The addition waits one second on a timer and then runs on the main thread.
                promoteTotal += price!!.toInt()
                totalTextView.text = "推广合计支付：${promoteTotal}虫币"
            }
    }

    // The message of data holds the uploaded image links as a JSON array
    fun onImagesUploaded(data: CommonData, payPassword: String) {
        // When the image upload failed, the method only toasts its message.
        if (data.isRet) {
            val images: ArrayList<String> = ArrayList()
            // Each array element is read as a string; for example ["a.jpg","b.jpg"] gives the two
            // links a.jpg and b.jpg in that order.
            val array = JSONArray(data.message)
            for (i in 0 until array.length()) {
                images.add(array.get(i) as String)
            }

            val builder = StringBuilder()
            // A HashSet gives no fixed order, so the ids in "tgIds" may come in any order.
            for (id in selectedPromoteIds) {
                builder.append("$id,")
            }
            // Drops the trailing comma, so ids "3" and "4" give "3,4"; no promotion sends "".
            if (builder.isNotEmpty()) builder.deleteCharAt(builder.length - 1)
            val param =
                RxHttp.postForm("/app/auction/validate/add.action")
                    .add("acId", sortLabel.tag as Int)
                    .add("acName", sortLabel.text)
                    .add("goodsName", goodsName)
                    .add(
                        "goodsBody",
                        goodsBody
                    )
                    .add("isBt", isBt)
                    .add("isIdentify", isIdentify)
                    .add(
                        "priceStarting",
                        priceStarting
                    )
                    .add(
                        "pricePer",
                        pricePer
                    )
                    .add(
                        "priceFixed",
                        priceFixed
                    )
                    .add("isPrice", priceMode)
                    .add("isBy", chosenIndex)
                    .add("goodsFreight", extraText)
                    .add("tgIds", builder.toString())
            // Promotion id "3" carries the search-discover bid and id "4" the hot-search bid;
            // other promotions send only their ids in "tgIds".
            if (selectedPromoteIds.contains("3")) {
                param
                    .add("searcFound", promotePrice)
            }
            if (selectedPromoteIds.contains("4")) {
                param
                    .add(
                        "searcTop",
                        subPromotePrice
                    )
            }
            // Image fields are numbered from 0: three links give goodsImgUrl0, goodsImgUrl1 and
            // goodsImgUrl2; with none or more than nine, no image fields are sent.
            if (images.size in 1..9) {
                for (i in 0 until images.size) {
                    param
                        .add(
                            "goodsImgUrl$i",
                            images[i]
                        )
                }
            }
            // 区分新增或编辑
            if (type != 0) {
                // pendingStep is the id taken from the loaded detail.
                param.add("id", pendingStep)
            }

            param.add("payPassword", payPassword)
            // 上传
            param.asClass(CommonData::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { result: CommonData ->
                        if (result.isRet) {
                            // The dialog cannot be cancelled, so the user must choose between
                            // uploading another item and leaving.
                            val dialog1 = MessageDialog.show(
                                this,
                                "上传成功",
                                "拍品已经上传成功，您要继续上传吗？。",
                                "继续上传",
                                "返回拍场"
                            )
                            dialog1.setCancelable(false)
                            dialog1.setOnOkButtonClickListener(
                                OnDialogButtonClickListener { baseDialog: BaseDialog?, v: View? ->
                                    sortLabel.tag = null
                                    sortLabel.text = ""
                                    goodsName = ""
                                    etTitle.setText("")
                                    goodsBody = ""
                                    etDes.setText("")
                                    photoLayout.setData(ArrayList())
                                    isBt = 0
                                    isIdentify = 0
                                    ckReturn.isChecked =
                                        false
                                    ckIdentify.isChecked =
                                        false
                                    priceStarting = ""
                                    etStart.setText("")
                                    pricePer = ""
                                    etPricePer.setText("")
                                    priceFixed = ""
                                    etFixPrice.setText("")

                                    // The values of the buttons left checked (an already
                                    // checked button fires no listener).
                                    priceMode = 1
                                    rbtnCanBargain.isChecked =
                                        true
                                    chosenIndex =
                                        1
                                    rbtnMail.isChecked = true
                                    mailEditText.setText("")
                                    selectedPromoteIds.clear()
                                    extraText = ""
                                    promotePrice = ""
                                    subPromotePrice =
                                        ""
                                    images.clear()
                                    binderAdapter.notifyDataSetChanged()
                                    totalTextView.text =
                                        "推广合计支付：0虫币"
                                    // The footer reads 0 at once, and promoteTotal itself is
                                    // zeroed one second later on the main thread.
                                    Observable.timer(
                                        1,
                                        TimeUnit.SECONDS
                                    )
                                        .observeOn(
                                            AndroidSchedulers.mainThread()
                                        )
                                        .subscribe { t: Long? ->
                                            promoteTotal = 0
                                            totalTextView.text =
                                                "推广合计支付：${promoteTotal}虫币"
                                        }
                                    false
                                })
                            // Leaving closes the screen.
                            dialog1.setOnCancelButtonClickListener(
                                OnDialogButtonClickListener { baseDialog: BaseDialog?, v: View? ->
                                    finish()
                                    false
                                })
                        }
                        showToast(
                            result.message
                        )
                    },
                    OnError { info ->
                        showToast(
                            info.errorMsg
                        )
                    }
                )
        } else {
            // Failure message from the image upload.
            showToast(data.message)
        }
    }


    /**
     * 存储权限结果：0 为已授权，打开图片选择；1 为被拒绝，提示开启权限
     */
    internal class StoragePermissionAction<T>(private val mode: Int, private val activity: UpLoadBoothActivity) : Action<T> {
        /**
         * Mode 0 is registered for a grant and mode 1 for a denial; the data itself is not read.
         */
        override fun onAction(data: T) {

            when (mode) {
                0 -> {
                    // Photos taken with the camera go to a "ccys" folder on external storage.
                    val fileDir = File(Environment.getExternalStorageDirectory(), "ccys")
                    val intent = Intent(activity, BGAPhotoPickerActivity::class.java)
                    intent.putExtra("EXTRA_CAMERA_FILE_DIR", fileDir)
                    // Limits the picker to the free slots: with nine allowed and four already in
                    // the grid, up to five can be chosen.
                    intent.putExtra("EXTRA_MAX_CHOOSE_COUNT", activity.photoLayout.maxItemCount - activity.photoLayout.itemCount)
                    // No photos are preselected; picks are appended to the grid in
                    // onActivityResult.
                    intent.putStringArrayListExtra("EXTRA_SELECTED_PHOTOS", null)
                    intent.putExtra("EXTRA_PAUSE_ON_SCROLL", false)

                    activity.startActivityForResult(intent, activity.requestChoosePhoto)
                }
                1 -> activity.showToast("请您先开启存储权限")
            }

        }
    }

    /**
     * 检查保证金时显示等待框
     */
    internal class CheckDepositLoadingConsumer(private val activity: UpLoadBoothActivity) : Consumer<Disposable> {
        @Throws(Exception::class)
        override fun accept(disposable: Disposable) {
            // Shown when the deposit check subscribes.
            WaitDialog.show(activity.contextActivity, "请稍后...")
        }
    }

    /**
     * 检查保证金结束后关闭等待框
     */
    internal object CheckDepositTipAction : io.reactivex.functions.Action {
        @Throws(Exception::class)
        override fun run() {
            // Runs in doFinally, so it runs whether the check succeeds or fails.
            TipDialog.dismiss(100)
        }
    }

    /**
     * 已缴纳保证金时进入下一步，否则提示缴纳
     */
    internal class CheckDepositResultConsumer(val activity: UpLoadBoothActivity, private val mode: Int) : Consumer<CommonData> {

        @Throws(Exception::class)
        override fun accept(data: CommonData) {

            if (data.isRet) {
                // Only mode 1 continues; for other modes a paid deposit ends here.
                if (mode == 1) {
                    // Asks for the promotion total shown in the footer, i.e. promoteTotal.
                    activity.goToStep(activity.promoteTotal, true)
                }
            } else {
                // Without a deposit the user can go to DepositActivity or dismiss; the upload does
                // not continue either way.
                MessageDialog.show(activity.contextActivity as AppCompatActivity,
                        "提示", "您尚未缴纳拍场保证金。"
                        , "立即缴纳", "取消")
                        .setOnOkButtonClickListener(DepositPayClickListener(this))
                        .setOnCancelButtonClickListener(DepositCancelClickListener())
            }
        }

    }

    internal class DepositPayClickListener(private val outer: UpLoadBoothActivity.CheckDepositResultConsumer) : com.kongzue.dialog.interfaces.OnDialogButtonClickListener {
        override fun onClick(baseDialog: BaseDialog?, v: View?): Boolean {
            // Opens the deposit payment screen; the upload must be pressed again afterwards.
            outer.activity.startActivity(Intent(outer.activity.contextActivity, DepositActivity::class.java))
            return false
        }
    }

    internal class DepositCancelClickListener : com.kongzue.dialog.interfaces.OnDialogButtonClickListener {
        override fun onClick(baseDialog: BaseDialog?, v: View?): Boolean {
            return false
        }
    }

    internal class DepositErrorHandler(private val activity: UpLoadBoothActivity) : OnError {
        override fun onError(error: ErrorInfo) {
            activity.showToast(error.errorMsg)
        }
    }

    internal class CheckPermissionRealNameListener(private val activity: UpLoadBoothActivity) : OnDialogButtonClickListener {
        override fun onClick(dialog: BaseDialog?, v: View?): Boolean {
            // Opens RealNameActivity from the real-name prompt.
            activity.startActivity(Intent(activity.contextActivity, RealNameActivity::class.java))
            return false
        }
    }

    internal class CheckPermissionNoopListener : OnDialogButtonClickListener {
        override fun onClick(dialog: BaseDialog?, v: View?): Boolean {
            return false
        }
    }

    /**
     * 创建平台服务费订单并弹出支付框
     */
    internal class CheckPermissionOrderListener(private val activity: UpLoadBoothActivity) : OnDialogButtonClickListener {
        /**
         * Creates a platform fee order; on success the pay dialog opens with the order response's
         * message and the fee from reservedS0, which UploadButtonClick has checked is not blank.
         */
        override fun onClick(dialog: BaseDialog?, v: View?): Boolean {
            (gm.X1(
                    RxHttp.postForm("/app/personal/validate/addPlatformOrder.action")
                            .asClass(CommonData::class.java), activity.contextActivity!!))
                    .subscribe(
                            Consumer<CommonData> { data ->
                                if (data.isRet) {
                                    activity.showPayDialog(
                                            data.message, activity.reservedS0.toDouble()
                                            , false, false, 3, 0)

                                } else {
                                    activity.showToast(data.message)
                                }
                            }, OnError { error -> activity.showToast(error.errorMsg) })

            return false
        }
    }

    internal class CheckPermissionCancelListener : OnDialogButtonClickListener {
        override fun onClick(dialog: BaseDialog?, v: View?): Boolean {
            return false
        }
    }

    /**
     * 将拍卖商品详情填入表单，并下载商品图片
     */
    internal class GoodsDetailConsumer(val activity: UpLoadBoothActivity) : Consumer<AuctionDetailData> {
        @Throws(Exception::class)
        override fun accept(d: AuctionDetailData) {
            // Kept as the id sent with the edit submit.
            activity.pendingStep = d.auctionGoods.id

            val count: Int = d.auctionGoods.imgList.size
            // One slot per image, so downloads that finish in any order can be put back in list
            // order.
            val slots = arrayOfNulls<String>(count)

            // All downloads start together; each result goes to GoodsImageConsumer with its index,
            // and each failure to GoodsImageError.
            for ((index, url) in d.auctionGoods.imgList.withIndex()) {

                // Each image is saved under the temp directory with the current time in
                // milliseconds and its position in the list as its file name.
                RxHttp.get(url)
                        .asParser(DownloadParser(activity.tempPath + File.separator + System.currentTimeMillis() + "_" + index))
                        .subscribe(GoodsImageConsumer(this, count, slots, index), GoodsImageError(this, count), Functions.EMPTY_ACTION, Functions.emptyConsumer())
            }

            // The form fields are filled right away, while the images are still downloading.
            activity.sortLabel.text = d.auctionGoods.acPname
            activity.sortLabel.tag = d.auctionGoods.acId
            activity.titleEditText.setText(d.auctionGoods.goodsName)
            // A flag of 1 checks the switch; any other value leaves it unchecked.
            activity.ckReturn.isChecked = d.auctionGoods.isBt == 1
            activity.ckIdentify.isChecked = d.auctionGoods.isIdentify == 1
            activity.startEditText.setText(d.auctionGoods.priceStarting.toString())
            activity.pricePerEditText.setText(d.auctionGoods.pricePer.toString())
            activity.tvTime.text = TimeUtils.formatTime(System.currentTimeMillis())
            activity.fixPriceEditText.setText(d.auctionGoods.priceFixed.toString())

            // isPrice 1 picks the bargain button and anything else the no-bargain one; the group's
            // checked listener then sets priceMode.
            if (d.auctionGoods.isPrice == 1) {
                activity.rbtnCanBargain.isChecked = true
            } else {
                activity.rbtnCannotBargain.isChecked = true
            }

            // isBy 1 picks mail; otherwise not-mail, which enables the freight field, and the
            // stored freight is filled in.
            if (d.auctionGoods.isBy == 1) {
                activity.rbtnMail.isChecked = true
            } else {
                activity.rbtnNotMail.isChecked = true
                activity.mailEditText.setText(d.auctionGoods.goodsFreight.toString())
            }
        }
    }

    internal class GoodsDetailErrorHandler(private val activity: UpLoadBoothActivity) : OnError {
        override fun onError(error: ErrorInfo) {
            activity.showToast(error.errorMsg)
        }
    }

    /**
     * 所有图片下载完成后刷新图片列表
     */
    internal class GoodsImageConsumer(val outer: GoodsDetailConsumer, private val count: Int, private val slots: Array<String?>, private val index: Int) : Consumer<String> {
        /**
         * Called once for each finished download.
         */
        override fun accept(path: String) {
            // Writing the slot, adding the path and testing the count happen under one lock, so
            // the callback that completes the set sees complete as true. Example: count 3 with
            // downloads finishing as index 2, 0, 1; the third callback replaces [p2, p0, p1] with
            // [p0, p1, p2].
            val complete = synchronized(outer.activity.tempFileList) {
                slots[index] = path
                outer.activity.tempFileList.add(path)
                // Once all are in, the list takes the images' own order, not the order the
                // downloads finished in.
                if (outer.activity.tempFileList.size == count) {
                    outer.activity.tempFileList.clear()
                    outer.activity.tempFileList.addAll(slots.filterNotNull())
                }
                outer.activity.tempFileList.size == count
            }

            // A failed download never adds a path, so the count is then not reached and the grid
            // keeps its previous photos.
            if (complete) {
                // The grid update is posted to the main thread, since these downloads have no
                // observeOn.
                outer.activity.runOnUiThread(GoodsImageRunnable(this))
            }
        }

    }

    internal class GoodsImageError(private val outer: GoodsDetailConsumer, private val size: Int) : OnError {
        override fun onError(error: ErrorInfo) {
            outer.activity.showToast(error.errorMsg)
        }
    }

    internal class GoodsImageRunnable(private val outer: GoodsImageConsumer) : Runnable {
        override fun run() {
            // Replaces the grid's photos with the downloaded files in the item's image order.
            outer.outer.activity.photoLayout.setData(outer.outer.activity.tempFileList)
        }
    }

    /**
     * 保存平台服务收取金额
     */
    internal class PlatformAmountConsumer(private val activity: UpLoadBoothActivity) : Consumer<CommonData> {
        @Throws(Exception::class)
        override fun accept(d: CommonData) {
            // On failure reservedS0 stays empty, and UploadButtonClick then answers a user who has
            // not paid the fee with a network error toast.
            if (d.isRet) {
                activity.reservedS0 = d.message
            }
        }
    }
    internal class TitleItemListener(private val activity: UpLoadBoothActivity) : EasyAdapter.OnItemSingleSelectListener {
        override fun onItemSingleSelect(position: Int, isChecked: Boolean) {
            val sba = activity.boothTitleAdapter
            // groupBy keeps the order in which each modeName first appears. Example: children with
            // modes A, B, A become header A, first, third, header B, second.
            val item = sba.sortList[position]
            with(ArrayList<AllSortData.StallListEntity.ChildListEntityX>()) {
                item.childList.groupBy { it.modeName }.forEach {
                    // Header rows are fresh entries with isHeader set and only modeName filled.
                    val itemData = AllSortData.StallListEntity.ChildListEntityX().apply {
                        isHeader = true
                        modeName = it.key
                    }
                    add(itemData)
                    addAll(it.value)
                }
                activity.boothSortItemAdapter.setList(this)
            }
        }

    }

    internal class UploadButtonClick(private val activity: UpLoadBoothActivity) : View.OnClickListener{
        override fun onClick(v: View) {
            // Checks run in order and the first failure toasts and stops: category, title,
            // description, freight when not mailing, start price, per-price, etFixPrice, promotion
            // bids, then photos. Empty-field toasts reuse each field's hint.
            val sort = UpLoadBoothActivity.getSortLabel(activity)
            if(sort.tag == null){
                UpLoadBoothActivity.showToast(activity, "请选择分类")
                return
            }else{
                activity.titleText = UpLoadBoothActivity.getTitleEditText(activity).text.toString().trim()
                if(TextUtils.isEmpty(activity.titleText)){
                    UpLoadBoothActivity.showToast(activity, UpLoadBoothActivity.getTitleEditText(activity).hint.toString())
                    return
                }
                activity.descText = UpLoadBoothActivity.getDescEditText(activity).text.toString().trim()
                if(TextUtils.isEmpty(activity.descText)){
                    UpLoadBoothActivity.showToast(activity, UpLoadBoothActivity.getDescEditText(activity).hint.toString())
                    return
                }
                // Freight is required only while chosenIndex is 0; with mail chosen, extraText
                // keeps its last value.
                if(activity.chosenIndex == 0 && TextUtils.isEmpty(activity.etMail.text.toString())){
                    UpLoadBoothActivity.showToast(activity, UpLoadBoothActivity.getMailEditText(activity).hint.toString())
                    return
                }else if(activity.chosenIndex == 0){
                    activity.extraText = UpLoadBoothActivity.getMailEditText(activity).text.toString().trim()
                }
                activity.startText = UpLoadBoothActivity.getStartEditText(activity).text.toString().trim()
                if(TextUtils.isEmpty(activity.startText)){
                    UpLoadBoothActivity.showToast(activity, UpLoadBoothActivity.getStartEditText(activity).hint.toString())
                    return
                }
                activity.pricePerText = UpLoadBoothActivity.getPricePerEditText(activity).text.toString().trim()
                if(TextUtils.isEmpty(activity.pricePerText)){
                    UpLoadBoothActivity.showToast(activity, UpLoadBoothActivity.getPricePerEditText(activity).hint.toString())
                    return
                }
                activity.fixPriceText = UpLoadBoothActivity.getFixPriceEditText(activity).text.toString().trim()
                if(TextUtils.isEmpty(activity.fixPriceText)){
                    UpLoadBoothActivity.showToast(activity, UpLoadBoothActivity.getFixPriceEditText(activity).hint.toString())
                    return
                }
                if (activity.selectedPromoteIds.contains("3")) {
                    // A bid of "0" counts as missing, and a bid below promoteStartPrice is
                    // refused; for example a start price of 10 rejects "8".
                    if (activity.promotePrice == "0") {
                        UpLoadBoothActivity.showToast(
                            activity,
                            "请输入推广到搜索发现的竞价"
                        )
                        return
                    }
                    if (activity.promotePrice.toInt() < activity.promoteStartPrice) {
                        ToastUtils.show("搜索发现的竞价小于起始价")
                        return
                    }
                }
                if (activity.selectedPromoteIds.contains("4")) {
                    // The hot-search bid is checked only for subType 2; subType 1 has no bid.
                    if (activity.subPriceEnabled) {
                        if (activity.subPromotePrice == "0") {
                            UpLoadBoothActivity.showToast(
                                activity,
                                "请输入推广到热搜榜竞价"
                            )
                            return
                        }
                        if (activity.subPromotePrice.toInt() < activity.subStartPrice) {
                            ToastUtils.show("热搜榜竞价小于起始价")
                            return
                        }

                    }
                }
                // At least one photo is needed.
                if(UpLoadBoothActivity.getPhotoLayout(activity).data == null || UpLoadBoothActivity.getPhotoLayout(activity).data.isEmpty()){
                    UpLoadBoothActivity.showToast(activity, "请选择拍品图片")
                    return
                }
                // The deposit check runs only after the real-name and platform-fee checks pass.
                val nextTask = {
                    UpLoadBoothActivity.checkUserDeposit(
                        activity,
                        1
                    )
                }
                (JsonUtils.fromJson(SPUtils.getInstance(activity.activity).getString("user"),
                    UserData.UserEntity::class.java) as UserData.UserEntity?)!!.apply {
                    // The stored "user" JSON decides the path: without real-name status the user
                    // is sent to verify; next, without the "isPayPlatform" flag the fee order is
                    // offered; otherwise the deposit check runs.
                    if (isReal == 0) {
                        //未完成实名认证
                        val dialog = MessageDialog.show(activity.activity as AppCompatActivity, "提示", "您尚未进行实名认证。", "立即认证", "取消")
                        dialog.setOnOkButtonClickListener(CheckPermissionRealNameListener(activity))
                        dialog.setOnCancelButtonClickListener(CheckPermissionNoopListener())
                    } else if (!SPUtils.getInstance(activity.activity).getBoolean("isPayPlatform", false)) {
                        //未缴纳平台使用费
                        if(activity.platformAmount.isNullOrBlank()){
                            // Shown when the fee amount never loaded.
                            ToastUtils.show("网络错误，请稍后重试")
                        }else {
                            val dialog = MessageDialog.show(
                                activity.activity,
                                "提示",
                                "您尚未交平台使用费。",
                                "立即缴纳",
                                "取消"
                            )
                            dialog.setOnOkButtonClickListener(CheckPermissionOrderListener(
                                activity
                            ))
                            dialog.setOnCancelButtonClickListener(CheckPermissionCancelListener())
                        }
                    } else nextTask()
                }
            }
        }

    }

    internal class TotalSortConsumer(private val activity: UpLoadBoothActivity) : Consumer<Any> {
        override fun accept(t: Any?) {
            // The response is cast to AllSortData.
            val data = t as AllSortData
            activity.boothTitleAdapter.apply {
                sortList = data.stallList
                notifyDataSetChanged()
            }
            with(ArrayList<AllSortData.StallListEntity.ChildListEntityX>()) {
                // The first category's children are shown by default, grouped the same way as in
                // TitleItemListener.
                data.stallList[0].childList.groupBy { it.modeName }.forEach {
                    val itemData = AllSortData.StallListEntity.ChildListEntityX().apply {
                        isHeader = true
                        modeName = it.key
                    }
                    add(itemData)
                    addAll(it.value)
                }
                activity.boothSortItemAdapter.setList(this)
            }
        }

    }

    /** Hands the uploaded photos' URLs and the pay password to the submit. */
    internal class UploadResultConsumer(private val activity: UpLoadBoothActivity, private val payPassword: String) : Consumer<CommonData> {
        /**
         * Runs the final submit with the uploaded links and the forwarded password.
         */
        override fun accept(data: CommonData) = activity.onImagesUploaded(data, payPassword)
    }

    /** The static accessors UploadButtonClick and the error listeners call. */
    companion object {
        /**
         * Thin forwards to the activity's own members.
         */
        fun getSortLabel(activity: UpLoadBoothActivity) = activity.sortLabel
        fun getTitleEditText(activity: UpLoadBoothActivity) = activity.etTitle
        fun getDescEditText(activity: UpLoadBoothActivity) = activity.etDes
        fun getMailEditText(activity: UpLoadBoothActivity) = activity.etMail
        fun getStartEditText(activity: UpLoadBoothActivity) = activity.etStart
        fun getPricePerEditText(activity: UpLoadBoothActivity) = activity.etPricePer
        fun getFixPriceEditText(activity: UpLoadBoothActivity) = activity.etFixPrice
        fun getPhotoLayout(activity: UpLoadBoothActivity) = activity.bgaPhotoLayout
        fun showToast(activity: UpLoadBoothActivity, message: String?) = activity.showToast(message)
        fun checkUserDeposit(activity: UpLoadBoothActivity, type: Int) = activity.checkUserDeposit(type)
    }
}
