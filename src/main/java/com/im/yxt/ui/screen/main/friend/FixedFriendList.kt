package com.im.yxt.ui.screen.main.friend

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.im.yxt.common.extensions.Color
import com.im.yxt.common.extensions.Painter
import com.im.yxt.common.extensions.clickableAntiShake
import com.im.yxt.common.extensions.orZero
import com.im.yxt.compose.AppTheme
import com.im.yxt.ui.screen.main.MainJumpUtils
import com.im.yxt.ui.screen.message.file.EDivider
import com.im.yxt.widget.KHorizontalDivider

import kotlinx.coroutines.flow.Flow

/**
 * Stacks the four rows in one Column. Taps go through the clickableAntiShake extension instead of
 * plain clickable, so that extension decides when a handler actually runs.
 */
@Composable
fun FixedFriendList(state: FriendContract.State, event: (FriendContract.Event) -> Unit, effectFlow: Flow<FriendContract.Effect>?) {
    Column(modifier = Modifier) {
        // The 15dp top padding comes before the fixed height, so it adds space above this first
        // row: it takes 70dp in total, with 55dp of content. The later rows have no top padding
        // and sit directly beneath each other.
        Row(modifier = Modifier
            .padding(top = 15.dp)
            .fillMaxWidth()
            .height(55.dp)
            .padding(start = 14.dp, end = 20.dp)
            .clickableAntiShake { event(FriendContract.Event.NewFriendClickEvent) },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start) {
            // The 48dp box is wider than the 35dp icon so the badge can overlap it. The icon is
            // pushed 8dp down. The badge spans 24dp to 42dp across and starts 2dp from the top, so
            // it covers the icon's top-right corner and stays inside the box.
            Box(modifier = Modifier.width(48.dp), contentAlignment = Alignment.TopStart) {
                Image(
                    painter = Painter(AppTheme.mipmap.icon_friend_friend_skin()),
                    contentDescription = "new friend",
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .size(35.dp)
                )
                // Unread friend-request badge
                if (state.applyNotReadCount.orZero() > 0) {
                    // The modifier order is align, padding, size, background. The padding
                    // therefore moves the badge, and the red circle is painted only over the 18dp
                    // square after it. RedPoint gets the raw count, while the guard above uses the
                    // orZero value.
                    RedPoint(
                        modifier = Modifier
                            .align(Alignment.TopStart)
                            .padding(start = 24.dp, top = 2.dp)
                            .size(18.dp)
                            .background(Color(AppTheme.colors.error_400_skin()), CircleShape), count = state.applyNotReadCount
                    )
                }
            }

            // A zero-width spacer. The 48dp box already gives the gap that other rows get from a
            // 35dp icon plus a 14dp spacer, which is 49dp, so the labels line up within 1dp.
            Spacer(modifier = Modifier.width(0.dp))
            // Both this column and its inner Row fill the row height, so the label and arrow are
            // centred vertically in the 55dp.
            Column(modifier = Modifier.fillMaxHeight()) {
                Row(modifier = Modifier.fillMaxHeight(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                    Text(text = "新朋友", modifier = Modifier, color = Color(AppTheme.colors.color_text_skin()), fontSize = 16.sp, maxLines = 1)
                    // The weighted spacer takes all the free width and pushes the arrow to the
                    // trailing edge, just inside the 20dp end padding.
                    Spacer(modifier = Modifier.weight(1f))

                    Image(
                        painter = Painter(AppTheme.mipmap.icon_mine_arrow_right_skin()),
                        contentDescription = "arrow",
                        modifier = Modifier.size(15.dp)
                    )
                }
                // The divider lies inside the label column, so it starts under the label and not
                // under the icon.
                KHorizontalDivider(Modifier)
            }
        }

        // Group-chat row. Its tap is reported as GroupClickEvent for the screen's event handler to
        // act on.
        Row(modifier = Modifier
            .fillMaxWidth()
            .height(55.dp)
            .padding(start = 14.dp, end = 20.dp)
            .clickableAntiShake { event(FriendContract.Event.GroupClickEvent) },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start) {

            Image(
                painter = Painter(AppTheme.mipmap.icon_friend_group_skin()),
                contentDescription = "new friend",
                modifier = Modifier.size(35.dp)
            )


            Spacer(modifier = Modifier.width(14.dp))
            Column(modifier = Modifier.fillMaxHeight()) {
                Row(modifier = Modifier.fillMaxHeight(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                    Text(text = "群聊", modifier = Modifier, color = Color(AppTheme.colors.color_text_skin()), fontSize = 16.sp, maxLines = 1)
                    Spacer(modifier = Modifier.weight(1f))
                    Image(
                        painter = Painter(AppTheme.mipmap.icon_mine_arrow_right_skin()),
                        contentDescription = "arrow",
                        modifier = Modifier.size(15.dp)
                    )
                }
                KHorizontalDivider(Modifier)
            }
        }


        // This row does not use the event callback. It calls MainJumpUtils.gotoSysScreen(0)
        // directly, so the FriendContract handler never sees this tap.
        Row(modifier = Modifier
            .fillMaxWidth()
            .height(55.dp)
            .padding(start = 14.dp, end = 20.dp)
            .clickableAntiShake { MainJumpUtils.gotoSysScreen(0) },
            verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {

            Image(
                painter = Painter(AppTheme.mipmap.icon_chat_sys_skin()),
                contentDescription = "new friend",
                modifier = Modifier.size(35.dp)
            )
            Spacer(modifier = Modifier.width(14.dp))
            Column(modifier = Modifier.fillMaxHeight()) {


                Row(modifier = Modifier.fillMaxHeight(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                    Text(text = "系统消息", modifier = Modifier, color = Color(AppTheme.colors.color_text_skin()), fontSize = 16.sp, maxLines = 1)
                    Spacer(modifier = Modifier.weight(1f))
                    Image(
                        painter = Painter(AppTheme.mipmap.icon_mine_arrow_right_skin()),
                        contentDescription = "arrow",
                        modifier = Modifier.size(15.dp)
                    )
                }
                KHorizontalDivider(Modifier)
            }
        }


        // File-helper row, reported as HelperClickEvent. Its label column has no
        // KHorizontalDivider; the EDivider after the row ends the list instead.
        Row(modifier = Modifier
            .fillMaxWidth()
            .height(55.dp)
            .padding(start = 14.dp, end = 20.dp)
            .clickableAntiShake { event(FriendContract.Event.HelperClickEvent) },
            verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {


            Image(
                painter = Painter(AppTheme.mipmap.icon_chat_helper_skin()),
                contentDescription = "new friend",
                modifier = Modifier.size(35.dp)
            )

            Spacer(modifier = Modifier.width(14.dp))
            Column(modifier = Modifier.fillMaxHeight()) {
                Row(modifier = Modifier.fillMaxHeight(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                    Text(text = "文件助手", modifier = Modifier, color = Color(AppTheme.colors.color_text_skin()), fontSize = 16.sp, maxLines = 1)
                    Spacer(modifier = Modifier.weight(1f))
                    Image(
                        painter = Painter(AppTheme.mipmap.icon_mine_arrow_right_skin()),
                        contentDescription = "arrow",
                        modifier = Modifier.size(15.dp)
                    )
                }
            }
        }
        // Placed outside every row, so it takes the Column's width and not the label column's
        // width.
        EDivider()

    }
}

/**
 * Preview state uses an empty search string and 100 unread requests, so the badge path is drawn. A
 * no-op event lambda and a null effect flow are enough because this list only sends events.
 */
@Preview(showBackground = true)
@Composable
private fun Preview() {
    FixedFriendList(state = FriendContract.State(searchKeyWords = "", applyNotReadCount = 100), event = {}, effectFlow = null)
}
