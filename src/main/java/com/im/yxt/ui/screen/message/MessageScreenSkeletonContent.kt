/*
 * Draws the message screen's leading slot, switching on isMulMode: a back arrow in normal mode, or
 * a text cancel button in multi-select mode. Both use anti-shake click handling.
 */
package com.im.yxt.ui.screen.message

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.im.yxt.common.extensions.Color
import com.im.yxt.common.extensions.clickableAntiShake
import com.im.yxt.common.extensions.painterResourceSafe
import com.im.yxt.compose.AppTheme

/**
 * Holds the screen state and event sink. Each invocation composes the slot, so it reads the
 * current isMulMode.
 */
class MessageScreenSkeletonContent(
    private val state: MessageContract.State,
    private val event: (MessageContract.Event) -> Unit
) {
    @Composable
    operator fun invoke() {
        // Fixed 56dp full-height slot with its children start-aligned. Both branches fit: for
        // example, 15dp padding plus the 32dp cancel box is 47dp.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .requiredWidth(56.dp),
            contentAlignment = Alignment.CenterStart,
        ) {
            // 自定义返回图标和点击事件,支持抖动过滤
                if (!state.isMulMode) {
                    // Padding comes after requiredWidth, so the 32dp width includes the 8dp start
                    // inset, leaving 24dp for the icon. A click pops the back stack.
                    Image(
                        painter = painterResourceSafe(AppTheme.mipmap.icon_arrowleft_nor_skin()),
                        contentDescription = "",
                        modifier = Modifier
                            .requiredWidth(32.dp)
                            .fillMaxHeight().padding(start = 8.dp)
                            .clickableAntiShake(onClick = MessageScreenPopBackActionNested),
                        contentScale = ContentScale.Inside
                    )
        } else {
            // remember(event) keeps one action instance while the event sink is unchanged, so
            // recomposition does not hand clickableAntiShake a new lambda.
            Box(modifier = Modifier
                .padding(start = 15.dp)
                .fillMaxHeight()
                .requiredWidth(32.dp)
                .clickableAntiShake(onClick = remember(event) { MessageScreenCancelMulClickAction(event) })
                ,
                contentAlignment = Alignment.Center,
            ) {
                // A single line with ellipsis keeps the label from wrapping inside the 32dp box.
                Text(
                    text = "取消",
                    modifier = Modifier,
                    color = Color(AppTheme.colors.color_text_skin()),
                    fontSize = 16.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
    }
    }
}
