// Backend stand-in for the app, written from the app's socket code: the TCP side. Each frame is a
// 4-byte big-endian length and one protobuf Command (types in socket/proto/ProtoTypes.kt): ONLINE
// authenticated by the HTTP token, HEARTBEAT echoed, OFFLINE to a connection whose session ended,
// MESSAGE given id, seq and time with an ACK to the sender and a push to the others (or UNDO when
// refused), recall, history pull, and read receipts passed on.
package stubs.backend

import com.google.protobuf.ByteString
import com.google.protobuf.MessageLite
import com.im.yxt.CommandOuterClass.Command
import com.im.yxt.MessageBaseOuterClass.MessageBase
import com.im.yxt.MessageReadOuterClass.MessageRead
import com.im.yxt.MessagesReqOuterClass.MessagesReq
import com.im.yxt.MessagesResultOuterClass.MessagesResult
import com.im.yxt.OnlineDataOuterClass.OnlineData
import com.im.yxt.ResultOuterClass.Result
import com.im.yxt.UndoMessageBaseOuterClass.UndoMessageBase
import java.io.DataInputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.nio.ByteBuffer
import java.util.Collections
import java.util.IdentityHashMap
import java.util.concurrent.LinkedBlockingQueue

object Cmd {
    const val HEARTBEAT = 101; const val ONLINE = 201; const val OFFLINE = 202; const val MESSAGE = 301; const val UNDO = 302
    const val MESSAGES_PULL = 312; const val MESSAGES_PULL_ACK = 3129; const val MESSAGE_ACK = 3019
    const val READ = 401; const val READ_ACK = 4019
}

fun command(type: Int, uid: Long = 0, body: MessageLite? = null): Command =
    Command.newBuilder().setType(type).setUserId(uid).setTenantId(HttpApi.TENANT_ID.toInt())
        .apply { if (body != null) addBody(body.toByteString()) }.build()

fun Msg.base(): MessageBase = MessageBase.newBuilder().setNonce(nonce).setMessageId(id).setMessageType(if (recalled) 10 else type)
    .setChatType(chatType).setSenderId(senderId).setSenderName(senderName).setSenderEncryptMd5(senderMd5)
    .setReceiverId(receiverId).setReceiverName(receiverName).setReceiverEncryptMd5(receiverMd5).setContent(content)
    .setTimestamp(time).setExJson(exJson).setAtUserIds(atUserIds).setSeq(seq).build()

class TcpHub(private val store: Store) {
    private var server: ServerSocket? = null
    private val conns = HashMap<Long, Conn>()

    fun start(port: Int): Int {
        val s = ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"))
        server = s
        store.isOnline = { conns.containsKey(it) }
        store.onPending = { uid -> conns[uid]?.flush() }
        store.onKick = { uid, code, why ->
            conns[uid]?.takeIf { it.token !in store.tokens }?.let { c ->
                c.send(command(Cmd.OFFLINE, uid, Result.newBuilder().setSuccess(false).setErrorCode(code).setErrorMessage(why).build()))
                c.closeAfterSend()
                conns.remove(uid)
            }
        }
        Thread({
            while (!s.isClosed) runCatching { Conn(s.accept()) }
        }, "backend-tcp").apply { isDaemon = true }.start()
        return s.localPort
    }

    fun stop() {
        server?.close()
        synchronized(store) { conns.values.toList().forEach { it.close() } }
    }

    inner class Conn(private val socket: Socket) {
        var uid = 0L
        var token = ""
        private val out = LinkedBlockingQueue<ByteArray>()
        private val sent: MutableSet<Msg> = Collections.newSetFromMap(IdentityHashMap())

        init {
            socket.tcpNoDelay = true
            Thread(::readLoop, "backend-tcp-in").apply { isDaemon = true }.start()
            Thread(::writeLoop, "backend-tcp-out").apply { isDaemon = true }.start()
        }

        fun send(c: Command) {
            val bytes = c.toByteArray()
            out += ByteBuffer.allocate(4 + bytes.size).putInt(bytes.size).put(bytes).array()
        }

        fun closeAfterSend() { out += ByteArray(0) }

        fun close() = runCatching { socket.close() }

        /** Pushes what is pending for this user and not yet sent on this connection. */
        fun flush() {
            for (m in store.pending[uid].orEmpty()) if (sent.add(m)) send(command(Cmd.MESSAGE, uid, m.base()))
        }

        private fun writeLoop() = runCatching {
            val os = socket.getOutputStream()
            while (true) {
                val frame = out.take()
                if (frame.isEmpty()) break
                os.write(frame)
                os.flush()
            }
        }.also { close() }

        private fun readLoop() {
            runCatching {
                val input = DataInputStream(socket.getInputStream())
                while (true) {
                    val len = input.readInt()
                    if (len < 0 || len > 2 shl 20) break
                    val frame = ByteArray(len).also { input.readFully(it) }
                    val cmd = Command.parseFrom(frame)
                    synchronized(store) { handle(cmd) }
                }
            }
            synchronized(store) { if (conns[uid] === this) conns.remove(uid) }
            closeAfterSend()
        }

        private fun handle(cmd: Command) {
            val body = if (cmd.bodyCount > 0) cmd.getBody(0) else ByteString.EMPTY
            if (cmd.type == Cmd.ONLINE) return online(OnlineData.parseFrom(body).token)
            if (uid == 0L || conns[uid] !== this) return
            when (cmd.type) {
                Cmd.HEARTBEAT -> send(command(Cmd.HEARTBEAT, uid).toBuilder().addBody(ByteString.copyFromUtf8("hb")).build())
                Cmd.MESSAGE -> message(MessageBase.parseFrom(body))
                Cmd.MESSAGE_ACK -> MessageBase.parseFrom(body).let { store.acked(uid, it.messageId, it.messageType) }
                Cmd.MESSAGES_PULL -> pull(MessagesReq.parseFrom(body))
                Cmd.READ -> read(MessageRead.parseFrom(body))
            }
        }

        private fun online(t: String) {
            val id = store.tokens[t]
            if (id == null) {
                send(command(Cmd.OFFLINE, 0, Result.newBuilder().setSuccess(false).setErrorCode("6006").setErrorMessage("登录已失效，请重新登录").build()))
                return closeAfterSend()
            }
            uid = id
            token = t
            conns.put(id, this)?.takeIf { it !== this }?.let { old ->
                if (old.token != t) old.send(command(Cmd.OFFLINE, id, Result.newBuilder().setSuccess(false).setErrorCode("6003").setErrorMessage("账号已在其他设备登录").build()))
                old.closeAfterSend()
            }
            send(command(Cmd.ONLINE, id, Result.newBuilder().setSuccess(true).build()))
            flush()
        }

        private fun message(mb: MessageBase) {
            if (mb.senderId != 0L && mb.senderId != uid) return refuse(mb, 3033, "发送者与登录账号不符。")
            if (mb.messageType == 10) {
                val r = runCatching { store.recall(uid, mb.messageId) }.getOrElse { return refuse(mb, 3034, "消息无法撤回。") }
                return send(command(Cmd.MESSAGE_ACK, uid, r.base()))
            }
            val chatType = mb.chatType
            val receiver = if (chatType == Chat.HELPER) uid else mb.receiverId
            store.refusal(chatType, uid, receiver)?.let { (code, desc) -> return refuse(mb, code, desc) }
            val m = store.post(chatType, mb.messageType, uid, receiver, mb.content, mb.exJson, mb.atUserIds, mb.nonce,
                mb.senderEncryptMd5, mb.receiverEncryptMd5)
            send(command(Cmd.MESSAGE_ACK, uid, m.base()))
        }

        private fun refuse(mb: MessageBase, code: Int, desc: String) =
            send(command(Cmd.UNDO, uid, UndoMessageBase.newBuilder().setBase(mb).setUndoCode(code).setUndoDesc(desc).build()))

        /** begin=0,end=0: the latest; begin>0: newer than begin; end>0: older than end. */
        private fun pull(req: MessagesReq) {
            val member = req.chatType != Chat.GROUP || store.groups[req.receiverId]?.members?.containsKey(uid) == true
            val all = if (!member) emptyList() else store.historyOf(uid, req.chatType, if (req.chatType == Chat.HELPER) uid else req.receiverId)
            val count = if (req.count > 0) req.count else 30
            val list = when {
                req.beginMessageId > 0 -> all.filter { it.id > req.beginMessageId && (req.endMessageId <= 0 || it.id < req.endMessageId) }.take(count)
                req.endMessageId > 0 -> all.filter { it.id < req.endMessageId }.takeLast(count)
                else -> all.takeLast(count)
            }
            val result = MessagesResult.newBuilder().setTaskId(req.taskId.toLong()).setBeginMessageId(req.beginMessageId)
                .addAllMessageIds(list.map { it.id }).addAllBodys(list.map { it.base() }).build()
            send(command(Cmd.MESSAGES_PULL_ACK, uid, result))
        }

        private fun read(r: MessageRead) {
            val peer = if (r.chatType == Chat.GROUP || r.receiverId != uid) r.receiverId else r.senderId
            store.markRead(uid, r.chatType, peer)
            val to = if (r.chatType == Chat.GROUP) store.messages[r.messageId]?.senderId else peer
            if (to != null && to != uid) conns[to]?.send(command(Cmd.READ, to, r))
            send(command(Cmd.READ_ACK, uid, r))
        }
    }
}
