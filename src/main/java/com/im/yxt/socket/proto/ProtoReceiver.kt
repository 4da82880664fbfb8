/*
 * Decodes raw socket bytes into a Command and routes it to one CommandHandler callback by type.
 * For MESSAGE, MESSAGE_ACK, UNDO, MESSAGES_* and LAST_MESSAGE_PULL_ACK only body 0 is parsed, and
 * the full Command is passed alongside so extra bodies and identity fields stay reachable. Empty
 * bodies and unmatched types are logged without a callback, and parse failures propagate as
 * InvalidProtocolBufferException except in the MESSAGES_* branch, which catches them.
 */
package com.im.yxt.socket.proto

import com.google.protobuf.InvalidProtocolBufferException
import com.im.yxt.CommandOuterClass.Command
import com.im.yxt.LastMessageResultOuterClass.LastMessageResult
import com.im.yxt.MessageBaseOuterClass.MessageBase
import com.im.yxt.MessagesReqOuterClass.MessagesReq
import com.im.yxt.MessagesResultOuterClass.MessagesResult
import com.im.yxt.UndoMessageBaseOuterClass.UndoMessageBase
import timber.log.Timber

/**
 * 服务端下行 Command 分发器：解出 [Command] 后按 type 调用对应回调。
 */
object ProtoReceiver {

    private const val TAG = "ProtoReceiver"

    /**
     * 解析并分发。MESSAGES_* 的 Body 会先尝试 [MessagesResult]，再尝试 [MessagesReq]；
     * 都失败才回调 onError。
     */
    @Throws(InvalidProtocolBufferException::class)
    fun dispatch(cmdBytes: ByteArray, handler: CommandHandler) {
        // Invalid bytes throw InvalidProtocolBufferException to the caller before any callback
        // runs.
        val cmd = Command.parseFrom(cmdBytes)
        Timber.tag(TAG).d("recv cmd type=%d bodyCount=%d userId=%d tenantId=%d client=%d",
            cmd.type, cmd.bodyCount, cmd.userId, cmd.tenantId, cmd.client)

        // Each case runs one branch and calls at most one handler method; e.g. LAST_MESSAGE_PULL
        // (311) has no case, so it falls to else and is only logged.
        when (cmd.type) {
            ProtoTypes.HEARTBEAT -> {
                Timber.tag(TAG).v("HEARTBEAT")
                handler.onHeartbeat()
            }
            ProtoTypes.MESSAGE -> {
                // Zero bodies produce no callback at all, not even onError; a malformed body 0
                // makes parseFrom throw out of dispatch.
                if (cmd.bodyCount > 0) {
                    val msg = MessageBase.parseFrom(cmd.getBody(0))
                    Timber.tag(TAG).i("MESSAGE id=%d chatType=%d", msg.messageId, msg.chatType)
                    handler.onMessage(msg, cmd)
                } else {
                    Timber.tag(TAG).w("MESSAGE empty body")
                }
            }
            ProtoTypes.MESSAGE_ACK -> {
                if (cmd.bodyCount > 0) {
                    val msg = MessageBase.parseFrom(cmd.getBody(0))
                    Timber.tag(TAG).i("MESSAGE_ACK id=%d", msg.messageId)
                    handler.onMessageAck(msg, cmd)
                } else {
                    Timber.tag(TAG).w("MESSAGE_ACK empty body")
                }
            }
            ProtoTypes.UNDO -> {
                if (cmd.bodyCount > 0) {
                    val undo = UndoMessageBase.parseFrom(cmd.getBody(0))
                    // On a protobuf message an unset sub-message getter returns the default
                    // instance, so reading undo.base for the log does not fail when base is
                    // missing.
                    Timber.tag(TAG).i("UNDO baseId=%d code=%d", undo.base.messageId, undo.undoCode)
                    handler.onUndo(undo, cmd)
                } else {
                    Timber.tag(TAG).w("UNDO empty body")
                }
            }
            ProtoTypes.ONLINE -> {
                Timber.tag(TAG).i("ONLINE bodyCount=%d", cmd.bodyCount)
                handler.onOnlineAck(cmd)
            }
            ProtoTypes.OFFLINE -> {
                Timber.tag(TAG).i("OFFLINE bodyCount=%d", cmd.bodyCount)
                handler.onOfflineAck(cmd)
            }
            ProtoTypes.READ_ACK -> {
                Timber.tag(TAG).i("READ_ACK")
                handler.onReadAck(cmd)
            }
            ProtoTypes.READ -> {
                // READ 不在这里解析 Body，统一以 Command 形式回出去
                Timber.tag(TAG).i("READ 转发")
                handler.onRead(cmd)
            }
            // Both the request type (312) and the response type (3129) land here, so a server echo
            // of a pull request and a real result share one path.
            ProtoTypes.MESSAGES_PULL, ProtoTypes.MESSAGES_PULL_ACK -> {
                // 同一Body既可能是 MessagesReq 也可能是 MessagesResult。
                // 优先尝试 MessagesResult（含 task_id），失败再尝试 MessagesReq。
                if (cmd.bodyCount > 0) {
                    val body = cmd.getBody(0)
                    try {
                        // parseFrom throws only when body 0 is not valid data for MessagesResult,
                        // so the MessagesReq fallback is reached only in that case.
                        val res = MessagesResult.parseFrom(body)
                        Timber.tag(TAG).i("MESSAGES_RES(type=%d) taskId=%d count=%d beginId=%d",
                            cmd.type, res.taskId, res.bodysCount, res.beginMessageId)
                        handler.onMessagesResult(res, cmd)
                    } catch (e: Exception) {
                        try {
                            // A body that parses as MessagesReq is only logged; no handler method
                            // is called for it.
                            val req = MessagesReq.parseFrom(body)
                            Timber.tag(TAG).w("MESSAGES_PULL echo? chatType=%d recvId=%d endId=%d count=%d",
                                req.chatType, req.receiverId, req.endMessageId, req.count)
                        } catch (e2: Exception) {
                            Timber.tag(TAG).e(e, "cannot parse MESSAGES_* body")
                            // Reached only when body 0 fails both parses; the handler gets a
                            // Command whose type is 312 or 3129, not ERROR.
                            handler.onError(cmd)
                        }
                    }
                } else {
                    Timber.tag(TAG).w("MESSAGES_* empty body type=%d", cmd.type)
                }
            }
            ProtoTypes.LAST_MESSAGE_PULL_ACK -> {
                if (cmd.bodyCount > 0) {
                    val last = LastMessageResult.parseFrom(cmd.getBody(0))
                    Timber.tag(TAG).i("LAST_MESSAGE_PULL_ACK recvId=%d msgId=%d",
                        last.receiverId, last.messageId)
                    handler.onLastMessageResult(last, cmd)
                } else {
                    Timber.tag(TAG).w("LAST_MESSAGE_PULL_ACK empty body")
                }
            }
            ProtoTypes.ERROR -> {
                Timber.tag(TAG).e("ERROR bodyCount=%d", cmd.bodyCount)
                handler.onError(cmd)
            }
            ProtoTypes.FORWARD -> {
                Timber.tag(TAG).i("FORWARD bodyCount=%d", cmd.bodyCount)
                handler.onForward(cmd)
            }
            else -> {
                Timber.tag(TAG).w("UNKNOWN type=%d bodyCount=%d", cmd.type, cmd.bodyCount)
            }
        }
    }
}
