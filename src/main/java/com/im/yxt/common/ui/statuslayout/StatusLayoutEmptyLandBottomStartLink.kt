/*
 * Supplies a ConstraintLayout constraint block as a function object, placing an element relative
 * to two guidelines the caller passes in.
 */
package com.im.yxt.common.ui.statuslayout

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

/**
 * 空状态消息的布局 (横屏模式)
 * 底部位于水平中线以上, 左侧位于垂直中线右侧
 *
 * @param centerYGuideline 中线水平轴
 * @param centerXGuideline 中线垂直轴
 */
internal class StatusLayoutEmptyLandBottomStartLink(private val centerYGuideline: ConstraintLayoutBaseScope.HorizontalAnchor, private val centerXGuideline: ConstraintLayoutBaseScope.VerticalAnchor) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            // The 6.dp margin leaves a gap between the element's bottom edge and the horizontal
            // guideline.
            bottom.linkTo(centerYGuideline, 6.dp)
            start.linkTo(centerXGuideline, 40.dp)
        }
    }
}
