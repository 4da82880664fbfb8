package com.im.yxt.socket

import com.im.yxt.CommandOuterClass.Command
import com.im.yxt.common.network.entity.LoginRsp
import com.im.yxt.datacenter.DataCenter
import com.im.yxt.socket.proto.CommandHandler
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.User

/** Job 9: the socket logs in with the HTTP token, and the heartbeat keeps the session. */
@RunWith(RobolectricTestRunner::class)
class KeepConnectedTest {
    private val backend = Backend().apply { start() }

    @After
    fun stop() = backend.stop()

    @Test
    fun onlineWithTheTokenThenHeartbeats() {
        val user = User(1001, "alice", "13800000001", "secret1").also { backend.store.users[it.id] = it }
        DataCenter.loginInfo = LoginRsp(userId = "1001", accessToken = backend.store.issueToken(user).first)
        val online = CountDownLatch(1)
        val beats = CountDownLatch(2)
        val tcp = TcpSocketManager(
            config = TcpConfig.fromSocketUrl("127.0.0.1:${backend.tcpPort}", hbIntervalMs = 200L),
            handler = object : CommandHandler {
                override fun onOnlineAck(cmd: Command) = online.countDown()
                override fun onHeartbeat() = beats.countDown()
            },
            cred = TcpServiceCredProvider(),
        )
        tcp.connect()

        assertTrue("online ack", online.await(5, TimeUnit.SECONDS))
        assertTrue(synchronized(backend.store) { backend.store.isOnline(1001) })
        assertTrue("heartbeat replies", beats.await(5, TimeUnit.SECONDS))
        assertTrue(tcp.isConnected)
        tcp.disconnect()
    }
}
