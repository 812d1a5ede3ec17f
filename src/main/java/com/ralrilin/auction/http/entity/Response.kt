package com.ralrilin.auction.http.entity

/** The server's reply envelope: {"code":200,"msg":"...","data":...}. */
class Response<T> {
    var code = 0
    var msg: String? = null
    var data: T? = null
}
