/*
 * Its companion is a no-op action that does nothing when invoked.
 */
package com.im.yxt.ui.screen.message.record.search

@Suppress("unused")
class ContentListItemEmptyAction{
    companion object :Function0<Unit> {
        override fun invoke() = Unit
    }
}
