/*
 * Builds outgoing Command objects without sending them: each function copies type, userId,
 * tenantId and client from its arguments and adds exactly one body. The caller serializes the
 * returned Command and writes it to the socket; nothing is validated and each call builds a new
 * instance.
 */
package com.im.yxt.socket.proto

import com.google.protobuf.ByteString
import com.im.yxt.CommandOuterClass.Command
import com.im.yxt.MessageBaseOuterClass.MessageBase
import com.im.yxt.MessageReadOuterClass.MessageRead
import com.im.yxt.MessagesReqOuterClass.MessagesReq
import com.im.yxt.OnlineDataOuterClass.OnlineData

/**
 * Command-级构造器：上层负责填充 userId/tenantId/client 等身份字段，
 * 这里只把 type + Body 包进 Command。
 */
object ProtoSender {

    /**
     * The body is a fixed UTF-8 literal, not a protobuf message.
     */
    fun heartbeat(userId: Long, tenantId: Int, client: Int): Command {
        return Command.newBuilder()
            .setType(ProtoTypes.HEARTBEAT)
            .setUserId(userId)
            .setTenantId(tenantId)
            .setClient(client)
            .addBody(ByteString.copyFromUtf8("hb"))
            .build()
    }

    fun online(userId: Long, tenantId: Int, client: Int, token: String, md5: String, version: Int): Command {
        // token, md5 and version are packed into OnlineData, whose bytes become the single body of
        // an ONLINE (201) command.
        val data = OnlineData.newBuilder()
            .setToken(token)
            .setMd5(md5)
            .setVersion(version)
            .build()
        return Command.newBuilder()
            .setType(ProtoTypes.ONLINE)
            .setUserId(userId)
            .setTenantId(tenantId)
            .setClient(client)
            .addBody(data.toByteString())
            .build()
    }

    /**
     * Sends the MessageBase back as body 0 under MESSAGE_ACK (3019), the type dispatch routes to
     * onMessageAck.
     */
    fun messageAck(userId: Long, tenantId: Int, client: Int, msg: MessageBase): Command {
        return Command.newBuilder()
            .setType(ProtoTypes.MESSAGE_ACK)
            .setUserId(userId)
            .setTenantId(tenantId)
            .setClient(client)
            .addBody(msg.toByteString())
            .build()
    }

    /**
     * READ (401) is the type dispatch forwards to onRead without parsing.
     */
    fun read(userId: Long, tenantId: Int, client: Int, read: MessageRead): Command {
        return Command.newBuilder()
            .setType(ProtoTypes.READ)
            .setUserId(userId)
            .setTenantId(tenantId)
            .setClient(client)
            .addBody(read.toByteString())
            .build()
    }

    /**
     * 把 MessageBase 包成 MESSAGE 类型的 Command，与 [sendMessage] 相同。
     */
    fun wrapMessage(userId: Long, tenantId: Int, client: Int, msg: MessageBase): Command {
        // Returns a Command equal field for field to sendMessage with the same arguments.
        return Command.newBuilder()
            .setType(ProtoTypes.MESSAGE)
            .setUserId(userId)
            .setTenantId(tenantId)
            .setClient(client)
            .addBody(msg.toByteString())
            .build()
    }

    /**
     * The server's answer, as 3129 or an echo of 312, is handled by the MESSAGES_* branch of
     * dispatch.
     */
    fun messagesPull(userId: Long, tenantId: Int, client: Int, req: MessagesReq): Command {
        return Command.newBuilder()
            .setType(ProtoTypes.MESSAGES_PULL)
            .setUserId(userId)
            .setTenantId(tenantId)
            .setClient(client)
            .addBody(req.toByteString())
            .build()
    }

    fun sendMessage(userId: Long, tenantId: Int, client: Int, req: MessageBase): Command {
        return Command.newBuilder()
            .setType(ProtoTypes.MESSAGE)
            .setUserId(userId)
            .setTenantId(tenantId)
            .setClient(client)
            .addBody(req.toByteString())
            .build()
    }
}
