/*
 * Lets a user fill in and submit a listing, either an auction item or an exhibition entry, with
 * region, zone, text, pricing, mailing options and up to nine photos. onCreate inflates the
 * binding and reads the type and goodsId extras. It builds the whole form inside a header view of
 * a RecyclerView adapter, and when type is 1 it fetches an existing record by id. Region and zone
 * are picked through two popups, and the zone list is fetched from the server for selectedCity
 * each time the zone row is tapped. The submit button checks the fields in a fixed order, copies
 * them into the activity's fields, and then upload() posts the photo files while a progress dialog
 * shows. Adding, previewing and deleting photos go through the BGA photo layout delegate callbacks
 * and onActivityResult, and the temp directory is deleted in onDestroy.
 */
package com.ralrilin.auction.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout
import cn.modificator.waterwave_progress.WaterWaveProgress

import com.ralrilin.auction.R
import com.ralrilin.auction.adapter.BiddingItemBinder
import com.ralrilin.auction.adapter.BiddingPricingItemBinder
import com.ralrilin.auction.adapter.CityAdapter
import com.ralrilin.auction.adapter.NoSellectEasyAdapter
import com.ralrilin.auction.adapter.PricingItemBinder
import com.ralrilin.auction.adapter.ProvinceAdapter
import com.ralrilin.auction.adapter.ZoneTitleAdapter
import com.ralrilin.auction.base.BaseActivity
import com.ralrilin.auction.bean.AuctionDetailData
import com.ralrilin.auction.bean.CommonData
import com.ralrilin.auction.bean.ItemBiddingData
import com.ralrilin.auction.bean.ItemBiddingPricingData
import com.ralrilin.auction.bean.ItemPricingData
import com.ralrilin.auction.bean.ZoneData
import com.ralrilin.auction.databinding.ActivityCityUploadAuctionBinding
import com.ralrilin.auction.http.OnError
import com.ralrilin.auction.http.entity.ErrorInfo
import com.ralrilin.auction.util.FileUtil
import com.ralrilin.auction.util.TimeUtils
import com.ralrilin.auction.view.LocationPopup
import com.ralrilin.auction.view.ZonePopup
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.google.gson.Gson
import com.hjq.bar.OnTitleBarListener
import com.jaredrummler.materialspinner.MaterialSpinner
import com.kongzue.dialog.v3.CustomDialog
import com.dalnoria.smoothcompoundbutton.SmoothCheckBox
import com.dalnoria.smoothcompoundbutton.SmoothRadioButton
import com.dalnoria.smoothcompoundbutton.SmoothRadioGroup
import com.rxjava.rxlife.life
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.runtime.Permission

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import java.io.File

import razerdp.basepopup.BasePopupWindow

import rxhttp.wrapper.entity.Progress
import rxhttp.wrapper.param.RxHttp

/**
 * Implements the nine-photo layout's Delegate, so the layout's add, click, delete and exchange
 * events arrive at the override methods below.
 */
class CityUpLoadAuctionActivity : BaseActivity(), BGASortableNinePhotoLayout.Delegate {

    /**
     * Set from the "type" intent extra, default 0. Only the value 1 triggers getGoodsDetail() in
     * onCreate.
     */
    var auctionType: Int = 0
    /**
     * Set from the "goodsId" intent extra and sent as the "id" form field by getGoodsDetail().
     */
    var bargainMode: Int = 0
    lateinit var binding: ActivityCityUploadAuctionBinding
    /**
     * Mirrors the spinner index: 0 for the first entry, 拍品, and any other value for 展厅. The submit
     * handler uses it to decide which price fields to read.
     */
    var saleType: Int = 0
    val photoAdapter = BaseBinderAdapter()
    lateinit var photoLayout: BGASortableNinePhotoLayout
    /**
     * 1 while returnCheckBox is checked, otherwise 0.
     */
    var returnFlag: Int = 0
    /**
     * 1 while identifyCheckBox is checked, otherwise 0.
     */
    var identifyFlag: Int = 0
    /**
     * 1 when rbtn_can_bargain is checked and 0 when rbtn_cannot_bargain is checked, set by the
     * rbtnPriceGroup listener.
     */
    var priceMode: Int = 0
    lateinit var mailButton: SmoothRadioButton
    lateinit var notMailButton: SmoothRadioButton
    lateinit var locationTextView: TextView
    lateinit var zoneTextView: TextView
    lateinit var titleEditText: EditText
    lateinit var descriptionEditText: EditText
    lateinit var timeTextView: TextView
    lateinit var startEditText: EditText
    lateinit var fixPriceEditText: EditText
    lateinit var etPrice: EditText
    lateinit var stepPriceEditText: EditText
    lateinit var mailEditText: EditText
    lateinit var returnCheckBox: SmoothCheckBox
    lateinit var identifyCheckBox: SmoothCheckBox
    lateinit var rbtnPriceGroup: SmoothRadioGroup
    lateinit var rbtnMailGroup: SmoothRadioGroup
    lateinit var canBargainButton: SmoothRadioButton
    lateinit var cannotBargainButton: SmoothRadioButton
    lateinit var locationPopup: LocationPopup
    lateinit var zonePopup: ZonePopup
    var selectedProvince = ""
    var selectedCity = ""
    var provinceName: String? = null
    var cityName: String? = null
    var zoneId: Int = 0
    /**
     * Request codes that onActivityResult uses to tell a picker result from a preview result.
     */
    val pickRequestCode = 1
    val previewRequestCode = 2
    lateinit var cityAdapter: CityAdapter
    lateinit var zoneAdapter: ZoneTitleAdapter
    var mailMode = -1 // 1 邮递，0 不邮递
    lateinit var uploadDialog: CustomDialog
    lateinit var progressBar: WaterWaveProgress
    var mailAddress = ""
    var resetText = ""
    var extraInfo = ""
    var titleText = ""
    var description = ""
    var startPrice = ""
    var price = ""
    var stepPrice: Int = 0
    /**
     * Rebuilt from photoLayout.data at the start of every upload(), so repeated submits never
     * carry files from an earlier attempt.
     */
    val selectedFiles = arrayListOf<File>()
    /**
     * Resolved on first access. If nothing else reads it earlier, that first access happens in
     * onDestroy, just before the directory is deleted.
     */
    val tempPath by lazy {
        FileUtil.getTempDirPath(activity)
    }
    val tempFiles by lazy {
        ArrayList<String>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCityUploadAuctionBinding.inflate(layoutInflater)
        // Both extras default to 0 when they are absent, so a plain launch builds an empty form
        // and skips the detail request.
        auctionType = intent.getIntExtra("type",0)
        bargainMode = intent.getIntExtra("goodsId",0)
        setContentView(binding.root)
        // initView() must run after setContentView because it sets up binding.titleBar and
        // binding.recyclerView from the inflated layout.
        initWindow()
        initView()
        if (auctionType==1){
            getGoodsDetail()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 退出时清除临时文件目录
        FileUtil.deleteFile(File(tempPath))
    }

    @SuppressLint("InflateParams", "CheckResult")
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
        // Registers one binder per data class, so the adapter picks a layout by the runtime class
        // of each item. Each Differ is used to compare old and new lists.
        photoAdapter.addItemBinder(
            ItemBiddingData::class.java,
            BiddingItemBinder(),
            BiddingItemBinder.Differ()
        )
        photoAdapter.addItemBinder(
            ItemBiddingPricingData::class.java,
            BiddingPricingItemBinder(),
            BiddingPricingItemBinder.Differ()
        )
        photoAdapter.addItemBinder(
            ItemPricingData::class.java,
            @Suppress("UNCHECKED_CAST")
            (PricingItemBinder() as BaseItemBinder<ItemPricingData, *>),
            PricingItemBinder.Differ()
        )
        // Nested scrolling is off and the size is fixed, so the form header scrolls as part of
        // this single list.
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.isNestedScrollingEnabled = false
        // Inflated with a null parent because it becomes the adapter's header view at
        // addHeaderView below, not a child of this activity's layout.
        val headerView = View.inflate(this, R.layout.toos_header_city_auction, null)
        locationTextView = headerView.findViewById(R.id.tv_location)
        zoneTextView = headerView.findViewById(R.id.tv_zone)
        titleEditText = headerView.findViewById(R.id.et_title)
        descriptionEditText = headerView.findViewById(R.id.et_des)
        val llAuction = headerView.findViewById<LinearLayout>(R.id.ll_auction)
        val llExhibition = headerView.findViewById<LinearLayout>(R.id.ll_exhibition)
        val llLocation = headerView.findViewById<LinearLayout>(R.id.ll_location)
        val llZone = headerView.findViewById<LinearLayout>(R.id.ll_zone)
        val spinner = headerView.findViewById<MaterialSpinner>(R.id.spinner)
        val stringList = ArrayList<String>()
        stringList.add("拍品")
        stringList.add("展厅")
        spinner.setItems(stringList)
        // The selection is set before the listener is attached, so the listener does not fire for
        // it. saleType keeps its initial 0, which matches index 0.
        spinner.selectedIndex = 0
        // Example: choosing index 1 (展厅) sets saleType to 1, hides ll_auction and shows
        // ll_exhibition. Choosing index 0 reverses this.
        spinner.setOnItemSelectedListener(MaterialSpinner.OnItemSelectedListener<String> { _, position, _, _ ->
            this.saleType = position
            if (position != 0) {
                llAuction.visibility = View.GONE
                llExhibition.visibility = View.VISIBLE
            } else {
                llAuction.visibility = View.VISIBLE
                llExhibition.visibility = View.GONE
            }
        })
        returnCheckBox = headerView.findViewById(R.id.ck_return)
        identifyCheckBox = headerView.findViewById(R.id.ck_identify)
        rbtnPriceGroup = headerView.findViewById(R.id.rbtn_price_group)
        canBargainButton = headerView.findViewById(R.id.rbtn_can_bargain)
        cannotBargainButton = headerView.findViewById(R.id.rbtn_cannot_bargain)
        // 邮递
        mailButton = headerView.findViewById(R.id.rbtn_mail)
        notMailButton = headerView.findViewById(R.id.rbtn_not_mail)
        rbtnMailGroup = headerView.findViewById(R.id.rbtn_mail_group)
        mailEditText = headerView.findViewById(R.id.et_mail)

        startEditText = headerView.findViewById(R.id.et_start)
        fixPriceEditText = headerView.findViewById(R.id.et_fix_price)
        etPrice = headerView.findViewById(R.id.et_price)
        stepPriceEditText = headerView.findViewById(R.id.et_step)
        timeTextView = headerView.findViewById(R.id.tv_time)
        // Shows the current time as the listing time when the form opens.
        timeTextView.text = TimeUtils.formatTime(System.currentTimeMillis())
        photoLayout = headerView.findViewById(R.id.bga_photo_layout)
        // Up to nine photos, with add, delete and drag-sort enabled. The delegate routes the
        // layout's callbacks to this activity.
        photoLayout.apply {
            //可编辑
            setEditable(true)
            //可增加
            setPlusEnable(true)
            //可排序
            setSortable(true)
            //添加照片的最大数量
            setMaxItemCount(9)
            //代理
            setDelegate(this@CityUpLoadAuctionActivity)
        }
        //选择地区
        llLocation.setOnClickListener {
            // locationPopup is declared lateinit and only assigned further down in this method.
            // This is safe here because the lambda runs on a later click, after initView() has
            // finished.
            locationPopup.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM)
                .showPopupWindow(llLocation)
        }
        photoAdapter.addHeaderView(headerView)
        binding.recyclerView.adapter = photoAdapter

        locationPopup = LocationPopup(activity)
        // Reads the bundled city list as JSON text. Gson parses it into the type given by
        // CityListTypeToken and passes the result to ProvinceAdapter.
        val read = FileUtil.readAssetsFile(activity, "js/city.js") // 加载城市JSON
        val provinceAdapter =
            ProvinceAdapter(Gson().fromJson(read, CityListTypeToken().type), activity)
        // Single-select mode, so at most one province and, below, one city is marked at a time.
        // The selection listeners are given this activity.
        provinceAdapter.setSelectMode(NoSellectEasyAdapter.SelectMode.SINGLE_SELECT)
        provinceAdapter.setOnItemSingleSelectListener(ProvinceSelectListener(provinceAdapter, this))
        locationPopup.provinceList.adapter = provinceAdapter
        cityAdapter = CityAdapter(arrayListOf(), activity)
        cityAdapter.setSelectMode(NoSellectEasyAdapter.SelectMode.SINGLE_SELECT)
        cityAdapter.setOnItemSingleSelectListener(CitySelectListener(cityAdapter, this))
        locationPopup.cityList.apply {
            layoutManager = LinearLayoutManager(activity)
            setBackgroundColor(Color.WHITE)
            setPadding(0, 0, 0, 0)
            adapter = cityAdapter
        }
        zonePopup = ZonePopup(activity)
        // Only the three-column grid of the zone popup is used. Its list view stays hidden.
        zonePopup.zoneListView.visibility = View.GONE
        zoneAdapter = ZoneTitleAdapter(arrayListOf())
        zoneAdapter.setOnItemClickListener(ZoneItemClickListener(zoneAdapter,this))
        zonePopup.zoneGridView.layoutManager = GridLayoutManager(activity, 3)
        zoneAdapter.animationEnable = true
        zonePopup.zoneGridView.adapter = zoneAdapter
        // The region is treated as chosen once locationTextView no longer shows the placeholder
        // 请选择地区. The zones are fetched again for selectedCity on every tap, before the popup is
        // shown under llLocation.
        llZone.setOnClickListener {
            if (locationTextView.text == "请选择地区") {
                showMessage("请先选择地区")
            } else {
                loadCityZones(selectedCity)
                zonePopup.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM)
                    .showPopupWindow(llLocation)
            }
        }

        // Checks run in this order: region, zone, title, description, mail address, the
        // auction-only prices, and then photos. The first failure shows a message, usually the
        // field's hint, and stops before upload() runs.
        binding.button.setOnClickListener {
            if (locationTextView.text == "请选择地区") {
                showMessage("请选择地区")
                return@setOnClickListener
            }
            if (zoneTextView.text == "请选择专区") {
                showMessage("请选择专区")
                return@setOnClickListener
            }
            titleText = titleEditText.text.toString().trim()
            if (TextUtils.isEmpty(titleText)) {
                showMessage(titleEditText.hint.toString())
                return@setOnClickListener
            }
            description = descriptionEditText.text.toString().trim()
            if (TextUtils.isEmpty(description)) {
                showMessage(descriptionEditText.hint.toString())
                return@setOnClickListener
            }
            // mailMode 0 is the not-mailed option, the only state in which mailEditText is
            // enabled. Only then is the field required and copied into mailAddress.
            if (mailMode == 0) {
                if (TextUtils.isEmpty(mailEditText.text.toString())) {
                    showMessage(mailEditText.hint.toString())
                    return@setOnClickListener
                } else {
                    mailAddress = mailEditText.text.toString().trim()
                }
            }
            // Only the auction-item form needs a start price and a step. The start price is kept
            // as trimmed text and is not parsed.
            if (saleType == 0) {// 拍品
                startPrice = startEditText.text.toString().trim()
                if (TextUtils.isEmpty(startPrice)) {
                    showMessage(startEditText.hint.toString())
                    return@setOnClickListener
                }
                // Example: " 50 " passes the empty check, and the parsing below stores stepPrice =
                // 50.
                val stepPriceText = stepPriceEditText.text.toString()
                if (TextUtils.isEmpty(stepPriceText.trim())) {
                    showMessage(stepPriceEditText.hint.toString())
                    return@setOnClickListener
                } else {
                    // Expects a whole number within Int range. Text like "1.5" or a value above
                    // 2147483647 shows the hint and stops the submit.
                    val parsedStep = stepPriceEditText.text.toString().trim().toIntOrNull()
                    if (parsedStep == null) {
                        showMessage(stepPriceEditText.hint.toString())
                        return@setOnClickListener
                    }
                    stepPrice = parsedStep
                }
            }
            // 拍品取一口价，展厅取价格
            price = if (saleType == 0) {
                fixPriceEditText.text.toString().trim()
            } else {
                etPrice.text.toString().trim()
            }
            // photoLayout.data holds the chosen image paths. At least one is required, and
            // upload() reads the same list.
            val selectedList = photoLayout.data
            if (selectedList.isNullOrEmpty()) {
                showMessage("请选择拍品图片")
                return@setOnClickListener
            }
            upload()
        }
        //退货
        returnCheckBox.setOnCheckedChangeListener { _, isChecked ->
            returnFlag = if (isChecked) {
                1
            } else {
                0
            }
        }
        // 验证
        identifyCheckBox.setOnCheckedChangeListener { _, isChecked ->
            identifyFlag = if (isChecked) {
                1
            } else {
                0
            }
        }
        // The listener is attached before canBargainButton is checked, so the default selection
        // goes through this mapping the same way the mail group does below.
        rbtnPriceGroup.setOnCheckedChangeListener { _, checkedIndex ->
            when (checkedIndex) {
                R.id.rbtn_can_bargain -> {
                    priceMode = 1
                }
                R.id.rbtn_cannot_bargain -> {
                    priceMode = 0
                }
            }
        }
        canBargainButton.isChecked = true
        // Choosing mail disables the address field. Choosing not-mail enables it, and the submit
        // handler then requires an address.
        rbtnMailGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rbtn_mail -> {
                    mailMode = 1
                    mailEditText.isEnabled = false
                }
                R.id.rbtn_not_mail -> {
                    mailMode = 0
                    mailEditText.isEnabled = true
                }
            }
        }
        // mailMode starts at -1 and only becomes 1 or 0 through the group listener. Checking
        // "mail" by default also disables mailEditText.
        mailButton.isChecked = true
    }

    private fun upload() {
        // Clearing first keeps selectedFiles matching the layout exactly. Example: a failed upload
        // of three photos followed by a retry with two sends two files, not five.
        if (selectedFiles.isNotEmpty()) {
            selectedFiles.clear()
        }
        // Files are added in the layout's current order, so any drag-sorting done by the user sets
        // the upload order.
        for (path: String in photoLayout.data) {
            selectedFiles.add(File(path))
        }
        // Every selected file goes into one multipart post under the single form field "files".
        val param = RxHttp.postForm("/app/uploadImg/validate/imgsUpload.action")
        param.addFile("files", selectedFiles)
        // 上传进度
        param.upload(AndroidSchedulers.mainThread(), Consumer<Progress> {
            progressBar.setProgress(it.progress)
        })
        param.asResponse(CommonData::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                uploadDialog = CustomDialog.build(activity, R.layout.tools_layout_upload, object : CustomDialog.OnBindView{
                        override fun onBind(dialog: CustomDialog?, v: View?) {

                            progressBar = v!!.findViewById(R.id.progress_view)
                            progressBar.setProgress(1)
                            progressBar.animateWave()
                        }
                    })
                uploadDialog.setAlign(CustomDialog.ALIGN.DEFAULT)
                uploadDialog.setCancelable(false)
                uploadDialog.show()
            }
            .doFinally {
                uploadDialog.doDismiss()
            }
            .life(this)
            .subscribe(UploadConsumer(this), object :OnError{
                override fun onError(error: ErrorInfo) {
                    showMessage(error.errorMsg)
                }
            })
    }

    override fun onClickDeleteNinePhotoItem(
        sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
        view: View?,
        position: Int,
        model: String?,
        models: ArrayList<String>?
    ) {
        // Removes only the tapped entry. The next upload() reads the shortened list from the
        // layout.
        photoLayout.removeItem(position)
    }

    override fun onClickNinePhotoItem(
        sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
        view: View?,
        position: Int,
        model: String?,
        models: ArrayList<String>?
    ) {
        // Every current photo is passed both as the preview set and as selected, opened at the
        // tapped position. The returned selection replaces the list in onActivityResult.
        val previewIntent = BGAPhotoPickerPreviewActivity.IntentBuilder(this)
            .previewPhotos(models)
            .selectedPhotos(models)
            .maxChooseCount(photoLayout.maxItemCount)
            .currentPosition(position)
            .isFromTakePhoto(false)
            .build()
        startActivityForResult(previewIntent, previewRequestCode)
    }

    /**
     * Nothing is tracked here. The layout reorders its own data, and upload() reads that order
     * from photoLayout.data.
     */
    override fun onNinePhotoItemExchanged(
        sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
        fromPosition: Int,
        toPosition: Int,
        models: ArrayList<String>?
    ) {

    }

    override fun onClickAddNinePhotoItem(
        sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
        view: View?,
        position: Int,
        models: ArrayList<String>?
    ) {
        // The picker only opens after WRITE_EXTERNAL_STORAGE is granted. If it is denied, a
        // message asks the user to enable storage access and nothing opens.
        AndPermission.with(this)
            .runtime()
            .permission(Permission.WRITE_EXTERNAL_STORAGE)
            .onGranted(Action<List<String>> {
                // Camera shots are written to the "ccys" folder under the external storage root.
                val takePhotoDir = File(Environment.getExternalStorageDirectory(), "ccys")
                val photoPickerIntent = BGAPhotoPickerActivity.IntentBuilder(this)
                    .cameraFileDir(takePhotoDir) // 拍照后照片的存放目录
                    .maxChooseCount(photoLayout.maxItemCount - photoLayout.itemCount)
                    .selectedPhotos(null) // 当前已选中的照片集合
                    .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                    .build()
                startActivityForResult(photoPickerIntent, pickRequestCode)
            })
            .onDenied(Action<List<String>> {
                showMessage("请您先开启存储权限")
            }).start()
    }

    /**
     * Posts the city name and replaces the zone grid's whole list with classList on success. On an
     * error the old list stays and the message is shown.
     */
    fun loadCityZones(city: String) {
        RxHttp.postForm("/app/auctionCity/getCityList.action")
            .add("city", city)
            .asResponse(ZoneData::class.java)
            .life(this)
            .subscribe(Consumer<ZoneData> {
                zoneAdapter.setList(it.classList)
            }, object : OnError {
                override fun onError(error: ErrorInfo) {
                    showMessage(error.errorMsg)
                }
            })
    }

    @SuppressLint("CheckResult")
    private fun getGoodsDetail() {
        // Sends bargainMode as "id". The result goes to GoodsDetailConsumer together with this
        // activity, and an error only shows its message.
        RxHttp.postForm("/app/auction/getById.action")
            .add("id",bargainMode)
            .asResponse(AuctionDetailData::class.java)
            .life(this)
            .subscribe(GoodsDetailConsumer(this),object :OnError{
                override fun onError(error: ErrorInfo) {
                    showMessage(error.errorMsg)
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A picker result is used only with RESULT_OK. Its paths are appended after the photos
        // already in the layout.
        if (resultCode == RESULT_OK && requestCode == pickRequestCode) {
            val selectedPhotos = BGAPhotoPickerActivity.getSelectedPhotos(data)
            photoLayout.addMoreData(selectedPhotos)
        } else if (requestCode == previewRequestCode) {
            // A preview result replaces the layout's whole list with the paths the preview
            // returns, so photos unselected there are removed here. This branch does not check
            // resultCode.
            photoLayout.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data))
        }
    }


}
