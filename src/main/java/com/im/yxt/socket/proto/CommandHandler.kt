/*
 * Defines the callbacks that ProtoReceiver.dispatch calls, at most one per decoded Command, chosen
 * by Command.type. Every method has an empty default body, so an implementation overrides only the
 * events it needs and the rest are dropped. Typed callbacks get body 0 already parsed plus the raw
 * Command; the others get only the Command and must parse bodies themselves, which is why
 * onReadAck and onRead declare InvalidProtocolBufferException.
 */
package com.im.yxt.socket.proto

import com.im.yxt.CommandOuterClass
import com.im.yxt.LastMessageResultOuterClass
import com.im.yxt.MessageBaseOuterClass
import com.im.yxt.MessagesResultOuterClass
import com.im.yxt.UndoMessageBaseOuterClass
import com.google.protobuf.InvalidProtocolBufferException

/**
 * 服务端 → 客户端的事件回调。
 * 默认实现为空，调用方只 override 关心的事件。
 */
interface CommandHandler {
    /**
     * Called for HEARTBEAT (101) with no arguments, so the Command's identity fields are not
     * passed on.
     */
    fun onHeartbeat() {}
    /** 单条消息下行（MESSAGE）。raw 是原 Command，便于上层自定义扩展字段使用 */
    fun onMessage(msg: MessageBaseOuterClass.MessageBase, raw: CommandOuterClass.Command) {}
    /** 消息确认下行（MESSAGE_ACK） */
    fun onMessageAck(msg: MessageBaseOuterClass.MessageBase, raw: CommandOuterClass.Command) {}
    /** 撤回通知（UNDO） */
    fun onUndo(undo: UndoMessageBaseOuterClass.UndoMessageBase, raw: CommandOuterClass.Command) {}
    /** 推送上线已接收 */
    fun onOnlineAck(cmd: CommandOuterClass.Command) {}
    /** 推送离线已接收 */
    fun onOfflineAck(cmd: CommandOuterClass.Command) {}
    /** 已读回执（READ_ACK） */
    @Throws(InvalidProtocolBufferException::class)
    fun onReadAck(cmd: CommandOuterClass.Command) {}
    /** 已读转发（READ / 401）—— 只暴露 Command；上层要解析再自行处理 */
    @Throws(InvalidProtocolBufferException::class)
    fun onRead(cmd: CommandOuterClass.Command) {}
    /** 消息拉取结果（MESSAGES_PULL / 312、MESSAGES_PULL_ACK / 3129） */
    fun onMessagesResult(res: MessagesResultOuterClass.MessagesResult, raw: CommandOuterClass.Command) {}
    /** 取最后一条 ACK（LAST_MESSAGE_PULL_ACK / 3119） */
    fun onLastMessageResult(res: LastMessageResultOuterClass.LastMessageResult, raw: CommandOuterClass.Command) {}
    /** 协议错误（ERROR / 500） */
    fun onError(cmd: CommandOuterClass.Command) {}
    /** 转发（FORWARD / 600） */
    fun onForward(cmd: CommandOuterClass.Command) {}
}
