/*
 * Runs a foreground Android service that owns one TCP connection (`TcpSocketManager`) and also
 * serves as that connection's `CommandHandler`. Callers use the companion helpers, which serialize
 * a protobuf request into an Intent extra and start the service. `onStartCommand` then decodes the
 * action and sends the frame, queues it offline, or records pull context. Server pushes arrive
 * through the handler callbacks, which convert them to `MessageBean` and hand persistence to
 * coroutines on one IO scope. `taskCtx` links pull requests to their results, and
 * `pendingTimeouts` links sent nonces to ack or undo; both maps are keyed when a request is sent
 * and emptied when the reply arrives.
 */
package com.im.yxt.socket

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.google.protobuf.InvalidProtocolBufferException
import com.im.yxt.AppLifecycleObserver
import com.im.yxt.CommandOuterClass.Command
import com.im.yxt.LastMessageResultOuterClass.LastMessageResult
import com.im.yxt.MessageBaseOuterClass.MessageBase
import com.im.yxt.MessageReadOuterClass.MessageRead
import com.im.yxt.MessagesReqOuterClass.MessagesReq
import com.im.yxt.MessagesResultOuterClass.MessagesResult
import com.im.yxt.ResultOuterClass.Result
import com.im.yxt.UndoMessageBaseOuterClass.UndoMessageBase
import com.im.yxt.bus.MessageEvent
import com.im.yxt.bus.MessageEventBus
import com.im.yxt.common.network.entity.MessageBean
import com.im.yxt.common.network.entity.MessageBean_FromProto
import com.im.yxt.common.network.entity.MessageBean_FromProtoRead
import com.im.yxt.common.utils.application
import com.im.yxt.datacenter.DataCenter
import com.im.yxt.repo.message.LocalMessageRepository
import com.im.yxt.socket.proto.CommandHandler
import com.im.yxt.socket.proto.ProtoSender
import com.im.yxt.ui.screen.main.MainJumpUtils
import com.im.yxt.ui.screen.main.chat.ChatsContract
import com.im.yxt.ui.screen.message.MsgType
import com.calnovo.site_config.SiteManager

import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

import kotlin.random.Random

/**
 * TCP 前台服务：
 *  - 启动前台通知
 *  - 接发命令
 *
 */
class TcpService : Service(), CommandHandler {

    /**
     * Companion helpers read the running service through `instance`, which is set in `onCreate`
     * and cleared in `onDestroy`. When no service exists, the status getters report `false` and
     * `TcpState.Idle`.
     */
    companion object {

        // ----------------- 单例 ----------------
        @Volatile
        private var instance: TcpService? = null

        /** 当前连接是否已建立 */
        val isSocketConnected: Boolean
            get() = instance?.tcp?.isConnected ?: false

        /** 当前连接状态 */
        val connectionState: TcpState
            get() = instance?.tcp?.state ?: TcpState.Idle

        /** 未连接时触发重连 */
        fun ensureConnected() {
            // Returns quietly when the service has not been created, so this helper never starts
            // the service; it only nudges an existing connection.
            val svc = instance ?: return
            val manager = svc.tcp
            if (!manager.isConnected) {
                timber.log.Timber.i("[TcpService] ensureConnected: socket not connected, triggering forceReconnect")
                manager.forceReconnect()
            }
        }

        /* ---------- Command Actions & Extras ---------- */
        private const val ACTION_SEND = "TCP_SEND"
        private const val ACTION_CONNECT = "TCP_CONNECT"
        private const val ACTION_DISCONNECT = "TCP_DISCONNECT"

        // 网络库api命令 start
        /** 拉取消息 */
        private const val ACTION_PULL_MESSAGES = "TCP_PULL_MESSAGES"
        /** 发送消息 */
        private const val ACTION_SEND_MESSAGES = "TCP_SEND_MESSAGES"
        /** 读消息 */
        private const val ACTION_READ_MESSAGES = "TCP_READ_MESSAGES"
        // 网络库api命令 end
        private const val EXTRA_DATA = "DATA"

        /* ---------- Notification ---------- */
        private const val CHANNEL_ID = "tcp_channel"
        private const val NOTIF_ID = 2001

        /* ========== 外部统一入口 ========== */
        /**
         * 启动并保持 TCP Service 连接（前台状态运行）
         * @param ctx Context
         */
        fun connect(ctx: Context) {
            // The service starts in the foreground only while the app is visible. Any exception
            // thrown by `startForegroundService`, such as a platform refusal to start from the
            // background, is logged and swallowed.
            val intent = Intent(ctx, TcpService::class.java).apply { action = ACTION_CONNECT }
            try {
                // 后台时不启动服务
                if (!AppLifecycleObserver.isInBackground) {
                    ContextCompat.startForegroundService(ctx, intent)
                } else {
                    timber.log.Timber.w("[TcpService] connect skipped: app is in background")
                }
            } catch (e: Exception) {
                timber.log.Timber.e(e, "[TcpService] startForegroundService failed")
            }
        }

        /**
         * 仅断开连接，保持 Service 运行
         * @param ctx Context
         */
        fun disconnect(ctx: Context) {
            // 仅下达断开指令：服务保持运行
            ctx.startService(
                Intent(ctx, TcpService::class.java).apply {
                    // If the service is not running, this Intent creates it first. `onCreate`
                    // connects, and then this action immediately disconnects, leaving the service
                    // alive but offline.
                    action = ACTION_DISCONNECT
                }
            )
        }



        /* ---------- 封装接口：界面/业务层只需要调用这些 ---------- */

        fun disconnectAndStop(ctx: Context) {
            // 彻底停止服务
            ctx.stopService(Intent(ctx, TcpService::class.java))
        }

        /**
         * Raw bytes sent with `ACTION_SEND` reach `tcp.send` unchanged in `onStartCommand`; no
         * `ProtoSender` wrapping or credentials are added.
         */
        private fun send(ctx: Context, bytes: ByteArray) {
            val i = Intent(ctx, TcpService::class.java).apply {
                action = ACTION_SEND
                putExtra(EXTRA_DATA, bytes)
            }
            ctx.startService(i)
        }

        /**
         * Shared path for the API commands: the serialized request travels in `EXTRA_DATA`, and
         * the action string selects the branch in `onStartCommand`. It uses plain `startService`,
         * so it does not promote the service to the foreground.
         */
        private fun sendType(ctx: Context, actionType: String,bytes: ByteArray) {
            val i = Intent(ctx, TcpService::class.java).apply {
                action = actionType
                putExtra(EXTRA_DATA, bytes)
            }
            ctx.startService(i)
        }

        /* ========== 为每条命令封装的专用函数 ========== */




        /**
         * 获取会话消息记录
         * @param ctx Context
         * @param chatType 会话类型
         * @param receiverId 消息接收人Id
         * @param beginMessageId 消息起始Id
         * @param endMessageId 消息结束Id
         * @param count 查询数量
         * @param timestamp 时间戳
         */
        fun pullMessages(
            ctx: Context,
            chatType: Int,
            receiverId: Long,
            beginMessageId: Long = 0,
            endMessageId: Long,
            count: Int = 30,
            timestamp: Long = System.currentTimeMillis()
        ) {
            // 生成一个随机的 taskId
            val taskId = (System.currentTimeMillis().toInt() xor Random.nextInt())
            // `taskId` is an Int that may be negative. It is widened to Long as the `taskCtx` key
            // and looked up again via `res.taskId` when the matching `MessagesResult` arrives.
            val bytes = MessagesReq.newBuilder()
                .setTaskId(taskId)
                .setChatType(chatType)
                .setReceiverId(receiverId)
                .setBeginMessageId(beginMessageId)
                .setEndMessageId(endMessageId)
                .setCount(count)
                .setTimestamp(timestamp)
                .build()
                .toByteArray()
            // The request is built here but sent with credentials later, inside `onStartCommand`.
            sendType(ctx, ACTION_PULL_MESSAGES, bytes)
        }

        /**
         * 发送消息
         * @param ctx Context
         */
        fun sendMessages(ctx: Context, senderMsg: MessageBean) {

            // Every `MessageBean` field is copied into `MessageBase`. `nonce` is the key later
            // used to track the send timeout and to match the server ack.
            val bytes = MessageBase.newBuilder()
                .setNonce(senderMsg.nonce)
                .setMessageId(senderMsg.messageId)
                .setMessageType(senderMsg.messageType)
                .setChatType(senderMsg.chatType)
                .setSenderId(senderMsg.senderId)
                .setSenderName(senderMsg.senderName)
                .setSenderEncryptMd5(senderMsg.senderEncryptMd5)
                .setReceiverId(senderMsg.receiverId)
                .setReceiverName(senderMsg.receiverName)
                .setReceiverEncryptMd5(senderMsg.receiverEncryptMd5)
                .setContent(senderMsg.content)
                .setTimestamp(senderMsg.timestamp)
                .setAtUserIds(senderMsg.atUserIds)
                .setExJson(senderMsg.exJson)
                .build()
                .toByteArray()
            sendType(ctx, ACTION_SEND_MESSAGES, bytes)
        }

        /**
         * 已读消息
         * @param ctx Context
         */
        fun readMessage(ctx: Context, senderMsg: MessageBean) {

            // Packs the read receipt; `onStartCommand` re-parses these bytes and wraps them with
            // `ProtoSender.read`.
            val bytes = MessageRead.newBuilder()
                .setChatType(senderMsg.chatType)
                .setMessageId(senderMsg.messageId)
                .setReadId(senderMsg.senderId)
                .setSenderId(senderMsg.senderId)
                .setReceiverId(senderMsg.receiverId)
                .setTimestamp(senderMsg.timestamp)
                .build()
                .toByteArray()
            // Routed through `ACTION_READ_MESSAGES`, which sends whether or not the socket is
            // connected, unlike message sends.
            sendType(ctx, ACTION_READ_MESSAGES, bytes)
        }

        /**
         * 服务是否已经启动
         * @param className Service全限定名 TcpService::class.java.name
         */
        fun isServiceRunning(className: String): Boolean {
            // On newer Android, `getRunningServices` is deprecated and lists only the calling
            // app's own services. The method returns `false` when the list is null, empty, or has
            // no entry whose class name equals `className`.
            val activityManager = application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val serviceInfos = activityManager.getRunningServices(Int.MAX_VALUE) ?: return false
            if (!serviceInfos.isEmpty()) {
                for (i in serviceInfos.indices) {
                    if (className == serviceInfos[i].service.className) {
                        return true
                    }
                }
            }
            return false
        }
    }



    /**
     * Maps a pull request's `taskId` to its `(chatType, receiverId)`. It is written in the
     * `ACTION_PULL_MESSAGES` branch and removed in `onMessagesResult`; an entry whose result never
     * arrives stays in the map.
     */
    private val taskCtx = ConcurrentHashMap<Long, Pair<Int, Long>>()

    // 消息发送超时管理：nonce -> (timeoutJob, chatType, receiverId)
    internal val pendingTimeouts = ConcurrentHashMap<Long, Triple<Job, Int, Long>>()

    // 本地消息仓库（懒加载）
    internal val localMsgRepo: LocalMessageRepository by inject { parametersOf(getUserIdStr()) }


    /**
     * `SupervisorJob` keeps one failed child, such as a database write, from cancelling sibling
     * coroutines. The whole scope is cancelled in `onDestroy`, which also stops in-flight
     * persistence.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    // 网络状态连接监听
    private var networkMonitor: NetworkMonitor? = null

    /**
     * 启动发送超时定时器
     * @param nonce 消息标识，用于关联和取消
     * @param messageType 消息类型，用于动态计算超时时间
     * @param chatType 会话类型
     * @param receiverId 接收者ID
     */
    private fun startMessageTimeout(nonce: Long, messageType: Int, chatType: Int, receiverId: Long) {
        // 如果已存在该nonce的超时任务，先取消（防止 nonce 复用或重复调用）
        cancelMessageTimeout(nonce)

        // 根据消息类型获取超时时间
        val timeoutMs = MessageTimeoutConfig.getTimeoutMs(messageType)

        // Any earlier job for this nonce is cancelled first, so at most one timeout runs per
        // nonce. The delay comes from `MessageTimeoutConfig` per message type.
        val timeoutJob = scope.launch {
            startMessageTimeoutJob(
                timeoutMs = timeoutMs,
                nonce = nonce,
                chatType = chatType,
                peerId = receiverId
            )
        }
        // Registered so that `onMessageAck`, `onUndo` or `onDestroy` can cancel the job by nonce.
        // `chatType` and `receiverId` are kept alongside it.
        pendingTimeouts[nonce] = Triple(timeoutJob, chatType, receiverId)
    }

    /**
     * 取消消息发送超时定时器
     * @param nonce 消息标识
     */
    private fun cancelMessageTimeout(nonce: Long) {
        // `remove` happens before `cancel`, so concurrent callers cannot cancel the same job
        // twice. An unknown nonce is a no-op.
        pendingTimeouts.remove(nonce)?.let { (job, _, _) ->
            job.cancel()
            timber.log.Timber.d("[TcpService] Message timeout cancelled: nonce=$nonce")
        }
    }

    /** 当前登录用户Id，未登录时为空串 */
    private fun getUserIdStr(): String =
        DataCenter.loginInfo?.userId?.toString() ?: ""

    /* ---------- Socket ---------- */
    internal val credProvider: CredProvider = TcpServiceCredProvider()
    /**
     * Created on first access, normally in `onCreate`, and the companion status getters read it
     * too. The socket URL is resolved once: the dynamic URL first, then the site config, then an
     * empty string. A later change to `DataCenter.dynamicSocketUrl` does not reach this instance.
     * The heartbeat interval is 15000 ms and the connect timeout is 10000 ms.
     */
    internal val tcp by lazy {
        val dynamicSocketUrl = DataCenter.dynamicSocketUrl
            ?: SiteManager.bwConfig.server?.socketUrl
            ?: ""
        TcpSocketManager(
            config = TcpConfig.fromSocketUrl(
                dynamicSocketUrl,
                hbIntervalMs = 15000L
            ).copy(connectTimeoutMs = 10000),
            scope  = scope,
            handler = this,
            cred    = credProvider
        )
    }



    /* ---------- 生命周期 ---------- */
    override fun onCreate() {
        // Startup order: publish `instance`, launch the stuck-message recovery, create the
        // channel, go foreground, watch the network, then connect.
        super.onCreate()

        // Set first so the companion helpers see this service as soon as it exists.
        instance = this

        // 从数据库恢复超时消息到待发送队列
        recoverStuckMessages()

        // The channel must exist before `startForeground` on Android 8+. The platform also expects
        // `startForeground` shortly after `startForegroundService`, which is why it runs early in
        // `onCreate`.
        createChannel()
        startForeground(NOTIF_ID, buildNotif("通信服务"))

        // 1) 创建并注册网络监听器：网络可用时触发强制重连
        networkMonitor = NetworkMonitor(
            context = this,
            onAvailable = {
              timber.log.Timber.i("[TcpService] Network available -> forceReconnect()")
                tcp.forceReconnect()
            },
            onLost = TcpServiceNetworkLostLogger
        ).also { it.register() }

        // 2) 建立连接
        tcp.connect()
    }

    /**
     * After a sticky restart, the system may deliver a null Intent. No branch matches it, and the
     * service just stays running.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            // A missing extra skips the send silently.
            ACTION_SEND -> intent.getByteArrayExtra(EXTRA_DATA)
                ?.let { tcp.send(it) }

            ACTION_CONNECT
            -> tcp.connect()

            ACTION_DISCONNECT
            -> tcp.disconnect()

            // 以下命令均通过 TcpSocketManager 发送
            // API命令

            ACTION_SEND_MESSAGES -> {
                // Missing payload: nothing is sent and the service keeps running.
                val bytes = intent.getByteArrayExtra(EXTRA_DATA) ?: return START_STICKY
                val messageBase = MessageBase.parseFrom(bytes)
                // Offline, the message is only queued. Online, persisting and sending run
                // independently, with persistence in a coroutine, so the database write is not
                // ordered before the network write.
                if (!tcp.isConnected) {
                    // socket未连接 > 待发送队列
                    scope.launch { queueOfflineMessage(messageBase) }

                } else {
                    // 写入数据库
                    scope.launch { persistSentMessage(messageBase) }
                    val sendMessageBytes = ProtoSender.sendMessage(
                        credProvider.userId, credProvider.tenantId, credProvider.client, messageBase
                    )
                    // The timeout starts after `sendCommand`, keyed by the same nonce the server
                    // ack carries back.
                    tcp.sendCommand(sendMessageBytes)
                    // 启动发送超时定时器（根据消息类型动态获取超时时间）
                    startMessageTimeout(messageBase.nonce, messageBase.messageType, messageBase.chatType, messageBase.receiverId)
                }
            }
            // The pull context is stored before sending, so `onMessagesResult` can attach the
            // returned page to the right conversation.
            ACTION_PULL_MESSAGES -> {
                val bytes = intent.getByteArrayExtra(EXTRA_DATA) ?: return START_STICKY
                val req  = MessagesReq.parseFrom(bytes)
                // A duplicate `taskId` overwrites the earlier context.
                taskCtx[req.taskId.toLong()] = req.chatType to req.receiverId
                // 发送时记录 ctx
                ProtoSender.messagesPull(credProvider.userId, credProvider.tenantId, credProvider.client, req)
                    .also { tcp.sendCommand(it) }
            }
            // Read receipts are sent straight away, without a connection check, offline queue or
            // timeout.
            ACTION_READ_MESSAGES -> {
                val bytes = intent.getByteArrayExtra(EXTRA_DATA) ?: return START_STICKY
                val readMsg = MessageRead.parseFrom(bytes)
                val sendReadMessagesBytes = ProtoSender.read(
                    credProvider.userId, credProvider.tenantId, credProvider.client, readMsg
                )
                tcp.sendCommand(sendReadMessagesBytes)
            }
            // API命令 end
        }
        // Asks the system to recreate the service after it is killed; see the null-Intent case
        // above.
        return START_STICKY
    }

    /**
     * Teardown runs roughly in reverse of `onCreate`. `instance` is cleared early so companion
     * helpers stop reaching this object. The timers are cancelled before disconnecting, and the
     * scope is cancelled last, after `tcp.disconnect`.
     */
    override fun onDestroy() {
        stopForeground(STOP_FOREGROUND_REMOVE)
        instance = null
        // 注销网络监听
        networkMonitor?.unregister()
        // 取消所有待处理的消息超时定时器
        pendingTimeouts.values.forEach { (job, _, _) -> job.cancel() }
        // Cancelling the jobs does not remove their entries, so the map is cleared explicitly.
        pendingTimeouts.clear()
        tcp.disconnect("service destroy")
        scope.coroutineContext.cancel()
        super.onDestroy()
    }

    /**
     * Binding is not supported; the service is controlled only through Intents.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    /* ---------- 通知 ---------- */
    private fun createChannel() {
        // Creating a channel that already exists with the same id is harmless, so this runs on
        // every `onCreate`.
        val nm = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val channel = NotificationChannel(
            CHANNEL_ID,
            "TCP 连接",
            NotificationManager.IMPORTANCE_LOW
        )
        channel.description = "维持与服务器的实时 TCP 连接"
        nm.createNotificationChannel(channel)
    }

    /**
     * Marked ongoing so the user cannot swipe away the foreground notification.
     */
    private fun buildNotif(text: String): Notification =
        NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(com.calnovo.resource.R.mipmap.app_logo_round)
            .setContentTitle(SiteManager.bwConfig.appName)
            .setContentText(text)
            .setOngoing(true)
            .build()

    /* ---------- CommandHandler 回调 ---------- */
    override fun onHeartbeat() {
       // A heartbeat only logs; connection health is left to `TcpSocketManager`.
       timber.log.Timber.d("[TcpService] heartbeat ok")
    }

    /**
     * An online ack means the login finished, which is the point at which queued status-0 messages
     * can be flushed.
     */
    override fun onOnlineAck(cmd: Command) {
       timber.log.Timber.i("[TcpService] online ack type=${cmd.type}")
        // 登录完成后立即发送 pending 消息数据
        scope.launch {
            sendPendingMessages()
        }
    }

    /**
     * Maps server error codes to a forced-offline tip. "6004" returns without any event, and
     * unlisted codes leave `tip` empty, so nothing is emitted. Only
     * `InvalidProtocolBufferException` is caught here.
     */
    override fun onOfflineAck(cmd: Command) {
       timber.log.Timber.i("[TcpService] offline ack type=${cmd.type}")
        var tip = ""
        try {
            // 解析Result
            val b = cmd.getBody(0)
            val req: Result = Result.parseFrom(b)
            when (req.errorCode){
                "6003" -> {
                    tip = "帐号在别的设备登录"
                }
                "6005" -> {
                    tip = "您已被管理员封号，请联系管理员"
                }
                "6004" -> {
                    return
                }
                "6006" -> {
                    tip = "您已被管理员强制下线，请重新登录"
                }
                "6007" -> {
                    tip = "该账号已注销"
                }
            }
            // 发射账号相关状态 tip为空则不发
            if (tip.isNotEmpty()){
                // The flag is set before the event is emitted, so listeners reacting to
                // `ForcedOffline` already see it.
                MainJumpUtils.forcedOffline = true
                MessageEventBus.emit(MessageEvent.ForcedOffline(tip))
            }

        }catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
           timber.log.Timber.e("InvalidProtocolBufferException异常${e.message}")
        }
    }

    /**
     * TCP 重连后补发离线消息
     *
     * 逐条发送待发送消息，连接断开时停止发送
     */
    private suspend fun sendPendingMessages() {
        // Status 0 is the queue that `recoverStuckMessages` also feeds.
        val sendingList = localMsgRepo.getMessagesByStatus(0)

        if (sendingList.isEmpty()) {
           timber.log.Timber.d("[TcpService] 无待发送消息")
            return
        }

        timber.log.Timber.i("[TcpService] 发送 ${sendingList.size} 条待发送消息")

        // Each message goes back through `sendMessages`, which is an Intent into `onStartCommand`.
        // While connected, that path persists it again, sends it, and starts a fresh timeout.
        sendingList.forEach { message ->
            // 检查连接状态，如果断开则停止发送
            if (!tcp.isConnected) {
                timber.log.Timber.w("[TcpService] 连接断开，停止发送队列")
                // `forEach` is inline, so this `return` leaves `sendPendingMessages` entirely and
                // the rest of the list waits for the next online ack.
                return
            }

            // With the 100 ms pause, a backlog of 20 messages takes about 2 seconds to hand off.
            sendMessages(ctx = this, senderMsg = message)
            // 避免发送过快导致网络拥塞
            delay(100L)
        }
    }


    /**
     * Handles messages left at status -1 by a previous run. Anything older than 60 s becomes
     * status 4 and triggers a `SendTimeout` event; the rest return to status 0 and are resent on
     * the next online ack. For example, a message sent 90 s ago (elapsed 90000 > 60000) fails,
     * while one sent 30 s ago is requeued.
     */
    private fun recoverStuckMessages() {
        scope.launch {
            val pendingMsgs =
                localMsgRepo.getMessagesByStatus(-1)
            val now = System.currentTimeMillis()

            pendingMsgs.forEach { msg ->
                val elapsed = now - msg.timestamp
                // This compares against the message's own timestamp, not the time the service
                // stopped.
                if (elapsed > 60_000) {
                    // 已超时1分钟 → 直接标记失败
                    localMsgRepo.updateMessageStatus(msg.nonce, 4)
                   timber.log.Timber.w("[TcpService] 恢复超时消息为 FAILED: ${msg.nonce}")

                    // 通知UI层
                    MessageEventBus.emit(
                        MessageEvent.SendTimeout(msg.nonce, msg.chatType, msg.peerId)
                    )
                } else {
                    // 未超时 → 重新加入待发送
                    localMsgRepo.updateMessageStatus(msg.nonce, 0)
                   timber.log.Timber.i("[TcpService] 恢复消息到待发送队列: ${msg.nonce}")
                }
            }
        }
    }


    override fun onMessage(
        msg: MessageBase,
        raw: Command
    ) {
       // Logs the message content along with its id.
       timber.log.Timber.i("[TcpService] message arrived id=${msg.messageId} chatType=${msg.chatType} content=${msg.content}")

        // Socket推送消息处理：接收方没有本地nonce，使用messageId作为临时标识
        val messageBeanBase = MessageBean_FromProto(msg, credProvider.userId)
        
        // 如果nonce为0（服务器可能不返回），使用messageId作为nonce生成唯一标识
        val messageBean = if (messageBeanBase.nonce == 0L) {
            // Example: a pushed message with nonce 0 and messageId 12345 gets nonce 12345, so
            // local rows keyed by nonce stay distinct.
            messageBeanBase.copy(nonce = messageBeanBase.messageId)
        } else {
            messageBeanBase
        }

        // 完整存database
        scope.launch {
            // Storage and UI notification happen off the callback thread, in
            // `handleIncomingMessage`.
            handleIncomingMessage(messageBean, msg)
        }
    }

    override fun onMessageAck(
        msg: MessageBase,
        raw: Command
    ) {
       // The ack carries the sender's nonce; cancelling by it stops the timeout started in
       // `onStartCommand`.
       timber.log.Timber.i("[TcpService] message ack for id=${msg.messageId}")

        // 服务端确认发送成功，取消超时定时器
        cancelMessageTimeout(msg.nonce)

        val messageBeanBase = MessageBean_FromProto(msg, credProvider.userId)

        // 完整存database
        scope.launch {
            // No nonce fallback is applied here, unlike `onMessage`, because acks are expected to
            // carry the sender's nonce.
            handleMessageAck(messageBeanBase, msg)
        }
    }

    override fun onUndo(
        undo: UndoMessageBase,
        raw: Command
    ) {
       // An undo cancels any pending send timeout for the same nonce before `handleUndo` updates
       // storage.
       timber.log.Timber.i("[TcpService] undo message for id=${undo.base.messageId} code=${undo.undoCode}")

        // 取消超时定时器（消息被撤回，无需再等待发送确认）
        cancelMessageTimeout(undo.base.nonce)

        val messageBeanBase = MessageBean_FromProto(undo.base, credProvider.userId)

        // 完整存database
        scope.launch {
            handleUndo(messageBeanBase, undo)
        }
    }

    override fun onLastMessageResult(
        res: LastMessageResult,
        raw: Command
    ) {
       // Only logged; no state changes.
       timber.log.Timber.i("[TcpService] last message result receiver=${res.receiverId} id=${res.messageId}")
    }
    override fun onMessagesResult(
        res: MessagesResult,
        raw: Command
    ) {
        // 1) ID 列表与消息实体应一一对应；如不等，打印告警但继续处理可用部分
        val ids    = res.messageIdsList
        // `ids[i]` and `bodies[i]` are assumed to describe the same message.
        val bodies = res.bodysList
        if (ids.size != bodies.size) {
           // On a mismatch, processing continues over the shorter length.
           timber.log.Timber.w("[TcpService] messages result size mismatch ids=${ids.size} bodies=${bodies.size}")
        }

        // 2) 解析（或兜底）本次拉取的上下文（chatType / receiverId）
        val ctxPair = taskCtx.remove(res.taskId.toLong())
        // If the `taskId` has no stored context, the conversation is inferred from the first body.
        // For a private chat, the peer is whichever side is not the current user: with self = 100,
        // sender 100 and receiver 200 give 200, and sender 200 also gives 200. Other chat types
        // use `receiverId`. An empty page yields `(0, 0L)`.
        val (ctxChatType, ctxReceiverId) = ctxPair
            ?: run {
                // 兜底策略：如缺少任务上下文，则用第一条消息来推断会话
                val first = bodies.firstOrNull()
                val ct = first?.chatType ?: 0
                val rid = when {
                    first == null -> 0L
                    ct == ChatsContract.ChatType.PRIVATE.type -> {
                        // 私聊：receiverId 为对端(非己方)，senderId 为己方 -> 取非己方
                        if (first.senderId == credProvider.userId) first.receiverId else first.senderId
                    }
                    else -> {
                        // 公聊/群聊：receiverId 即会话ID
                        first.receiverId
                    }
                }
                ct to rid
            }

        // 3) 统一转为 MessageBean，并过滤治理类消息
        val filtered = ArrayList<MessageBean>(minOf(ids.size, bodies.size))
        // Unpaired trailing entries are dropped, so 3 ids with 2 bodies yield at most 2 messages.
        // Governance message types are removed before sorting.
        for (i in 0 until minOf(ids.size, bodies.size)) {
            val m = MessageBean_FromProto(bodies[i], credProvider.userId)
            if (!MsgType.GOVERN.contains(m.messageType)) filtered.add(m)
        }

        // 4) 排序：按 messageId 升序
        val sorted = filtered.sortedBy { it.messageId }

        // 5) 计算最老 messageId（游标更新 & 去重范围）
        //    优先使用返回的 ids 的最小值，更贴近“已返回范围下界”；兜底再用 beginMessageId 或第一条
        val oldestId = when {
            // The smallest returned id wins, even for messages filtered out above. For example,
            // ids [105, 101, 110] give 101. Otherwise `beginMessageId` is used, then the oldest
            // kept message, then 0.
            ids.isNotEmpty() -> ids.minOrNull() ?: 0L
            res.beginMessageId != 0L -> res.beginMessageId
            else -> sorted.firstOrNull()?.messageId ?: 0L
        }

        // The page is handed over already sorted ascending, together with the resolved context and
        // cursor.
        scope.launch {
            this@TcpService.handleMessagesResult(
                list = sorted,
                ctxChatType = ctxChatType,
                ctxPeerId = ctxReceiverId,
                beginId = oldestId,
                res = res
            )
        }

    }

    /**
     * Parsing happens outside the `try`, so only the database update and event emission are
     * guarded. `CancellationException` is rethrown so that scope cancellation in `onDestroy` still
     * stops the coroutine.
     */
    override fun onReadAck(cmd: Command) {
       timber.log.Timber.i("[TcpService] read ack")
        // 解析MessageRead
        val b = cmd.getBody(0)
        val req: MessageRead = MessageRead.parseFrom(b)
        val bean = MessageBean_FromProtoRead(req, credProvider.userId)
        // 更新已读位置并发射 ReadComing 事件
        scope.launch {
            try {
                // The read position is stored before `ReadComing` is emitted, so listeners can
                // reload it from the repository.
                localMsgRepo.markReadUpTo(bean.chatType, bean.peerId, bean.messageId)
                MessageEventBus.emit(MessageEvent.ReadComing(bean))
            } catch (t: Throwable) {
                if (t is kotlinx.coroutines.CancellationException) throw t
               timber.log.Timber.e(t, "[TcpService] save/emit failed for msgId=${bean.messageId}")
            }
        }
    }

    /**
     * Processing is identical to `onReadAck`; both the own-ack and the peer-read paths advance
     * `markReadUpTo` and emit `ReadComing`.
     */
    override fun onRead(cmd: Command) {
       timber.log.Timber.i("[TcpService] read")
        // 解析MessageRead
        val b = cmd.getBody(0)
        val req: MessageRead = MessageRead.parseFrom(b)
        val bean = MessageBean_FromProtoRead(req, credProvider.userId)
        // 更新已读位置并发射 ReadComing 事件
        scope.launch {
            try {
                localMsgRepo.markReadUpTo(bean.chatType, bean.peerId, bean.messageId)
                MessageEventBus.emit(MessageEvent.ReadComing(bean))
            } catch (t: Throwable) {
                if (t is kotlinx.coroutines.CancellationException) throw t
               timber.log.Timber.e(t, "[TcpService] save/emit failed for msgId=${bean.messageId}")
            }
        }
    }

    /**
     * Forward notices are only logged.
     */
    override fun onForward(cmd: Command) {
       timber.log.Timber.i("[TcpService] forward (weak notice) type=${cmd.type}")
    }

    /**
     * Error commands are only logged, with their type.
     */
    override fun onError(cmd: Command) {
       timber.log.Timber.e("[TcpService] error type=${cmd.type}")
    }
    
    /**
     * 消息撤回时清理对应的通知
     */
    internal fun clearNotificationForRecalledMessage(messageBean: MessageBean) {
        // Ids of 0 or below skip the clear but are still logged. Any exception from the helper is
        // logged and not rethrown.
        try {
            // 直接通过messageId清理精确的单条通知
            // 这样可以确保撤回的具体消息的通知被移除，而不会影响同一会话中的其他消息通知
            if (messageBean.messageId > 0) {
                com.im.yxt.jpush.NotificationHelper.clearNotificationByMessageId(this, messageBean.messageId)
            }
           timber.log.Timber.d("[TcpService] clearNotificationForRecalledMessage: messageId=${messageBean.messageId}, chatType=${messageBean.chatType}, peerId=${messageBean.peerId}")
        } catch (e: Exception) {
           timber.log.Timber.e(e, "[TcpService] clearNotificationForRecalledMessage failed")
        }
    }
    
    /**
     * 批量清理撤回消息的通知
     */
    internal fun clearNotificationsForRecalledMessages(messageIds: List<Long>) {
        // The `try` wraps the whole loop, so one failing id stops clearing the remaining ones. The
        // logged count is the input size, including skipped ids.
        try {
            // 逐条清理指定messageId的通知
            messageIds.forEach { messageId ->
                if (messageId > 0) {
                    com.im.yxt.jpush.NotificationHelper.clearNotificationByMessageId(this, messageId)
                }
            }
           timber.log.Timber.d("[TcpService] clearNotificationsForRecalledMessages: count=${messageIds.size}")
        } catch (e: Exception) {
           timber.log.Timber.e(e, "[TcpService] clearNotificationsForRecalledMessages failed")
        }
    }
}
