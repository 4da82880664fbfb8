/*
 * Lays out the app's 54dp top bar as a Box with a centred title and two side rows drawn over it.
 * Variants then fill its slots: a back arrow, a titled bar with custom actions, a bar with a text
 * action, and a chat bar with an online dot. Each title uses the Modifier that KTopAppBar hands
 * it, so it stays centred. Taps go through clickableAntiShake.
 */
package com.im.yxt.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.im.yxt.common.extensions.clickableAntiShake
import com.im.yxt.common.extensions.colorResourceSafe
import com.im.yxt.common.extensions.painterResourceSafe
import com.im.yxt.compose.AppTheme

/**
 * 顶部标题栏：左侧返回区、居中标题、右侧操作区，高 54dp
 * @param title 标题，参数 Modifier 由标题栏给出（居中并为两侧留出空间）
 * @param showDivider 是否在底部显示分割线
 */
@Composable
fun KTopAppBar(
    modifier: Modifier = Modifier,
    title: @Composable (Modifier) -> Unit,
    navigationIcon: @Composable () -> Unit = {},
    actions: @Composable () -> Unit = {},
    showDivider: Boolean = false,
    containerColor: Color = Color.Transparent,
) {
    // The background is applied to the outer column, so the colour also covers the divider below
    // the bar.
    Column(modifier = modifier.fillMaxWidth().background(containerColor)) {
        // The height is fixed at 54dp, and both side rows fill it so their children centre
        // vertically.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(54.dp)
        ) {
            // The title is laid out first and centred on the whole bar, so a wide action area
            // does not push it off centre; the side slots are drawn over its padding.
            title(
                Modifier
                    .align(Alignment.Center)
                    .padding(horizontal = 64.dp)
            )
            // The navigation row is drawn after the title, so it sits on top and takes taps inside
            // the title's 64dp side padding.
            Row(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .fillMaxHeight(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                navigationIcon()
            }
            // Actions align to the end. Content wider than 64dp overlaps the title text rather
            // than shifting it.
            Row(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .fillMaxHeight(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                actions()
            }
        }
        // The divider sits below the 54dp box and adds its own height to the bar.
        if (showDivider) {
            KHorizontalDivider()
        }
    }
}

/**
 * 返回箭头，点击回调 onBack
 */
@Composable
fun KNavBackIcon(onBack: () -> Unit) {
    // The slot is 40dp wide with 8dp start padding inside it, so the arrow fits in 32dp.
    // ContentScale.Inside never enlarges the icon.
    Image(
        painter = painterResourceSafe(AppTheme.mipmap.icon_arrowleft_nor_skin()),
        contentDescription = "返回",
        modifier = Modifier
            .requiredWidth(40.dp)
            .fillMaxHeight()
            .padding(start = 8.dp)
            .clickableAntiShake(onClick = onBack),
        contentScale = ContentScale.Inside,
    )
}

/**
 * 带返回的标题栏，右侧内容自定义
 * @param canBack 是否显示返回箭头
 * @param navigationIcon 替换默认的返回箭头，为 null 时使用返回箭头
 * @param actions 右侧内容
 */
@Composable
fun KNavTitleCustomAppBar(
    modifier: Modifier = Modifier,
    title: String,
    canBack: Boolean = true,
    showDivider: Boolean = true,
    onBack: () -> Unit,
    navigationIcon: (@Composable () -> Unit)? = null,
    actions: @Composable () -> Unit,
) {
    KTopAppBar(
        modifier = modifier,
        title = { titleModifier -> KPageTitle(text = title, modifier = titleModifier) },
        navigationIcon = {
            when {
                // An explicit navigationIcon is drawn even when canBack is false. With neither,
                // the left slot stays empty.
                navigationIcon != null -> navigationIcon()
                canBack -> KNavBackIcon(onBack)
            }
        },
        actions = actions,
        showDivider = showDivider,
    )
}

/**
 * 带返回的标题栏，右侧为文字按钮（文字为空时不显示）
 */
@Composable
fun KNavTitleActionAppBar(
    title: String,
    showDivider: Boolean,
    actionText: String,
    onBack: () -> Unit,
    onAction: () -> Unit,
) {
    // canBack keeps its default of true, so this bar always shows the back arrow.
    KNavTitleCustomAppBar(
        title = title,
        showDivider = showDivider,
        onBack = onBack,
    ) {
        if (actionText.isNotEmpty()) {
            // The 15dp end padding comes before clickableAntiShake, so it lies outside the tap
            // area.
            KPageActionTitle(
                text = actionText,
                modifier = Modifier
                    .padding(end = 15.dp)
                    .clickableAntiShake(onClick = onAction)
            )
        }
    }
}

/**
 * 聊天页标题栏：标题由 title 绘制，对方在线时标题后显示绿点；编辑（多选）时不显示返回
 * @param name 会话名称，count 群人数，二者作为标题的无障碍描述
 * @param type 会话类型，标题内容由 title 按类型绘制
 */
@Composable
fun KNavTitleCustomAppBarOnLine(
    name: String,
    count: String,
    online: Boolean,
    type: Int,
    isEdit: Boolean,
    onBack: () -> Unit,
    title: @Composable () -> Unit,
    action: @Composable () -> Unit,
) {
    // The semantics description joins name and count with no separator: name "A" and count "(3)"
    // give "A(3)".
    KTopAppBar(
        modifier = Modifier.semantics { contentDescription = "$name$count" },
        title = { titleModifier ->
            Row(modifier = titleModifier, verticalAlignment = Alignment.CenterVertically) {
                title()
                // The 4dp gap and the 8dp dot are added only while online, so the title row is
                // wider then.
                if (online) {
                    Spacer(Modifier.padding(start = 4.dp))
                    Box(
                        Modifier
                            .size(8.dp)
                            .background(colorResourceSafe(AppTheme.colors.color_icon_success_skin()), CircleShape)
                    )
                }
            }
        },
        navigationIcon = {
            if (!isEdit) KNavBackIcon(onBack)
        },
        actions = action,
    )
}
