/*
 * Constrains an element to sit directly below the given image reference. Its start and end link to
 * the parent's edges with zero margin, which centres it horizontally.
 */
package com.im.yxt.widget

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// --------------------------------|StatusPage|--------------------------------
/**
 * [StatusPage] 中位于 Image 下方元素的 constrainAs 的 Func1 封装
 */
class StatusPageOnConstrainImage constructor(
  private val image: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

  override fun invoke(constrainAs: ConstrainScope) {
    constrainAs.top.linkTo(image.bottom)
    constrainAs.start.linkTo(constrainAs.parent.start, 0.dp)
    constrainAs.end.linkTo(constrainAs.parent.end, 0.dp)
  }
}
