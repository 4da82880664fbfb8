/*
 * Turns an event callback into composable content that renders one friend through FriendListItem.
 */
package com.im.yxt.ui.screen.main.friend

import androidx.compose.runtime.Composable
import com.im.yxt.common.network.entity.FriendBean

private fun FriendListItemContent(
    event: (FriendContract.Event) -> Unit,
): @Composable (FriendBean) -> Unit =
    { FriendListItem(it, event) }
