/*
 * Turns emitted page indexes into tab-click events. An index outside tabs is dropped, and a tab
 * that is already selected sends nothing.
 */
package com.im.yxt.ui.screen.main.moments

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import kotlinx.coroutines.flow.FlowCollector

@Composable
internal fun rememberContractTabSelectCollector(
    tabs: List<ContractContract.TabItem>,
    event: (ContractContract.Event) -> Unit,
): FlowCollector<Int> {
    return remember(tabs, event) {
        FlowCollector<Int> {
            val sel = tabs.getOrNull(it) ?: return@FlowCollector
            // With tabs A (selected) and B, emitting 1 sends TabClickEvent(B.tab), while emitting
            // 0 or 5 sends nothing.
            if (!sel.sel) {
                event(ContractContract.Event.TabClickEvent(sel.tab))
            }
        }
    }
}
