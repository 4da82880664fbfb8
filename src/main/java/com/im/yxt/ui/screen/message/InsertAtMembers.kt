/*
 * Handles an AtGroupMembers event by rebuilding the input text around the chosen members, merging
 * them into the mention list, and then requesting the keyboard after a short pause.
 */
package com.im.yxt.ui.screen.message

import com.im.yxt.bus.MessageEvent
import kotlinx.coroutines.delay

internal suspend fun insertAtMembers(
    model: MessageViewModel,
    e: MessageEvent
) {
    val currentInput = model.viewState.value.inputWords
    val newMembers = (e as MessageEvent.AtGroupMembers).groupMembers

    val newText = model.buildInputAfterAt(currentInput, newMembers)
    // distinctBy keeps the first entry per userId, so a member who was already mentioned is not
    // added twice.
    val mergedAtList =
        (model.viewState.value.atList + newMembers).distinctBy { it.userId }

    model.setState(atInputUpdate(newText, mergedAtList))
    // The screen's field takes the same text through the UpdateInput effect.
    model.inputAtGroupMembers(newMembers, currentInput)

    delay(100)
    model.setEffect(showKeyboardEffect)
}
