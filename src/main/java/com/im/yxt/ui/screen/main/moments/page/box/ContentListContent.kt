/*
 * Holds a box-page state and event sink, and as a composable lambda renders ContentListIn with
 * both.
 */
package com.im.yxt.ui.screen.main.moments.page.box

import androidx.compose.runtime.Composable

class ContentListContent (
    private val state: ContractBoxContract.State,
    private val event: (ContractBoxContract.Event) -> Unit,
        ) : @Composable () -> Unit {
    @Composable
    override fun invoke () {
        ContentListIn(state, event)
    }
}
