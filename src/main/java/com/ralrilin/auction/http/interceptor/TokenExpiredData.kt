package com.ralrilin.auction.http.interceptor

/** Reply of updateTokenByOld.action: the new token in data. */
class TokenExpiredData {
    var data: String = ""
}
