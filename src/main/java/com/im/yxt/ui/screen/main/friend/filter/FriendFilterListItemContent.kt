/*
 * A composable item slot that draws one FriendBean with FriendListItem and forwards the event
 * callback given at construction.
 */
package com.im.yxt.ui.screen.main.friend.filter

import androidx.compose.runtime.Composable

import com.im.yxt.common.network.entity.FriendBean

internal class FriendFilterListItemContent(
  private val event: (FriendFilterContract.Event) -> Unit,
) {
  @Composable
  operator fun invoke(
    member: FriendBean,
  ) {
    FriendListItem(member, event)
  }
}
