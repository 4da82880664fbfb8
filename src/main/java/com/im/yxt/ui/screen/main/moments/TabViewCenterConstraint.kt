/*
 * Remembers a ConstraintLayout constraint block that centers an element horizontally and
 * vertically in its parent, so it is reused across recompositions.
 */
package com.im.yxt.ui.screen.main.moments

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.constraintlayout.compose.ConstrainScope

@Composable
internal fun rememberTabViewCenterConstraint(): ConstrainScope.() -> Unit {
    return remember<ConstrainScope.() -> Unit> {
        {
            centerHorizontallyTo(parent)
            centerVerticallyTo(parent)
        }
    }
}
