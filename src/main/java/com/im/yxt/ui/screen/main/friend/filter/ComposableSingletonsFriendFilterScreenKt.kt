package com.im.yxt.ui.screen.main.friend.filter

import androidx.compose.runtime.Composable
import com.im.yxt.ui.screen.message.group.member.choose.MemberRowHeader

// Composable lambdas shared by the friend filter screen
internal object ComposableSingletonsFriendFilterScreen {
    /**
     * Both empty lambdas emit nothing, so a slot given either one lays out no content.
     */
    val lambda1: @Composable () -> Unit = {}

    val lambda2: @Composable () -> Unit = {}

    // Index header row for the given letter
    val lambda3: @Composable (Char) -> Unit = { letter -> MemberRowHeader(letter) }
}
