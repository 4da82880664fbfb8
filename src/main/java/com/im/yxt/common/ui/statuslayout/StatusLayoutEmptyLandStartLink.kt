/*
 * Supplies a constraint block that centres an element vertically and offsets its start from a
 * caller-given vertical guideline.
 */
package com.im.yxt.common.ui.statuslayout

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

/**
 * 空状态左侧链接 (横屏模式)
 * 在父布局中垂直居中, 位于垂直中线右侧
 *
 * @param centerXGuideline 中线垂直轴
 */
internal class StatusLayoutEmptyLandStartLink(private val centerXGuideline: ConstraintLayoutBaseScope.VerticalAnchor) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            // No end constraint is set, so the start link alone fixes the horizontal position.
            centerVerticallyTo(parent)
            start.linkTo(centerXGuideline, 40.dp)
        }
    }
}
