/*
 * Supplies a constraint block placing an element below a horizontal guideline and centred
 * horizontally on another element's reference.
 */
package com.im.yxt.common.ui.statuslayout

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

/**
 * 空状态按钮的布局 (横屏模式)
 * 顶部位于水平中线以下, 与空状态消息水平居中
 *
 * @param centerYGuideline  中线水平轴
 * @param emptyMsgRef 空状态消息的引用
 */
internal class StatusLayoutEmptyLandTopCenterLink(private val centerYGuideline: ConstraintLayoutBaseScope.HorizontalAnchor, private val emptyMsgRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(centerYGuideline, 6.dp)
            // Centring on emptyMsgRef keeps this element aligned with it, whatever horizontal
            // offset that element has.
            centerHorizontallyTo(emptyMsgRef)
        }
    }
}
