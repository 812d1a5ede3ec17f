/*
 * Sets up RxHttp with one OkHttpClient. That client keeps cookies in a file under the external
 * cache dir, has 60-second connect, read and write timeouts, and passes every call through
 * TokenInterceptor. It also registers a hook that adds the stored token as an authorization header
 * to each request param, so init has to run before any request is built.
 */
package com.ralrilin.auction.http

import android.app.Application

import com.ralrilin.auction.App
import com.ralrilin.auction.http.interceptor.TokenInterceptor
import com.ralrilin.auction.util.SPUtils

import java.io.File
import java.io.Serializable
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import rxhttp.RxHttpPlugins
import rxhttp.wrapper.cookie.CookieStore
import rxhttp.wrapper.param.Param
import rxhttp.wrapper.param.RxHttp

object RxHttpManager : Serializable {


    fun init(application: Application){
        val cookieJar = CookieStore(File(application.externalCacheDir, "RxHttpCookie"))
        val builder = OkHttpClient.Builder()
            .cookieJar(cookieJar)
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(TokenInterceptor())

        RxHttp.init(builder.build(), false)

        // 添加header
        RxHttpPlugins.setOnParamAssembly {
            // Runs for each param as it is assembled, so every request gets the header without its
            // call site adding it.
            addAuthorizationHeader(it)
        }
    }

    fun addAuthorizationHeader(param: Param<*>): Param<*> {

        // The token is read fresh on every request, so a token saved by TokenInterceptor applies
        // to later requests.
        val token = SPUtils.getInstance(App.context).getString("token")

        return param.addHeader("authorization", token)
    }
}
