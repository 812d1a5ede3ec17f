package com.ralrilin.auction

import android.app.Application
import android.content.Context
import android.view.Gravity
import android.widget.TextView
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.ralrilin.auction.http.RxHttpManager
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.wrapper.RefreshHeaderWrapper

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
        context = this
        RxHttpManager.init(this)
        // The app's Logger calls print only through an adapter.
        Logger.addLogAdapter(AndroidLogAdapter())
        // The lists' refresh layouts refresh only with a header: a plain line of text.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> RefreshHeaderWrapper(header(context)) }
    }

    private fun header(context: Context) = TextView(context).apply {
        text = "刷新中…"
        gravity = Gravity.CENTER
        minHeight = (48 * context.resources.displayMetrics.density).toInt()
    }

    companion object {
        @JvmStatic
        lateinit var context: Context

        lateinit var instance: App
    }
}
