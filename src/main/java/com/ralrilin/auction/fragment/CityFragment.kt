/*
 * Drives the city channel screen by picking a city from saved preferences, a one-shot AMap
 * location fix or a fixed fallback city, then loading that city's zones and zone class groups into
 * a four-column grid and a zone popup. onCreateView runs initView first, so every adapter and
 * popup exists before requestLocationPermission and loadBanners start requests whose callbacks
 * write into them. A province and city popup, filled from a bundled asset file, lets the user pick
 * another city, which reruns the same two loads. onResume refreshes the login and deposit flags
 * that decide where the upload entry leads.
 */
package com.ralrilin.auction.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.ralrilin.auction.activity.CityDetailActivity
import com.ralrilin.auction.activity.CityUpLoadAuctionActivity
import com.ralrilin.auction.activity.DepositActivity
import com.ralrilin.auction.activity.ImageDetailActivity
import com.ralrilin.auction.activity.LoginActivity
import com.ralrilin.auction.activity.MineActivity
import com.ralrilin.auction.activity.VideoDetailActivity
import com.ralrilin.auction.adapter.AuctionMultipleTypesAdapter
import com.ralrilin.auction.adapter.CityAdapter
import com.ralrilin.auction.adapter.ComFragmentPagerAdapter
import com.ralrilin.auction.adapter.NoSellectEasyAdapter
import com.ralrilin.auction.adapter.ProvinceAdapter
import com.ralrilin.auction.adapter.ZoneClassTitleAdapter
import com.ralrilin.auction.adapter.ZoneTitleAdapter
import com.ralrilin.auction.base.BaseFragment
import com.ralrilin.auction.bean.AuctionBannerData
import com.ralrilin.auction.bean.CityData
import com.ralrilin.auction.bean.CommonData
import com.ralrilin.auction.bean.ZoneClassData
import com.ralrilin.auction.bean.ZoneData
import com.ralrilin.auction.databinding.FragmentCityBinding
import com.ralrilin.auction.http.OnError
import com.ralrilin.auction.util.DensityUtils
import com.ralrilin.auction.util.FileUtil
import com.ralrilin.auction.util.SPUtils
import com.ralrilin.auction.view.LocationPopup
import com.ralrilin.auction.view.ZonePopup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import com.rxjava.rxlife.life
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import java.io.Serializable

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

import razerdp.basepopup.BasePopupWindow

import rxhttp.wrapper.param.RxHttp

class CityFragment : BaseFragment() {

    /**
     * Copied from isLoggedIn() on each onResume and read only by the upload entry's click handler.
     */
    private var loggedIn = false
    /**
     * Set true only when the check for fee 5 succeeds with a true ret, and set false on any false
     * ret; otherwise it keeps its last value.
     */
    private var hasDeposit: Boolean = false
    /**
     * Assigned in onAttach and used as the context for the location client, the banner adapter and
     * the tab navigator.
     */
    private lateinit var hostActivity: FragmentActivity
    private lateinit var binding: FragmentCityBinding
    private lateinit var locationPopup: LocationPopup
    private lateinit var zonePopup: ZonePopup
    private lateinit var zoneClassTitleAdapter: ZoneClassTitleAdapter
    private lateinit var cityAdapter: CityAdapter
    private lateinit var zoneAdapter: ZoneTitleAdapter
    private lateinit var zoneAllAdapter: ZoneTitleAdapter

    /**
     * Province chosen in the location popup; it is used only to build the button label after a
     * city is picked.
     */
    private var province = ""
    private var city = ""

    //全部专区
    private lateinit var classList: ArrayList<ZoneData.ClassListEntity>

    //定位用
    private lateinit var locationClient: AMapLocationClient
    private lateinit var locationOption: AMapLocationClientOption
    /**
     * Raw text of the bundled city asset, read once in initView and parsed into the province list.
     */
    private var cityJson = ""

    /**
     * acParentId of the last zone from the latest non-empty loadZones result. It is sent with
     * every class-filtered request, so it stays empty until a non-empty zone list has loaded.
     */
    private var parentClassId = ""

    /**
     * Asks the server whether the user has paid the deposit of the given type. For fee 5 a true
     * ret sets hasDeposit. A false ret clears it for any fee. A true ret for any other fee changes
     * nothing. Errors only show a toast.
     */
    private fun checkUserDeposit(fee: Int) {
        RxHttp.postForm("/app/personal/validate/checkUserDeposit.action")
            .add("type", fee)
            .asResponse(CommonData::class.java).observeOn(AndroidSchedulers.mainThread())
            .life(this)
            .subscribe(Consumer { commonData ->
                if (commonData.isRet) {
                    if (fee == 5) {
                        hasDeposit = true
                    }
                } else {
                    hasDeposit = false
                }
            }, OnError { error ->
                showToast(error.errorMsg)
            })
    }

    /**
     * Fetches the city banner slides and, on the main thread, sets the banner's adapter, circle
     * indicator, click routing and a 3000 ms loop time. Each successful response installs a new
     * adapter and listener.
     */
    private fun loadBanners() {
        RxHttp.postForm("/app/cms/getCmsCityList.action")
            .asResponse(AuctionBannerData::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .life(this)
            .subscribe(Consumer { auctionBanner ->
                binding.banner.setAdapter(
                    AuctionMultipleTypesAdapter(
                        hostActivity as AppCompatActivity,
                        auctionBanner.cmslist
                    )
                )
                binding.banner.setIndicator(CircleIndicator(activity))
                binding.banner.setOnBannerListener(object : OnBannerListener<AuctionBannerData.CmslistEntity> {
                    override fun OnBannerClick(data: AuctionBannerData.CmslistEntity?, position: Int) {
                        // data is asserted non-null. urlType 1 opens the slide body on an image
                        // detail page, 2 opens the video page with the image and video URLs, and
                        // any other value does nothing.
                        when (data!!.urlType) {
                            1 -> {
                                val intent = Intent(activity, ImageDetailActivity::class.java)
                                intent.putExtra("body", data.slideBody)
                                intent.putExtra("title", data.slideName)
                                startActivity(intent)
                            }
                            2 -> {
                                val intent = Intent(activity, VideoDetailActivity::class.java)
                                intent.putExtra("imageUrl", data.slideImageUrl)
                                intent.putExtra("videoUrl", data.slideVideoUrl)
                                intent.putExtra("title", data.slideName)
                                startActivity(intent)
                            }
                        }
                    }
                })
                binding.banner.setLoopTime(3000)
            }, OnError { error ->
                showToast(error.errorMsg)
            })
    }

    /**
     * Loads the class groups for a city into the zone popup's title list and inserts a made-up
     * entry with id -1 at index 0. The popup's listener treats position 0 as "show every zone"
     * from classList and does not send a request. Example: the server returns [A, B], the list
     * becomes [all, A, B], and picking B at position 2 requests zones by B's id.
     */
    private fun loadClassGroups(city: String) {
        RxHttp.postForm("/app/auctionCity/getAuctionClassCityGroupList.action")
            .add("city", city)
            .asResponse(ZoneClassData::class.java)
            .life(this)
            .subscribe(Consumer { zoneClassData ->
                val list = zoneClassData.classList
                list.add(0, ZoneClassData.Class(-1, "全部专区", -1))
                zoneClassTitleAdapter.setDatas(list)
            }, OnError { error ->
                showToast(error.errorMsg)
            })
    }

    /**
     * Loads every zone for a city and passes the same list to three places: classList, kept for
     * the popup's position 0; the main grid, which shows at most the first four; and the popup
     * grid, which shows all of them. Example: with 6 zones the grid gets indices 0 to 3 and the
     * popup gets all 6. With 3 zones both get all 3.
     */
    private fun loadZones(city: String) {
        RxHttp.postForm("/app/auctionCity/getAuctionClassCityList.action")
            .add("city", city)
            .asResponse(ZoneData::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .life(this)
            .subscribe(Consumer { auctionBanner ->
                classList = auctionBanner.classList
                // parentClassId comes from the last entry. An empty list leaves it at its previous
                // value.
                if (auctionBanner.classList.isNotEmpty()) {
                    val entity = auctionBanner.classList[auctionBanner.classList.size - 1]
                    parentClassId = entity.acParentId
                }
                if (classList.size > 4) {
                    val list = auctionBanner.classList.subList(0, 4)
                    zoneAdapter.setList(list)
                } else {
                    zoneAdapter.setList(auctionBanner.classList)
                }
                zoneAllAdapter.setList(auctionBanner.classList)
            }, OnError { error ->
                showToast(error.errorMsg)
            })

    }

    /**
     * Replaces only the popup grid with the zones of one class and sends the stored parentClassId
     * with the class id. The main grid and classList stay as they were, so choosing position 0
     * again restores the full list.
     */
    private fun loadZonesByClass(id: Int) {
        RxHttp.postForm("/app/auctionCity/getAuctionClassCityListByClassId.action")
            .add("acParentId", parentClassId)
            .add("classId", id)
            .asResponse(ZoneData::class.java)
            .life(this)
            .subscribe(Consumer { auctionBanner ->
                zoneAllAdapter.setList(auctionBanner.classList)
            }, OnError { error ->
                showToast(error.errorMsg)
            })

    }

    //初始化并开始定位
    private fun initLocation() {
        // A tap on the location icon runs this method again, so any earlier client is destroyed
        // before the new one is built.
        if (::locationClient.isInitialized) {
            locationClient.onDestroy()
        }
        locationClient = AMapLocationClient(hostActivity)
        locationClient.setLocationListener(object : AMapLocationListener {
            override fun onLocationChanged(amapLocation: AMapLocation?) {
                if (amapLocation != null) {
                    // errorCode 0 marks a successful fix. Province and city are saved to SPUtils,
                    // so the next granted permission request reuses them and skips locating.
                    if (amapLocation.errorCode == 0) {
                        binding.firstButton.setText(amapLocation.province + " " + amapLocation.city)
                        SPUtils.init(activity).putString("province", amapLocation.province)
                        SPUtils.init(activity).putString("city", amapLocation.city)
                        loadZones(amapLocation.city)
                        loadClassGroups(amapLocation.city)
                    } else {
                        Log.e(
                            "AmapError",
                            "location Error, ErrCode:" + amapLocation.errorCode + ", errInfo:" + amapLocation.errorInfo
                        )
                        // On a location error only city is written, so province keeps whatever
                        // value was stored before. If none was stored, the next granted request
                        // tries to locate again. A null result does nothing at all.
                        loadZones("潍坊")
                        loadClassGroups("潍坊")
                        SPUtils.init(activity).putString("city","潍坊")
                        binding.firstButton.setText("山东省 潍坊市")
                        showToast("请先开启定位权限")
                    }
                }
            }

        })
        //初始化定位选项
        locationOption = AMapLocationClientOption()
        //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        locationOption.locationPurpose =
            AMapLocationClientOption.AMapLocationPurpose.SignIn
        locationOption.locationMode =
            AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        //只定位一次
        locationOption.isOnceLocation = true
        locationClient.setLocationOption(locationOption)
        locationClient.stopLocation()
        locationClient.startLocation()
    }

    /**
     * Requests fine location at runtime. If it is granted and a province is already saved, the
     * saved city is shown and loaded without locating; with no saved province, a one-shot fix
     * starts. If it is denied, the fixed fallback city is shown, loaded and saved as city, and
     * province is not written.
     */
    private fun requestLocationPermission() {
        AndPermission.with(this)
            .runtime()
            .permission("android.permission.ACCESS_FINE_LOCATION")
            .onGranted(object : Action<List<String>> {
                override fun onAction(permissions: List<String>?) {
                    val province = SPUtils.init(activity).getString("province")
                    if (province.isNotBlank()) {
                        val city = SPUtils.init(activity).getString("city")
                        // The label joins the two names with a space, for example "province city",
                        // the same format the location listener writes.
                        binding.firstButton.setText("$province $city")
                        loadZones(city)
                        loadClassGroups(city)
                    } else {
                        initLocation()
                    }
                }
            })
            .onDenied(object : Action<List<String>> {
                override fun onAction(permissions: List<String>?) {
                    binding.firstButton.setText("山东省 潍坊市")
                    loadZones("潍坊")
                    loadClassGroups("潍坊")
                    SPUtils.init(activity).putString("city", "潍坊")
                    showToast("请先开启定位权限")
                }
            })
            .start()
    }

    /**
     * Builds every adapter, popup and click handler. loadZones and loadClassGroups write into
     * zoneAdapter, zoneAllAdapter and zoneClassTitleAdapter, so these must be assigned before any
     * load starts.
     */
    private fun initView() {

        binding.imageView.setOnClickListener {
            initLocation()
        }

        //专区列表
        binding.recyclerView.layoutManager = GridLayoutManager(hostActivity, 4)
        zoneAdapter = ZoneTitleAdapter(arrayListOf())
        zoneAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (!adapter.data.isEmpty()){
                    val intent = Intent(activity, CityDetailActivity::class.java)
                    val bundle = Bundle()
                    // The tapped zone goes to the detail page as a Serializable under key "data",
                    // inside a nested bundle stored under "bundle".
                    bundle.putSerializable("data", zoneAdapter.data[position] as Serializable)
                    intent.putExtra("bundle", bundle)
                    startActivity(intent)
                }
            }
        })
        binding.recyclerView.adapter = zoneAdapter

        //选项卡
        initTabs()

        //城市地区选择
        locationPopup = LocationPopup(activity)

        // The asset text is parsed with Gson into a list of CityData, each a province carrying its
        // own city list for the two popup columns.
        cityJson = FileUtil.readAssetsFile(activity, "js/city.js")
        //解析
        val cityData =
            Gson().fromJson<List<CityData>>(
                cityJson,
                object : TypeToken<List<CityData>>() {
                }.type
            )

        val provinceAdapter = ProvinceAdapter(cityData, activity)
        provinceAdapter.setSelectMode(NoSellectEasyAdapter.SelectMode.SINGLE_SELECT)
        provinceAdapter.setOnItemSingleSelectListener(object : NoSellectEasyAdapter.OnItemSingleSelectListener {
            override fun onSelected(position: Int, isCurrentInvert: Boolean) {
                // Choosing a province sets the city list to that province's cities, scrolls it
                // back to the top and sets the city selection to -1.
                province = provinceAdapter.cities[position].name
                cityAdapter.datas = provinceAdapter.cities[position].city
                locationPopup.cityList.scrollToPosition(0)
                cityAdapter.selectedPosition = -1
            }
        })
        locationPopup.provinceList.adapter = provinceAdapter
        cityAdapter = CityAdapter(arrayListOf(), activity)
        cityAdapter.setSelectMode(NoSellectEasyAdapter.SelectMode.SINGLE_SELECT)
        cityAdapter.setOnItemSingleSelectListener(object : NoSellectEasyAdapter.OnItemSingleSelectListener {
            override fun onSelected(position: Int, isCurrentInvert: Boolean) {
                // A position of -1 is ignored, so only a real city choice reloads data and closes
                // the popup.
                if (position != -1) {
                    city = cityAdapter.datas[position].name
                    // The separator here is "-", while the location paths use a space. The choice
                    // is not written to SPUtils; the zones and the class groups reload.
                    binding.firstButton.text = "$province-$city"
                    loadZones(cityAdapter.datas[position].name)
                    loadClassGroups(cityAdapter.datas[position].name)
                    locationPopup.dismiss()
                }
            }
        })
        locationPopup.cityList.apply {
            layoutManager = LinearLayoutManager(activity)
            setBackgroundColor(Color.WHITE)
            setPadding(0, 0, 0, 0)
            adapter = cityAdapter
        }
        // The popup opens anchored just below the city button.
        binding.firstButton.setOnClickListener {
            locationPopup.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM)
                .showPopupWindow(binding.firstButton)
        }

        //所有专区
        zonePopup = ZonePopup(activity)
        //专区分类名称
        zoneClassTitleAdapter = ZoneClassTitleAdapter(arrayListOf(), activity)
        zoneClassTitleAdapter.setSelectMode(NoSellectEasyAdapter.SelectMode.SINGLE_SELECT)
        zonePopup.zoneListView.adapter = zoneClassTitleAdapter
        // Index 0 is preselected to match the all-zones entry that loadClassGroups inserts at
        // index 0.
        zoneClassTitleAdapter.selectedPosition = 0

        zoneClassTitleAdapter.setOnItemSingleSelectListener(object : NoSellectEasyAdapter.OnItemSingleSelectListener {
            override fun onSelected(position: Int, isCurrentInvert: Boolean) {
                // Position 0 shows the cached full list from loadZones. Every other position looks
                // up that class's id and asks the server.
                if (position == 0) {
                    zoneAllAdapter.setList(classList)
                } else {
                    loadZonesByClass(zoneClassTitleAdapter.classes[position].id)
                }
            }

        })
        //根据专区分类展示对应的专区拍卖
        zoneAllAdapter = ZoneTitleAdapter(arrayListOf())
        zoneAllAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (!adapter.data.isEmpty()){
                    val intent = Intent(activity, CityDetailActivity::class.java)
                    val bundle = Bundle()
                    bundle.putSerializable("data", zoneAllAdapter.data[position] as Serializable)
                    intent.putExtra("bundle", bundle)
                    startActivity(intent)
                }
            }
        })
        zoneAllAdapter.setHighlighted(true)
        zonePopup.zoneGridView.adapter = zoneAllAdapter

        binding.secondButton.setOnClickListener {
            // classList is lateinit and is set only by a successful loadZones, so it is checked
            // first. An empty response also shows the toast instead of the popup.
            if (!::classList.isInitialized || classList.isEmpty()) {
                showToast("没有更多专区")
            } else {
                zonePopup.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM)
                    .showPopupWindow(binding.secondButton)
            }
        }

        binding.firstLayout.setOnClickListener {
            // Posts an empty string on the finish_cityactivity channel. Whoever observes that key
            // reacts to it; this fragment does nothing else here.
            LiveEventBus.get<String>("finish_cityactivity").post("")
        }

        // The upload gate uses the flags set in onResume, so a login or deposit made elsewhere
        // counts only after this fragment resumes and the deposit check answers. A logged-out user
        // goes to login with a wantTo target. A logged-in user with no deposit gets a toast and
        // the deposit page.
        binding.thirdLayout.setOnClickListener {
            if (loggedIn) {
                if (hasDeposit) {
                    startActivity(Intent(activity, CityUpLoadAuctionActivity::class.java))
                } else {
                    showToast("请先缴纳都市频道保证金")
                    startActivity(Intent(activity, DepositActivity::class.java))
                }
            } else {
                val intent = Intent(activity, LoginActivity::class.java)
                intent.putExtra("wantTo", "CityUpLoadAuctionActivity")
                startActivity(intent)
                showToast("请您登录后再进行操作")
            }
        }
        binding.secondLayout.setOnClickListener {
            // Unlike the upload entry, this checks isLoggedIn() at click time instead of the
            // cached flag.
            if (isLoggedIn()) {
                startActivity(Intent(activity,MineActivity::class.java))
            }else{
                val intent = Intent(activity, LoginActivity::class.java)
                intent.putExtra("wantTo", "MineActivity")
                startActivity(intent)
                showToast("请您登录后再进行操作")
            }
        }
    }

    /**
     * Puts two child fragments in a pager with a title navigator above it. The tabs list gives
     * both the pager titles and the navigator count, so it must be as long as fragments.
     */
    private fun initTabs() {
        val tabs = arrayListOf("都市拍品", "都市展厅")

        val fragments = ArrayList<BaseFragment>()
        val fragment1 = CityHomeAuctionFragment()
        val fragment2 = CityHomeExhibitionFragment()
        fragments.add(fragment1)
        fragments.add(fragment2)

        binding.viewPager.adapter =
            ComFragmentPagerAdapter(fragments, tabs, getChildFragmentManager())
        // The limit equals the fragment count, so both pages stay alive when the user swipes
        // between them.
        binding.viewPager.offscreenPageLimit = fragments.size

        val commonNavigator = CommonNavigator(hostActivity)
        commonNavigator.setAdjustMode(true)
        commonNavigator.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabs.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setRoundRadius(10f)
                indicator.setLineWidth(DensityUtils.dp2px(30f).toFloat())
                indicator.setYOffset(DensityUtils.dp2px(5f).toFloat())
                indicator.setColors(Color.parseColor("#AD403D"))
                return indicator
            }

            override fun getTitleView(context: Context, i: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
                colorTransitionPagerTitleView.text = tabs[i]
                colorTransitionPagerTitleView.textSize = 14f
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#101010"))
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#AD403D"))
                // A title tap switches the pager. ViewPagerHelper.bind below keeps the indicator
                // in step when the user swipes instead.
                colorTransitionPagerTitleView.setOnClickListener(View.OnClickListener {
                    binding.viewPager.setCurrentItem(i)
                })
                return colorTransitionPagerTitleView

            }
        })
        binding.magicIndicator.setNavigator(commonNavigator)
        val titleContainer = commonNavigator.titleContainer // must after setNavigator
        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        titleContainer.dividerPadding = DensityUtils.dp2px(15f)

        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)
    }

    /**
     * hostActivity has to be set here because initView and initTabs read it during onCreateView.
     */
    override fun onAttach(context: Activity) {
        super.onAttach(context)
        hostActivity = context as FragmentActivity

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is inflated without attaching it to the container. Every later method
        // reaches its views through it.
        binding = FragmentCityBinding.inflate(inflater, container, false)

        // initView runs first so the adapters exist before the permission callback and the banner
        // request can write to them.
        initView()
        requestLocationPermission()
        loadBanners()

        return binding.root
    }

    /**
     * Updates loggedIn on every resume and, when the user is logged in, checks the type-5 deposit
     * again. When logged out, hasDeposit keeps its old value, but the upload handler reads it only
     * when loggedIn is true.
     */
    override fun onResume() {
        super.onResume()
        if (isLoggedIn()) {
            loggedIn = true
            checkUserDeposit(5)
        } else {
            loggedIn = false
        }
    }

    override fun onDestroy() {
        // The location client exists only once initLocation has run, so it is destroyed only when
        // it was set.
        if (::locationClient.isInitialized) {
            locationClient.onDestroy()
        }
        super.onDestroy()
    }

}
