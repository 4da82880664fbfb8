package com.im.yxt.widget.dialog

import androidx.compose.ui.window.SecureFlagPolicy

/**
 * 弹框从哪个方向进出场；EXIT_TOP_* 居中进场，向左上/右上方退场
 */
enum class DirectionState {
    BOTTOM, TOP, LEFT, RIGHT, CENTER, EXIT_TOP_LEFT, EXIT_TOP_RIGHT
}

/**
 * [AnyPopDialog] 的配置
 * @param dismissOnBackPress 返回键是否关闭弹框
 * @param dismissOnClickOutside 点击弹框外部是否关闭弹框
 * @param direction 进出场方向
 * @param clipped 为 true 时允许弹框超出 Window 的区域（沉浸式）
 * @param securePolicy 传给 DialogProperties 的 securePolicy
 * @param durationMillis 动画时长
 */
class AnyPopDialogProperties(
    val dismissOnBackPress: Boolean = true,
    val dismissOnClickOutside: Boolean = true,
    val direction: DirectionState,
    val clipped: Boolean = false,
    val securePolicy: SecureFlagPolicy = SecureFlagPolicy.Inherit,
    val durationMillis: Int = DefaultDurationMillis,
)

