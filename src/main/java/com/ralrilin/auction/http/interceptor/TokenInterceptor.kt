/*
 * Sends each request and treats a response with status 999 as an expired token. It then closes
 * that response and gets a new token by POSTing the old one, with a separate OkHttpClient, to a
 * refresh endpoint. It stores the returned token under "token" in SPUtils and sends the original
 * request once more with the new authorization header. Responses with any other status are
 * returned untouched.
 */
package com.ralrilin.auction.http.interceptor

import com.ralrilin.auction.App
import com.ralrilin.auction.http.Url
import com.ralrilin.auction.util.SPUtils
import com.google.gson.Gson

import java.io.IOException
import java.io.Serializable

import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

class TokenInterceptor : Interceptor, Serializable {

    companion object {
        const val TAG = "TokenInterceptor"
    }

    @JvmField
    var newToken: String? =null

    /**
     * 刷新token
     */
    private fun getNewToken(): String {
        // Any failure, including a missing stored token hitting the non-null assertion or a bad
        // JSON body, is caught and turned into an empty token.
        return try {
            val oldToken = SPUtils.getInstance(App.context).getString("token")

            // A fresh client has none of this interceptor, so the refresh call cannot itself
            // trigger another refresh.
            val client = okhttp3.OkHttpClient();
            val formBuilder: FormBody.Builder = FormBody.Builder()
            formBuilder.add("token", oldToken!!)
            val requestBody: RequestBody = formBuilder.build()
            val request: Request =
                Request.Builder()
                    .url(Url.of("http://203.0.113.1:8080/wechat/app/home/updateTokenByOld.action"))
                    .addHeader("authorization", oldToken)
                    .post(requestBody)
                    .build()

            val response = client.newCall(request).execute()
            val data = response.body!!.string()
            val gson = Gson()
            // The data field of the parsed body is saved back under "token" before it is returned,
            // so later requests built by RxHttpManager pick it up.
            gson.fromJson(data, TokenExpiredData::class.java).data
                .also { SPUtils.getInstance(App.context).putString("token", it) }
        } catch (e: Exception){
            e.printStackTrace()
            ""
        }
    }




    //自定义判断是否过期的方法
    private fun isTokenExpired(response: Response): Boolean {
        // Only status 999 counts as expired, whatever the body says.
        return response.code == 999
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        //拿到response
        val response = chain.proceed(chain.request())
        //token过期时刷新token，并用新token重新发出请求
        val newRequest =
            if (isTokenExpired(response)) {
                // OkHttp needs the previous response closed before the chain can proceed again.
                response.close()
                val newToken = getNewToken()
                val request: Request = chain.request()
                request.newBuilder()
                    .header("authorization", newToken)
                    .build()

            } else {
                // Returning from inside the if expression leaves intercept at once with the
                // original response.
                return response
            }
        // The retry happens once only; if it also answers 999, that response is returned to the
        // caller.
        return chain.proceed(newRequest)
    }
}
