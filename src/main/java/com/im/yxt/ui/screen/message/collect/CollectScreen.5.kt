package com.im.yxt.ui.screen.message.collect

import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.im.yxt.common.extensions.Color
import com.im.yxt.compose.AppTheme
import com.im.yxt.datacenter.DataCenter
import com.im.yxt.ui.screen.message.parseShortcodeToAnnotated

// Draws a single collect list item: a name line with shortcode-aware text,
// and a nickname and time row beneath it, with long-click handling.
@Composable
fun CollectItemText(
    name: String,
    nickname: String,
    time: String,
    onClick: (String) -> Unit = {},
    onLongClick: (String) -> Unit = {}
) {
    val shortCodeMap = DataCenter.shortCodeMap
    // The parse is redone only when the name or the shortcode map instance changes; 20.sp sets the
    // size of the inline images.
    val (parsedText, inlineContent) = remember(name, shortCodeMap) {
        parseShortcodeToAnnotated(name, DataCenter.shortCodeMap, 20.sp)
    }
    val interactionSource = remember { MutableInteractionSource() }

    // 定义点击事件
    val clickText = remember(onLongClick, name) { { onLongClick(name) } }

    // Taps do nothing and there is no ripple; only a long press reports the name. The clickable
    // comes after the padding, so the 10dp border does not take touches.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 42.dp)
            .background(Color(AppTheme.colors.color_background_skin()), RoundedCornerShape(4.dp))
            .padding(10.dp)
            .combinedClickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = {

                },
                onLongClick = clickText // 结合长按效果
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only text that contains shortcodes is limited to two lines with an ellipsis; plain names
        // wrap without a line limit.
        if (inlineContent.isNotEmpty()) {
            Text(
                text = parsedText,
                color = Color(AppTheme.colors.color_text_skin()),
                fontSize = 16.sp,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis, // 超出部分用省略号
                maxLines = 2,
                inlineContent = inlineContent
            )
        } else {
            Text(
                text = name,
                color = Color(AppTheme.colors.color_text_skin()),
                fontSize = 16.sp,
                textAlign = TextAlign.Start
            )
        }
        // Takes any height left over from the 42dp minimum, so the nickname row stays at the
        // bottom.
        Spacer(modifier = Modifier.weight(1f))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = nickname,
                color = Color(AppTheme.colors.color_text_subtle_skin()),
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
            // Pushes the time to the end of the row, whatever the nickname's length.
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = time,
                color = Color(AppTheme.colors.color_text_subtle_skin()),
                fontSize = 11.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
        }

    }
}
