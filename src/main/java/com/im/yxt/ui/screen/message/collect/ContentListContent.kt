/*
 * Renders ContentListIn with the captured state and event callback, skipping that work when the
 * composer reports no change.
 */
package com.im.yxt.ui.screen.message.collect

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

private class ContentListContent(
    private val state: CollectContract.State,
    private val event: (CollectContract.Event) -> Unit
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // When the flags masked by 0xb equal 2 and the composer allows skipping, ContentListIn is
        // not called and the earlier output stays.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Trace markers appear only while tracing is active, with each start matched by the
            // end after the call.
            if (isTraceInProgress()) {
                traceEventStart(
                    1787462813,
                    changed,
                    -1,
                    "com.im.yxt.ui.screen.message.collect.ContentList.<anonymous>.<anonymous> (CollectScreen.kt:247)"
                )
            }
            ContentListIn(state, event, composer, 8)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

}
