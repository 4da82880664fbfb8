package com.im.yxt.ui.screen.message

/**
 * 消息的状态
 */
object MsgStatus {
    const val PENDING: Int = 0             //待发送
    /**
     * Alias of PENDING, so both equal 0.
     */
    const val UNSEND = PENDING             //未发送
    /**
     * Only negative status.
     */
    const val SENDING: Int = -1            //发送中
    const val SENDED: Int = 1              //已发送
    const val RECALL: Int = 2              //撤回
    const val READED: Int = 3              //已读
    const val FAILED: Int = 4              //发送失败
}

/**
 * Statuses of messages the server has accepted (sent, recalled, read); only these carry a server
 * messageId, so paging anchors on them.
 */
val msgStatusCoreList = listOf(MsgStatus.SENDED, MsgStatus.RECALL, MsgStatus.READED)
