/*
 * A function object that maps a FriendBean to its displayName string.
 */
package com.im.yxt.ui.screen.main.friend.filter

import com.im.yxt.common.network.entity.FriendBean

internal object FriendDisplayNameMapper : Function1<FriendBean, String> {
  override fun invoke(
    it: FriendBean,
  ): String = it.displayName
}
