/*
 * Defines the screen contract for a detail view in the app's MVI setup: one State that the screen
 * renders, the user Events it sends in, and the one-shot Effects sent back out. State wraps a
 * display-ready DetailItem along with flags for the like, participants, join and block UI. Every
 * field has a default, so State() builds an empty screen before any data is loaded.
 */
package com.im.yxt.ui.screen.main.moments.detail

import com.im.yxt.architecture.mvi.ViewEvent
import com.im.yxt.architecture.mvi.ViewSideEffect
import com.im.yxt.architecture.mvi.ViewState
import com.im.yxt.common.network.entity.ContractLike

class ContractDetailContract {

    // ========== UI 展示用的数据模型 (Decoupled DTO) ==========
    data class DetailItem(
        val contractId: Long = 0,
        val publisherId: Long = 0,
        val publisherName: String = "",
        val publisherAvatar: String = "",
        val publishTimeStr: String = "",
        val durationStr: String = "",
        val content: String = "",
        val topicWords: List<String> = emptyList(),
        val images: List<String> = emptyList(),
        val isForward: Boolean = false,
        val forwardFromName: String = "",
        val forwardWord: String = "",
        val forwardImages: List<String> = emptyList(),
        val shareCount: Int = 0,
        val likeCount: Int = 0,
        val participants: List<ParticipantItem> = emptyList(),
        val isJoinedTopic: Boolean = false,
        val userCount: Int = 0,
        val likes: List<ContractLike> = emptyList()
    )

    data class ParticipantItem(
        val avatar: String = "",
        val nickName: String = ""
    )

    // ========== 唯一状态 (Single Source of Truth) ==========
    data class State(
        val detail: DetailItem = DetailItem(),
        val joinTopic: Boolean = false,
        val isLiked: Boolean = false,
        val showParticipants: Boolean = false,
        val isJoining: Boolean = false,
        val showBlockDialog: Boolean = false
    ) : ViewState

    // ========== 事件 ==========
    sealed class Event : ViewEvent {
        data object OnBackClick : Event()
        data object OnForwardClick : Event()
        data object OnLikeClick : Event()
        /**
         * These two events pair with the showParticipants flag in State.
         */
        data object OnShowParticipants : Event()
        data object OnDismissParticipants : Event()
        data object OnReportClick : Event()
        data object OnJoinClick : Event()
        /**
         * The three block events pair with the showBlockDialog flag.
         */
        data object OnBlockClick : Event()
        data object OnBlockConfirm : Event()
        data object OnBlockCancel : Event()
    }

    // ========== 一次性效果 ==========
    sealed class Effect : ViewSideEffect {
        data object PopBack : Effect()
        /**
         * Carries the final message text, so whoever emits it supplies the exact display string.
         */
        data class ShowToast(val message: String) : Effect()
        data object GotoForward : Effect()
    }
}
