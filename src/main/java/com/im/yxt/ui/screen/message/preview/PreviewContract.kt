/*
 * Defines the preview screen's MVI contract: three click events flow into the view model, which
 * answers with copies of the immutable State holding the message, download progress and visibility
 * flags. Effect has no subtypes yet, so no one-shot effects can be sent.
 */
package com.im.yxt.ui.screen.message.preview

import com.im.yxt.architecture.mvi.ViewEvent
import com.im.yxt.architecture.mvi.ViewSideEffect
import com.im.yxt.architecture.mvi.ViewState
import com.im.yxt.common.network.entity.MessageBean

class PreviewContract {

    sealed class Event : ViewEvent {
        data object OpenClick : Event()
        data object DownClick : Event()
        data object StopDownloadClick : Event()
    }

    data class State(
        val chatId: Long? = 0L,
        val msg: MessageBean? = MessageBean(1, 10086L, 10086L),
        val progress: Int = 0,
        val progressSizeTip: String = "",
        val isShowDownProgress: Boolean = false,
        val isShowDownProgressCloseIcon: Boolean = true,
        val isDownSuccess: Boolean = false,
        val isHideDownLoadBtn: Boolean = false,
        val isShowPreviewSupportTip:Boolean=false,
    ) : ViewState

    /**
     * 一次性事件
     */
    sealed class Effect : ViewSideEffect {

    }
}
