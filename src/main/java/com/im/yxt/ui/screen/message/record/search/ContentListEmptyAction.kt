/*
 * A no-op action: invoking it does nothing and returns Unit.
 */
package com.im.yxt.ui.screen.message.record.search

@Suppress("unused")
internal object ContentListEmptyAction : Function0<Unit>  {
    override fun invoke() = Unit
}
