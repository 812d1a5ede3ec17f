package com.ralrilin.auction.http.entity

import rxhttp.wrapper.exception.ParseException
import java.io.IOException

/**
 * What a failed request tells the user: the server's code and message when it refused the request, otherwise a
 * network message.
 */
class ErrorInfo(val throwable: Throwable) {
    var errorCode = 0
    var errorMsg: String

    init {
        if (throwable is ParseException) {
            errorCode = throwable.errorCode.toIntOrNull() ?: 0
            errorMsg = throwable.message ?: "请求失败"
        } else if (throwable is IOException) {
            errorMsg = "网络连接失败，请稍后重试"
        } else {
            errorMsg = throwable.message ?: "请求失败"
        }
    }
}
