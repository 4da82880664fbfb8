/*
 * Constrains a ConstraintLayout child so it sits vertically centered in its parent, with its end
 * edge on the given vertical guideline, left of that line.
 */
package com.im.yxt.common.ui.statuslayout

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

internal class StatusLayoutEmptyLandCenterXConstraint(
    private val centerXGuideline: ConstraintLayoutBaseScope.VerticalAnchor
) : (ConstrainScope) -> Unit {


    override fun invoke(scope: ConstrainScope) {
        scope.centerVerticallyTo(scope.parent)
        scope.end.linkTo(centerXGuideline)
    }

}
