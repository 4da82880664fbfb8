package com.im.yxt.socket.proto

/**
 * 协议指令号（Command.type）。所有来自服务端推送/客户端发送的指令号都在这里。
 */
object ProtoTypes {

    /** 心跳 */
    const val HEARTBEAT = 101

    /** 上线 */
    const val ONLINE = 201

    /** 离线通知 */
    const val OFFLINE = 202

    /** 消息（双向：服务端推送 + 客户端发送走同 type） */
    const val MESSAGE = 301

    /** 消息撤回 */
    const val UNDO = 302

    /** 最后一条消息拉取（客户端 → 服务端） */
    const val LAST_MESSAGE_PULL = 311

    /** 最后一条消息拉取 ACK（服务端 → 客户端） */
    const val LAST_MESSAGE_PULL_ACK = 3119

    /** 批量消息拉取请求 */
    const val MESSAGES_PULL = 312

    /** 批量消息拉取响应 */
    const val MESSAGES_PULL_ACK = 3129

    /** 消息确认 */
    const val MESSAGE_ACK = 3019

    /** 已读（客户端发送，服务端转发） */
    const val READ = 401

    /** 已读回执 */
    const val READ_ACK = 4019

    /** 协议错误 */
    const val ERROR = 500

    /** 转发 */
    const val FORWARD = 600
}
