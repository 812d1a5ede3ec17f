package com.ralrilin.auction.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hjq.toast.ToastUtils
import com.kongzue.dialog.v3.CustomDialog
import com.kongzue.dialog.v3.MessageDialog
import com.ralrilin.auction.R
import com.ralrilin.auction.adapter.HomeMultipleTypesAdapter
import com.ralrilin.auction.adapter.MaiinAuctionItemAdapter
import com.ralrilin.auction.bean.CommonData
import com.ralrilin.auction.bean.HomeData
import com.ralrilin.auction.util.SPUtils
import com.rxjava.rxlife.life
import com.talrator.dialoglibrary.DownloadDialog
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import rxhttp.wrapper.entity.Progress
import rxhttp.wrapper.param.RxHttp
import java.io.File

/**
 * The launcher and home hub: the consent dialog on first run, otherwise the update check; the home banner and the
 * auction classes from the server; entries to the booth and city channels and to the user's own area.
 */
class MainActivity : AppCompatActivity() {
    /** The update's progress dialog while the APK downloads. */
    var downloadDialog: DownloadDialog? = null

    /** The context the downloaded APK is handed to the installer from. */
    val permissionContext: Context get() = this

    private lateinit var banner: Banner<HomeData.CmsListEntity, HomeMultipleTypesAdapter>
    private lateinit var auctionAdapter: MaiinAuctionItemAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        banner = findViewById(R.id.banner)
        banner.setAdapter(HomeMultipleTypesAdapter(this, ArrayList()))
            .addBannerLifecycleObserver(this)
            .setIndicator(CircleIndicator(this))
            .setOnBannerListener(BannerOpener())
        auctionAdapter = MaiinAuctionItemAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.rv_auction).apply {
            layoutManager = GridLayoutManager(this@MainActivity, 4)
            adapter = auctionAdapter
        }
        findViewById<View>(R.id.btn_booth).setOnClickListener(BoothButtonClickListener(this))
        findViewById<View>(R.id.btn_city).setOnClickListener {
            startActivity(Intent().setClassName(this, "com.ralrilin.auction.activity.CityActivity"))
        }
        findViewById<View>(R.id.btn_mine).setOnClickListener {
            if (!TextUtils.isEmpty(SPUtils.getInstance(this).getString("token"))) {
                startActivity(Intent(this, MineActivity::class.java))
            } else {
                startActivity(Intent(this, LoginActivity::class.java).putExtra("wantTo", "MineActivity"))
                ToastUtils.show("请您登录后再进行操作")
            }
        }

        if (SPUtils.getInstance(this).getBoolean("isFirst", true)) {
            CustomDialog.build(this, R.layout.dialog_policy, PolicyDialogBinder(this)).setCancelable(false).show()
        } else {
            checkUpdate()
        }
        loadHome()
    }

    private fun loadHome() {
        RxHttp.postForm("/app/home/homeNav.action").asResponse(HomeData::class.java).life(this)
            .subscribe({ data ->
                banner.setDatas(data.cmsList)
                auctionAdapter.setList(data.auctionList)
            }, HomeNavErrorHandler(this))
    }

    /** Asks the server for a newer version than this one and offers to download it. */
    private fun checkUpdate() {
        @Suppress("DEPRECATION")
        val versionCode = packageManager.getPackageInfo(packageName, 0).versionCode
        RxHttp.postForm("/app/home/checkVersion.action").add("versionCode", versionCode)
            .asResponse(CommonData::class.java).life(this)
            .subscribe({ data ->
                if (data.isRet) {
                    MessageDialog.show(this, "版本更新", getString(R.string.update_found),
                        getString(R.string.update_download), getString(R.string.update_later))
                        .setOnOkButtonClickListener { _, _ ->
                            download(data.message)
                            false
                        }
                }
            }, { })
    }

    private fun download(url: String) {
        downloadDialog = DownloadDialog(this).apply { show() }
        val path = File(externalCacheDir ?: cacheDir, "auction.apk").path
        @Suppress("UNCHECKED_CAST")
        val progress = DownloadProgressConsumer(this) as Consumer<Progress>
        RxHttp.get(url).asDownload(path, AndroidSchedulers.mainThread(), progress).life(this)
            .subscribe(DownloadCompleteConsumer(this), DownloadErrorHandler(this))
    }

    /** A failed request's message; a failed download also closes its dialog. */
    fun showError(message: String) {
        downloadDialog?.dismiss()
        downloadDialog = null
        ToastUtils.show(message)
    }

    /** Opens a slide: urlType 1 shows its text, 2 plays its video. */
    private inner class BannerOpener : OnBannerListener<HomeData.CmsListEntity> {
        override fun OnBannerClick(data: HomeData.CmsListEntity, position: Int) {
            when (data.urlType) {
                1 -> startActivity(Intent(this@MainActivity, ImageDetailActivity::class.java)
                    .putExtra("body", data.slideBody).putExtra("title", data.slideName))
                2 -> startActivity(Intent(this@MainActivity, VideoDetailActivity::class.java)
                    .putExtra("imageUrl", data.slideImageUrl).putExtra("videoUrl", data.slideVideoUrl)
                    .putExtra("title", data.slideName))
            }
        }
    }

    companion object {
        @JvmStatic
        fun contextOf(activity: MainActivity): Context = activity
    }
}
