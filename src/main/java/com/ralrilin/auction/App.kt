package com.ralrilin.auction

import android.app.Application
import android.content.Context
import com.ralrilin.auction.http.RxHttpManager

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
        context = this
        RxHttpManager.init(this)
    }

    companion object {
        @JvmStatic
        lateinit var context: Context

        lateinit var instance: App
    }
}
