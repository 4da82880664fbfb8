/*
 * Draws a chat screen header: a 40dp title bar with an icon at its right end, and below it a label
 * row with a tappable icon-and-text group at the right. The icon records its window bounds
 * whenever it is laid out, and its click hands the last recorded bounds to onShowPop, so the
 * caller can place a popup next to it. The lower group only forwards taps to onClear. Both
 * callbacks default to doing nothing, and the rectangle is the only state the composable keeps.
 */
package com.im.yxt.ui.screen.main.chat

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.im.yxt.common.extensions.Color
import com.im.yxt.common.extensions.Painter
import com.im.yxt.common.extensions.clickableAntiShake
import com.im.yxt.compose.AppTheme

@Composable
fun ChatTopBar(
    onClear: () -> Unit = {},
    onShowPop: (Rect) -> Unit = {},
) {
    // Holds Rect.Zero until the icon is first positioned. It is remembered, so the last measured
    // bounds survive recomposition and are still there when the click handler reads them.
    var componentGlobalRect by remember { mutableStateOf(Rect.Zero) }
    // Horizontal padding comes before fillMaxWidth, so the content is the parent width minus 16dp
    // on each side. The bottom padding adds 10dp below the second row.
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .padding(bottom = 10.dp)
    ) {
        // The title and the icon share one box. Because the title is centered on the full width
        // and the icon is pinned to the end, the title stays centered no matter how wide the icon
        // is.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp)
        ) {
            Text(
                text = "消息",
                modifier = Modifier.align(Alignment.Center),
                color = Color(AppTheme.colors.color_text_skin()),
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // boundsInWindow gives window coordinates, so the rectangle passed on at click time
            // describes the 20dp icon's place in the whole window, not within this bar.
            Image(
                painter = Painter(AppTheme.mipmap.icon_chat_add_group_skin()),
                contentDescription = "add group",
                modifier = Modifier
                    .size(20.dp)
                    .align(Alignment.CenterEnd)
                    .onGloballyPositioned { coordinates ->
                        componentGlobalRect = coordinates.boundsInWindow()
                    }
                    .clickableAntiShake(onClick = { onShowPop(componentGlobalRect) })
            )
        }

        Row(
            modifier = Modifier
                .padding(top = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            Text(
                text = "近期消息",
                modifier = Modifier,
                color = Color(AppTheme.colors.color_text_skin()),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // The weighted spacer takes all the width left in the row, which pushes the clear
            // group to the right edge. The 2dp spacedBy gap still applies on either side of it.
            Spacer(modifier = Modifier.weight(1f))
            // The click handler sits on the whole inner row, so a tap on either the icon or its
            // text calls onClear.
            Row(
                modifier = Modifier.clickableAntiShake { onClear() },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(2.dp)
            ) {
                Image(
                    painter = Painter(AppTheme.mipmap.icon_chat_all_read_skin()),
                    contentDescription = "all read",
                    modifier = Modifier.size(16.dp),
                )
                Text(
                    text = "一键已读",
                    modifier = Modifier,
                    color = Color(AppTheme.colors.color_text_subtle_skin()),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }


    }
}

@Preview()
@Composable
private fun Preview() {
    // The two no-op lambdas are positional: the first is onClear and the second is onShowPop.
    ChatTopBar({}, {})
}
