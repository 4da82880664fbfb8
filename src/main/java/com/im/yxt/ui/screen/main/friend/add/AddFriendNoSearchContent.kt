/*
 * Renders three tappable entries for adding friends: a compact chip for the user's own QR code, a
 * "scan" row and a "share with friends" row. Each tap goes through clickableAntiShake and calls
 * the caller's event callback with one fixed AddFriendContract.Event, so this composable keeps no
 * state and leaves navigation, scanning and sharing to whoever handles the events. The three Rows
 * are emitted without a container of their own, so the parent must stack them, as the Preview's
 * Column does.
 */
package com.im.yxt.ui.screen.main.friend.add

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.im.yxt.common.extensions.Color
import com.im.yxt.common.extensions.Painter
import com.im.yxt.common.extensions.clickableAntiShake
import com.im.yxt.compose.AppTheme

@Composable
fun AddFriendNoSearchContent(
    state: AddFriendContract.State,
    event: (AddFriendContract.Event) -> Unit
) {
    // Modifier order sets the geometry: the 12dp top padding sits outside the 133x32dp tinted
    // shape, so the chip takes 44dp of height but only the lower 32dp is coloured.
    Row(
        modifier = Modifier
            .padding(top = 12.dp)
            .width(133.dp)
            .height(32.dp)
            .background(
                color = androidx.compose.ui.graphics.Color(0xFFE5E7FF),
                shape = RoundedCornerShape(4.dp)
            )
            .clickableAntiShake {
                // clickableAntiShake comes after the padding in the chain, so only the 32dp chip
                // reacts to taps, not the gap above it.
                event(AddFriendContract.Event.GotoQRScreenEvent)
            },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
    ) {
        Text(
            text = "我的二维码：",
            color = AppTheme.colors.color_text_primary_skin().Color(),
            fontSize = 13.sp,
        )
        Image(
            painter = AppTheme.mipmap.icon_message_personal_info_qr_skin().Painter(),
            contentDescription = "arrow",
            modifier = Modifier
                .padding(start = 2.dp)
                .size(14.dp)
        )
    }

    // The 22dp top padding lies outside the 43dp row, and the start/end insets are applied before
    // the click handler, so the 14dp and 20dp side margins are not tappable.
    Row(
        modifier = Modifier
            .padding(top = 22.dp)
            .fillMaxWidth()
            .height(43.dp)
            .padding(start = 14.dp, end = 20.dp)
            .clickableAntiShake {
                event(AddFriendContract.Event.ScanQr)
            },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Image(
            painter = AppTheme.mipmap.icon_friend_add_friend_scan_skin().Painter(),
            contentDescription = "collect",
            modifier = Modifier.size(41.dp)
        )

        Spacer(modifier = Modifier.width(23.dp))

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // maxLines = 1 on both lines keeps the 16sp title, the 2dp gap and the 14sp subtitle
            // within the fixed 43dp row height instead of wrapping and clipping.
            Text(
                text = "扫一扫",
                color = AppTheme.colors.color_text_skin().Color(),
                fontSize = 16.sp,
                maxLines = 1,
            )

            Text(
                modifier = Modifier.padding(top = 2.dp),
                text = "扫描二维码名片",
                color = AppTheme.colors.color_text_subtle_skin().Color(),
                fontSize = 14.sp,
                maxLines = 1,
            )
        }

        // The weighted Spacer takes whatever width is left after the icon, gap and texts, which
        // pushes the arrow against the end inset whatever the text length.
        Spacer(modifier = Modifier.weight(1f))

        Image(
            painter = AppTheme.mipmap.icon_mine_arrow_right_skin().Painter(),
            contentDescription = "arrow",
            modifier = Modifier.size(20.dp)
        )
    }

    // This row mirrors the scan row except for its icon, texts and the ShareOfficeWebSite event,
    // so spacing changes need to be made in both rows.
    Row(
        modifier = Modifier
            .padding(top = 22.dp)
            .fillMaxWidth()
            .height(43.dp)
            .padding(start = 14.dp, end = 20.dp)
            .clickableAntiShake {
                event(AddFriendContract.Event.ShareOfficeWebSite)
            },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Image(
            painter = AppTheme.mipmap.icon_friend_add_friend_share_skin().Painter(),
            contentDescription = "collect",
            modifier = Modifier.size(41.dp)
        )

        Spacer(modifier = Modifier.width(23.dp))

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = "分享给好友",
                color = AppTheme.colors.color_text_skin().Color(),
                fontSize = 16.sp,
                maxLines = 1,
            )

            Text(
                modifier = Modifier.padding(top = 2.dp),
                text = "分享链接给好友，一起来玩吧",
                color = AppTheme.colors.color_text_subtle_skin().Color(),
                fontSize = 14.sp,
                maxLines = 1,
            )
        }

        Spacer(modifier = Modifier.weight(1f))

        Image(
            painter = AppTheme.mipmap.icon_mine_arrow_right_skin().Painter(),
            contentDescription = "arrow",
            modifier = Modifier.size(20.dp)
        )
    }
}

@Preview
@Composable
private fun Preview() {
    // A default State and an empty event lambda let the preview render without a handler, so taps
    // there do nothing.
    val state = AddFriendContract.State()
    // The centred Column stacks the rows and centres the fixed-width QR chip, while the
    // fillMaxWidth rows span the whole width.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.color_background_skin().Color()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AddFriendNoSearchContent(state) {

        }
    }
}
