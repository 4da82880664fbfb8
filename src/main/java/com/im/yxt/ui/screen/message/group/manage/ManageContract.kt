/*
 * Declares the MVI contract for a group management screen: user actions arrive as Event values,
 * the screen renders one immutable State, and Effect is the side-effect type. Switch events carry
 * the new flag value for State's matching boolean, and dialog events pair with the two isShow
 * dialog flags.
 */
package com.im.yxt.ui.screen.message.group.manage

import android.net.Uri
import com.im.yxt.architecture.mvi.ViewEvent
import com.im.yxt.architecture.mvi.ViewSideEffect
import com.im.yxt.architecture.mvi.ViewState
import com.im.yxt.common.network.entity.GroupBean
import com.im.yxt.ui.screen.message.UpdateFileType

/**
 * Only groups the three nested types and holds no state.
 */
class ManageContract {
    sealed class Event : ViewEvent {
        data class UpdateImageVoiceVideoFile(
            val uri: Uri,
            val type: UpdateFileType
        ) : Event()

        /**
         * Each OnChecked event carries the switch's new value rather than a toggle request.
         */
        data class OnCheckedChangeName(val isChecked: Boolean) : Event()

        data class OnCheckedChangeAllMuted(val isChecked: Boolean) : Event()

        data class OnCheckedEnterGroupVerification(val isChecked: Boolean) : Event()

        data class OnCheckedChangeGroupMemberFileUpload(val isChecked: Boolean) : Event()

        data class OnCheckedChangeIsGroupMemberPrivateChatPermissions(val isChecked: Boolean) :
            Event()

        data object SetManagers : Event()

        data object GotoGroupTransferScreen : Event()
        data object GotoApplyScreen : Event()
        data object GotoMuteScreen : Event()
        /**
         * This open and close pair drives isShowHeaderDialog.
         */
        data object OnSetHeaderDialogShow : Event()
        data object OnSetHeaderDialogDismiss : Event()

        /**
         * Deleting takes three events: show the dialog, then either confirm or dismiss.
         */
        data object ShowDelGroupDialog : Event()
        data object ConfirmDelGroup : Event()
        data object DismissDelGroupDialog : Event()
    }

    /**
     * Has no subclasses, so no effect value can be created.
     */
    sealed class Effect : ViewSideEffect

    /**
     * By default targetId is 0, groupInfo is an empty GroupBean and every flag is false.
     */
    data class State(
        val targetId: Long = 0,
        val groupInfo: GroupBean = GroupBean(),
        val isShowLoading: Boolean = false,
        val isAllMuted: Boolean = false,
        val isEnterGroupVerification: Boolean = false,
        val isChangeName: Boolean = false,
        val isGroupMemberFileUpload: Boolean = false,
        val isGroupMemberPrivateChatPermissions: Boolean = false,
        val isShowHeaderDialog: Boolean = false,
        val isShowDelGroupDialog: Boolean = false
    ) : ViewState

}
