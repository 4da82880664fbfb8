/*
 * Builds the message screen's app bar from state, passing chat name, member count, online flag and
 * chat type to KNavTitleCustomAppBarOnLine, with MessageScreenSkeletonTitle as the title. The
 * action slot shows a more-options icon whose taps go through MessageScreenTapGestures, which
 * sends events. Helper chats get an equal-width spacer instead.
 */
package com.im.yxt.ui.screen.message

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp

import com.im.yxt.ui.screen.main.chat.ChatsContract
import com.im.yxt.widget.KNavTitleCustomAppBarOnLine

@Composable
internal fun MessageScreenSkeletonAppBar(
    state: MessageContract.State,
    event: (MessageContract.Event) -> Unit
) {
    // Edit mode is fixed off and onBack is an empty lambda, so back presses on this bar have no
    // effect here.
    KNavTitleCustomAppBarOnLine(
        name = state.chatName,
        count = state.count,
        online = state.online,
        type = state.chatType,
        isEdit = false,
        onBack = {},
        title = {
            MessageScreenSkeletonTitle(state, event)
        },
        action = {
            if (state.chatType != ChatsContract.ChatType.HELPER.type) {
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .requiredWidth(56.dp)
                        .pointerInput(Unit) {
                            // With Unit as the key, this gesture block starts once and is not
                            // restarted on recomposition.
                            with(MessageScreenTapGestures(event)) { invoke() }
                        },
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        imageVector = Icons.Default.MoreVert,
                        contentDescription = "..."
                    )
                }
            } else {
                // Keeps the title centred when the helper chat has no menu
                Spacer(modifier = Modifier.width(56.dp))
            }
        }
    )
}
