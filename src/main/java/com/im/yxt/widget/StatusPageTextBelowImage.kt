/*
 * Links an element's top to the bottom of the given image reference. Its start and end are pinned
 * to the parent's edges at zero margin, so it is centred horizontally below the image.
 */
package com.im.yxt.widget

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// --------------------------------|StatusPage|--------------------------------
/**
 * [StatusPage] 中位于 Image 下方元素的 constrainAs 的 Func1 封装
 */
class StatusPageImageBelow constructor(
  private val image: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
  override fun invoke(constrainAs: ConstrainScope) {
    constrainAs.top.linkTo(image.bottom)
    constrainAs.start.linkTo(constrainAs.parent.start, 0.dp)
    constrainAs.end.linkTo(constrainAs.parent.end, 0.dp)
  }
}
