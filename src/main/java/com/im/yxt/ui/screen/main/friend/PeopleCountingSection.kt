/*
 * Returns composable content that shows PeopleCounting for the list only when no search keywords
 * are set and the list has at least one entry.
 */
package com.im.yxt.ui.screen.main.friend

import androidx.compose.runtime.Composable
import com.im.yxt.common.network.entity.FriendBean

private fun PeopleCountingSection(
    state: FriendContract.State,
    list: List<FriendBean>,
): @Composable () -> Unit = {
    if (state.searchKeyWords.isEmpty() && list.isNotEmpty()) {
        PeopleCounting(list)
    }
}
