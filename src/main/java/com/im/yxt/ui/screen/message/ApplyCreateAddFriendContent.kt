/*
 * Shows the add-friend dialog and turns its dismiss and confirm callbacks into message events
 * through small action objects.
 */
package com.im.yxt.ui.screen.message

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.im.yxt.ui.screen.message.personal.info.ApplyCreateAddFriend

@Composable
private fun ApplyCreateAddFriendContent(event: (MessageContract.Event) -> Unit) {
    // Keyed on event, so both actions are rebuilt only when a different dispatcher is passed in.
    val onDismiss = remember(event) { DismissApplyFriendAction(event) }
    val onConfirm = remember(event) { ApplyFriendAction(event) }
    ApplyCreateAddFriend(
        onDismiss,
        onConfirm
    )
}
