/*
 * Wraps ContentListIn in a composable lambda, passing the state and event callback through
 * unchanged.
 */
package com.im.yxt.ui.screen.message.group.member.choose

import androidx.compose.runtime.Composable

private fun ChooseMemContentListContent(
    state: ChooseMemContract.State,
    event: (ChooseMemContract.Event) -> Unit
): @Composable () -> Unit = {
    ContentListIn(state, event)
}
