/*
 * Constraint block that centers an element in its parent.
 */
package com.im.yxt.ui.screen.message.record.search

import androidx.constraintlayout.compose.ConstrainScope

@Suppress("unused")
internal object TabTextConstraints : Function1<ConstrainScope, Unit>  {
    override fun invoke(constrainScope: ConstrainScope) {
        // Linking both top and bottom, and both start and end, to the parent centers the element
        // vertically and horizontally.
        with(constrainScope) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)

        }
    }
}
