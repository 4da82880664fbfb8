/*
 * Holds an action that calls MainJumpUtils.gotoFriendFilterScreen with the argument 0.
 */
package com.im.yxt.ui.screen.main.friend

import com.im.yxt.ui.screen.main.MainJumpUtils

internal val OpenFriendFilterAction: () -> Unit = {
    MainJumpUtils.gotoFriendFilterScreen(0)
}
