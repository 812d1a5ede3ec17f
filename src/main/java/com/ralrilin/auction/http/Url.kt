package com.ralrilin.auction.http

/**
 * The server's address. BASE is the default domain of every relative request path; the other fixed addresses in the
 * code pass through [of] too. [server] is the one setting that moves them all: null keeps the addresses as written,
 * otherwise it replaces their scheme, host and port (runs and tests point it at the replacement server on 127.0.0.1,
 * e.g. with -Dauction.server=http://127.0.0.1:8080).
 */
object Url {
    const val BASE = "http://203.0.113.1:8080/wechat"

    @JvmField
    @Volatile
    var server: String? = System.getProperty("auction.server")

    @JvmStatic
    fun of(address: String): String {
        val origin = server ?: return address
        return address.replaceFirst(Regex("^https?://[^/]+"), origin.trimEnd('/'))
    }
}
