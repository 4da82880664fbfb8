package com.im.yxt.ui.screen.message

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.im.yxt.common.network.entity.GroupMemberBean

/**
 * Bottom-bar effects change only local input, focus and keyboard state. Effects not listed here
 * are ignored.
 */
internal suspend fun handleBottomBarEffect(
    effect: MessageContract.Effect,
    inputFocusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
    event: (MessageContract.Event) -> Unit,
    localInputWords: MutableState<TextFieldValue>,
    localAtList: MutableState<List<GroupMemberBean>>
) {
    when (effect) {
        is MessageContract.Effect.ShowKeyBoard -> {
            // Focus is requested before the keyboard is shown, so the keyboard has a focused input
            // field to attach to. It waits a frame: leaving voice mode composes the field only then.
            withFrameNanos { }
            inputFocusRequester.requestFocus()
            keyboardController?.show()
        }

        is MessageContract.Effect.HideKeyBoard -> {
            keyboardController?.hide()
            focusManager.clearFocus()
        }

        is MessageContract.Effect.ClearInput -> {
            // Empty text with the cursor at 0, and the mention list is cleared along with it.
            localInputWords.value = TextFieldValue("", TextRange(0))
            localAtList.value = emptyList()
            // The event handler is also told the text is now empty, so its copy matches the local
            // field.
            event(MessageContract.Event.InputWordsEvent(""))
        }

        is MessageContract.Effect.UpdateInput -> {
            // Place the cursor at the end of the new text
            localInputWords.value = TextFieldValue(effect.text, TextRange(effect.text.length))
        }

        else -> Unit
    }
}
