/*
 * Drives TcpSocketManager directly against an in-process Backend, and each test waits on latches
 * or on the state flow with a bounded timeout. The first test puts a user and an issued token into
 * the backend's store and into DataCenter.loginInfo before connecting. It then waits for the
 * online ack, checks that the store marks the user online, and waits for heartbeat replies. The
 * second test targets a port whose server socket is already closed, to watch the retry attempts
 * climb. The third serves one length-prefixed frame in two writes, spaced wider than the read
 * timeout.
 */
package com.im.yxt.socket

import com.im.yxt.CommandOuterClass.Command
import com.im.yxt.common.network.entity.LoginRsp
import com.im.yxt.datacenter.DataCenter
import com.im.yxt.socket.proto.CommandHandler
import com.im.yxt.socket.proto.ProtoSender
import java.net.ServerSocket
import java.nio.ByteBuffer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.User

/** Job 9: the socket logs in with the HTTP token, the heartbeat keeps the session, and it reconnects. */
@RunWith(RobolectricTestRunner::class)
class KeepConnectedTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own started backend
     * and ports, which stop then closes.
     */
    private val backend = Backend().apply { start() }

    @After
    fun stop() = backend.stop()

    @Test
    fun onlineWithTheTokenThenHeartbeats() {
        val user = User(1001, "alice", "13800000001", "secret1").also { backend.store.users[it.id] = it }
        // The token must be set before connect; first is the token half of the pair that
        // issueToken returns.
        DataCenter.loginInfo = LoginRsp(userId = "1001", accessToken = backend.store.issueToken(user).first)
        val online = CountDownLatch(1)
        // Two replies are required, so a single reply does not pass; at hbIntervalMs 200 they fit
        // well inside the 5 s wait.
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

    @Test
    fun aRetryThatFailsAgainSchedulesTheNext() {
        // Port 0 yields a free port, and the socket closes immediately, so each connect to it is
        // expected to fail.
        val port = ServerSocket(0).use { it.localPort }
        val tcp = TcpSocketManager(
            config = TcpConfig("127.0.0.1", port, backoffInitialMs = 50L, backoffMaxMs = 100L),
            handler = object : CommandHandler {},
            cred = TcpServiceCredProvider(),
        )
        tcp.connect()
        // Reaching attempt 2 shows that a failed retry schedules another instead of stopping; a
        // 50–100 ms backoff keeps this inside the 5 s, which otherwise throws.
        runBlocking { withTimeout(5_000) { tcp.stateFlow.first { it is TcpState.Reconnecting && it.attempt == 2 } } }
        tcp.disconnect()
    }

    @Test
    fun aFrameSplitByAReadTimeoutStillArrivesWhole() {
        DataCenter.loginInfo = LoginRsp(userId = "1001", accessToken = "token")
        val payload = ProtoSender.heartbeat(1001, 1, 31).toByteArray()
        // The frame is a 4-byte big-endian length (ByteBuffer's default order) and then the
        // payload; for example, a 20-byte payload gives a 24-byte frame.
        val frame = ByteBuffer.allocate(4 + payload.size).putInt(payload.size).put(payload).array()
        val server = ServerSocket(0)
        thread {
            server.accept().use {
                // Only two bytes, half the length prefix, are sent, then a 400 ms pause, four
                // times soTimeoutMs 100, so the reader times out mid-frame and must keep the
                // partial bytes.
                it.getOutputStream().apply { write(frame, 0, 2); flush() }
                Thread.sleep(400)
                it.getOutputStream().apply { write(frame, 2, frame.size - 2); flush() }
                // Keeps the connection open after the rest is sent, so the client parses the frame
                // before the socket closes.
                Thread.sleep(2_000)
            }
        }
        val beat = CountDownLatch(1)
        val tcp = TcpSocketManager(
            config = TcpConfig("127.0.0.1", server.localPort, soTimeoutMs = 100),
            handler = object : CommandHandler {
                override fun onHeartbeat() = beat.countDown()
            },
            cred = TcpServiceCredProvider(),
        )
        tcp.connect()
        assertTrue("the heartbeat read across the timeout", beat.await(5, TimeUnit.SECONDS))
        tcp.disconnect()
        server.close()
    }
}
