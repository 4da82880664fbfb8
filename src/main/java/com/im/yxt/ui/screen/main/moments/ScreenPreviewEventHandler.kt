/*
 * Returns a remembered no-op event handler that discards every event it receives.
 */
package com.im.yxt.ui.screen.main.moments

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
internal fun rememberScreenPreviewEventHandler(): (ContractContract.Event) -> Unit {
    return remember { {
        } }
}
