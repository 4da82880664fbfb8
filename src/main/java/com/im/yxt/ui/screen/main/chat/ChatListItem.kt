/*
 * Renders one conversation row and reports taps and long presses to the caller. The long-press
 * point is the sum of two remembered offsets: the row's top-left in window coordinates, updated on
 * each layout, and the last press inside the row, written by trackPressPosition. Background,
 * badge, label, summary and mute icon are all derived from the ChatBean, with chatSummary building
 * the one-line preview.
 */
package com.im.yxt.ui.screen.main.chat

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.im.yxt.common.extensions.Color
import com.im.yxt.common.extensions.Painter
import com.im.yxt.common.network.entity.ChatBean
import com.im.yxt.compose.AppTheme
import com.im.yxt.ui.screen.main.friend.RedPoint
import com.im.yxt.ui.screen.message.MsgType

/**
 * 会话列表的一行：头像（未读红点）、名称、时间、最后一条消息摘要、免打扰图标；置顶行底色不同。
 * 长按回调给出按下位置（窗口坐标），用于弹出操作菜单。
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ChatListItem(
    shortCodeMap: Map<String, Int>,
    item: ChatBean,
    onItemClick: (ChatBean) -> Unit,
    onLongPress: (ChatBean, Offset) -> Unit,
) {
    // Press point relative to the row; pointerInput is keyed on Unit, so the tracking loop starts
    // once and keeps writing into this state.
    val touch = remember { mutableStateOf(Offset.Zero) }
    // For example, a row whose top-left is at (0, 300), pressed at (40, 20) inside it, reports
    // (40, 320).
    val itemTopLeft = remember { mutableStateOf(Offset.Zero) }
    // Selection wins over pinning: a pinned row that is long-pressed shows the selected colour.
    val background = when {
        item.isSel -> AppTheme.colors.color_background_secondary50_skin()
        item.top == true -> AppTheme.colors.color_layer_secondary50_skin()
        else -> AppTheme.colors.color_background_skin()
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(72.dp)
            .background(background.Color())
            .onGloballyPositioned { itemTopLeft.value = it.localToWindow(Offset.Zero) }
            .pointerInput(Unit) { awaitPointerEventScope { trackPressPosition(touch) } }
            .combinedClickable(
                onClick = { onItemClick(item) },
                onLongClick = { onLongPress(item, itemTopLeft.value + touch.value) },
            )
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box {
            ChatHeaderAvatar(item)
            // A null unread count counts as 0, so no badge is drawn.
            val unread = item.num ?: 0
            if (unread > 0) {
                RedPoint(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .offset(x = 6.dp, y = (-6).dp)
                        .size(18.dp)
                        .background(AppTheme.colors.error_400_skin().Color(), CircleShape),
                    count = unread,
                )
            }
        }
        Column(modifier = Modifier.weight(1f).padding(start = 12.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // fill = false lets the name be narrower than its share, so the label sits right
                // after it.
                Text(
                    text = item.displayName,
                    modifier = Modifier.weight(1f, fill = false),
                    color = AppTheme.colors.color_text_skin().Color(),
                    fontSize = 16.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                // Only system and helper conversations show the label.
                if (item.chatType == ChatsContract.ChatType.SYSTEM.type || item.chatType == ChatsContract.ChatType.HELPER.type) {
                    ChatLabel()
                }
                // This spacer and the name split the width left after the label and time equally,
                // which pushes the time to the end and caps the name at half; e.g. 200 dp left
                // gives the name at most 100 dp.
                Box(modifier = Modifier.weight(1f))
                Text(
                    text = item.displayTime,
                    color = AppTheme.colors.color_text_weak_skin().Color(),
                    fontSize = 12.sp,
                    maxLines = 1,
                )
            }
            Row(modifier = Modifier.padding(top = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = chatSummary(item),
                    modifier = Modifier.weight(1f),
                    color = AppTheme.colors.color_text_subtle_skin().Color(),
                    fontSize = 13.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                // A null isDnd counts as not muted.
                if (item.isDnd == true) {
                    Image(
                        painter = AppTheme.mipmap.icon_chat_mute_skin().Painter(),
                        contentDescription = "dnd",
                        modifier = Modifier.padding(start = 6.dp).size(14.dp),
                    )
                }
            }
        }
    }
}

/** 摘要：文字消息显示内容，其他类型显示 [类型]；群聊前加发送者名，有人@我时加提示 */
private fun chatSummary(item: ChatBean): String {
    // Null or empty content gives an empty summary, with no @ marker or sender prefix.
    val content = item.content.orEmpty()
    if (content.isEmpty()) return ""
    // A missing type is treated as text.
    val type = item.type ?: MsgType.TEXT
    // Text, tip types and every message in a system conversation show the raw content; any other
    // type shows its label in brackets.
    val text = if (type == MsgType.TEXT || MsgType.isTip(type) || item.chatType == ChatsContract.ChatType.SYSTEM.type) content
    else "[${MsgType.labelOf(type)}]"
    val sender = item.sendNickname.orEmpty()
    // The prefix needs both a group chat and a non-empty nickname; e.g. sender A and content hi
    // give "A: hi".
    val prefix = if (item.isGroup && sender.isNotEmpty()) "$sender: " else ""
    // The @ marker goes before the prefix, giving "[有人@我]A: hi".
    return (if (item.hasAtUserIds) "[有人@我]" else "") + prefix + text
}
