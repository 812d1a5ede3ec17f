/*
 * Checks that an expired token is refreshed without the caller seeing it. The test logs in over
 * RxHttp, stores the token in SPUtils and rewrites its session on the server. Two user info
 * requests must then both answer as 拍友0001. SPUtils ends with a new token for the same user, with
 * the old session left beside it.
 */
package com.ralrilin.auction.http

import com.ralrilin.auction.ServerRule
import com.ralrilin.auction.bean.CommonData
import com.ralrilin.auction.bean.UserData
import com.ralrilin.auction.server.State
import com.ralrilin.auction.util.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import rxhttp.wrapper.param.RxHttp

@RunWith(RobolectricTestRunner::class)
class TokenInterceptorTest {
    @get:Rule
    val rule = ServerRule()

    @Test
    fun expiredTokenIsRefreshedAndTheRequestReplayed() {
        val token = RxHttp.postForm("/app/home/navLoginPwd.action").add("mobile", "13800000001")
            .add("password", "123456").asClass(CommonData::class.java).blockingFirst().message
        SPUtils.getInstance(RuntimeEnvironment.getApplication()).putString("token", token)
        val sessions = rule.server.state.sessions
        // The session keeps its user but gets 0 as its second value, which the test relies on to
        // expire the token.
        synchronized(rule.server.state) { sessions[token] = State.Session(sessions[token]!!.userId, 0) }

        // The first request refreshes the expired token and is replayed; the new token is stored, so the second is sent with it.
        repeat(2) {
            val user = RxHttp.postForm("/app/personal/validate/getUserInfo.action")
                .asResponse(UserData::class.java).blockingFirst().user
            assertEquals("拍友0001", user.userName)
        }
        val stored = SPUtils.getInstance(RuntimeEnvironment.getApplication()).getString("token")
        assertEquals(sessions[stored]!!.userId, sessions[token]!!.userId)
        // The expired session stays and the refresh adds one.
        assertEquals(2, sessions.size)
    }
}
