/*
 * Declares the feedback screen's MVI contract: events the UI sends (dismissing the picker dialog,
 * adding a picked file by Uri and type, tapping or removing an image, submitting text), the state
 * it renders, and an effect type that declares no cases.
 */
package com.im.yxt.ui.screen.main.mine.feedback

import android.net.Uri
import com.im.yxt.architecture.mvi.ViewEvent
import com.im.yxt.architecture.mvi.ViewSideEffect
import com.im.yxt.architecture.mvi.ViewState
import com.im.yxt.common.network.entity.ContentBean
import com.im.yxt.ui.screen.message.UpdateFileType

class FeedbackContract {

    sealed class Event : ViewEvent {
        data object OnDialogDismissChooseImg : Event()

        data class UpdateImageVoiceVideoFile(val uri: Uri, val type: UpdateFileType) : Event()

        data class ImageItemClick(val item: ContentBean.Image) : Event()

        data class CancelImg(val item: ContentBean.Image) : Event()

        /**
         * Carries the feedback text and contact details as entered; nothing here checks them.
         */
        data class SubmitFeedBack(val content: String, val contactInfo: String) : Event()

    }

    /**
     * Defaults describe the initial screen: no images and the picker dialog hidden.
     */
    data class State(
        val imageList: List<ContentBean.Image> = emptyList(),
        //选择图片对话框
        val showChoosePop: Boolean = false,
    ) : ViewState

    sealed class Effect : ViewSideEffect {
      
    }
}
