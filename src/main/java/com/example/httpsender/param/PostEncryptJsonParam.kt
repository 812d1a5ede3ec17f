/*
 * Serializes the request params to JSON with Gson, passes that string with a fixed password
 * through encrypt, and sends the resulting bytes as a JSON-typed POST body. getUrl hands back
 * simpleUrl as is.
 */
package com.example.httpsender.param

import com.google.gson.Gson

import java.io.Serializable

import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import rxhttp.wrapper.param.IJsonObject
import rxhttp.wrapper.param.JsonParam

class PostEncryptJsonParam(url: String) : JsonParam(url, rxhttp.wrapper.param.Method.POST), Serializable {

    override fun getRequestBody(): RequestBody {
        // With no params set, an empty string goes to encrypt instead of JSON text.
        val jsonStr = if (params == null) "" else Gson().toJson(params)
        val bytes = encrypt(jsonStr, "RxHttp")
        return bytes!!.toRequestBody(IJsonObject.MEDIA_TYPE_JSON)
    }


    override fun getUrl(): String {
        return simpleUrl
    }

    // 加密尚未实现，始终返回null
    private fun encrypt(content: String, password: String): ByteArray? {
        return null
    }
}
