package com.ralrilin.auction

import android.os.Looper
import com.ralrilin.auction.http.Url
import com.ralrilin.auction.server.AuctionServer
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf

/** Runs the replacement server in-process on 127.0.0.1 and points the app's server setting at it. */
class ServerRule : ExternalResource() {
    lateinit var server: AuctionServer

    override fun before() {
        server = AuctionServer.start("127.0.0.1", 0)
        Url.server = server.origin()
    }

    override fun after() {
        server.stop()
        Url.server = null
    }

    /** Lets requests and main-thread callbacks run until [done] holds (fails after 10 s). */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }
}
