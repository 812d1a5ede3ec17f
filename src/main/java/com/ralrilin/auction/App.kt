package com.ralrilin.auction

import android.app.Application
import android.content.Context
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.ralrilin.auction.http.RxHttpManager

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
        context = this
        RxHttpManager.init(this)
        // The app's Logger calls print only through an adapter.
        Logger.addLogAdapter(AndroidLogAdapter())
    }

    companion object {
        @JvmStatic
        lateinit var context: Context

        lateinit var instance: App
    }
}
