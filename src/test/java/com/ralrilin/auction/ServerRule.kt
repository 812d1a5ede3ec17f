package com.ralrilin.auction

import android.app.Activity
import android.os.Looper
import com.ralrilin.auction.bean.CommonData
import com.ralrilin.auction.http.Url
import com.ralrilin.auction.server.AuctionServer
import com.ralrilin.auction.server.State
import com.ralrilin.auction.util.SPUtils
import org.junit.rules.ExternalResource
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rxhttp.wrapper.param.RxHttp

/** Runs the replacement server in-process on 127.0.0.1 and points the app's server setting at it. */
class ServerRule : ExternalResource() {
    lateinit var server: AuctionServer
    private val opened = mutableListOf<ActivityController<*>>()

    override fun before() {
        server = AuctionServer.start("127.0.0.1", 0)
        Url.server = server.origin()
    }

    override fun after() {
        opened.asReversed().forEach { it.close() }
        server.stop()
        Url.server = null
    }

    /** Sets up [controller]'s activity; it is destroyed after the test, so its bus observers answer no later test. */
    fun <T : Activity> open(controller: ActivityController<T>): T = controller.setup().also { opened += it }.get()

    /** Lets requests and main-thread callbacks run until [done] holds (fails after 20 s). */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** Logs [mobile] in by password as LoginActivity does: the session token goes to the app's store. */
    fun logIn(mobile: String = "13800000001", password: String = "123456") {
        val token = RxHttp.postForm("/app/home/navLoginPwd.action").add("mobile", mobile).add("password", password)
            .asClass(CommonData::class.java).blockingFirst().message
        SPUtils.getInstance(RuntimeEnvironment.getApplication()).putString("token", token)
    }

    /** Logs the seed buyer in (a session token in the app's store) with pay password 135790 and a balance of 1500. */
    fun logInPayer(): State.User {
        val state = server.state
        val user = synchronized(state) {
            state.userByMobile("13800000001").apply {
                payPassword = "135790"
                balance = 1500.0
                state.sessions["t-pay"] = State.Session(id, System.currentTimeMillis())
            }
        }
        SPUtils.getInstance(RuntimeEnvironment.getApplication()).putString("token", "t-pay")
        return user
    }
}
