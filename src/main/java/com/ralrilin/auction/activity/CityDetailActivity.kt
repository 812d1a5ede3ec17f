/*
 * Shows one city zone, given as a ZoneData.ClassListEntity in the launching intent, with a title,
 * a two-tab pager, a server-loaded banner and three bottom sections. onCreate reads the entity
 * first, because initView and both tab fragments depend on it; loadBanner then fetches slides
 * asynchronously. The tab strip and the ViewPager drive each other through ViewPagerHelper. The
 * bottom sections close this screen together with CityActivity, open MineActivity, or run a
 * deposit check before the upload screen, sending users who are not logged in to LoginActivity
 * instead. The banner's autoplay follows onResume, onPause and onDestroy.
 */
package com.ralrilin.auction.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.ralrilin.auction.adapter.AuctionMultipleTypesAdapter
import com.ralrilin.auction.adapter.ComFragmentPagerAdapter
import com.ralrilin.auction.base.BaseActivity
import com.ralrilin.auction.base.BaseFragment
import com.ralrilin.auction.bean.AuctionBannerData
import com.ralrilin.auction.bean.CommonData
import com.ralrilin.auction.bean.ZoneData
import com.ralrilin.auction.databinding.ActivityCityDetailBinding
import com.ralrilin.auction.fragment.CityAuctionFragment
import com.ralrilin.auction.fragment.CityExhibitionFragment
import com.ralrilin.auction.http.OnError
import com.ralrilin.auction.util.DensityUtils
import com.ralrilin.auction.util.SPUtils
import com.hjq.bar.OnTitleBarListener
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.MessageDialog
import com.kongzue.dialog.v3.TipDialog
import com.kongzue.dialog.v3.WaitDialog
import com.rxjava.rxlife.life
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import rxhttp.wrapper.param.RxHttp

class CityDetailActivity  : BaseActivity() {
    private lateinit var binding : ActivityCityDetailBinding
    /**
     * Set at the start of onCreate and read by initView for the title and both fragment arguments.
     */
    private lateinit var item : ZoneData.ClassListEntity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Callers must put a Bundle under "bundle" that holds the entity under "data"; if the
        // bundle is missing, the !! throws, and a value of another type fails the cast.
        val bundle = intent.getBundleExtra("bundle")
        item = bundle!!.getSerializable("data") as ZoneData.ClassListEntity

        binding = ActivityCityDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initWindow()
        initView()
        loadBanner()
    }

    private fun initView() {
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener{
            override fun onLeftClick(v: View?) {
                finish()
            }

            override fun onTitleClick(v: View?) {

            }

            override fun onRightClick(v: View?) {

            }

        })
        // The title is the entity's acName followed by a fixed suffix.
        binding.titleBar.setTitle("${item.acName}专区")
        /**
         * viewpager
         */
        val tabs = arrayListOf("都市拍品","都市展厅")
        // The order of this list must match tabs: index 0 is the auction fragment and index 1 the
        // exhibition fragment, because the pager adapter and the title views both use the same
        // index.
        val fragmentList: ArrayList<BaseFragment> = ArrayList()
        val cityAuctionFragment : BaseFragment = CityAuctionFragment()
        // Each fragment gets its own Bundle, but both carry the same entity under "data".
        val bundle1 = Bundle()
        bundle1.putSerializable("data",item)
        cityAuctionFragment.arguments = bundle1
        fragmentList.add(cityAuctionFragment)
        val cityExhibitionFragment : BaseFragment =  CityExhibitionFragment()
        val bundle2 = Bundle()
        bundle2.putSerializable("data",item)
        cityExhibitionFragment.arguments = bundle2
        fragmentList.add(cityExhibitionFragment)

        val adapter: ComFragmentPagerAdapter = ComFragmentPagerAdapter(fragmentList, tabs, supportFragmentManager)
        binding.viewPager.adapter = adapter
        // With two pages the limit is 2, so neither fragment is destroyed when the user switches
        // tabs.
        binding.viewPager.offscreenPageLimit = fragmentList.size
        val commonNavigator = CommonNavigator(this)
        commonNavigator.isAdjustMode = true //平均分列
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabs.size
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.roundRadius = 10f //线条两端弧形
                // The line is 30dp wide and offset 5dp, converted to pixels for the current screen
                // density.
                indicator.lineWidth = DensityUtils.dp2px(30F).toFloat()
                indicator.yOffset = DensityUtils.dp2px(5F).toFloat()
                indicator.setColors(Color.parseColor("#AD403D"))
                return indicator
            }

            // Builds the title for one tab; tapping it moves the pager to that index, and the
            // bound pager then updates the indicator.
            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val titleView = ColorTransitionPagerTitleView(context)
                titleView.text = tabs.get(index)
                titleView.textSize = 14f
                titleView.normalColor = Color.parseColor("#101010") //文字未选中时颜色
                titleView.selectedColor = Color.parseColor("#AD403D")//文字选择时颜色
                titleView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        binding.viewPager.currentItem = index
                    }
                })
                return titleView
            }
        }
        binding.indicator.navigator = commonNavigator
        val titleContainer = commonNavigator.titleContainer // must after setNavigator
        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE //指示器块线
        titleContainer.dividerPadding = DensityUtils.dp2px(15F) //指示器块线pad
        // Keeps the indicator in sync with the pager's scrolling and page selection, so swipes and
        // tab taps stay consistent.
        ViewPagerHelper.bind(binding.indicator, binding.viewPager)

        // Finishes this screen, then posts the event that CityActivity observes, so both screens
        // close together.
        binding.firstSection.setOnClickListener {
            finish()
            LiveEventBus.get<Any>("finish_cityactivity").post("")
        }
        binding.thirdSection.setOnClickListener {
            // For logged-in users, the deposit check with type 5 runs through requireLoginThen.
            // Otherwise LoginActivity opens with "wantTo" naming the upload screen, and a toast
            // asks the user to log in.
            if (hasLoggedIn()){
                requireLoginThen(activity){
                    checkDeposit(5)
                }
            }else{
                val intent = Intent(activity, LoginActivity::class.java)
                intent.putExtra("wantTo","CityUpLoadAuctionActivity")
                startActivity(intent)
                showToast("请您登录后再进行操作")
            }
        }
        binding.secondSection.setOnClickListener {
            // The same login gate as the third section, but it opens MineActivity directly, with
            // no deposit check.
            if (hasLoggedIn()){
                startActivity(Intent(activity, MineActivity::class.java))
            }else{
                val intent = Intent(activity, LoginActivity::class.java)
                intent.putExtra("wantTo","MineActivity")
                startActivity(intent)
                showToast("请您登录后再进行操作")
            }
        }
    }

    private fun loadBanner(){
        // The city comes from the value stored under "city" in SPUtils and is sent as the "city"
        // form field.
        var adress = SPUtils.init(activity).getString("city")
        // The request is posted with isCommon=0, the response is parsed as AuctionBannerData and
        // observed on the main thread, and life(this) ties the subscription to this activity's
        // lifecycle.
        RxHttp.postForm("/app/cms/getCmsCityList.action")
                .add("city",adress)
                .add("isCommon",0)
                .asResponse(AuctionBannerData::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .life(this)
                .subscribe(Consumer { bean ->
                    binding.banner.setAdapter(AuctionMultipleTypesAdapter(activity, bean.cmslist))
                    // The adapter, indicator, click listener and loop time are all set only after
                    // a successful response, so the banner stays empty if the request fails.
                    binding.banner.setIndicator(CircleIndicator(activity))
                    binding.banner.setOnBannerListener(object :OnBannerListener<AuctionBannerData.CmslistEntity>{
                        override fun OnBannerClick(data: AuctionBannerData.CmslistEntity?, position: Int) {
                            // urlType 1 opens ImageDetailActivity with the slide body and name; 2
                            // opens VideoDetailActivity with the image URL, video URL and name;
                            // any other value does nothing.
                            when(data!!.urlType){
                                1->{ //image
                                    val intent = Intent(activity, ImageDetailActivity::class.java)
                                    intent.putExtra("body", data.slideBody)
                                    intent.putExtra("title", data.slideName)
                                    startActivity(intent)
                                }
                                2->{ //video
                                    val intent = Intent(activity, VideoDetailActivity::class.java)
                                    intent.putExtra("imageUrl",data.slideImageUrl)
                                    intent.putExtra("videoUrl",data.slideVideoUrl)
                                    intent.putExtra("title", data.slideName)
                                    startActivity(intent)
                                }
                            }
                        }


                    })
                    // The banner moves to the next slide every 3000 ms.
                    binding.banner.setLoopTime(3000)
                }, OnError {
                    // Request failures show only a toast with the error message.
                    showToast(it.errorMsg)
                })

    }

    /**
     * 判断是否缴纳了拍场保证金
     */
    private fun checkDeposit(type:Int){
        // Posts the deposit type to the server. WaitDialog is shown on subscribe, and the dialog
        // is dismissed in doFinally, which runs after either success or error.
        RxHttp.postForm("/app/personal/validate/checkUserDeposit.action")
            .add("type", type)
            .asResponse(CommonData::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { _ -> WaitDialog.show(activity, "请稍后...") }
            .doFinally {
                TipDialog.dismiss(100)
            }
            .life(this)
            .subscribe(Consumer { data ->
                if (data.isRet){
                    // On success, only type 5 is mapped, to CityUpLoadAuctionActivity; any other
                    // type does nothing.
                    when(type){
                        5->startActivity(Intent(activity, CityUpLoadAuctionActivity::class.java))
                    } }else{
                    // When the check fails, a message dialog offers a button that opens
                    // DepositActivity; the cancel button has no extra action.
                    MessageDialog.show(activity, "提示", "您尚未缴纳拍场保证金。", "立即缴纳", "取消")
                            .setOnOkButtonClickListener(object : OnDialogButtonClickListener {
                                override fun onClick(baseDialog: BaseDialog, v: View?): Boolean {
                                    startActivity(Intent(activity, DepositActivity::class.java))
                                    return false
                                }
                            })
                            .setOnCancelButtonClickListener(object : OnDialogButtonClickListener {
                                override fun onClick(baseDialog: BaseDialog, v: View): Boolean {
                                    return false
                                }
                            })
                }
            }, OnError {
                showToast(it.errorMsg)
            })
    }

    /**
     * Releases the banner when the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (binding.banner != null) {
            binding.banner.destroy()
        }
    }

    /**
     * Autoplay stops while the activity is paused and restarts in onResume.
     */
    override fun onPause() {
        super.onPause()
        if (binding.banner != null) {
            binding.banner.stop()
        }
    }

    override fun onResume() {
        super.onResume()
        if (binding.banner != null) {
            binding.banner.start()
        }
    }
}
