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
 * Form for listing a city auction item or an exhibition item. It also handles the photo grid's
 * callbacks. When the "type" extra is 1, it loads an existing item by "goodsId" at start.
 */
class CityUpLoadAuctionActivity : BaseActivity(), BGASortableNinePhotoLayout.Delegate {

    private var auctionType: Int = 0
    private var goodsId: Int = 0
    private lateinit var binding: ActivityCityUploadAuctionBinding
    private var saleType: Int = 0
    private val photoAdapter = BaseBinderAdapter()
    private lateinit var bgaPhotoLayout: BGASortableNinePhotoLayout
    private var returnFlag: Int = 0
    private var identifyFlag: Int = 0
    private var priceMode: Int = 0
    private lateinit var rbtnMail: SmoothRadioButton
    private lateinit var rbtnNotMail: SmoothRadioButton
    private lateinit var tvLocation: TextView
    private lateinit var tvZone: TextView
    private lateinit var etTitle: EditText
    private lateinit var etDes: EditText
    private lateinit var tvTime: TextView
    private lateinit var etStart: EditText
    private lateinit var etFixPrice: EditText
    private lateinit var etPrice: EditText
    private lateinit var etPricePer: EditText
    private lateinit var etMail: EditText
    private lateinit var ckReturn: SmoothCheckBox
    private lateinit var ckIdentify: SmoothCheckBox
    private lateinit var rbtnPriceGroup: SmoothRadioGroup
    private lateinit var rbtnMailGroup: SmoothRadioGroup
    private lateinit var rbtnCanBargain: SmoothRadioButton
    private lateinit var rbtnCannotBargain: SmoothRadioButton
    private lateinit var locationPopup: LocationPopup
    private lateinit var zonePopup: ZonePopup
    private var selectedProvince = ""
    private var selectedCity = ""
    private var provinceName: String? = null
    private var cityName: String? = null
    private var zoneId: Int = 0
    /**
     * These two codes tell picker results apart from preview results in onActivityResult.
     */
    private val pickRequestCode = 1
    private val previewRequestCode = 2
    private lateinit var cityAdapter: CityAdapter
    private lateinit var zoneAdapter: ZoneTitleAdapter
    /**
     * -1 means no mail choice has been made yet.
     */
    private var mailMode = -1 // 1 邮递，0 不邮递
    private lateinit var uploadDialog: CustomDialog
    private lateinit var progressBar: WaterWaveProgress
    private var mailAddress = ""
    private var goodsTitle = ""
    private var goodsDes = ""
    private var startPrice = ""
    private var price = ""
    private var stepPrice: Int = 0
    private val selectedFiles = arrayListOf<File>()
    private val tempPath by lazy {
        FileUtil.getTempDirPath(hostActivity)
    }
    private val tempFileList by lazy {
        ArrayList<String>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCityUploadAuctionBinding.inflate(layoutInflater)
        auctionType = intent.getIntExtra("type",0)
        goodsId = intent.getIntExtra("goodsId",0)
        setContentView(binding.root)
        initWindow()
        initCommon()
        initView()
        if (auctionType==1){
            getGoodsDetail()
        }
    }

    override fun onDestroy() {
        // tempPath is lazy, so reading it here runs FileUtil.getTempDirPath even if nothing
        // touched it earlier.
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
            PricingItemBinder(),
            PricingItemBinder.Differ()
        )
        binding.recyclerview.layoutManager = LinearLayoutManager(this)
        binding.recyclerview.setHasFixedSize(true)
        binding.recyclerview.isNestedScrollingEnabled = false
        // The whole form lives in this header view. The RecyclerView is only a scrolling host for
        // it.
        val headerView = View.inflate(this, R.layout.toos_header_city_auction, null)
        tvLocation = headerView.findViewById(R.id.tv_location)
        tvZone = headerView.findViewById(R.id.tv_zone)
        etTitle = headerView.findViewById(R.id.et_title)
        etDes = headerView.findViewById(R.id.et_des)
        val llAuction = headerView.findViewById<LinearLayout>(R.id.ll_auction)
        val llExhibition = headerView.findViewById<LinearLayout>(R.id.ll_exhibition)
        val llLocation = headerView.findViewById<LinearLayout>(R.id.ll_location)
        val llZone = headerView.findViewById<LinearLayout>(R.id.ll_zone)
        val spinner = headerView.findViewById<MaterialSpinner>(R.id.spinner)
        val stringList = ArrayList<String>()
        stringList.add("拍品")
        stringList.add("展厅")
        spinner.setItems(stringList)
        // Index 0 matches the initial saleType of 0.
        spinner.selectedIndex = 0
        // saleType mirrors the spinner index: 0 is 拍品 (auction item) and 1 is 展厅 (exhibition). Any
        // non-zero index shows the exhibition section instead of the auction section.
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
        ckReturn = headerView.findViewById(R.id.ck_return)
        ckIdentify = headerView.findViewById(R.id.ck_identify)
        rbtnPriceGroup = headerView.findViewById(R.id.rbtn_price_group)
        rbtnCanBargain = headerView.findViewById(R.id.rbtn_can_bargain)
        rbtnCannotBargain = headerView.findViewById(R.id.rbtn_cannot_bargain)
        // 邮递
        rbtnMail = headerView.findViewById(R.id.rbtn_mail)
        rbtnNotMail = headerView.findViewById(R.id.rbtn_not_mail)
        rbtnMailGroup = headerView.findViewById(R.id.rbtn_mail_group)
        etMail = headerView.findViewById(R.id.et_mail)

        etStart = headerView.findViewById(R.id.et_start)
        etFixPrice = headerView.findViewById(R.id.et_fix_price)
        etPrice = headerView.findViewById(R.id.et_price)
        etPricePer = headerView.findViewById(R.id.et_step)
        tvTime = headerView.findViewById(R.id.tv_time)
        tvTime.text = TimeUtils.formatTime(System.currentTimeMillis())
        bgaPhotoLayout = headerView.findViewById(R.id.bga_photo_layout)
        // The grid holds at most 9 photos. Both the picker limit and the preview limit are derived
        // from this cap.
        bgaPhotoLayout.apply {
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
            // locationPopup is assigned further down in initView. This is fine because the
            // listener only runs on a click, after initView has returned.
            locationPopup.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM)
                .showPopupWindow(llLocation)
        }
        // The header must be added before the adapter is attached, since the form fields exist
        // only inside it.
        photoAdapter.addHeaderView(headerView)
        binding.recyclerview.adapter = photoAdapter

        locationPopup = LocationPopup(hostActivity)
        val read = FileUtil.readAssetsFile(hostActivity, "js/city.js") // 加载城市JSON
        val provinceAdapter =
            ProvinceAdapter(Gson().fromJson(read, CityListTypeToken().type), hostActivity)
        provinceAdapter.setSelectMode(NoSellectEasyAdapter.SelectMode.SINGLE_SELECT)
        provinceAdapter.setOnItemSelectListener(ProvinceSelectedListener(provinceAdapter, this))
        locationPopup.recyclerView.adapter = provinceAdapter
        cityAdapter = CityAdapter(arrayListOf(), hostActivity)
        cityAdapter.setSelectMode(NoSellectEasyAdapter.SelectMode.SINGLE_SELECT)
        cityAdapter.setOnItemSelectListener(CitySelectedListener(cityAdapter, this))
        locationPopup.cityList.apply {
            layoutManager = LinearLayoutManager(hostActivity)
            setBackgroundColor(Color.WHITE)
            setPadding(0, 0, 0, 0)
            adapter = cityAdapter
        }
        zonePopup = ZonePopup(hostActivity)
        // Only the zone list is shown in this popup; the class list is hidden.
        zonePopup.rvClass.visibility = View.GONE
        zoneAdapter = ZoneTitleAdapter(arrayListOf())
        zoneAdapter.n0(ZoneSelectedListener(zoneAdapter,this))
        // Zones are shown in three columns.
        zonePopup.rvZone.layoutManager = GridLayoutManager(hostActivity, 3)
        zoneAdapter.s0(true)
        zonePopup.rvZone.adapter = zoneAdapter
        llZone.setOnClickListener {
            // The placeholder text itself is the "no region chosen" marker. It must match the
            // layout's initial text exactly, or this check and the submit check stop working.
            if (tvLocation.text == "请选择地区") {
                showMessage("请先选择地区")
            } else {
                // Zones are fetched again on every open for the city chosen at that moment.
                loadCityZones(selectedCity)
                zonePopup.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM)
                    .showPopupWindow(llLocation)
            }
        }

        // Checks run in order: region, zone, title, description, mail address (only when not
        // mailing), then start and step price (auction items only), then photos. The first failure
        // shows a message and stops the submit.
        binding.btnSubmit.setOnClickListener {
            if (tvLocation.text == "请选择地区") {
                showMessage("请选择地区")
                return@setOnClickListener
            }
            if (tvZone.text == "请选择专区") {
                showMessage("请选择专区")
                return@setOnClickListener
            }
            goodsTitle = etTitle.text.toString().trim()
            if (TextUtils.isEmpty(goodsTitle)) {
                showMessage(etTitle.hint.toString())
                return@setOnClickListener
            }
            goodsDes = etDes.text.toString().trim()
            if (TextUtils.isEmpty(goodsDes)) {
                showMessage(etDes.hint.toString())
                return@setOnClickListener
            }
            if (mailMode == 0) {
                if (TextUtils.isEmpty(etMail.text.toString())) {
                    showMessage(etMail.hint.toString())
                    return@setOnClickListener
                } else {
                    mailAddress = etMail.text.toString().trim()
                }
            }
            if (saleType == 0) {// 拍品
                startPrice = etStart.text.toString().trim()
                if (TextUtils.isEmpty(startPrice)) {
                    showMessage(etStart.hint.toString())
                    return@setOnClickListener
                }
                val stepPriceText = etPricePer.text.toString()
                if (TextUtils.isEmpty(stepPriceText.trim())) {
                    showMessage(etPricePer.hint.toString())
                    return@setOnClickListener
                } else {
                    // Expects a whole number within Int range. toInt throws NumberFormatException
                    // for text like "1.5" or a value above 2147483647.
                    stepPrice = etPricePer.text.toString().trim().toInt()
                }
            }
            // 拍品取一口价，展厅取价格
            price = if (saleType == 0) {
                etFixPrice.text.toString().trim()
            } else {
                etPrice.text.toString().trim()
            }
            val selectedList = bgaPhotoLayout.data
            if (selectedList.isNullOrEmpty()) {
                showMessage("请选择拍品图片")
                return@setOnClickListener
            }
            upload()
        }
        //退货
        ckReturn.setOnCheckedChangeListener { _, isChecked ->
            returnFlag = if (isChecked) {
                1
            } else {
                0
            }
        }
        // 验证
        ckIdentify.setOnCheckedChangeListener { _, isChecked ->
            identifyFlag = if (isChecked) {
                1
            } else {
                0
            }
        }
        // priceMode 1 means the price is negotiable, and 0 means it is not.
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
        // Set after the group listener is attached, so that the listener can record the default of
        // priceMode = 1.
        rbtnCanBargain.isChecked = true
        rbtnMailGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rbtn_mail -> {
                    mailMode = 1
                    etMail.isEnabled = false
                }
                R.id.rbtn_not_mail -> {
                    mailMode = 0
                    etMail.isEnabled = true
                }
            }
        }
        // mailMode starts at -1 and only becomes 1 or 0 through the group listener. Checking
        // "mail" by default also disables etMail.
        rbtnMail.isChecked = true
    }

    /**
     * Rebuilds selectedFiles from the grid's current paths on every attempt, so a retried upload
     * does not send the same files twice.
     */
    private fun upload() {
        if (selectedFiles.isNotEmpty()) {
            selectedFiles.clear()
        }
        for (path: String in bgaPhotoLayout.data) {
            selectedFiles.add(File(path))
        }
        val param = RxHttp.postForm("/app/uploadImg/validate/imgsUpload.action")
        // All photos go under the single form field "files", in the grid's current order.
        param.addFile("files", selectedFiles)
        // 上传进度
        param.upload(AndroidSchedulers.mainThread(), Consumer<Progress> {
            progressBar.setProgress(it.progress)
        })
        param.asResponse(CommonData::class.java)
            .x(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                uploadDialog = CustomDialog.build(hostActivity, R.layout.tools_layout_upload, object : CustomDialog.OnBindView{
                        override fun onBind(dialog: CustomDialog?, v: View?) {

                            progressBar = v!!.findViewById(R.id.progress_view)
                            // Starts the wave at 1 so it is visible before the first progress
                            // value arrives.
                            progressBar.setProgress(1)
                            progressBar.animateWave()
                        }
                    })
                uploadDialog.setAlign(CustomDialog.ALIGN.DEFAULT)
                uploadDialog.setCancelable(false)
                uploadDialog.show()
            }
            .j {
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
        bgaPhotoLayout.removeItem(position)
    }

    override fun onClickNinePhotoItem(
        sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
        view: View?,
        position: Int,
        model: String?,
        models: ArrayList<String>?
    ) {
        // The current photos are passed as both the preview set and the selected set. The result
        // replaces the grid's data in onActivityResult.
        val previewIntent = BGAPhotoPickerPreviewActivity.IntentBuilder(this)
            .previewPhotos(models)
            .selectedPhotos(models)
            .maxChooseCount(bgaPhotoLayout.maxItemCount)
            .currentPosition(position)
            .isFromTakePhoto(false)
            .build()
        startActivityForResult(previewIntent, previewRequestCode)
    }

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
        AndPermission.with(this)
            .runtime()
            .permission(Permission.WRITE_EXTERNAL_STORAGE)
            .onGranted(Action<List<String>> {
                // Photos taken with the camera are saved under "ccys" in external storage.
                val takePhotoDir = File(Environment.getExternalStorageDirectory(), "ccys")
                val photoPickerIntent = BGAPhotoPickerActivity.IntentBuilder(this)
                    .cameraFileDir(takePhotoDir) // 拍照后照片的存放目录
                    .maxChooseCount(bgaPhotoLayout.maxItemCount - bgaPhotoLayout.itemCount)
                    .selectedPhotos(null) // 当前已选中的照片集合
                    .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                    .build()
                startActivityForResult(photoPickerIntent, pickRequestCode)
            })
            .onDenied(Action<List<String>> {
                showMessage("请您先开启存储权限")
            }).start()
    }

    private fun loadCityZones(city: String) {
        RxHttp.postForm("/app/auctionCity/getCityList.action")
            .add("city", city)
            .asResponse(ZoneData::class.java)
            .life(this)
            .subscribe(Consumer<ZoneData> {
                zoneAdapter.i0(it.classList)
            }, object : OnError {
                override fun onError(error: ErrorInfo) {
                    showMessage(error.errorMsg)
                }
            })
    }

    @SuppressLint("CheckResult")
    private fun getGoodsDetail() {
        RxHttp.postForm("/app/auction/getById.action")
            .add("id",goodsId)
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
        // Picked photos are appended only on RESULT_OK.
        if (resultCode == RESULT_OK && requestCode == pickRequestCode) {
            val selectedPhotos = BGAPhotoPickerActivity.getSelectedPhotos(data)
            bgaPhotoLayout.addMoreData(selectedPhotos)
        } else if (requestCode == previewRequestCode) {
            bgaPhotoLayout.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data))
        }
    }


}
