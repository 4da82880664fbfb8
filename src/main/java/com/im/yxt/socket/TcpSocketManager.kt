/*
 * Keeps one TCP connection open, sends protobuf commands as length-prefixed frames and hands every
 * received frame to a CommandHandler. doConnect opens the socket and stores it under sockMutex.
 * onConnected then queues the login command and starts three coroutines: a reader that decodes and
 * dispatches frames, a writer that drains the bounded outQueue onto the stream, and a heartbeat
 * loop. A read, write or heartbeat failure goes through forceFailAndReconnect, which cancels the
 * loops, closes the socket and schedules a delayed doConnect, using exponential backoff with
 * jitter or a fixed short delay in quick mode. Every transition is published on stateFlow, and
 * manualClose, set by disconnect, stops automatic reconnects.
 */
package com.im.yxt.socket

import android.util.Log
import com.google.protobuf.InvalidProtocolBufferException
import com.im.yxt.CommandOuterClass.Command
import com.im.yxt.MessageBaseOuterClass.MessageBase
import com.im.yxt.MessagesResultOuterClass.MessagesResult
import com.im.yxt.ResultOuterClass.Result
import com.im.yxt.socket.proto.CommandHandler
import com.im.yxt.socket.proto.ProtoReceiver
import com.im.yxt.socket.proto.ProtoSender
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.EOFException
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException
import kotlin.math.min
import kotlin.math.pow
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Every loop and reconnect runs in scope. The default SupervisorJob keeps one failed child from
 * cancelling the others. Once scope is inactive, forceReconnect and scheduleReconnect return
 * without doing anything.
 */
class TcpSocketManager(
    private val config: TcpConfig,
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO),
    private val handler: CommandHandler,
    private val cred: CredProvider,
) {

    private val tag = "TcpSocketManager"

    /**
     * Holds the latest TcpState, and every transition in this class writes it here. A failure
     * passes through Failed, Closing and Closed before Reconnecting.
     */
    private val _stateFlow = MutableStateFlow<TcpState>(TcpState.Idle)
    val stateFlow: StateFlow<TcpState> = _stateFlow.asStateFlow()
    val state: TcpState get() = _stateFlow.value
    /**
     * send reads this to choose between queueing a frame and forcing a reconnect, so Connecting,
     * Closing and Closed all count as not connected.
     */
    val isConnected: Boolean get() = state is TcpState.Connected

    // IO
    private var socket: Socket? = null
    /**
     * socket, dout and din are set and cleared together under sockMutex. A non-null socket is what
     * doConnect treats as already connected. The writer also takes sockMutex for each write, but
     * readerLoop reads din without it.
     */
    private var dout: DataOutputStream? = null
    private var din: DataInputStream? = null
    private val sockMutex = Mutex()

    // 出站短队列
    private val outQueue = Channel<ByteArray>(capacity = config.sendQueueCapacity)

    // 任务/状态
    private var readerJob: Job? = null
    private var writerJob: Job? = null
    private var hbJob: Job? = null
    private var reconnectJob: Job? = null
    /**
     * Only used to drop further forceReconnect calls while one is still running.
     */
    private var forceReconnectJob: Job? = null
    /**
     * Counts consecutive scheduled attempts and serves as the backoff exponent. onConnected and
     * forceReconnect reset it to 0.
     */
    private var reconnectAttempt = 0
    /**
     * Set by disconnect and cleared by doConnect and forceReconnect. While it is true,
     * scheduleReconnect skips and the heartbeat loop returns.
     */
    @Volatile private var manualClose = false
    /**
     * When true, scheduleReconnect waits quickReconnectDelayMs instead of the backoff delay.
     * onConnected clears it again.
     */
    @Volatile private var useQuickReconnect = false
    private val quickReconnectDelayMs = 500L

    // 心跳计数/时间
    @Volatile private var lastSendAt = 0L
    /**
     * Updated by the reader on every frame, whether or not the frame parses. Together with
     * lastSendAt, which the writer sets, it drives heartbeat loss detection.
     */
    @Volatile private var lastRecvAt = 0L
    /**
     * Counts heartbeat checks that met the loss condition. Any received frame resets it to 0.
     */
    @Volatile private var lossCnt = 0

    /**
     * Returns before the attempt finishes. doConnect returns early while a socket exists, so
     * calling this while connected does nothing.
     */
    fun connect() {
        Log.d(tag, "connect() called, current state=$state, socket=${socket != null}")
        scope.launch { doConnect() }
    }

    /**
     * 强制立即断开并重连
     */
    fun forceReconnect() {
        Log.i(tag, "forceReconnect() called, scopeActive=${scope.isActive}, state=$state")

        // A launch in a cancelled scope would never run, so nothing would reconnect.
        if (!scope.isActive) {
            Log.e(tag, "forceReconnect: scope is not active, cannot reconnect!")
            return
        }

        // 防止重复触发
        if (forceReconnectJob?.isActive == true) {
            Log.w(tag, "forceReconnect: already in progress, skipping")
            return
        }

        // The order matters. The pending backoff job is cancelled so it cannot start a second
        // doConnect. The socket is closed and nulled so that doConnect, which skips while a socket
        // exists, actually opens a new one.
        forceReconnectJob = scope.launch {
            Log.d(tag, "forceReconnect: coroutine started")
            manualClose = false         // 标记非手动关闭
            useQuickReconnect = true    // 标记使用快速重连
            reconnectJob?.cancel()
            reconnectJob = null         // 清除重连任务
            cancelInternalJobs()        // 停止所有内部任务
            closeSocket("force reconnect")  // 关闭当前连接
            // With useQuickReconnect set, a failure right after this waits 500 ms, and the backoff
            // exponent restarts from zero.
            reconnectAttempt = 0        // 重置重连计数

            // 短暂延迟后重连
            delay(quickReconnectDelayMs)

            Log.d(tag, "forceReconnect: calling doConnect()")
            doConnect()
        }
    }

    /**
     * manualClose is set before anything is closed, so scheduleReconnect and the heartbeat loop
     * see it and do not reconnect. cancelInternalJobs also drops any pending reconnectJob.
     */
    fun disconnect(reason: String = "manual") {
        scope.launch {
            manualClose = true
            cancelInternalJobs()
            closeSocket(reason)
            _stateFlow.value = TcpState.Closed(reason = reason)
        }
    }

    fun sendCommand(cmd: Command): Boolean = send(cmd.toByteArray())

    /**
     * Returns true once the frame is queued, not once it is written. It returns false when not
     * connected (after calling forceReconnect) or when outQueue is full. A payload above
     * maxFrameBytes throws from encodeFrame's require.
     */
    fun send(payload: ByteArray): Boolean {
        if (!isConnected) {
            Log.w(tag, "send: socket not connected, triggering force reconnect")
            forceReconnect()
            return false
        }
        val frame = encodeFrame(payload)
        val res = outQueue.trySend(frame)
        return res.isSuccess
    }

    private fun triggerReconnectIfNeeded() {
        if (reconnectJob?.isActive == true) {
            Log.d(tag, "triggerReconnectIfNeeded: reconnectJob is already active")
            return
        }
        if (state is TcpState.Connecting) {
            Log.d(tag, "triggerReconnectIfNeeded: already connecting")
            return
        }
        if (manualClose) {
            Log.d(tag, "triggerReconnectIfNeeded: skip due to manualClose")
            return
        }
        Log.i(tag, "triggerReconnectIfNeeded: triggering quick reconnect")
        useQuickReconnect = true
        reconnectAttempt = 0
        scope.launch { doConnect() }
    }

    /**
     * The first check and the store at the end use separate critical sections, so the blocking
     * connect runs without holding sockMutex. The second check covers attempts that raced past the
     * first. Only IOException reaches onConnectFailed.
     */
    private suspend fun doConnect() {
        sockMutex.withLock {
            if (socket != null) {
                Log.d(tag, "doConnect: skip, socket already exists")
                return
            }
        }
        // Cleared here so that an explicit connect() after disconnect() turns automatic reconnects
        // back on.
        manualClose = false
        _stateFlow.value = TcpState.Connecting
        Log.i(tag, "doConnect: connecting to ${config.host}:${config.port}")

        try {
            val s = Socket()
            s.tcpNoDelay = config.tcpNoDelay
            s.keepAlive = config.keepAlive
            // Makes blocking reads throw SocketTimeoutException after soTimeoutMs. readerLoop
            // treats this as an idle link, and readFrame waits on if a frame has already begun.
            s.soTimeout = config.soTimeoutMs
            s.connect(InetSocketAddress(config.host, config.port), config.connectTimeoutMs)

            val o = DataOutputStream(s.getOutputStream())
            val i = DataInputStream(s.getInputStream())

            sockMutex.withLock {
                // Another attempt that passed the check above may have connected first: keep its
                // socket and close this one.
                if (socket != null) { s.close(); return }
                socket = s
                dout = o
                din = i
            }
            onConnected()
        } catch (e: IOException) {
            Log.e(tag, "connect failed: ${e.message}")
            onConnectFailed(e)
        }
    }

    /**
     * Connected has to be set before sendCommand, because send refuses and forces a reconnect when
     * not connected. The heartbeat baseline is reset so time spent before the connection does not
     * count as loss. The login frame waits in outQueue until the writer starts below.
     */
    private fun onConnected() {
        reconnectAttempt = 0
        useQuickReconnect = false  // 重置快速重连标志
        _stateFlow.value = TcpState.Connected
        resetHeartbeatBaseline()

        // 登录
        val uid = cred.userId
        val token = cred.token
        // With no valid credentials no loops are started. disconnect sets manualClose, so nothing
        // reconnects until connect() is called again.
        if (uid <= 0L || token.isBlank()) {
            Log.w(tag, "skip ONLINE: bad creds (userId=$uid, tokenBlank=${token.isBlank()})")
            scope.launch { disconnect(reason = "bad creds") }
            return
        }
        sendCommand(ProtoSender.online(uid, cred.tenantId, cred.client, token, cred.md5, cred.version))

        // 启动内部协程
        if (readerJob?.isActive != true) {
            readerJob = scope.launch { readerLoop() }
        }
        if (writerJob?.isActive != true) {
            writerJob = scope.launch { writerLoop() }
        }
        if (hbJob?.isActive != true) {
            hbJob = scope.launch { heartbeatLoop() }
        }
        Log.i(tag, "Socket连接成功")
    }

    private fun onConnectFailed(t: Throwable) {
        _stateFlow.value = TcpState.Failed(t)
        scheduleReconnect()
    }

    /**
     * At most one delayed attempt is pending at a time. It is skipped after a manual close, when
     * reconnect is disabled or when scope is dead.
     */
    private fun scheduleReconnect() {
        Log.d(tag, "scheduleReconnect: manualClose=$manualClose, reconnectEnabled=${config.reconnectEnabled}, reconnectJob=$reconnectJob, isActive=${reconnectJob?.isActive}, scopeActive=${scope.isActive}, quickReconnect=$useQuickReconnect")

        if (manualClose) {
            Log.d(tag, "scheduleReconnect: skip due to manualClose")
            return
        }
        if (!config.reconnectEnabled) {
            Log.d(tag, "scheduleReconnect: skip due to reconnectEnabled=false")
            return
        }
        if (!scope.isActive) {
            Log.w(tag, "scheduleReconnect: skip due to scope is not active")
            return
        }
        if (reconnectJob?.isActive == true) {
            Log.d(tag, "scheduleReconnect: skip due to reconnectJob is active")
            return
        }
        
        reconnectAttempt++

        // 如果是强制重连模式，使用快速重连延迟
        val delayMs = if (useQuickReconnect) {
            quickReconnectDelayMs
        } else {
            // Worked example: backoffInitialMs 1000, multiplier 2.0, attempt 3 gives base 1000·2²
            // = 4000. The jitter is drawn from 0..1333, so the delay is 4000..5333 unless capped
            // by backoffMaxMs. The +1 keeps the jitter range non-empty when base is 0.
            val base = (config.backoffInitialMs * config.backoffMultiplier.pow((reconnectAttempt - 1).toDouble())).toLong()
            val jitter = Random.nextLong(0L, base / 3 + 1L)
            min(config.backoffMaxMs, (base + jitter))
        }

        Log.i(tag, "scheduleReconnect: will reconnect in ${delayMs}ms (attempt #$reconnectAttempt, quick=$useQuickReconnect)")

        reconnectJob = scope.launch {
            _stateFlow.value = TcpState.Reconnecting(reconnectAttempt, delayMs)
            delay(delayMs)
            Log.i(tag, "scheduleReconnect: delay finished, calling doConnect()")
            // Cleared first, so a failure of this attempt can schedule the next one.
            reconnectJob = null
            doConnect()
        }
        Log.d(tag, "scheduleReconnect: reconnectJob created, isActive=${reconnectJob?.isActive}")
    }

    /**
     * Formats up to n leading bytes as uppercase two-digit hex for logging, e.g. bytes 0x0A, 0xFF
     * give "0A FF".
     */
    private fun headHex(bytes: ByteArray, n: Int = 32): String {
        return bytes.asSequence().take(n).joinToString(" ") { "%02X".format(it) }
    }
    /**
     * Captures din on each pass, so once closeSocket nulls it the loop ends. A frame that dispatch
     * rejects, including one whose handler throws, goes to tryParseFallback.
     */
    private suspend fun readerLoop() {
        while (scope.isActive) {
            val inStream = din ?: break
            try {
                // null means the stream ended before the first length byte. Turning it into
                // EOFException sends it down the reconnect path.
                val frame = readFrame(inStream) ?: throw EOFException("peer closed")
                lastRecvAt = System.currentTimeMillis()
                lossCnt = 0

                // Debug：看下首包候选
                Log.d(tag, "frame len=${frame.size}, head=${headHex(frame, 16)}")

                // 1) 优先按 Command 解
                try {
                    ProtoReceiver.dispatch(frame, handler)
                    continue
                } catch (e: Exception) {
                    Log.w(tag, "dispatch as Command failed: ${e.message}")
                }

                // 2) 兜底：尝试按多种候选解析
                tryParseFallback(frame)

            } catch (e: SocketTimeoutException) {
                // ok
            } catch (e: EOFException) {
                // A timeout reaches the earlier catch only while waiting for a new frame's first
                // byte, so an idle link keeps looping. EOF, IO errors and anything else, including
                // exceptions thrown by the handler inside tryParseFallback, end the loop through
                // forceFailAndReconnect.
                Log.w(tag, "EOF: ${e.message}")
                forceFailAndReconnect(e); break
            } catch (e: IOException) {
                Log.w(tag, "IO read error: ${e.message}")
                forceFailAndReconnect(e); break
            } catch (e: Throwable) {
                Log.e(tag, "readerLoop unexpected: ${e.message}")
                forceFailAndReconnect(e); break
            }
        }
    }

    /**
     * 兜底解包：帮助定位服务器到底发的是哪种类型
     */
    private fun tryParseFallback(frame: ByteArray) {
        // 1) MessagesResult
        try {
            // The candidates are tried in a fixed order, and the first one that parses without
            // InvalidProtocolBufferException wins. Protobuf parsing is lenient, so a payload can
            // parse as a type it was not sent as.
            val mr = MessagesResult.parseFrom(frame)
            Log.w(tag, "[fallback] parsed as MessagesResult: taskId=${mr.taskId} count=${mr.bodysCount}")
            // 构造一个最小 Command 交给 handler
            val cmd = Command.newBuilder().setType(3129).build()
            handler.onMessagesResult(mr, cmd)
            return
        } catch (_: InvalidProtocolBufferException) { }

        // 2) 单条 MessageBase
        try {
            val mb = MessageBase.parseFrom(frame)
            Log.w(tag, "[fallback] parsed as MessageBase: id=${mb.messageId}")
            val cmd = Command.newBuilder().setType(301).build()
            handler.onMessage(mb, cmd)
            return
        } catch (_: InvalidProtocolBufferException) { }

        // 3) Result{ success, data:bytes }，其中 data 可能内含 Command/MessagesResult
        try {
            val res = Result.parseFrom(frame)
            Log.w(tag, "[fallback] parsed as Result: success=${res.success} err=${res.errorCode}/${res.errorMessage}")
            // Only a non-empty data field is examined. An empty one falls through to the
            // unknown-payload log.
            if (res.data.size() > 0) {
                val inner = res.data.toByteArray()
                // 3.1 尝试 Command
                try {
                    // This parse only checks and logs. dispatch then decodes the same bytes again.
                    val c = Command.parseFrom(inner)
                    Log.w(tag, "[fallback] inner Command type=${c.type} bodyCount=${c.bodyCount}")
                    ProtoReceiver.dispatch(inner, handler)
                    return
                } catch (_: InvalidProtocolBufferException) { }
                // 3.2 尝试 MessagesResult
                try {
                    val mr = MessagesResult.parseFrom(inner)
                    Log.w(tag, "[fallback] inner MessagesResult count=${mr.bodysCount}")
                    val cmd = Command.newBuilder().setType(3129).build()
                    handler.onMessagesResult(mr, cmd)
                    return
                } catch (_: InvalidProtocolBufferException) { }
            }
        } catch (_: InvalidProtocolBufferException) { }

        // 4) 实在分不出来，就打印前几字节，继续观察
        Log.e(tag, "[fallback] unknown payload, head=${headHex(frame, 32)}")
    }

    /**
     * As the only consumer of outQueue, it writes frames in the order they were queued. Each write
     * holds sockMutex, so it cannot overlap closeSocket closing the streams.
     */
    private suspend fun writerLoop() {
        if (!scope.isActive) return
        while (true) {
            // Cancelling writerJob makes receive throw, which ends the loop.
            val msg = try { outQueue.receive() } catch (_: CancellationException) { break }
            val ok = sockMutex.withLock {
                val out = dout ?: return@withLock false
                // A null dout means the socket was already closed, and this counts as a failed
                // send.
                try { out.write(msg); out.flush(); true } catch (e: IOException) { false }
            }
            // Only a write that succeeded advances lastSendAt. A failure sends the whole
            // connection through forceFailAndReconnect.
            if (ok) lastSendAt = System.currentTimeMillis()
            else { Log.w(tag, "send failed -> force reconnect"); forceFailAndReconnect(IOException("send failed")) }
            if (!scope.isActive) break
        }
    }

    /**
     * The first check runs one interval after start. A check counts as a loss only if nothing was
     * sent for a full interval and nothing was received for more than hbTimeoutMs. lossCnt must
     * exceed hbMaxLoss, so with hbMaxLoss 2 the third counted loss forces a reconnect.
     */
    private suspend fun heartbeatLoop() {
        if (!scope.isActive) return
        delay(config.hbIntervalMs)
        while (true) {
            val now = System.currentTimeMillis()
            var lossExceeded = false
            if (now - lastSendAt >= config.hbIntervalMs && now - lastRecvAt > config.hbTimeoutMs) {
                lossCnt++; Log.w(tag, "heartbeat loss #$lossCnt (timeout ${config.hbTimeoutMs}ms)")
                if (lossCnt > config.hbMaxLoss) {
                    Log.e(tag, "heartbeat exceeded max loss, force reconnect")
                    forceFailAndReconnect(IOException("heartbeat timeout")); lossExceeded = true
                }
            }
            if (!lossExceeded) {
                // After a manual close the loop ends without sending a heartbeat.
                if (manualClose) return
                // false here means not connected or a full queue, and either one forces a
                // reconnect.
                val ok = sendCommand(ProtoSender.heartbeat(cred.userId, cred.tenantId, cred.client))
                if (!ok) { Log.w(tag, "enqueue heartbeat failed -> reconnect"); forceFailAndReconnect(IOException("enqueue heartbeat failed")) }
            }
            if (!scope.isActive) break
            delay(config.hbIntervalMs)
        }
    }
    /**
     * Only opens a new connection if the socket is gone. It neither resets the backoff count nor
     * cancels a pending reconnectJob.
     */
    fun notifyNetworkBack() {
      scope.launch {
        doConnect()
      }
    }
    private fun resetHeartbeatBaseline() {
        val now = System.currentTimeMillis()
        lastSendAt = now
        lastRecvAt = now
        lossCnt = 0
    }

    /**
     * Publishes Failed and then tears everything down. When a reader, writer or heartbeat loop
     * calls this, its own job is among those cancelled. The next attempt comes only from
     * scheduleReconnect.
     */
    private suspend fun forceFailAndReconnect(t: Throwable) {
        _stateFlow.value = TcpState.Failed(t)
        cancelInternalJobs()
        closeSocket(reason = t.message)
        scheduleReconnect()
    }

    /**
     * Also cancels any pending reconnectJob, but not forceReconnectJob.
     */
    private fun cancelInternalJobs() {
        readerJob?.cancel(); readerJob = null
        writerJob?.cancel(); writerJob = null
        hbJob?.cancel(); hbJob = null
        reconnectJob?.cancel(); reconnectJob = null
    }

    /**
     * Close errors are ignored. All three fields are nulled together so doConnect's null check
     * lets the next attempt proceed. Closing the socket also ends a read blocked in readerLoop.
     */
    private suspend fun closeSocket(reason: String?) {
        _stateFlow.value = TcpState.Closing(reason)
        sockMutex.withLock {
            runCatching { din?.close() }
            runCatching { dout?.close() }
            runCatching { socket?.close() }
            din = null; dout = null; socket = null
        }
        _stateFlow.value = TcpState.Closed(reason)
        Log.d(tag, "closeSocket: socket closed, reason=$reason")
    }

    /**
     * Prefixes the payload with its size as a 4-byte big-endian integer. A 300-byte payload goes
     * out as 00 00 01 2C followed by the 300 bytes.
     */
    private fun encodeFrame(payload: ByteArray): ByteArray {
        require(payload.size <= config.maxFrameBytes) { "frame too large: ${payload.size}" }
        val out = ByteArray(4 + payload.size)
        out[0] = ((payload.size ushr 24) and 0xFF).toByte()
        out[1] = ((payload.size ushr 16) and 0xFF).toByte()
        out[2] = ((payload.size ushr 8) and 0xFF).toByte()
        out[3] = ( payload.size         and 0xFF).toByte()
        System.arraycopy(payload, 0, out, 4, payload.size)
        return out
    }

    /**
     * Returns null only when the stream ends inside the 4-byte header. A timeout on the first byte
     * propagates to readerLoop, while later bytes wait through timeouts. A zero length yields an
     * empty array.
     */
    private fun readFrame(input: DataInputStream): ByteArray? {
        // 先读 4 字节长度
        val b1 = input.read(); if (b1 == -1) return null
        // Once a frame has begun, a read timeout only waits on, so the bytes already read stay.
        fun <T> keepReading(read: () -> T): T {
            while (true) try { return read() } catch (_: SocketTimeoutException) { }
        }
        val b2 = keepReading { input.read() }; if (b2 == -1) return null
        val b3 = keepReading { input.read() }; if (b3 == -1) return null
        val b4 = keepReading { input.read() }; if (b4 == -1) return null
        // Worked example: header bytes 00 00 01 2C give 256 + 44 = 300.
        val len = (b1 shl 24) or (b2 shl 16) or (b3 shl 8) or b4

        // A first byte with its high bit set makes len negative, so it is rejected along with
        // oversized lengths.
        if (len < 0 || len > config.maxFrameBytes) {
            throw IOException("bad frame length: $len")
        }
        val buf = ByteArray(len)
        var off = 0
        // 可能分多段到达，循环读满
        while (off < len) {
            val n = keepReading { input.read(buf, off, len - off) }
            // read can return fewer bytes than asked, so the loop advances off until the body is
            // full.
            if (n <= 0) throw EOFException("unexpected EOF while reading body")
            off += n
        }
        return buf
    }
}
