/*
 * Holds one reusable composable lambda that renders a member-list header for a given character.
 */
package com.im.yxt.ui.screen.message.group.member.choose

import androidx.compose.runtime.Composable

internal object ComposableSingletonsChooseMemScreenKt {
    val `lambda-1`: @Composable (Char) -> Unit = { char ->
        MemberRowHeader(char)
    }
}
