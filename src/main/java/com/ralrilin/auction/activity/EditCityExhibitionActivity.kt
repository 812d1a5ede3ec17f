/*
 * Runs a form screen that either creates a new exhibition-sale goods entry or, when started with
 * type 1, loads an existing entry by its goodsId and prefills the form. onCreate reads the intent
 * extras, then initView builds the form header and the region and zone popups, and only then is
 * loadGoodsDetail called. On submit the fields are validated, all local photos from the grid go up
 * in one request, and only after the server returns their URLs is a second request posted with the
 * goods fields and those URLs. Photos reach the grid through the picker and preview activities via
 * onActivityResult, and copies of existing images are downloaded into a temp directory that
 * onDestroy deletes.
 */
package com.ralrilin.auction.activity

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
import com.ralrilin.auction.bean.CityData
import com.ralrilin.auction.bean.CommonData
import com.ralrilin.auction.bean.ItemBiddingData
import com.ralrilin.auction.bean.ItemBiddingPricingData
import com.ralrilin.auction.bean.ItemPricingData
import com.ralrilin.auction.bean.ZoneData
import com.ralrilin.auction.databinding.ActivityEditCityExhibitionBinding
import com.ralrilin.auction.http.OnError
import com.ralrilin.auction.http.entity.ErrorInfo
import com.ralrilin.auction.util.FileUtil
import com.ralrilin.auction.util.TimeUtils
import com.ralrilin.auction.view.LocationPopup
import com.ralrilin.auction.view.ZonePopup
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.bar.OnTitleBarListener
import com.jaredrummler.materialspinner.MaterialSpinner
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.CustomDialog
import com.kongzue.dialog.v3.MessageDialog
import com.dalnoria.smoothcompoundbutton.SmoothCheckBox
import com.dalnoria.smoothcompoundbutton.SmoothRadioButton
import com.dalnoria.smoothcompoundbutton.SmoothRadioGroup
import com.rxjava.rxlife.life
import com.yanzhenjie.permission.AndPermission

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

import java.io.File

import org.json.JSONArray

import razerdp.basepopup.BasePopupWindow

import rxhttp.wrapper.param.RxHttp

/**
 * Registered as the photo grid's delegate, so add, tap and delete events on grid cells come back
 * to the overrides below.
 */
class EditCityExhibitionActivity : BaseActivity(), BGASortableNinePhotoLayout.Delegate {
    private lateinit var binding: ActivityEditCityExhibitionBinding
    private lateinit var tvLocation: TextView
    private lateinit var tvZone: TextView
    private lateinit var etTitle: EditText
    private lateinit var etDes: EditText
    /**
     * Decides which price fields are validated and sent, and whether goodsType is 4 or 5. initView
     * fixes the spinner at index 1 and disables it.
     */
    private var saleType = 1 // 0拍品 1展卖
    /**
     * Read from the "type" extra in onCreate. A value of 1 triggers loadGoodsDetail, and any
     * non-zero value makes the save request include goodsId.
     */
    private var type = 0 // 0发布展卖 1编辑展卖
    private lateinit var bgaPhotoLayout: BGASortableNinePhotoLayout
    /**
     * The two request codes let onActivityResult tell a picker result from a preview result.
     */
    private val choosePhotoRequestCode = 1
    private val previewRequestCode = 2

    /**
     * The 0/1 flags mirror the checkbox and radio-group listeners in initView and are sent as ints
     * in the save request.
     */
    private var isBt = 0 // 是否支持退货 0否 1是
    private var isIdentify = 0 // 是否鉴定 0否 1是
    private var isPrice = 0 // 可否还价 0否 1是
    /**
     * Starts at -1, but initView ends by checking rbtnMail, whose group listener sets it to 1, so
     * a fresh form defaults to free shipping.
     */
    private var isBy = -1 // 是否包邮 1包邮 0否
    /**
     * Assigned from etMail only when isBy is 0 at submit; otherwise it keeps its previous value.
     */
    private var goodsFreight = "" // 运费

    private lateinit var ckReturn: SmoothCheckBox
    private lateinit var ckIdentify: SmoothCheckBox
    private lateinit var rbtnPriceGroup: SmoothRadioGroup
    private lateinit var rbtnCanBargain: SmoothRadioButton
    private lateinit var rbtnCannotBargain: SmoothRadioButton

    private lateinit var rbtnMailGroup: SmoothRadioGroup
    private lateinit var rbtnMail: SmoothRadioButton
    private lateinit var rbtnNotMail: SmoothRadioButton

    /**
     * Id taken from the loaded detail and sent as "id" when editing.
     */
    private var goodsId = 0

    // 拍品
    private lateinit var etStart: EditText
    private lateinit var etFixPrice: EditText
    private lateinit var etPrice: EditText
    private lateinit var etPricePer: EditText
    private lateinit var etMail: EditText // 运费


    /* 选择相关 */
    private lateinit var zonePopup: ZonePopup
    private lateinit var cityAdapter: CityAdapter
    private lateinit var locationPopup: LocationPopup
    /**
     * Set by a province tap and joined with the city into tvLocation as "province-city".
     * selectedCity is reused to reload zones when the zone row is clicked.
     */
    private var selectedProvince = "" // 待显示的省份
    private var selectedCity = "" // 待显示的城市
    private lateinit var zoneAdapter: ZoneTitleAdapter
    private lateinit var tvTime: TextView

    /**
     * Both are created inside the upload's doOnSubscribe. progressBar is assigned in the dialog's
     * view callback before any progress arrives.
     */
    private lateinit var uploadDialog: CustomDialog // 上传图片的进度dialog
    private lateinit var progressBar: WaterWaveProgress

    // 请求数据
    var intentGoodsId = 0 // 展购的商品id
    var pricePer = 0 // 加价幅度
    var priceStarting = "" // 起始价
    var priceFixed = ""// 一口价
    var goodsBody = ""
    var goodsName = ""

    /**
     * 加载商品详情
     */
    private fun loadGoodsDetail() {
        // Fetches the goods by intentGoodsId, starts one download per image URL, and fills every
        // form field from the response.
        RxHttp.postForm("/app/auction/getById.action")
            .add("id", intentGoodsId)
            .asResponse(AuctionDetailData::class.java)
            .life(this) // 加入RXlife
            .subscribe(Consumer {
                val auctionGoodsBean = it.auctionGoods
                goodsId = auctionGoodsBean.id
                val size = auctionGoodsBean.imgList.size
                // There is one slot per image index, so downloads that finish out of order still
                // end up in the server's order.
                val slots = arrayOfNulls<String>(size)
                // Downloads run in parallel. Each file name combines the current time with the
                // index, which keeps names distinct.
                for ((index, picUrl) in auctionGoodsBean.imgList.withIndex()) {
                    // 文件名带上序号，避免同一毫秒内下载的图片互相覆盖
                    RxHttp.get(picUrl)
                        .asDownload(tempPath + File.separator + System.currentTimeMillis() + "_" + index + ".jpg")
                        .subscribe(Consumer { absoluteFile ->
                            synchronized(tempFileList) {
                                // The download callbacks are not moved to the main thread, so a
                                // lock on tempFileList guards the shared count and slots.
                                slots[index] = absoluteFile
                                tempFileList.add(absoluteFile)
                                // tempFileList counts finished downloads. When the count reaches
                                // size, the list is rebuilt from slots in index order. For
                                // example, three images finishing as 2, 0, 1 still reach the grid
                                // as 0, 1, 2.
                                if (tempFileList.size == size) {
                                    tempFileList.clear()
                                    tempFileList.addAll(slots.filterNotNull())
                                    // The grid is a view, so it is updated on the UI thread.
                                    runOnUiThread {
                                        bgaPhotoLayout.data = tempFileList
                                    }
                                }
                            }
                        }, object : OnError {
                            override fun onError(error: ErrorInfo) {
                                showToast(error.errorMsg)
                            }
                        })
                }

                tvLocation.text = auctionGoodsBean.acPname
                tvLocation.tag = auctionGoodsBean.acId
                etTitle.setText(auctionGoodsBean.goodsName)


                ckReturn.isChecked = (auctionGoodsBean.isBt == 1)
                ckIdentify.isChecked = (auctionGoodsBean.isIdentify == 1)
                etStart.setText(auctionGoodsBean.priceStarting.toString())

                etPricePer.setText(auctionGoodsBean.pricePer.toString())
                etPrice.setText(auctionGoodsBean.priceFixed.toString())
                etDes.setText(auctionGoodsBean.goodsBody)
                // Replaces the earlier text with the same "province-city" format that the city
                // picker writes, so the submit check sees a chosen region. selectedCity is set so
                // that opening the zone row reloads this city's zones.
                tvLocation.text = auctionGoodsBean.province + "-" + auctionGoodsBean.city
                selectedCity = auctionGoodsBean.city
                // The tag holds acId, which submit casts to Int and sends as acId.
                tvZone.tag = auctionGoodsBean.acId
                tvZone.text = auctionGoodsBean.acName
                etFixPrice.setText(auctionGoodsBean.priceFixed.toString())
                // Shows the current time, not a time taken from the detail.
                tvTime.text = TimeUtils.formatTime(System.currentTimeMillis())

                // Checking a radio button fires its group listener, so isPrice, isBy and etMail's
                // enabled state follow these branches.
                if (auctionGoodsBean.isPrice == 1) { // 可还价
                    rbtnCanBargain.isChecked = true
                } else {
                    rbtnCannotBargain.isChecked = true
                }

                if (auctionGoodsBean.isBy == 1) { // 包邮
                    rbtnMail.isChecked = true
                } else {
                    rbtnNotMail.isChecked = true
                    // Freight is filled only when shipping is not free.
                    etMail.setText(auctionGoodsBean.goodsFreight.toString())
                }
            }, object : OnError {
                override fun onError(error: ErrorInfo) {
                    showToast(error.errorMsg)
                }
            })
    }

    /**
     * 根据地区获取对应专区
     */
    private fun loadZoneList(name: String) {
        // Fetches the zones for a city name and replaces the zone list. It runs on each city pick
        // and again each time the zone row is opened.
        RxHttp.postForm("/app/auctionCity/getCityList.action")
            .add("city", name)
            .asResponse(ZoneData::class.java)
            .life(this) // 加入RXlife
            .subscribe(Consumer {
                zoneAdapter.setList(it.classList)
            }, object : OnError {
                override fun onError(error: ErrorInfo) {
                    showToast(error.errorMsg)
                }
            })
    }

    /**
     * Builds the form as a header view of a recycler view, wires the location and zone popups, the
     * submit checks and the flag listeners, and sets the radio defaults.
     */
    private fun initView() {
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(view: View?) {
                finish()
            }

            override fun onTitleClick(view: View?) {
            }

            override fun onRightClick(view: View?) {

            }
        })

        // Three item types are registered, but no items are added in this file, so the list shows
        // only the header.
        val bindingAdapter = BaseBinderAdapter()
        bindingAdapter.addItemBinder(ItemBiddingData::class.java, BiddingItemBinder(), BiddingItemBinder.Differ())
        bindingAdapter.addItemBinder(ItemBiddingPricingData::class.java, BiddingPricingItemBinder(), BiddingPricingItemBinder.Differ())
        bindingAdapter.addItemBinder(ItemPricingData::class.java, PricingItemBinder() as BaseItemBinder<ItemPricingData, *>, PricingItemBinder.Differ())

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.setHasFixedSize(true)
        // The list sits inside a scrolling layout, so nested scrolling is turned off.
        binding.recyclerView.isNestedScrollingEnabled = false

        // 视图
        val contentView = View.inflate(this, R.layout.header_edit_city_exhibition, null)

        tvLocation = contentView.findViewById(R.id.tv_location)
        tvZone = contentView.findViewById(R.id.tv_zone)
        etTitle = contentView.findViewById(R.id.et_title)
        etDes = contentView.findViewById(R.id.et_des)

        val llAuction = contentView.findViewById<LinearLayout>(R.id.ll_auction)
        val llExhibition = contentView.findViewById<LinearLayout>(R.id.ll_exhibition)

        val llLocation: LinearLayout = contentView.findViewById(R.id.ll_location)

        // spinner
        val spinnerAuction = contentView.findViewById<MaterialSpinner>(R.id.spinner_auction)
        // Index 1 is selected and the spinner is disabled, so the exhibition section is shown and
        // the auction section stays hidden.
        spinnerAuction.setItems("拍品", "展卖")
        spinnerAuction.selectedIndex = 1 // 写死，默认选中展卖
        llAuction.visibility = View.GONE
        llExhibition.visibility = View.VISIBLE
        spinnerAuction.isEnabled = false // 无法更改

        // Position 0 shows the auction price fields and position 1 shows the exhibition price;
        // saleType follows the position.
        spinnerAuction.setOnItemSelectedListener(MaterialSpinner.OnItemSelectedListener<String> { _, position, _, _ ->
            saleType = position
            if (position == 0) {
                llAuction.visibility = View.VISIBLE
                llExhibition.visibility = View.GONE
            } else {
                llAuction.visibility = View.GONE
                llExhibition.visibility = View.VISIBLE
            }
        })

        // 公共
        ckReturn = contentView.findViewById(R.id.ck_return)
        ckIdentify = contentView.findViewById(R.id.ck_identify)
        rbtnPriceGroup = contentView.findViewById(R.id.rbtn_price_group)
        rbtnCanBargain = contentView.findViewById(R.id.rbtn_can_bargain)
        rbtnCannotBargain = contentView.findViewById(R.id.rbtn_cannot_bargain)

        // 包邮
        rbtnMail = contentView.findViewById(R.id.rbtn_mail)
        rbtnNotMail = contentView.findViewById(R.id.rbtn_not_mail)
        rbtnMailGroup = contentView.findViewById(R.id.rbtn_mail_group)

        // 拍品
        etMail = contentView.findViewById(R.id.et_mail)
        etStart = contentView.findViewById(R.id.et_start)
        etFixPrice = contentView.findViewById(R.id.et_fix_price)
        etPrice = contentView.findViewById(R.id.et_price)
        etPricePer = contentView.findViewById(R.id.et_step)
        tvTime = contentView.findViewById(R.id.tv_time)
        tvTime.text = TimeUtils.formatTime(System.currentTimeMillis())


        // 九宫格控件设置
        bgaPhotoLayout = contentView.findViewById(R.id.bga_photo_layout)
        bgaPhotoLayout.setEditable(true) // 是否可编辑
        bgaPhotoLayout.setPlusEnable(true) // 是否显示添加按钮
        bgaPhotoLayout.setSortable(true) // 是否可以拖拽排序
        // The limit of nine also bounds the picker count and the image URLs sent on submit.
        bgaPhotoLayout.maxItemCount = 9 // 展示最大数量
        bgaPhotoLayout.setDelegate(this) // 点击事件代理

        // locationPopup is assigned further down in initView, but a click can only happen after
        // initView returns, so it is set by then.
        llLocation!!.setOnClickListener {
            locationPopup.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM)
            locationPopup.showPopupWindow(llLocation)
        }


        bindingAdapter.addHeaderView(contentView)
        binding.recyclerView.adapter = bindingAdapter

        // 地区选择器
        locationPopup = LocationPopup(activity)
        // The province/city tree is read from an asset JSON file and parsed by Gson into a list of
        // CityData.
        val cityJson = FileUtil.readAssetsFile(activity, "js/city.js")
        val provinces: List<CityData> = Gson().fromJson(cityJson, object : TypeToken<List<CityData?>?>() {}.type) as List<CityData>

        val provinceAdapter = ProvinceAdapter(provinces, activity)
        provinceAdapter.setSelectMode(NoSellectEasyAdapter.SelectMode.SINGLE_SELECT)
        provinceAdapter.setOnItemSingleSelectListener(object : NoSellectEasyAdapter.OnItemSingleSelectListener {
            // A province pick loads its cities, scrolls the city list to the top and clears the
            // city selection. The zone is reset because zones depend on the city. tvLocation is
            // updated only once a city is picked.
            override fun onSelected(position: Int, isSelected: Boolean) {
                // 获取市
                selectedProvince = provinceAdapter.cities[position].name
                cityAdapter.setDatas(provinceAdapter.cities[position].city)
                locationPopup.cityList.scrollToPosition(0)
                cityAdapter.selectedPosition = -1
                tvZone.text = "请选择专区" // 切换时要先清空
                tvZone.tag = null
            }
        })
        locationPopup.provinceList.adapter = provinceAdapter

        cityAdapter = CityAdapter(mutableListOf(), activity)
        cityAdapter.setSelectMode(NoSellectEasyAdapter.SelectMode.SINGLE_SELECT)
        cityAdapter.setOnItemSingleSelectListener(object : NoSellectEasyAdapter.OnItemSingleSelectListener {
            override fun onSelected(position: Int, isSelected: Boolean) {
                // A position of -1 means no row is selected, so it is ignored.
                if (position != -1) {
                    tvZone.text = "请选择专区" // 切换时要先清空
                    tvZone.tag = null
                    selectedCity = cityAdapter.datas[position].name
                    tvLocation.text = "$selectedProvince-$selectedCity"

                    // 加载专区列表
                    loadZoneList(cityAdapter.datas[position].name)
                    locationPopup.dismiss()
                }
            }
        })
        locationPopup.cityList.layoutManager = LinearLayoutManager(activity)
        locationPopup.cityList.setBackgroundColor(Color.WHITE)
        locationPopup.cityList.setPadding(0, 0, 0, 0)
        locationPopup.cityList.adapter = cityAdapter

        // 专区选择
        zonePopup = ZonePopup(activity)
        zoneAdapter = ZoneTitleAdapter(ArrayList())
        zoneAdapter.addChildClickViewIds(R.id.tv_name)
        zoneAdapter.setOnItemChildClickListener(OnItemChildClickListener { _, _, position ->
            if (position >= 0) {
                tvZone.text = zoneAdapter.data[position].acName
                tvZone.tag = zoneAdapter.data[position].acId
                zonePopup.dismiss()
            }
        })
        zonePopup.zoneGridView.adapter = zoneAdapter

        // 点击选择专区
        val llZone: LinearLayout = contentView.findViewById(R.id.ll_zone)
        llZone.setOnClickListener {
            // The placeholder text is the only sign that no region has been chosen.
            if (tvLocation.text == "请选择地区") {
                showToast("请先选择地区")
            } else {
                // 重新加载
                loadZoneList(selectedCity)
                zonePopup.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM)
                // The zone popup opens anchored below the location row.
                zonePopup.showPopupWindow(llLocation!!)
            }
        }

        // Each check in order shows a toast and stops the submit. Empty text fields use the
        // field's hint as the message. Uploading starts only when every check passes.
        binding.button.setOnClickListener {
            // 判断数据是否完整
            if (tvLocation.text == "请选择地区") {
                showToast("请选择地区")
                return@setOnClickListener
            }

            if (tvZone.text == "请选择专区") {
                showToast("请选择专区")
                return@setOnClickListener
            }

            goodsName = etTitle.text.toString().trim()
            if (TextUtils.isEmpty(goodsName)) {
                showToast(etTitle.hint.toString())
                return@setOnClickListener
            }
            goodsBody = etDes.text.toString().trim()
            if (TextUtils.isEmpty(goodsBody)) {
                showToast(etDes.hint.toString())
                return@setOnClickListener
            }


            // Freight is required only when shipping is not free.
            if (isBy == 0) {
                if (TextUtils.isEmpty(etMail.text.toString())) {
                    showToast(etMail.hint.toString())
                    return@setOnClickListener
                }
                goodsFreight = etMail.text.toString().trim()
            }


            // The start price and price step are checked only for the auction type.
            if (saleType == 0) {
                priceStarting = etStart.text.toString().trim()
                if (TextUtils.isEmpty(priceStarting)) {
                    showToast(etStart.hint.toString())
                    return@setOnClickListener
                }

                if (TextUtils.isEmpty(etPricePer.text.toString().trim())) {
                    showToast(etPricePer.hint.toString())
                    return@setOnClickListener
                }
                pricePer = etPricePer.text.toString().trim().toInt()
            }

            // The fixed price comes from the field of the current type and is not checked for
            // emptiness.
            priceFixed = if (saleType == 0) {
                etFixPrice.text.toString().trim()
            } else {
                etPrice.text.toString().trim()
            }

            // 判断照片
            if (bgaPhotoLayout.data == null || bgaPhotoLayout.data.isEmpty()) {
                showToast("请选择拍品图片")
                return@setOnClickListener
            }

            // 上传图片
            uploadImages()
        }


        ckReturn.setOnCheckedChangeListener { checkBox, isChecked ->
            isBt = if (isChecked) 1 else 0
        }

        ckIdentify.setOnCheckedChangeListener { checkBox, isChecked ->
            isIdentify = if (isChecked) 1 else 0
        }

        // 还价
        rbtnPriceGroup.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rbtn_can_bargain -> isPrice = 1
                R.id.rbtn_cannot_bargain -> isPrice = 0
            }
        }
        // Runs the group listener so isPrice defaults to 1.
        rbtnCanBargain.isChecked = true // 可还价

        // 邮费
        rbtnMailGroup.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rbtn_mail -> { // 包邮
                    isBy = 1
                    etMail.isEnabled = false
                }
                R.id.rbtn_not_mail -> {
                    isBy = 0
                    etMail.isEnabled = true
                }
            }
        }

        // Must come after the listener is registered, so isBy becomes 1 and etMail is disabled.
        rbtnMail.isChecked = true
    }

    /**
     * Rebuilt from the grid on every upload.
     */
    private val selectedFiles = ArrayList<File>()


    /**
     * 上传图片
     */
    private fun uploadImages() {
        // Uploads all grid photos in one multipart request. On success it posts the goods form
        // using the returned URLs.
        if (selectedFiles.isNotEmpty()) {
            selectedFiles.clear()
        }
        // 转换成files
        bgaPhotoLayout.data.forEach {
            // Grid entries are local file paths.
            selectedFiles.add(File(it))
        }

        val httpPostRequest = RxHttp.postForm("/app/uploadImg/validate/imgsUpload.action")
        httpPostRequest.addFile("files", selectedFiles)
        // The progress callback runs on the main thread and moves the wave progress in the dialog.
        httpPostRequest.upload(AndroidSchedulers.mainThread(), Consumer { p ->
            progressBar.progress = p.progress
        })

        httpPostRequest.asResponse(CommonData::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(Consumer { uploadDialog = CustomDialog.build(activity, R.layout.dialog_upload) { dialog, v ->
                val pb = v!!.findViewById<View>(R.id.progress_view)
                progressBar = pb as WaterWaveProgress
                progressBar.progress = 1
                progressBar.animateWave()
            }
                uploadDialog.setAlign(CustomDialog.ALIGN.DEFAULT).setCancelable(false)
                uploadDialog.show() })// 显示dialog
            .doFinally(Action { uploadDialog.doDismiss() }) // 结束dialog
            .life(this) // 加入RXlife
            .subscribe(Consumer<CommonData> {
                // When isRet is true, message carries a JSON array of the image URLs.
                if (it.isRet) { // 图片上传成功后，继续上传拍品相关信息

                    val imgUrlList = mutableListOf<String>()
                    // The URLs keep their array order. For example, ["a","b"] becomes
                    // goodsImgUrl0=a and goodsImgUrl1=b.
                    val jsonArray = JSONArray(it.message)
                    for (i in 0 until jsonArray.length()) {
                        imgUrlList.add(jsonArray.get(i) as String) // 提取出url，按顺序
                    }

                    // 拿到地址后上传
                    val httpPostRequest2 = RxHttp.postForm("/app/auctionCity/validate/add.action")

                    // The tag was set by a zone pick or by the detail load, and the zone check at
                    // submit ensures one was chosen.
                    httpPostRequest2.add("acId", tvZone.tag as Int)
                    httpPostRequest2
                        .add("goodsName", goodsName)
                        .add("goodsBody", goodsBody)
                        .add("isBt", isBt)
                        .add("isIdentify", isIdentify)
                        .add("isPrice", isPrice)
                        .add("isBy", isBy)
                        .add("goodsFreight", goodsFreight)
                    // The auction type sends the start price, the step and goodsType 4. The
                    // exhibition type sends only the fixed price with goodsType 5.
                    if (saleType == 0) {
                        httpPostRequest2
                            .add("priceStarting", priceStarting)
                            .add("pricePer", pricePer)
                            .add("priceFixed", priceFixed)
                            .add("goodsType", 4)
                    } else {
                        httpPostRequest2
                            .add("priceFixed", priceFixed)
                            .add("goodsType", 5)
                    }

                    // 最多9张图，超出时不提交图片
                    if (imgUrlList.size <= 9) {
                        for (i in imgUrlList.indices) {
                            httpPostRequest2.add("goodsImgUrl$i", imgUrlList[i])
                        }
                    }

                    // 编辑展卖
                    if (type != 0) {
                        httpPostRequest2.add("id", goodsId)
                    }

                    httpPostRequest2.asResponse(CommonData::class.java)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer {
                            // Success shows a dialog that cannot be cancelled, and its OK button
                            // finishes the screen.
                            if (it.isRet) {
                                MessageDialog.show(activity, "保存成功",
                                    "已经成功保存到展厅！", "确定")
                                    .setCancelable(false)
                                    .setOnOkButtonClickListener(object : OnDialogButtonClickListener {
                                    override fun onClick(baseDialog: BaseDialog, v: View): Boolean {
                                        finish()
                                        return false
                                    }
                                })

                                // Posts on the "refresh_city_zone_list" key so observers of that
                                // key can reload.
                                LiveEventBus.get<String>("refresh_city_zone_list").post("upload_success")
                            } else {
                                showToast(it.message)
                            }
                        }, object : OnError {
                            override fun onError(error: ErrorInfo) {
                                showToast(error.errorMsg)
                            }
                        })

                } else {
                    showToast(it.message)
                }
            }, object : OnError {
                override fun onError(error: ErrorInfo) {
                    showToast(error.errorMsg)
                }
            })
    }

    /**
     * This is where the detail downloads are saved, and onDestroy deletes it.
     */
    private val tempPath: String by lazy { FileUtil.getTempDirPath(activity) }
    /**
     * Both the download counter and the lock object for the download callbacks.
     */
    private val tempFileList: ArrayList<String> by lazy { ArrayList() }

    /**
     * 九宫格代理
     */
    override fun onClickAddNinePhotoItem(sortableNinePhotoLayout: BGASortableNinePhotoLayout, view: View, position: Int, models: ArrayList<String>) {
        // Asks for the storage write permission before opening the picker. A denial only shows a
        // toast.
        val rxPermission = AndPermission.with(this)

        rxPermission.runtime()
            .permission("android.permission.WRITE_EXTERNAL_STORAGE")
            .onGranted(com.yanzhenjie.permission.Action {
                // 拍照后照片的存放目录
                val takePhotoDir = File(Environment.getExternalStorageDirectory(), "ccys")

                val photoPickerIntent = BGAPhotoPickerActivity.IntentBuilder(this@EditCityExhibitionActivity).apply {
                    cameraFileDir(takePhotoDir)
                    // Limits the choice to the free cells. For example, with nine allowed and four
                    // already present, up to five can be picked.
                    maxChooseCount(bgaPhotoLayout.maxItemCount - bgaPhotoLayout.itemCount)
                    selectedPhotos(null)
                    pauseOnScroll(false)
                }.build()

                startActivityForResult(photoPickerIntent, choosePhotoRequestCode)

            }).onDenied {
                showToast("请您先开启存储权限")
            }.start()
    }

    override fun onNinePhotoItemExchanged(sortableNinePhotoLayout: BGASortableNinePhotoLayout, fromPosition: Int, toPosition: Int, models: ArrayList<String>?) {

    }

    override fun onClickDeleteNinePhotoItem(sortableNinePhotoLayout: BGASortableNinePhotoLayout, view: View, position: Int, model: String, models: ArrayList<String>) {
        // Removes the cell at the tapped index.
        bgaPhotoLayout.removeItem(position)
    }

    override fun onClickNinePhotoItem(sortableNinePhotoLayout: BGASortableNinePhotoLayout, view: View, position: Int, model: String, models: ArrayList<String>) {
        // Opens a preview of all photos, all of them selected, starting at the tapped one. The
        // returned selection replaces the grid.
        val photoPreviewIntentBuilder = BGAPhotoPickerPreviewActivity.IntentBuilder(this).apply {
            previewPhotos(models)
            selectedPhotos(models)
            maxChooseCount(bgaPhotoLayout.maxItemCount)
            currentPosition(position)
            isFromTakePhoto(false)
        }
        startActivityForResult(photoPreviewIntentBuilder.build(), previewRequestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Picked photos are appended. The preview selection replaces the whole grid, so unchecking
        // one of five photos leaves four.
        if (resultCode == RESULT_OK && requestCode == choosePhotoRequestCode) {
            bgaPhotoLayout.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data))
        } else if (requestCode == previewRequestCode) {
            bgaPhotoLayout.data = BGAPhotoPickerPreviewActivity.getSelectedPhotos(data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditCityExhibitionBinding.inflate(layoutInflater)
        // The extras are read before initView, so type and intentGoodsId are known when the views
        // are wired.
        type = intent.getIntExtra("type", 0)
        intentGoodsId = intent.getIntExtra("goodsId", 0)

        setContentView(binding.root)
        initWindow()

        initView()

        // 加载拍品信息
        if (type == 1) {
            loadGoodsDetail()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Deletes the temp directory that holds the downloaded image copies.
        FileUtil.deleteFile(File(tempPath))
    }

}
