package com.ralrilin.auction.activity

import android.content.Intent
import android.os.Bundle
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
import com.yanzhenjie.permission.runtime.BaseRequest

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.TimeUnit

import rxhttp.wrapper.entity.Progress
import rxhttp.wrapper.param.RxHttp

class UpLoadAuctionActivity : BaseActivity(), BGASortableNinePhotoLayout.Delegate {
    /**
     * Start price of the checked type 3, sub type 2 promote item, or 0 once it is unchecked.
     */
    private var subPromoteStartPrice = 0
    /**
     * True only while a type 3, sub type 2 promote item is checked.
     */
    private var subPromoteSelected = false
    private lateinit var binding: ActivityUpLoadAuctionBinding
    private var type = 0
    private val binderAdapter = BaseBinderAdapter()

    private lateinit var sortPopup: SortPopup
    private lateinit var auctionTitleAdapter: AuctionTitleAdapter
    private lateinit var auctionSortItemAdapter: AuctionSortItemAdapter

    private lateinit var selectedSortChild: AllSortData.AuctionListEntity.ChildListEntity

    private lateinit var tvSort: TextView
    private lateinit var etTitle: EditText
    private lateinit var etDes: EditText

    private lateinit var bgaPhotoLayout: BGASortableNinePhotoLayout
    private val requestChoosePhoto = 1
    private val requestPreviewPhoto = 2

    private var selectedCount = 0
    private var sortIndex = 0
    private var extraCount = 0
    private var selectedIndex = -1



    private lateinit var ckReturn: SmoothCheckBox
    private lateinit var ckIdentify: SmoothCheckBox

    private lateinit var rbtnPriceGroup: SmoothRadioGroup
    private lateinit var rbtnCanBargain: SmoothRadioButton
    private lateinit var rbtnCannotBargain: SmoothRadioButton

    private lateinit var rbtnMailGroup: SmoothRadioGroup
    private lateinit var rbtnMail: SmoothRadioButton
    private lateinit var rbtnNotMail: SmoothRadioButton

    private var pendingState = 0

    private lateinit var etStart: EditText
    private lateinit var tvTime: TextView
    private lateinit var etFixPrice: EditText
    private lateinit var etPricePer: EditText

    private lateinit var etMail: EditText
    private lateinit var tvTotal: TextView

    private lateinit var uploadDialog: CustomDialog
    private lateinit var progressBar: WaterWaveProgress

    private var goodsId = 0
    /**
     * Sum of the prices of the checked promote items. It is shown in tvTotal in the unit printed
     * there.
     */
    private var totalPromoteAmount = 0

    /**
     * Start price of the checked type 2 promote item, or 0 when none is checked.
     */
    private var promoteStartPrice = 0

    /**
     * Files built from the grid paths in onPwdSuccess and sent in the upload request.
     */
    private val selectedFiles = ArrayList<File>()

    /**
     * Ids of the promote items currently checked. Duplicate ids collapse into one entry.
     */
    private val selectedPromoteIds = HashSet<String>()

    private val tempPath by lazy { gm.Q0(activity) }
    private val tempFileList by lazy { ArrayList<File>() }

    private var searchKeyword = ""

    private var mailText = ""
    private var stepText = ""
    private var fixPriceText = ""
    private var pricePerText = ""
    private var startText = ""
    private var promotePriceText = ""
    private var subPromotePriceText = ""
    private var pendingText = ""




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUpLoadAuctionBinding.inflate(layoutInflater)
        // Both extras default to 0 when the caller does not supply them.
        type = intent.getIntExtra("type", 0)
        goodsId = intent.getIntExtra("goodsId", 0)
        setContentView(binding.root)

        // Requested on every create, independent of type.
        val platformAmount = RxHttp.postForm("/app/personal/validate/getPlatformAmont.action")
            .asResponse(CommonData::class.java)
        gm.X1(platformAmount, this)
            .subscribe(PlatformAmountStart(this), PlatformAmountError(this))

        checkPayPlatform()
        initImmersionBar()
        binding.titleBar.setOnTitleBarListener(TitleBarListener(this))
        binderAdapter.addItemBinder(
            ItemBiddingData::class.java, BiddingItemBinder(), BiddingItemBinder.Differ()
        )
        binderAdapter.addItemBinder(
            ItemBiddingPricingData::class.java,
            BiddingPricingItemBinder(),
            BiddingPricingItemBinder.Differ()
        )
        binderAdapter.addItemBinder(
            ItemPricingData::class.java, PricingItemBinder(), PricingItemBinder.Differ()
        )
        binding.recyclerview.layoutManager = LinearLayoutManager(this)
        // All form fields live in the header view, so they are looked up from headerView, not from
        // the activity layout.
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
        // Starts out showing the current time until the user picks another.
        tvTime.text = TimeUtils.formatTime(System.currentTimeMillis())

        etFixPrice = headerView.findViewById(R.id.et_fix_price)
        etPricePer = headerView.findViewById(R.id.et_step)

        bgaPhotoLayout = headerView.findViewById(R.id.bga_photo_layout)
        bgaPhotoLayout.setEditable(true)
        bgaPhotoLayout.setPlusEnable(true)
        bgaPhotoLayout.setSortable(true)
        // The grid holds at most nine photos. The same limit is passed to the preview screen as
        // EXTRA_MAX_CHOOSE_COUNT.
        bgaPhotoLayout.setMaxItemCount(9)
        bgaPhotoLayout.setDelegate(this)

        val llSort = headerView.findViewById<LinearLayout>(R.id.ll_sort)
        llSort.setOnClickListener(SortClickListener(this, llSort))

        BaseQuickAdapter.f(binderAdapter, headerView, 0, 0, 6, null)
        val footerView = View.inflate(this, R.layout.footer_upload_auction, null)
        tvTotal = footerView.findViewById(R.id.tv_total)
        BaseQuickAdapter.e(binderAdapter, footerView, 0, 0, 6, null)

        binding.recyclerview.adapter = binderAdapter

        sortPopup = SortPopup(activity)
        auctionTitleAdapter = AuctionTitleAdapter(ArrayList(), activity)
        auctionTitleAdapter.b = EasyAdapter.SelectMode.SINGLE_SELECT
        auctionTitleAdapter.notifyDataSetChanged()
        sortPopup.recyclerView.adapter = auctionTitleAdapter

        auctionSortItemAdapter = AuctionSortItemAdapter(ArrayList())
        sortPopup.rvSort.adapter = auctionSortItemAdapter
        auctionSortItemAdapter.u = 1

        auctionTitleAdapter.a = TitleItemListener(this)
        binding.btnUpload.setOnClickListener(UploadButtonListener(this))
        ckReturn.setOnCheckedChangeListener(ReturnCheckListener(this))
        ckIdentify.setOnCheckedChangeListener(IdentifyCheckListener(this))
        rbtnPriceGroup.setOnCheckedChangeListener(PriceGroupListener(this))
        // Checked after the group listener is attached, so PriceGroupListener can react to this
        // default.
        rbtnCanBargain.setChecked(true)
        rbtnMailGroup.setOnCheckedChangeListener(MailGroupListener(this))
        // Checked after MailGroupListener is attached for the same reason.
        rbtnMail.setChecked(true)
        // Type 1 loads the existing goods by goodsId. goodsId falls back to 0 when the extra is
        // absent.
        if (type == 1) {
            val goodsDetail = RxHttp.postForm("/app/auction/getById.action")
                .add("id", goodsId)
                .asResponse(AuctionDetailData::class.java)
            gm.X1(goodsDetail, this)
                .subscribe(GoodsDetailStart(this), GoodsDetailError(this))
        }
        val promote = RxHttp.postForm("/app/auction/getTgByType.action")
            .add("type", 1)
            .asResponse(PromoteData::class.java)
        gm.X1(promote, this)
            .subscribe(PromoteStart(this), PromoteError(this))
        val allSort = RxHttp.postForm("/app/home/getAllClass.action")
            .asResponse(AllSortData::class.java)
            .observeOn(AndroidSchedulers.mainThread())
        gm.X1(allSort, this)
            .subscribe(SortStart(this), SortError(this))

        // A chosen category closes the popup and shows its name. Its id is kept in tvSort.tag for
        // later reads through getTvSort.
        LiveEventBus
            .get("set_upload_auction_sort", AllSortData.AuctionListEntity.ChildListEntity::class.java)
            .observe(this, object : Observer<AllSortData.AuctionListEntity.ChildListEntity> {
                override fun onChanged(t: AllSortData.AuctionListEntity.ChildListEntity?) {
                    if (t != null) {
                        sortPopup.dismiss()
                        // This is the only place selectedSortChild is assigned. Reading it before
                        // a category is chosen throws UninitializedPropertyAccessException.
                        selectedSortChild = t
                        tvSort.text = t.getAcName()
                        tvSort.tag = t.getAcId()
                    }
                }
            })

        LiveEventBus
            .get("promote_auction", PromoteItem::class.java)
            .observe(this, object : Observer<PromoteItem> {
                // Keeps totalPromoteAmount as the running sum of the prices of the checked promote
                // items. Checking adds the price and unchecking subtracts it, so each item must
                // arrive checked before it arrives unchecked. For example, checking a type 1 item
                // at 30 and a type 2 item at 50 gives 80. Unchecking the type 1 item then leaves
                // 50. Ids of types other than 1 to 3 are still tracked, but they never change the
                // total.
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
                            selectedPromoteIds.remove(t.getId())
                            if (t.getType() == 1) {
                                totalPromoteAmount -= t.getPrice()
                            } else if (t.getType() == 2) {
                                totalPromoteAmount -= t.getPrice()
                                promotePriceText = ""
                                promoteStartPrice = 0
                            } else if (t.getType() == 3) {
                                // Unchecking any type 3 item clears subPromoteSelected, whatever
                                // its sub type. Only sub type 2 also resets the sub price text and
                                // start price.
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
                        // Rebuilt after every event, so the footer always shows the current sum.
                        tvTotal.text = "推广合计支付：${totalPromoteAmount}虫币"
                    }
                }
            })

        LiveEventBus
            .get("promote_search_discover", String::class.java)
            .observe(this, object : Observer<String> {
                // Each event starts its own subscription. PromoteSearchNext gets the keyword on
                // the main thread, and the keyword may be null.
                override fun onChanged(t: String?) {
                    val search = t
                    Observable.k(1500L, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.b)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(PromoteSearchNext(this@UpLoadAuctionActivity, search))
                }
            })

        LiveEventBus
            .get("pay_result", String::class.java)
            .observe(this, object : Observer<String> {
                override fun onChanged(t: String?) {
                    // Only the exact string "success" closes the screen. finish() does not stop
                    // this method, so reloadAfterPay still calls checkPayPlatform on the finishing
                    // activity.
                    if (t == "success") {
                        finish()
                        reloadAfterPay(this@UpLoadAuctionActivity)
                    }
                }
            })
    }


    /**
     * Runs once the pay password is accepted. Every path currently in the photo grid is added to
     * selectedFiles and sent as the "files" part. The password is passed on to UploadSuccess.
     */
    override fun onPwdSuccess(pwd: String?) {
        val passwordString = pwd
        val data = bgaPhotoLayout.getData()
        for (path in data) {
            val file = File(path)
            selectedFiles.add(file)
        }
        val param = RxHttp.postForm("/app/uploadImg/validate/imgsUpload.action")
            .addFile("files", selectedFiles)
        // upload progress callback, delivered on the main thread
        param.g = object : Consumer<Progress> {
            override fun accept(t: Progress?) {
                val progress = t
                progressBar.setProgress(progress!!.progress)
            }
        }
        param.f = AndroidSchedulers.mainThread()
        val upload = param
            .asResponse(CommonData::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(object : Consumer<Disposable> {
                // The upload dialog is built and shown when the request is subscribed. It cannot
                // be cancelled, so it stays up until the request ends and doDismiss runs.
                override fun accept(t: Disposable?) {
                    uploadDialog = CustomDialog
                        .build(
                            activity,
                            R.layout.dialog_upload,
                            UploadPwdDialogListener(this@UpLoadAuctionActivity)
                        )
                        .setAlign(CustomDialog.ALIGN.DEFAULT)
                        .setCancelable(false)

                    uploadDialog.show()
                }
            })
            .b(object : Action {
                override fun run() {
                    // Relies on the subscribe hook above having assigned the lateinit
                    // uploadDialog.
                    uploadDialog.doDismiss()
                }
            })
        gm.X1(upload, this)
            .subscribe(UploadSuccess(this, passwordString), object : OnError {
                override fun onError(errorInfo: ErrorInfo) {
                    showToast(this@UpLoadAuctionActivity, errorInfo.getErrorMsg())
                }
            })
    }

    /**
     * Adding a photo first asks for WRITE_EXTERNAL_STORAGE. StoragePermissionAction handles both
     * outcomes, which are told apart by the 0 or 1 argument.
     */
    override fun onClickAddNinePhotoItem(layout: BGASortableNinePhotoLayout?, view: View?, position: Int, models: ArrayList<String>?) {
        val request = AndPermission
            .with(this)
            .runtime()
            .permission("android.permission.WRITE_EXTERNAL_STORAGE") as BaseRequest
        request.c = StoragePermissionAction(0, this)
        request.d = StoragePermissionAction(1, this)
        request.start()
    }

    override fun onClickNinePhotoItem(layout: BGASortableNinePhotoLayout?, view: View?, position: Int, model: String?, models: ArrayList<String>?) {
        val intent = Intent(this, BGAPhotoPickerPreviewActivity::class.java)
        // Lists of more than 1000 paths are handed to the preview screen through a static field
        // instead of the EXTRA_PREVIEW_PHOTOS extra. The same list is still put under
        // EXTRA_SELECTED_PHOTOS either way.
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

    /**
     * position must index the grid's current list, or removeAt throws IndexOutOfBoundsException.
     * Only the removed item is redrawn.
     */
    override fun onClickDeleteNinePhotoItem(
        layout: BGASortableNinePhotoLayout?,
        view: View?,
        position: Int,
        model: String?,
        models: ArrayList<String>?
    ) {
        this.bgaPhotoLayout.removeItem(position)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // -1 is Activity.RESULT_OK. Picked photos are added only when the picker returns OK. The
        // preview branch below runs for any result code and replaces the grid's whole data.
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
     * Static accessors that take the activity as an argument, so the separate listener and handler
     * classes can reach its private views and state.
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
        fun getTempFileList(activity: UpLoadAuctionActivity): ArrayList<File> {
            return activity.tempFileList
        }

        /**
         * The activity argument is not used. The message goes straight to ToastUtils.
         */
        @JvmStatic
        fun showToast(activity: UpLoadAuctionActivity, message: String?) {
            ToastUtils.show(message)
        }

        /**
         * type is sent unchanged to the deposit check and handed to UserDepositSuccess.
         * UserDepositStart runs as soon as the request is subscribed.
         */
        @JvmStatic
        fun checkUserDeposit(activity: UpLoadAuctionActivity, type: Int) {
            val deposit = RxHttp.postForm("/app/personal/validate/checkUserDeposit.action")
                .add("type", type)
                .asResponse(CommonData::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(UserDepositStart(activity))
                .b(UserDepositEnd)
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
