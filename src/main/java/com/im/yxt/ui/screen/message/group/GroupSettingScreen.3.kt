package com.im.yxt.ui.screen.message.group

import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.im.yxt.common.extensions.Color as ResColor
import com.im.yxt.common.extensions.Painter
import com.im.yxt.common.extensions.clickableAntiShake
import com.im.yxt.common.extensions.orZero
import com.im.yxt.common.network.entity.GroupMemberBean
import com.im.yxt.compose.AppTheme
import com.im.yxt.ui.screen.main.chat.ChatsContract
import com.im.yxt.ui.screen.main.chat.GetAvatarByChatTypeRes
import com.im.yxt.widget.KAsyncCycleImage
import com.im.yxt.widget.swtich.YSwitch
import kotlinx.coroutines.flow.Flow

// Main body of the group settings page: the group header, member grid and the
// list of settings rows; also collects the effect flow.
@Composable
private fun GroupScreenContent(
    state: GroupSettingContract.State,
    event: (GroupSettingContract.Event) -> Unit,
    effectFlow: Flow<GroupSettingContract.Effect>?,
) {
    // The flow is collected and each effect is dropped. Keyed on Unit, this runs once while the
    // composable stays in composition, so a different flow passed in later is not collected. A
    // null flow means nothing is collected.
    LaunchedEffect(Unit) {
        effectFlow?.collect { }
    }
    val groupInfo = state.groupInfo
    val scrollState = rememberScrollState()


    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Padding comes after verticalScroll, so the 20dp bottom gap belongs to the scrolled
        // content and only appears once the user scrolls to the end.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .padding(bottom = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            EDivider()
            // The click modifier comes before height and padding, so the whole 95dp-high area,
            // including the 15dp side padding, responds to taps.
            Row(
                modifier = Modifier
                    .clickableAntiShake {
                        event(GroupSettingContract.Event.GotoGroupIntroductionScreen)
                    }
                    .padding(top = 0.dp)
                    .height(95.dp)
                    .padding(horizontal = 15.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null avatar is passed as "". The second argument is the group-type resource
                // taken from GetAvatarByChatTypeRes.
                KAsyncCycleImage(
                    groupInfo.avatar ?: "",
                    GetAvatarByChatTypeRes(ChatsContract.ChatType.GROUP.type),
                    modifier = Modifier
                        .padding(top = 0.dp)
                        .size(60.dp),
                    contentScale = ContentScale.FillWidth
                )
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 12.dp, end = 10.dp)
                        .align(Alignment.CenterVertically),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The name is capped at one line with an ellipsis, so a long name cannot push
                    // the arrow out of the row.
                    Text(
                        text = groupInfo.displayName,
                        modifier = Modifier,
                        color = ResColor(AppTheme.colors.color_text_skin()),
                        fontSize = 16.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    // TextUtils.isEmpty is true for both null and "", so either value shows the
                    // placeholder sentence.
                    Text(
                        text = if (TextUtils.isEmpty(groupInfo.description)) {
                            "群主很懒，还没有群组简介"
                        } else {
                            // The elvis only satisfies the nullable type. A null description has
                            // already been routed to the placeholder branch.
                            groupInfo.description ?: ""
                        },
                        modifier = Modifier,
                        color = Color(0xFF959595),
                        fontSize = 14.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                }
                Image(
                    painter = Painter(AppTheme.mipmap.icon_mine_arrow_right_skin()),
                    contentDescription = "arrow",
                    modifier = Modifier.size(14.dp),

                    )
            }
            EDivider()
            // Here padding comes before the click modifier, so the 15dp and 10dp margins are
            // outside the tappable area. This differs from the header row above.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp, vertical = 10.dp)
                    .clickableAntiShake {
                        event(GroupSettingContract.Event.GotoGroupMemberScreen)
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "群成员",
                    modifier = Modifier,
                    color = ResColor(AppTheme.colors.color_text_skin()),
                    fontSize = 16.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(Modifier.weight(1f))
                // The 5dp end padding keeps the count text off the arrow that follows it.
                Text(
                    text = "${state.groupMembers.size}位成员",
                    modifier = Modifier
                        .padding(end = 5.dp),
                    color = Color(0xFF959595),
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                Image(
                    painter = Painter(AppTheme.mipmap.icon_mine_arrow_right_skin()),
                    contentDescription = "arrow",
                    modifier = Modifier.size(14.dp),
                )
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 5.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Only the first 8 members get a cell. The count in the "群成员" row still reports
                // the full list size.
                val maxItemsPerColumn = 8
                val Users: MutableList<GroupMemberBean> =
                    state.groupMembers.take(maxItemsPerColumn).toMutableList()
                // Action cells are added after the members as extra GroupMemberBean entries,
                // marked by -1 (invite) and, for managers only, -2 (remove). GroupMemberAvatar
                // receives them in the same call as real members.
                Users.add(GroupMemberBean(0, -1, "邀请"))
                if (state.isCurrentManager) {
                    Users.add(GroupMemberBean(0, -2, "移除"))
                }

                // Ceiling division into rows of five. For example, 8 members plus invite and
                // remove give (10 + 4) / 5 = 2 rows, and 3 members plus invite give (4 + 4) / 5 =
                // 1 row. There is never zero rows, because the invite entry is always present.
                val rowCount = (Users.size + 4) / 5 // 向上取整
                for (row in 0 until rowCount) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Every row always lays out exactly five slots. Keeping the slot count
                        // fixed makes SpaceEvenly place the cells of a short last row in the same
                        // columns as a full row.
                        for (col in 0 until 5) {
                            val index = row * 5 + col
                            if (index < Users.size) {
                                val bean = Users[index]
                                GroupMemberAvatar(state, event, bean)
                            } else {
                                Spacer(Modifier.width(60.dp))
                                // 空占位，避免行宽不足
                            }
                        }
                    }
                }
            }

            EDivider()
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp, vertical = 10.dp)
                    .clickableAntiShake {
                        event(GroupSettingContract.Event.GotoNotice)
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "群公告",
                    modifier = Modifier,
                    color = ResColor(AppTheme.colors.color_text_skin()),
                    fontSize = 16.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(Modifier.weight(1f))
                // Only managers see the arrow, but the row's click sends GotoNotice for every
                // user.
                if (state.isCurrentManager) {
                    Image(
                        painter = Painter(AppTheme.mipmap.icon_mine_arrow_right_skin()),
                        contentDescription = "arrow",
                        modifier = Modifier.size(14.dp),

                        )
                }

            }
            // The notice field wins unless it is null or blank; otherwise the text falls back to
            // groupNotice's content, and then to "". A whitespace-only notice therefore falls
            // through to groupNotice.
            val notice = groupInfo.notice.takeIf { !it.isNullOrBlank() }
                ?: groupInfo.groupNotice?.content ?: ""
            // When no notice text is found, the text line is left out entirely and the divider
            // follows the "群公告" row directly.
            if (notice.isNotEmpty()) {
                Text(
                    text = notice,
                    modifier = Modifier
                        .padding(start = 15.dp, top = 10.dp, end = 15.dp, bottom = 10.dp),
                    color = Color(0xFF959595),
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            EDivider()
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp, vertical = 12.dp)
                    .clickableAntiShake {
                        event(GroupSettingContract.Event.GotoRecord)
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "查找聊天记录",
                    modifier = Modifier,
                    color = ResColor(AppTheme.colors.color_text_skin()),
                    fontSize = 16.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(Modifier.weight(1f))
                Text(
                    text = "图片、视频、文件等",
                    modifier = Modifier
                        .padding(end = 5.dp),
                    color = Color(0xFF959595),
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Image(
                    painter = Painter(AppTheme.mipmap.icon_mine_arrow_right_skin()),
                    contentDescription = "arrow",
                    modifier = Modifier.size(14.dp),

                    )
            }
            EDivider()
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp, vertical = 12.dp)
                    .clickableAntiShake {
                        event(GroupSettingContract.Event.GotoQRScreen)
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "群二维码",
                    modifier = Modifier,
                    color = ResColor(AppTheme.colors.color_text_skin()),
                    fontSize = 16.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(Modifier.weight(1f))

                // The end padding sits inside the 17dp size, so the QR glyph is drawn in 17 − 5 =
                // 12dp and the 5dp gap lies before the arrow.
                Image(
                    painter = Painter(AppTheme.mipmap.icon_group_qr_small_skin()),
                    contentDescription = "add",
                    modifier = Modifier
                        .size(17.dp)
                        .padding(end = 5.dp),
                )
                Image(
                    painter = Painter(AppTheme.mipmap.icon_mine_arrow_right_skin()),
                    contentDescription = "arrow",
                    modifier = Modifier.size(14.dp),

                    )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp, vertical = 12.dp)
                    .clickableAntiShake {
                        event(GroupSettingContract.Event.GotoGroupFileShare)
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "群共享文件",
                    modifier = Modifier,
                    color = ResColor(AppTheme.colors.color_text_skin()),
                    fontSize = 16.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(Modifier.weight(1f))

                Image(
                    painter = Painter(AppTheme.mipmap.icon_mine_arrow_right_skin()),
                    contentDescription = "arrow",
                    modifier = Modifier.size(14.dp),

                    )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp, vertical = 12.dp)
                    .clickableAntiShake {
                        event(GroupSettingContract.Event.UpdateGroupNikeName)
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "我在本群的昵称",
                    modifier = Modifier,
                    color = ResColor(AppTheme.colors.color_text_skin()),
                    fontSize = 16.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(Modifier.weight(1f))

                Image(
                    painter = Painter(AppTheme.mipmap.icon_mine_arrow_right_skin()),
                    contentDescription = "arrow",
                    modifier = Modifier.size(14.dp),

                    )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp, vertical = 12.dp)
                    .clickableAntiShake {
                        event(GroupSettingContract.Event.DeletionChattingRecord)
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "清空聊天记录",
                    modifier = Modifier,
                    color = ResColor(AppTheme.colors.color_text_skin()),
                    fontSize = 16.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(Modifier.weight(1f))

                Image(
                    painter = Painter(AppTheme.mipmap.icon_mine_arrow_right_skin()),
                    contentDescription = "arrow",
                    modifier = Modifier.size(14.dp),

                    )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp, vertical = 12.dp)
                    .clickableAntiShake {
                        event(GroupSettingContract.Event.GotoReportScreen)
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "投诉/举报",
                    modifier = Modifier,
                    color = ResColor(AppTheme.colors.color_text_skin()),
                    fontSize = 16.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(Modifier.weight(1f))

                Image(
                    painter = Painter(AppTheme.mipmap.icon_mine_arrow_right_skin()),
                    contentDescription = "arrow",
                    modifier = Modifier.size(14.dp),

                    )
            }
            EDivider()
            if (state.isShowTop) {
                // The row's own click handler is empty. Only the switch sends OnCheckedChangeTop,
                // and the whole row is hidden unless isShowTop is true.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 15.dp, vertical = 10.dp)
                        .clickableAntiShake { },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "置顶聊天",
                        modifier = Modifier,
                        color = ResColor(AppTheme.colors.color_text_skin()),
                        fontSize = 16.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    Spacer(Modifier.weight(1f))

                    // The checked value comes from state.isTop. Flipping the switch sends the new
                    // value through the event and does not change what is shown by itself.
                    YSwitch(
                        54.dp,
                        27.dp,
                        checked = state.isTop,
                        onCheckedChange = { event(GroupSettingContract.Event.OnCheckedChangeTop(it)) })
                }
            }
            // As with the pin row, tapping the row does nothing; only the switch sends
            // OnCheckedChangeDnd. Unlike that row, this one is always shown.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp, vertical = 10.dp)
                    .clickableAntiShake { },

                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "消息免打扰",
                    modifier = Modifier,
                    color = ResColor(AppTheme.colors.color_text_skin()),
                    fontSize = 16.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(Modifier.weight(1f))

                // The switch shows state.isDnd and reports each change as an event. The displayed
                // value moves only when state is updated with the new value.
                YSwitch(
                    54.dp,
                    27.dp,
                    checked = state.isDnd,
                    onCheckedChange = { event(GroupSettingContract.Event.OnCheckedChangeDnd(it)) })
            }
            EDivider()
            // orZero turns a null type into 0, so the exit row is shown when type is null, zero or
            // negative, and hidden for any positive type.
            if ((groupInfo.type.orZero()) <= 0) {

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(45.dp)
                        .clickableAntiShake {
                            event(GroupSettingContract.Event.exitGroup)
                        },
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "退出群组",
                        color = ResColor(AppTheme.colors.color_text_error_skin()),
                        fontSize = 18.sp
                    )
                }
                EDivider()
            }
        }
    }
}
