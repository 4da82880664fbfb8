/*
 * Forwards every given message to every given chat, one send at a time, pausing between sends and
 * stopping when the coroutine is cancelled.
 */
package com.im.yxt.ui.screen.message

import com.im.yxt.common.network.entity.ChatBean
import com.im.yxt.common.network.entity.MessageBean
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

/**
 * 转发
 * @param chats 要转发到的会话
 * @param forwardMsgs 要转发的消息
 */
internal suspend fun MessageViewModel.doFrowardMessage(chats: List<ChatBean>, forwardMsgs: List<MessageBean>) {
    for (channelBean in chats) {
        for (msg in forwardMsgs) {
            sendForward(channelBean, msg)
            // For example, 3 chats and 2 messages give 6 sends, each followed by a 50 ms pause.
            delay(50)
            currentCoroutineContext().ensureActive()
        }
    }
}
