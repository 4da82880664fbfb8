/*
 * Builds the app's title bars on KTopAppBar: a plain title with back, a three-text bar chosen by
 * int type codes, a back-and-title bar driven by a TitleListener, and multi-select bars in
 * TitleBar with an optional shadow. The default back action pops the nav controller that
 * NavigationFragmentUtils finds, and does nothing when it finds none. All side texts share
 * TitleBarText's 16sp single-line style with a 15dp end gap.
 */
package com.im.yxt.widget

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.Visibility
import com.im.yxt.common.extensions.clickableAntiShake
import com.im.yxt.common.extensions.colorResourceSafe
import com.im.yxt.common.utils.NavigationFragmentUtils
import com.im.yxt.compose.AppTheme

/** [KTitleAuto] 左侧：返回箭头加文字 */
const val LEFT_RETURN = 1

/** [KTitleAuto] 右侧：文字按钮 */
const val RIGHT_TEXT = 1

// 默认返回：弹出当前页面
private val popBack: () -> Unit = { NavigationFragmentUtils.findNavController()?.popBackStack() }

/**
 * 只有标题和返回的标题栏，返回弹出当前页面
 */
@Composable
fun KTitleNormal(title: String) {
    // The empty trailing lambda leaves the action slot blank, and no divider is drawn.
    KNavTitleCustomAppBar(title = title, showDivider = false, onBack = popBack) {}
}

/**
 * 左中右均为文字的标题栏
 * @param leftType 左侧样式，[LEFT_RETURN] 为返回箭头加 leftMsg
 * @param rightType 右侧样式，[RIGHT_TEXT] 为文字按钮 rightMsg
 */
@Composable
fun KTitleAuto(
    leftType: Int,
    leftMsg: String,
    leftMsgColor: Int,
    leftClick: () -> Unit,
    mideMsg: String,
    rightMsgColor: Int,
    rightType: Int,
    rightMsg: String,
    rightClick: () -> Unit,
) {
    // Each side draws only when its type equals the matching constant. Any other value leaves that
    // side empty while the centred title still shows.
    KTopAppBar(
        title = { modifier -> KPageTitle(text = mideMsg, modifier = modifier) },
        navigationIcon = {
            if (leftType == LEFT_RETURN) {
                // The whole row is clickable and the arrow inside also takes leftClick, so a tap
                // on either the arrow or the text runs the same callback.
                Row(
                    modifier = Modifier.clickableAntiShake(onClick = leftClick),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    KNavBackIcon(leftClick)
                    // leftMsgColor is an Int that colorResourceSafe turns into a Color.
                    TitleBarText(leftMsg, colorResourceSafe(leftMsgColor))
                }
            }
        },
        actions = {
            if (rightType == RIGHT_TEXT) {
                TitleBarText(rightMsg, colorResourceSafe(rightMsgColor), Modifier.clickableAntiShake(onClick = rightClick))
            }
        },
    )
}

/**
 * [KTitleBar] 的标题与返回回调
 */
class TitleListener(
    val centerText: String = "",
    val onBack: () -> Unit = popBack,
)

/**
 * 带返回和居中标题的标题栏
 */
@Composable
fun KTitleBar(
    listener: TitleListener = TitleListener(),
    containerColor: Color = Color.Transparent,
) {
    /**
     * Only this bar takes containerColor. The defaults give a transparent bar with an empty title
     * and popBack as the back action.
     */
    KTopAppBar(
        title = { modifier -> KPageTitle(text = listener.centerText, modifier = modifier) },
        navigationIcon = { KNavBackIcon(listener.onBack) },
        containerColor = containerColor,
    )
}

/**
 * 标题栏所在位置：TOP 时阴影画在标题栏下方
 */
enum class BarMode { TOP }

/**
 * 多选等场景下的标题栏
 */
object TitleBar {

    /**
     * 左侧为文字按钮（如“取消”），右侧为文字按钮
     * @param isShadow 是否显示阴影
     * @param textVisibility 右侧文字的可见性
     */
    @Composable
    fun TitlePlus(
        isShadow: Boolean,
        position: BarMode,
        leftText: String,
        onLeftClick: () -> Unit,
        rightText: String,
        textVisibility: Visibility,
        onRightClick: () -> Unit,
    ) {
        // The title slot is empty. The left text gets a 15dp start padding on top of
        // TitleBarText's 15dp end padding.
        KTopAppBar(
            modifier = Modifier.barShadow(isShadow, position),
            title = {},
            navigationIcon = {
                TitleBarText(
                    leftText,
                    colorResourceSafe(AppTheme.colors.color_text_skin()),
                    Modifier.padding(start = 15.dp).clickableAntiShake(onClick = onLeftClick)
                )
            },
            actions = {
                RightText(rightText, colorResourceSafe(AppTheme.colors.color_text_primary_skin()), textVisibility, onRightClick)
            },
        )
    }

    /**
     * 左侧为返回箭头（弹出当前页面），右侧为文字按钮
     */
    @Composable
    fun TitleReturnee(
        isShadow: Boolean,
        position: BarMode,
        rightText: String,
        colorRight: Color,
        textVisibility: Visibility,
        onRightClick: () -> Unit,
    ) {
        // Back always runs popBack. Unlike TitlePlus, the right text colour is passed in directly
        // as a Color.
        KTopAppBar(
            modifier = Modifier.barShadow(isShadow, position),
            title = {},
            navigationIcon = { KNavBackIcon(popBack) },
            actions = { RightText(rightText, colorRight, textVisibility, onRightClick) },
        )
    }

    // Gone 不占位，Invisible 占位但不显示也不响应点击
    @Composable
    private fun RightText(text: String, color: Color, visibility: Visibility, onClick: () -> Unit) {
        if (visibility == Visibility.Gone) return
        // Any value that is neither Visible nor Gone, which here is Invisible, counts as hidden.
        val visible = visibility == Visibility.Visible
        TitleBarText(
            text,
            color,
            Modifier
                .alpha(if (visible) 1f else 0f)
                .clickableAntiShake(enabled = visible, onClick = onClick)
        )
    }

    /**
     * The shadow is drawn only when isShadow is true and the position is TOP. TOP is the only
     * BarMode value, so in practice isShadow alone decides.
     */
    private fun Modifier.barShadow(isShadow: Boolean, position: BarMode) =
        if (isShadow && position == BarMode.TOP) shadow(4.dp) else this
}

@Composable
private fun TitleBarText(text: String, color: Color, modifier: Modifier = Modifier) {
    // The padding is appended after the caller's modifier, so the caller's click area and alpha
    // also cover the 15dp end gap.
    Text(
        text = text,
        modifier = modifier.padding(end = 15.dp),
        color = color,
        fontSize = 16.sp,
        maxLines = 1,
    )
}
