package com.im.yxt.ui.screen.message.collect

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.im.yxt.common.network.entity.CollectBean
import com.im.yxt.ui.screen.message.group.EDivider

/**
 * Renders one lazy list row: a divider, then the CollectBean at the given index, drawn with the
 * captured state and event callback. The caller's change flags are first completed for the scope
 * and the index, and the row is skipped when they show nothing changed.
 */
private class ContentListFirstIndexedItem(
    private val items: List<Any>,
    private val state: CollectContract.State,
    private val event: (CollectContract.Event) -> Unit
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        sourceInformation(composer, "C188@8866L26:LazyDsl.kt#428nma")
        var mergedChanged = changed
        // The composer is asked only when the caller left these bits unset; 4 marks the scope as
        // changed, 2 as unchanged. The index bits work the same way with 0x20 and 0x10.
        if ((mergedChanged and 6) == 0) {
            mergedChanged = mergedChanged or if (composer.changed(scope)) {
                4
            } else {
                2
            }
        }
        if ((mergedChanged and 0x30) == 0) {
            mergedChanged = mergedChanged or if (composer.changed(index)) {
                0x20
            } else {
                0x10
            }
        }
        // Scope and index that are both unchanged give 0x12, which masks to 0x12 rather than 0x92,
        // so a skip also needs 0x80 from the caller.
        if ((mergedChanged and 0x93) == 0x92 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1091073711,
                    mergedChanged,
                    -1,
                    "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:188)"
                )
            }
            val item = items[index]
            composer.startReplaceGroup(1844620920)
            EDivider(composer, 0)
            // An index outside the list throws first, and the cast throws for any element that is
            // not a CollectBean.
            CollectItem(state, event, item as CollectBean, composer, 8)
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

}
