/*
 * Returns composable content that shows FixedFriendList, with the given state, event callback and
 * possibly null effect flow, only while the search keywords are empty.
 */
package com.im.yxt.ui.screen.main.friend

import androidx.compose.runtime.Composable
import kotlinx.coroutines.flow.Flow

internal fun FriendListSection(
    state: FriendContract.State,
    event: (FriendContract.Event) -> Unit,
    effectFlow: Flow<FriendContract.Effect>?,
): @Composable () -> Unit = {
    if (state.searchKeyWords.isEmpty()) {
        FixedFriendList(
            state,
            event,
            effectFlow,
        )
    }
}
