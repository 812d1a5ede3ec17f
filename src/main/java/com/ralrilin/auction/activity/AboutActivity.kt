/*
 * Shows the About screen: the installed versionName and three rows that share one click listener
 * class, told apart by the codes 0, 1 and 2. checkUpdate sends the installed versionCode to the
 * server. On a positive reply it brings up MainActivity with CLEAR_TOP; otherwise it toasts the
 * server's message. The request is bound to the activity's lifecycle through gm.X1, so its
 * callbacks stop once the activity is destroyed.
 */
package com.ralrilin.auction.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.amap.api.mapcore.util.gm
import com.hjq.toast.ToastUtils
import com.ralrilin.auction.base.BaseActivity
import com.ralrilin.auction.bean.CommonData
import com.ralrilin.auction.databinding.ActivityAboutBinding
import com.ralrilin.auction.http.OnError
import io.reactivex.functions.Consumer
import rxhttp.wrapper.param.RxHttp
import unnamed.AboutClickListener

/**
 * 关于我们: the installed version, the update check, and the agreement and privacy pages (AboutClickListener).
 */
class AboutActivity : BaseActivity() {

    lateinit var binding: ActivityAboutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.setOnTitleBarListener(BackTitleBarListener(this))
        // versionName can be null, hence the empty fallback in the label.
        val version = packageManager.getPackageInfo(packageName, 0).versionName
        binding.tvVersion.text = "当前版本：" + (version ?: "")
        // Each row gets its own listener instance; the number chooses the action and the activity
        // is passed for it to act on.
        binding.rlUpdate.setOnClickListener(AboutClickListener(0, this))
        binding.rlProtocol.setOnClickListener(AboutClickListener(1, this))
        binding.rlPrivacy.setOnClickListener(AboutClickListener(2, this))
    }

    companion object {
        @JvmStatic
        fun getContext(activity: AboutActivity): Context = activity

        /**
         * The manual update check. The download offer and the download itself are the home screen's
         * (MainActivity runs them when it starts), so a newer version sends the user there.
         */
        @JvmStatic
        fun checkUpdate(activity: AboutActivity) {
            @Suppress("DEPRECATION")
            val versionCode = activity.packageManager.getPackageInfo(activity.packageName, 0).versionCode
            val observable = RxHttp.postForm("/app/home/checkVersion.action").add("versionCode", versionCode)
                .asResponse(CommonData::class.java)
            // Failures go to the OnError handler, whose ErrorInfo supplies the text for the toast.
            gm.X1(observable, activity).subscribe(Consumer<CommonData> {
                if (it.isRet) {
                    // If MainActivity is already in the task, CLEAR_TOP closes the activities
                    // above it, this one included.
                    activity.startActivity(Intent(activity, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                } else {
                    ToastUtils.show(it.message)
                }
            }, OnError { ToastUtils.show(it.errorMsg) })
        }
    }
}
