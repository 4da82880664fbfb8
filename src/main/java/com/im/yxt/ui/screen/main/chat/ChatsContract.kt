/*
 * Defines the contract for the chat list screen in an MVI setup: State is what the screen renders,
 * Event lists the user intents it sends, and Effect carries one-shot navigation. State mixes plain
 * flags with Compose snapshot holders, so unread counts and the chat list can change in place and
 * trigger recomposition without a new State.
 */
package com.im.yxt.ui.screen.main.chat

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.im.yxt.architecture.mvi.ViewEvent
import com.im.yxt.architecture.mvi.ViewSideEffect
import com.im.yxt.architecture.mvi.ViewState
import com.im.yxt.common.network.entity.ChatBean

import java.util.concurrent.ConcurrentHashMap

class ChatsContract {

    /**
     * Because copy() on a data class is shallow, a copied State keeps the same unread-count holder
     * and chat list instances, so changes through either copy are seen by both.
     */
    data class State(
        val loading: Boolean = false,
        val refreshing: Boolean = false,
        val isShowCreateGroupDialog: Boolean = false,
        //未读消息
        val unreadMsgCountList: MutableState<ConcurrentHashMap<Long, Int>> = mutableStateOf(
            ConcurrentHashMap<Long, Int>()
        ),
        val chatList: SnapshotStateList<ChatBean> = mutableStateListOf(),
        //短码映射
        val shortCodeMap: Map<String, Int> = emptyMap()
    ) : ViewState

    sealed class Event : ViewEvent {

        /**
         * Each event in this group carries the ChatBean the user acted on.
         */
        data class PinEvent(val chatBean: ChatBean) : Event()
        data class LongPressSel(val chatBean: ChatBean) : Event()
        data class DelEvent(val chatBean: ChatBean) : Event()
        data class LongPressDismiss(val chatBean: ChatBean) : Event()
        data class HideEvent(val chatBean: ChatBean) : Event()

        data class ChatClickEvent(val chatBean: ChatBean) : Event()

        /**
         * 刷新未读消息数量
         */
        data object RefreshUnReadMsgCountEvent : Event()

        /**
         * 当前页面resume时刷新数据
         */
        data object RefreshOnResume : Event()

        /**
         * 一键已读
         */
        data object OneKeyRead : Event()

        /**
         * 去扫描二维码界面
         */
        data object ScanQr : Event()

        /**
         * 去添加朋友
         */
        data object GotoAddFriend : Event()


        /**
         * 显示创建群组弹窗
         */
        data object ShowCreateGroupDialog : Event()

        /**
         * 关闭创建群组弹窗
         */
        data object OnDismissCreateGroupDialog : Event()

        /**
         * 创建群组确认
         */
        data class OnCreateGroupConfirm(
            val groupName: String,
            val groupDesc: String
        ) : Event()

    }

    /**
     * GotoMessageEffect is used once to open the message screen for the given chat.
     */
    sealed class Effect : ViewSideEffect {
        /**
         * 跳转message
         */
        data class GotoMessageEffect(val chatBean: ChatBean) : Effect()

    }

    enum class ChatType(val type: Int, val desc: String) {
        /**
         * The type code is one more than the ordinal, so GROUP has ordinal 1 but type 2; match on
         * type, not ordinal.
         */
        PRIVATE(1, "私聊"), GROUP(2, "群聊"), GPT(3, "gpt"), OTH(4, "oth"), SYSTEM(5, "系统消息"), HELPER(6, "文件助手")
    }

}
