/*
 * Tracks the one conversation the user has open. enter and exit write it, and isViewing reads it,
 * also requiring the app to be in the foreground.
 */
package com.im.yxt.bus

import com.im.yxt.AppLifecycleObserver

/**
 * 记录当前用户正在查看的会话（chatType + peerId）。
 */
object ActiveChatState {
    /** 当前正在查看的会话类型，-1 表示无 */
    @Volatile var chatType: Int = -1
        private set

    /** 当前正在查看的 peerId，-1 表示无 */
    @Volatile var peerId: Long = -1L
        private set

    /** 进入会话时调用 */
    fun enter(chatType: Int, peerId: Long) {
        this.chatType = chatType
        this.peerId = peerId
    }

    /** 离开会话时调用 */
    fun exit() {
        this.chatType = -1
        this.peerId = -1L
    }

    /**
     * 判断给定会话是否正在被用户查看（且在前台）。
     */
    fun isViewing(chatType: Int, peerId: Long): Boolean {
        // All three conditions must hold, so an open chat still counts as not viewed while
        // AppLifecycleObserver reports the app in the background.
        return this.chatType == chatType
                && this.peerId == peerId
                && !AppLifecycleObserver.isInBackground
    }
}
