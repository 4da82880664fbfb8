/*
 * Places an element with its top on the given horizontal guideline. Its start and end link to the
 * parent's edges with zero margin, so it is centred horizontally.
 */
package com.im.yxt.widget

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

/** [StatusPage] 中 Message 的 constrainAs 的 Func1 封装 */
class StatusPageTopGuideline constructor(
  private val topGuideline: ConstraintLayoutBaseScope.HorizontalAnchor,
) : (ConstrainScope) -> Unit {
  override fun invoke(constrainAs: ConstrainScope) {
    constrainAs.top.linkTo(topGuideline)
    constrainAs.start.linkTo(constrainAs.parent.start, 0.dp)
    constrainAs.end.linkTo(constrainAs.parent.end, 0.dp)
  }
}
