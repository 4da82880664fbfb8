/*
 * Holds the MVI contract for the user info screen: an immutable State with a loading flag, the
 * user data and three dialog-visibility flags, a sealed set of Events the screen sends, and an
 * Effect type. Each dialog flag pairs with a Show event and a Dismiss event.
 */
package com.im.yxt.ui.screen.main.mine.info

import android.net.Uri
import com.im.yxt.architecture.mvi.ViewEvent
import com.im.yxt.architecture.mvi.ViewSideEffect
import com.im.yxt.architecture.mvi.ViewState
import com.im.yxt.common.network.entity.UserInfoBean
import com.im.yxt.ui.screen.message.UpdateFileType
import java.time.LocalDate

class MyUserInfoContract {

    /**
     * By default the user data is an empty UserInfoBean, every dialog is hidden and the start date
     * is 1 January 1990.
     */
    data class State(
        val isSendLoading : Boolean = false,
        val userInfo : UserInfoBean = UserInfoBean(),
        val isShowSetAvatarDialog : Boolean = false,
        val isShowSexDialog : Boolean = false,
        val isShowDateDialog : Boolean = false,
        val startDate : LocalDate = LocalDate.of(1990,1,1),
    ) : ViewState

    /**
     * It has no subclasses, so no side effect can be emitted yet.
     */
    sealed class Effect : ViewSideEffect {

    }

    sealed class Event : ViewEvent {
        /**
         * It carries the chosen file's Uri together with its UpdateFileType.
         */
        data class UpdateImageVoiceVideoFile(
            val uri: Uri,
            val type: UpdateFileType,
        ) : Event()
        data object OnSetHeaderDialogShow : Event()
        data object OnSetHeaderDialogDismiss : Event()
        data object GotoQRScreen : Event()
        data object ShowDialogSex : Event()
        data object OnDismissSex : Event()
        data object ShowDialogDate : Event()
        data object OnDismissDate : Event()
        data class OnConfirmSex(val sex : Int) : Event()
        data class OnConfirmDate(val chooseDate : LocalDate) : Event()
        data object OnUpdateNickName : Event()
        data object SetSignature : Event()

    }
}
