/*
 * Gives a function that reads a friend's displayName property.
 */
package com.im.yxt.ui.screen.main.friend

import com.im.yxt.common.network.entity.FriendBean

internal val FriendDisplayName: (FriendBean) -> String = { it.displayName }
