/*
 * An event handler that ignores every FriendFilterContract.Event it receives.
 */
package com.im.yxt.ui.screen.main.friend.filter

internal object FriendFilterScreenPreviewLambda : Function1<FriendFilterContract.Event, Unit> {
  override fun invoke(it: FriendFilterContract.Event) {
  }
}
