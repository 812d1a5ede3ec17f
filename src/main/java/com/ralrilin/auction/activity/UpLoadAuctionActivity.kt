/*
 * Lets a user list an auction item: form fields and a nine-slot photo grid sit in the header of a
 * RecyclerView whose binder adapter renders bidding and pricing rows, with a footer showing the
 * promotion total. onCreate wires the views and starts requests for the platform amount, promotion
 * options and all categories. When type is 1 it also loads an existing item, whose fields and
 * images GoodsDetailStart fills back in. LiveEventBus events from other screens set the category,
 * add or remove promotions from the running total, schedule a pending-amount step and react to a
 * finished payment. Once a pay password is accepted, onPasswordVerified uploads the grid's photos
 * behind a progress dialog and hands the response and password to AuctionUploadConsumer. The
 * listener classes after the activity read and write its internal fields and companion accessors,
 * so those fields are state shared between them.
 */
package com.ralrilin.auction.activity

import android.content.Intent
import android.os.Bundle
import android.os.Environment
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
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.dalnoria.smoothcompoundbutton.SmoothCheckBox
import com.dalnoria.smoothcompoundbutton.SmoothRadioButton
import com.dalnoria.smoothcompoundbutton.SmoothRadioGroup
import com.hjq.toast.ToastUtils
import com.hz.android.easyadapter.EasyAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.CustomDialog
import com.kongzue.dialog.v3.MessageDialog
import com.kongzue.dialog.v3.TipDialog
import com.kongzue.dialog.v3.WaitDialog
import com.ralrilin.auction.R
import com.ralrilin.auction.adapter.AuctionSortItemAdapter
import com.ralrilin.auction.adapter.AuctionTitleAdapter
import com.ralrilin.auction.adapter.BiddingItemBinder
import com.ralrilin.auction.adapter.BiddingPricingItemBinder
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
import com.ralrilin.auction.http.entity.ErrorInfo
import com.ralrilin.auction.util.TimeUtils
import com.ralrilin.auction.view.SortPopup
import com.yanzhenjie.permission.AndPermission
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import rxhttp.wrapper.entity.Progress
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.parse.DownloadParser
import io.reactivex.functions.Action

/**
 * Implements BGASortableNinePhotoLayout.Delegate so the photo grid reports add, preview, delete
 * and reorder clicks back here. Most fields are internal so the listener classes declared after it
 * can reach them.
 */
class UpLoadAuctionActivity : BaseActivity(), BGASortableNinePhotoLayout.Delegate {
    /**
     * Start price and flag taken from a type-3 promotion of subtype 2. Any type-3 uncheck clears
     * the flag, whatever its subtype.
     */
    internal var subPromoteStartPrice = 0
    internal var subPromoteSelected = false
    internal lateinit var binding: ActivityUpLoadAuctionBinding
    /**
     * Read from the "type" extra. A value of 1 means the item with id goodsId is loaded for
     * editing.
     */
    internal var type = 0
    /**
     * Holds the header form, the footer total and the three row types registered in onCreate.
     */
    internal val binderAdapter = BaseBinderAdapter()

    internal lateinit var sortPopup: SortPopup
    internal lateinit var auctionTitleAdapter: AuctionTitleAdapter
    internal lateinit var auctionSortItemAdapter: AuctionSortItemAdapter

    /**
     * Set only by the set_upload_auction_sort event. Because it is lateinit, reading it before
     * that event throws.
     */
    internal lateinit var selectedSortChild: AllSortData.AuctionListEntity.ChildListEntity

    internal lateinit var tvSort: TextView
    internal lateinit var etTitle: EditText
    internal lateinit var etDes: EditText

    internal lateinit var bgaPhotoLayout: BGASortableNinePhotoLayout
    /**
     * Request codes matched in onActivityResult: 1 for the picker started by
     * StoragePermissionAction, 2 for the preview started from a grid click.
     */
    internal val requestChoosePhoto = 1
    internal val requestPreviewPhoto = 2

    internal var selectedCount = 0
    internal var sortIndex = 0
    internal var extraCount = 0
    internal var selectedIndex = -1



    internal lateinit var ckReturn: SmoothCheckBox
    internal lateinit var ckIdentify: SmoothCheckBox

    internal lateinit var rbtnPriceGroup: SmoothRadioGroup
    internal lateinit var rbtnCanBargain: SmoothRadioButton
    internal lateinit var rbtnCannotBargain: SmoothRadioButton

    internal lateinit var rbtnMailGroup: SmoothRadioGroup
    internal lateinit var rbtnMail: SmoothRadioButton
    internal lateinit var rbtnNotMail: SmoothRadioButton

    /**
     * Set to the loaded item's id by GoodsDetailStart.
     */
    internal var pendingState = 0

    /** 1 when the price may be bargained (isPrice). */
    internal var priceMode = 0

    internal lateinit var etStart: EditText
    internal lateinit var tvTime: TextView
    internal lateinit var etFixPrice: EditText
    internal lateinit var etPricePer: EditText

    internal lateinit var etMail: EditText
    internal lateinit var tvTotal: TextView

    internal lateinit var uploadDialog: CustomDialog
    internal lateinit var progressBar: WaterWaveProgress

    internal var goodsId = 0
    /**
     * Running sum of checked promotion prices. It is shown in tvTotal and passed as the amount to
     * the pay-password dialog when checkUserDeposit runs with type 1.
     */
    internal var totalPromoteAmount = 0

    /**
     * Start price of the checked type-2 promotion, reset to 0 when it is unchecked.
     */
    internal var promoteStartPrice = 0

    /**
     * Rebuilt from the grid's paths each time onPasswordVerified runs, so it never carries files
     * from an earlier attempt.
     */
    internal val selectedFiles = ArrayList<File>()

    /**
     * Ids of the promotions currently checked, kept in step with the promote_auction event.
     */
    internal val selectedPromoteIds = HashSet<String>()

    /**
     * Directory for the downloaded images of an item being edited. It is lazy, so it is computed
     * on first use, after the activity exists.
     */
    internal val tempPath by lazy { gm.tempDir(activity) }
    /**
     * Written by the download callbacks, which lock on it. Once all downloads are in, it holds the
     * local paths in the item's image order.
     */
    internal val tempFileList by lazy { ArrayList<String>() }

    internal var searchKeyword = ""

    internal var mailText = ""
    internal var stepText = ""
    internal var fixPriceText = ""
    internal var pricePerText = ""
    internal var startText = ""
    internal var promotePriceText = ""
    internal var subPromotePriceText = ""
    internal var pendingText = ""




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUpLoadAuctionBinding.inflate(layoutInflater)
        type = intent.getIntExtra("type", 0)
        goodsId = intent.getIntExtra("goodsId", 0)
        setContentView(binding.root)

        // The platform amount is requested first. On success, PlatformAmountStart stores its
        // message in searchKeyword.
        val platformAmount = RxHttp.postForm("/app/personal/validate/getPlatformAmont.action")
            .asResponse(CommonData::class.java)
        gm.X1(platformAmount, this)
            .subscribe(PlatformAmountStart(this), PlatformAmountError(this))

        checkPayPlatform()
        initImmersionBar()
        binding.titleBar.setOnTitleBarListener(TitleBarListener(this))
        // Each row data class is tied to its binder and to a Differ used to compare items.
        binderAdapter.addItemBinder(
            ItemBiddingData::class.java, BiddingItemBinder(), BiddingItemBinder.Differ()
        )
        binderAdapter.addItemBinder(
            ItemBiddingPricingData::class.java,
            BiddingPricingItemBinder(),
            BiddingPricingItemBinder.Differ()
        )
        // The unchecked cast lets PricingItemBinder be registered for ItemPricingData, so the
        // binder must accept that type at run time.
        binderAdapter.addItemBinder(
            ItemPricingData::class.java,
            @Suppress("UNCHECKED_CAST") (PricingItemBinder() as BaseItemBinder<ItemPricingData, *>),
            PricingItemBinder.Differ()
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The form fields live in this header view, not in the activity layout. They are looked up
        // on headerView and must be bound before any listener or callback reads them.
        val headerView = View.inflate(this, R.layout.header_upload_auction, null)
        tvSort = headerView.findViewById(R.id.tv_sort)
        etTitle = headerView.findViewById(R.id.et_title)
        etDes = headerView.findViewById(R.id.et_des)

        ckReturn = headerView.findViewById(R.id.ck_return)
        ckIdentify = headerView.findViewById(R.id.ck_identify)

        rbtnPriceGroup = headerView.findViewById(R.id.rbtn_price_group)
        rbtnCanBargain = headerView.findViewById(R.id.rbtn_can_bargain)
        rbtnCannotBargain = headerView.findViewById(R.id.rbtn_cannot_bargain)

        rbtnMail = headerView.findViewById(R.id.rbtn_mail)
        rbtnNotMail = headerView.findViewById(R.id.rbtn_not_mail)
        rbtnMailGroup = headerView.findViewById(R.id.rbtn_mail_group)
        etMail = headerView.findViewById(R.id.et_mail)

        etStart = headerView.findViewById(R.id.et_start)
        tvTime = headerView.findViewById(R.id.tv_time)
        // Shows the time the screen opens. GoodsDetailStart later resets it to the load time, not
        // to a stored value.
        tvTime.text = TimeUtils.formatTime(System.currentTimeMillis())

        etFixPrice = headerView.findViewById(R.id.et_fix_price)
        etPricePer = headerView.findViewById(R.id.et_step)

        bgaPhotoLayout = headerView.findViewById(R.id.bga_photo_layout)
        bgaPhotoLayout.setEditable(true)
        bgaPhotoLayout.setPlusEnable(true)
        bgaPhotoLayout.setSortable(true)
        // Caps the grid at nine photos. The picker's allowed count is derived from this limit
        // minus the photos already shown.
        bgaPhotoLayout.setMaxItemCount(9)
        bgaPhotoLayout.setDelegate(this)

        val llSort = headerView.findViewById<LinearLayout>(R.id.ll_sort)
        llSort.setOnClickListener(SortClickListener(this, llSort))

        // Header and footer are added before the adapter is attached to the RecyclerView.
        binderAdapter.addHeaderView(headerView)
        val footerView = View.inflate(this, R.layout.footer_upload_auction, null)
        tvTotal = footerView.findViewById(R.id.tv_total)
        binderAdapter.addFooterView(footerView)

        binding.recyclerView.adapter = binderAdapter

        sortPopup = SortPopup(activity)
        auctionTitleAdapter = AuctionTitleAdapter(ArrayList(), activity)
        // Single-select, so only one top-level category is marked at a time in the sort popup.
        auctionTitleAdapter.selectMode = EasyAdapter.SelectMode.SINGLE_SELECT
        auctionTitleAdapter.notifyDataSetChanged()
        sortPopup.recyclerView.adapter = auctionTitleAdapter

        auctionSortItemAdapter = AuctionSortItemAdapter(ArrayList())
        sortPopup.rvSort.adapter = auctionSortItemAdapter
        auctionSortItemAdapter.sortType = 1

        // Header controls get their listeners here. The bargain and mail defaults are checked only
        // after their group listeners are attached.
        auctionTitleAdapter.listener = SortSingleSelectListener(this)
        binding.btnUpload.setOnClickListener(SubmitClickListener(this))
        ckReturn.setOnCheckedChangeListener(SelectedCountListener(this))
        ckIdentify.setOnCheckedChangeListener(SortIndexListener(this))
        rbtnPriceGroup.setOnCheckedChangeListener(BargainRadioListener(this))
        rbtnCanBargain.setChecked(true)
        rbtnMailGroup.setOnCheckedChangeListener(MailRadioListener(this))
        rbtnMail.setChecked(true)
        // Editing mode fetches the existing item by goodsId and hands it to GoodsDetailStart.
        if (type == 1) {
            val goodsDetail = RxHttp.postForm("/app/auction/getById.action")
                .add("id", goodsId)
                .asResponse(AuctionDetailData::class.java)
            gm.X1(goodsDetail, this)
                .subscribe(GoodsDetailStart(this), GoodsDetailError(this))
        }
        // Promotion options of type 1 go to GetTgConsumer.
        val promote = RxHttp.postForm("/app/auction/getTgByType.action")
            .add("type", 1)
            .asResponse(PromoteData::class.java)
        gm.X1(promote, this)
            .subscribe(GetTgConsumer(this), GetTgError(this))
        // The category list is delivered on the main thread before TotalSortConsumer receives it.
        val allSort = RxHttp.postForm("/app/home/getAllClass.action")
            .asResponse(AllSortData::class.java)
            .observeOn(AndroidSchedulers.mainThread())
        gm.X1(allSort, this)
            .subscribe(TotalSortConsumer(this), TotalSortError(this))

        // A category picked elsewhere closes the popup, shows its name and stores its id in
        // tvSort.tag, the same tag GoodsDetailStart writes when editing.
        LiveEventBus
            .get("set_upload_auction_sort", AllSortData.AuctionListEntity.ChildListEntity::class.java)
            .observe(this, object : Observer<AllSortData.AuctionListEntity.ChildListEntity> {
                override fun onChanged(t: AllSortData.AuctionListEntity.ChildListEntity?) {
                    if (t != null) {
                        sortPopup.dismiss()
                        selectedSortChild = t
                        tvSort.text = t.getAcName()
                        tvSort.tag = t.getAcId()
                    }
                }
            })

        // Checking a promotion adds its id and price. For example, checking a type-1 item priced
        // 10 and a type-2 item priced 20 gives a total of 30, and the type-2 item also sets
        // promotePriceText to "20" and promoteStartPrice. Type 3 adds its price under subtype 1 or
        // 2, and only subtype 2 records the sub price and start price and sets subPromoteSelected.
        // An unknown type or subtype adds the id but leaves the total unchanged.
        LiveEventBus
            .get("promote_auction", PromoteItem::class.java)
            .observe(this, object : Observer<PromoteItem> {
                override fun onChanged(t: PromoteItem?) {
                    if (t != null) {
                        if (t.isChecked()) {
                            selectedPromoteIds.add(t.getId())
                            if (t.getType() == 1) {
                                totalPromoteAmount += t.getPrice()
                            } else if (t.getType() == 2) {
                                totalPromoteAmount += t.getPrice()
                                promotePriceText = t.getPrice().toString()
                                promoteStartPrice = t.getStartPrice()
                            } else if (t.getType() == 3) {
                                if (t.getSubType() == 1) {
                                    totalPromoteAmount += t.getPrice()
                                    subPromoteSelected = false
                                } else if (t.getSubType() == 2) {
                                    totalPromoteAmount += t.getPrice()
                                    subPromotePriceText = t.getSubPrice().toString()
                                    subPromoteSelected = true
                                    subPromoteStartPrice = t.getStartPrice()
                                }
                            }
                        } else {
                            // Unchecking subtracts the same price. In the example above,
                            // unchecking the type-2 item returns the total to 10 and clears
                            // promotePriceText and promoteStartPrice.
                            selectedPromoteIds.remove(t.getId())
                            if (t.getType() == 1) {
                                totalPromoteAmount -= t.getPrice()
                            } else if (t.getType() == 2) {
                                totalPromoteAmount -= t.getPrice()
                                promotePriceText = ""
                                promoteStartPrice = 0
                            } else if (t.getType() == 3) {
                                subPromoteSelected = false
                                if (t.getSubType() == 1) {
                                    totalPromoteAmount -= t.getPrice()
                                } else if (t.getSubType() == 2) {
                                    totalPromoteAmount -= t.getPrice()
                                    subPromotePriceText = ""
                                    subPromoteStartPrice = 0
                                }
                            }
                        }
                        // The footer is rewritten after every event, checked or not.
                        tvTotal.text = "推广合计支付：${totalPromoteAmount}虫币"
                    }
                }
            })

        // Each event waits 1.5 seconds on the io scheduler, then passes the search string, which
        // may be null, to PendingAmountConsumer on the main thread.
        LiveEventBus
            .get("promote_search_discover", String::class.java)
            .observe(this, object : Observer<String> {
                override fun onChanged(search: String?) {
                    Observable.timer(1500L, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(PendingAmountConsumer(this@UpLoadAuctionActivity, search))
                }
            })

        // Only the exact string "success" counts. The activity finishes first, then
        // checkPayPlatform runs through reloadAfterPay.
        LiveEventBus
            .get("pay_result", String::class.java)
            .observe(this, object : Observer<String> {
                override fun onChanged(t: String?) {
                    if (t == "success") {
                        finish()
                        reloadAfterPay(this@UpLoadAuctionActivity)
                    }
                }
            })
    }


    /**
     * Runs once the pay password is accepted. selectedFiles is refilled with the paths now in the
     * photo grid and sent as the "files" part. The password is passed on to UploadSuccess.
     */
    override fun onPasswordVerified(string: String) {
        val passwordString = string
        // The grid's current paths decide what is uploaded, so removals and reorders made in the
        // grid carry through to the files part.
        val data = bgaPhotoLayout.getData()
        selectedFiles.clear()
        for (path in data) {
            val file = File(path)
            selectedFiles.add(file)
        }
        val param = RxHttp.postForm("/app/uploadImg/validate/imgsUpload.action")
            .addFile("files", selectedFiles)
        // upload progress callback, delivered on the main thread
        param.upload(AndroidSchedulers.mainThread(), object : Consumer<Progress> {
            override fun accept(progress: Progress?) {
                progressBar.setProgress(progress!!.progress)
            }
        })
        val upload = param
            .asResponse(CommonData::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(object : Consumer<Disposable> {
                override fun accept(t: Disposable?) {
                    uploadDialog = CustomDialog
                        .build(
                            activity,
                            R.layout.dialog_upload,
                            UploadDialogBinder(this@UpLoadAuctionActivity)
                        )
                        .setAlign(CustomDialog.ALIGN.DEFAULT)
                        .setCancelable(false)

                    uploadDialog.show()
                }
            })
            .doFinally(object : Action {
                override fun run() {
                    uploadDialog.doDismiss()
                }
            })
        gm.X1(upload, this)
            .subscribe(AuctionUploadConsumer(this, Ref.ObjectRef<String?>().apply { element = passwordString }), object : OnError {
                override fun onError(errorInfo: ErrorInfo) {
                    showToast(this@UpLoadAuctionActivity, errorInfo.errorMsg)
                }
            })
    }

    override fun onClickAddNinePhotoItem(layout: BGASortableNinePhotoLayout?, view: View?, position: Int, models: ArrayList<String>?) {
        // Asks for storage write permission. StoragePermissionAction with 0 opens the picker when
        // granted; with 1 it shows a toast when denied.
        AndPermission
            .with(this)
            .runtime()
            .permission("android.permission.WRITE_EXTERNAL_STORAGE")
            .onGranted(StoragePermissionAction<List<String>>(0, this))
            .onDenied(StoragePermissionAction<List<String>>(1, this))
            .start()
    }

    override fun onClickNinePhotoItem(layout: BGASortableNinePhotoLayout?, view: View?, position: Int, model: String?, models: ArrayList<String>?) {
        val intent = Intent(this, BGAPhotoPickerPreviewActivity::class.java)
        // Lists of more than 1000 paths go through the static sPreviewPhotos field instead of the
        // intent extra. models!! throws if the grid passes null.
        if (models!!.size > 1000) {
            BGAPhotoPickerPreviewActivity.sPreviewPhotos = models
        } else {
            intent.putStringArrayListExtra("EXTRA_PREVIEW_PHOTOS", models)
        }
        intent.putStringArrayListExtra("EXTRA_SELECTED_PHOTOS", models)
        intent.putExtra("EXTRA_MAX_CHOOSE_COUNT", this.bgaPhotoLayout.getMaxItemCount())
        intent.putExtra("EXTRA_CURRENT_POSITION", position)
        intent.putExtra("EXTRA_IS_FROM_TAKE_PHOTO", false)
        startActivityForResult(intent, requestPreviewPhoto)
    }

    override fun onNinePhotoItemExchanged(layout: BGASortableNinePhotoLayout?, preItem: Int, prePosition: Int, models: ArrayList<String>?) {
    }

    override fun onClickDeleteNinePhotoItem(
        layout: BGASortableNinePhotoLayout?,
        view: View?,
        position: Int,
        model: String?,
        models: ArrayList<String>?
    ) {
        // Removes the photo only from the grid, which is the source read at upload time.
        this.bgaPhotoLayout.removeItem(position)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // -1 is Activity.RESULT_OK. Picked photos are appended to those the grid already shows,
        // and a null selection adds nothing.
        if (resultCode == -1 && requestCode == requestChoosePhoto) {
            val layout = this.bgaPhotoLayout
            val selectedPhotos = BGAPhotoPickerActivity.getSelectedPhotos(data)
            if (selectedPhotos != null) {
                layout.addMoreData(selectedPhotos)
            }
        } else if (requestCode == requestPreviewPhoto) {
            this.bgaPhotoLayout.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data))
        }
    }

    /**
     * Static accessors through which the listener classes reach the activity's views and state.
     */
    companion object {
        @JvmStatic
        fun reloadAfterPay(activity: UpLoadAuctionActivity) {
            activity.checkPayPlatform()
        }

        @JvmStatic
        fun getEtDes(activity: UpLoadAuctionActivity): EditText {
            return activity.etDes
        }


        @JvmStatic
        fun getProgressBar(activity: UpLoadAuctionActivity): WaterWaveProgress {
            return activity.progressBar
        }

        @JvmStatic
        fun getBgaPhotoLayout(activity: UpLoadAuctionActivity): BGASortableNinePhotoLayout {
            return activity.bgaPhotoLayout
        }

        @JvmStatic
        fun getTempFileList(activity: UpLoadAuctionActivity): ArrayList<String> {
            return activity.tempFileList
        }

        /**
         * The activity argument is not used; the message goes straight to ToastUtils.
         */
        @JvmStatic
        fun showToast(activity: UpLoadAuctionActivity, message: String?) {
            ToastUtils.show(message)
        }

        @JvmStatic
        fun checkUserDeposit(activity: UpLoadAuctionActivity, type: Int) {
            val deposit = RxHttp.postForm("/app/personal/validate/checkUserDeposit.action")
                .add("type", type)
                .asResponse(CommonData::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(UserDepositStart(activity))
                .doFinally(UserDepositEnd)
            gm.X1(deposit, activity)
                .subscribe(UserDepositSuccess(activity, type), UserDepositError(activity))
        }

        @JvmStatic
        fun getTvSort(activity: UpLoadAuctionActivity): TextView {
            return activity.tvSort
        }

        @JvmStatic
        fun getTvTotal(activity: UpLoadAuctionActivity): TextView {
            return activity.tvTotal
        }

        @JvmStatic
        fun getActivity(activity: UpLoadAuctionActivity): AppCompatActivity {
            return activity.activity
        }

        @JvmStatic
        fun getEtMail(activity: UpLoadAuctionActivity): EditText {
            return activity.etMail
        }

        @JvmStatic
        fun getEtFixPrice(activity: UpLoadAuctionActivity): EditText {
            return activity.etFixPrice
        }

        @JvmStatic
        fun getEtPricePer(activity: UpLoadAuctionActivity): EditText {
            return activity.etPricePer
        }

        @JvmStatic
        fun getEtStart(activity: UpLoadAuctionActivity): EditText {
            return activity.etStart
        }

        @JvmStatic
        fun getEtTitle(activity: UpLoadAuctionActivity): EditText {
            return activity.etTitle
        }
    }
}

/**
 * type picks the branch: 0 when permission is granted, 1 when it is denied. target must be an
 * UpLoadAuctionActivity, since both branches cast it.
 */
class StoragePermissionAction<T : Any>(
    private val type: Int,
    private val target: Any,
) : com.yanzhenjie.permission.Action<T> {
    override fun onAction(data: T) {
        when (type) {
            0 -> {
                // 跳转选择照片界面
                val list = data as List<*>
                // Photos taken with the camera in the picker go into a fixed folder on external
                // storage.
                val file = File(Environment.getExternalStorageDirectory(), "ccys")
                val activity = target as UpLoadAuctionActivity

                val intent = Intent(activity, BGAPhotoPickerActivity::class.java).apply {
                    putExtra("EXTRA_CAMERA_FILE_DIR", file)
                    // For example, with the grid's limit of 9 and 4 photos shown, the picker
                    // allows 5 more.
                    putExtra(
                        "EXTRA_MAX_CHOOSE_COUNT",
                        target.bgaPhotoLayout.maxItemCount - target.bgaPhotoLayout.itemCount
                    )
                    putStringArrayListExtra("EXTRA_SELECTED_PHOTOS", null)
                    putExtra("EXTRA_PAUSE_ON_SCROLL", false)
                }
                activity.startActivityForResult(intent, activity.requestChoosePhoto)
            }
            1 -> {
                val list = data as List<*>
                (target as UpLoadAuctionActivity).showToast("请您先开启存储权限")
            }
            else -> throw NullPointerException()
        }
    }
}

/**
 * Shows a wait dialog when the deposit request is subscribed. The Disposable itself is not kept.
 */
class UserDepositStart(private val activity: UpLoadAuctionActivity) : Consumer<Any> {
    override fun accept(t: Any) {
        val disposable = t as Disposable
        WaitDialog.show(activity.activity, "请稍后...")
    }
}

/**
 * Runs after the deposit request ends, whether by success, error or disposal.
 */
object UserDepositEnd : io.reactivex.functions.Action {
    override fun run() {
        TipDialog.dismiss(100)
    }
}

class UserDepositSuccess(private val activity: UpLoadAuctionActivity, private val mode: Int) :
    Consumer<Any> {
    override fun accept(t: Any) {
        val common = t as CommonData
        // On success, mode 1 asks for totalPromoteAmount and other modes do nothing. On
        // failure, a dialog offers to open DepositActivity.
        if (common.isRet()) {
            if (mode == 1) {
                activity.showPayPwdDialog(activity.totalPromoteAmount.toDouble(), true)
            }
        } else {
            val context = activity.activity as AppCompatActivity
            val dialog =
                MessageDialog.show(context, "提示", "您尚未缴纳拍场保证金。", "立即缴纳", "取消")
            dialog.setOnOkButtonClickListener(Confirm(this))
            dialog.setOnCancelButtonClickListener(Cancel())
        }
    }

    /**
     * Opens DepositActivity from the missing-deposit dialog and returns false to the dialog
     * library.
     */
    class Confirm(private val outer: UserDepositSuccess) : OnDialogButtonClickListener {
        override fun onClick(dialog: BaseDialog, view: View): Boolean {
            val intent = Intent(outer.activity.activity, DepositActivity::class.java)
            outer.activity.startActivity(intent)
            return false
        }
    }

    /**
     * Cancel button handler that only returns false.
     */
    class Cancel : OnDialogButtonClickListener {
        override fun onClick(dialog: BaseDialog, view: View): Boolean = false
    }
}

class UserDepositError(private val activity: UpLoadAuctionActivity) : OnError {
    override fun onError(errorInfo: ErrorInfo) {
        activity.showToast(errorInfo.errorMsg)
    }
}

/**
 * Opens RealNameActivity when its dialog button is clicked.
 */
class CheckUserPermission1(private val activity: UpLoadAuctionActivity) :
    OnDialogButtonClickListener {
    override fun onClick(dialog: BaseDialog, view: View): Boolean {
        val intent = Intent(activity.activity, RealNameActivity::class.java)
        activity.startActivity(intent)
        return false
    }
}

/**
 * Button handler that only returns false.
 */
class CheckUserPermission2 : OnDialogButtonClickListener {
    override fun onClick(dialog: BaseDialog, view: View): Boolean = false
}

/**
 * Places a platform order. When ret is true, it shows the pay dialog with the response message,
 * the amount parsed from searchKeyword and payMethod 3; otherwise it toasts the message.
 */
class CheckUserPermission3(private val activity: UpLoadAuctionActivity) :
    OnDialogButtonClickListener {
    override fun onClick(dialog: BaseDialog, view: View): Boolean {
        val http = RxHttp.postForm("/app/personal/validate/addPlatformOrder.action")
        val common = http.asClass(CommonData::class.java)
        val observable = gm.X1(common, activity.activity)
        val onSuccess = object : Consumer<Any> {
            override fun accept(t: Any) {
                val common = t as CommonData
                if (common.isRet()) {
                    activity.showPayDialog(
                        common.message,
                        activity.searchKeyword.toDouble(),
                        false,
                        payMethod = 3
                    )
                } else {
                    activity.showToast(common.message)
                }
            }
        }

        val onError = object : OnError {
            override fun onError(errorInfo: ErrorInfo) {
                activity.showToast(errorInfo.errorMsg)
            }
        }
        observable.subscribe(onSuccess, onError)
        return false
    }
}

/**
 * Button handler that only returns false.
 */
class CheckUserPermission4 : OnDialogButtonClickListener {
    override fun onClick(dialog: BaseDialog, view: View): Boolean = false
}

/**
 * Fills the form from a loaded item and downloads all of its images at once into tempPath. An
 * empty image list starts no downloads and leaves the grid as it is.
 */
class GoodsDetailStart(private val activity: UpLoadAuctionActivity) : Consumer<Any> {
    override fun accept(t: Any) {
        val data = t as AuctionDetailData
        activity.pendingState = data.auctionGoods.id

        // 处理商品图片
        val totalImages = data.auctionGoods.imgList.size
        // One slot per image, so finished downloads can be put back in image order.
        val slots = arrayOfNulls<String>(totalImages)
        data.auctionGoods.imgList.forEachIndexed { index, url ->
            val downloadTask = RxHttp.get(url)
            // Each image is saved under tempPath with the current time in milliseconds and its
            // index as its file name.
            val filePath = activity.tempPath + File.separator + System.currentTimeMillis() + "_" + index

            val observable: Observable<String> = downloadTask.asParser(DownloadParser(filePath))

            // Each download carries its own index, so ImageLoaded can place its path in the
            // matching slot.
            val onNext = ImageLoaded(this, totalImages, slots, index)

            val onError = ImageFailed(this, totalImages)

            val emptyAction = Functions.EMPTY_ACTION
            val emptyConsumer = Functions.emptyConsumer<Disposable>()

            // Subscribed directly, with empty completion and subscription handlers.
            observable.subscribe(onNext, onError, emptyAction, emptyConsumer)
        }

        //回显商品信息
        activity.tvSort.text = data.auctionGoods.acPname
        // The category id goes into tvSort.tag, the same place the set_upload_auction_sort event
        // writes it.
        activity.tvSort.tag = data.auctionGoods.acId
        activity.etTitle.setText(data.auctionGoods.goodsName)
        activity.ckReturn.isChecked = data.auctionGoods.isBt == 1
        activity.ckIdentify.isChecked = data.auctionGoods.isIdentify == 1
        activity.etStart.setText(data.auctionGoods.priceStarting.toString())
        activity.etPricePer.setText(data.auctionGoods.pricePer.toString())
        activity.tvTime.text = TimeUtils.formatTime(System.currentTimeMillis())
        activity.etFixPrice.setText(data.auctionGoods.priceFixed.toString())
        // isPrice 1 selects can-bargain and any other value selects cannot-bargain. Likewise, isBy
        // 1 selects mail, and any other value selects not-mail and fills the freight field.
        if (data.auctionGoods.isPrice == 1) {
            activity.rbtnCanBargain.isChecked = true
        } else {
            activity.rbtnCannotBargain.isChecked = true
        }
        if (data.auctionGoods.isBy == 1) {
            activity.rbtnMail.isChecked = true
        } else {
            activity.rbtnNotMail.isChecked = true
            activity.etMail.setText(data.auctionGoods.goodsFreight.toString())
        }
    }


    /**
     * For example, if three images finish in the order 2, 0, 1, each path is stored in its slot as
     * it arrives. The third arrival brings the size to 3, the list is rebuilt from the slots as
     * paths 0, 1, 2, and the grid is set on the UI thread.
     */
    class ImageLoaded(private val outer: GoodsDetailStart, private val expectedCount: Int, private val slots: Array<String?>, private val index: Int) :
        Consumer<Any> {
        override fun accept(t: Any) {
            val path = t as String
            val reached = synchronized(outer.activity.tempFileList) {
                slots[index] = path
                outer.activity.tempFileList.add(path)
                // Once all are in, the list takes the images' own order, not the order the
                // downloads finished in.
                if (outer.activity.tempFileList.size == expectedCount) {
                    outer.activity.tempFileList.clear()
                    outer.activity.tempFileList.addAll(slots.filterNotNull())
                }
                outer.activity.tempFileList.size == expectedCount
            }

            // The grid is touched only on the UI thread, after the lock is released.
            if (reached) {
                outer.activity.runOnUiThread(Main(this))
            }
        }

        class Main(private val outer: ImageLoaded) : Runnable {
            override fun run() {
                outer.outer.activity.bgaPhotoLayout.setData(outer.outer.activity.tempFileList)
            }
        }

    }

    /**
     * A failed download only shows a toast. The count then never reaches expectedCount, so the
     * grid is not filled from tempFileList.
     */
    class ImageFailed(private val outer: GoodsDetailStart, private val expectedCount: Int) :
        OnError {
        override fun onError(errorInfo: ErrorInfo) {
            outer.activity.showToast(errorInfo.errorMsg)
        }
    }

}

/**
 * Shows the error message when the item detail request fails.
 */
class GoodsDetailError(private val activity: UpLoadAuctionActivity) : OnError {
    override fun onError(errorInfo: ErrorInfo) {
        activity.showToast(errorInfo.errorMsg)
    }
}

/**
 * When ret is false, searchKeyword keeps its earlier value, which starts out empty.
 */
class PlatformAmountStart(private val activity: UpLoadAuctionActivity) : Consumer<Any> {
    override fun accept(t: Any) {
        val common = t as CommonData
        if (common.isRet()) {
            activity.searchKeyword = common.message
        }
    }
}
