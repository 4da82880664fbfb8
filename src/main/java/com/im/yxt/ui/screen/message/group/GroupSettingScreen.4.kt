package com.im.yxt.ui.screen.message.group

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.im.yxt.common.extensions.Color
import com.im.yxt.common.extensions.Painter
import com.im.yxt.common.extensions.clickableAntiShake
import com.im.yxt.common.extensions.orZero
import com.im.yxt.common.network.entity.GroupMemberBean
import com.im.yxt.compose.AppTheme
import com.im.yxt.datacenter.DataCenter
import com.im.yxt.ui.screen.main.chat.ChatsContract
import com.im.yxt.ui.screen.main.chat.GetAvatarByChatTypeRes
import com.im.yxt.widget.KAsyncCycleImage

//群成员头像显示，userId 为 -1、-2 时显示添加和删除图标
@Composable
private fun GroupMemberAvatar(
    state: GroupSettingContract.State,
    event: (GroupSettingContract.Event) -> Unit,
    bean: GroupMemberBean
) {
    Column(
        modifier = Modifier
            .width(60.dp)
            .padding(horizontal = 0.dp, vertical = 5.dp)
            .clickableAntiShake {
                // The same event fires for member avatars and for the add and remove tiles, so the
                // receiver must tell them apart by userId.
                event(GroupSettingContract.Event.MemberClick(bean))
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The -1 and -2 userIds are placeholder tiles, not real members. They still pass through
        // the MemberClick handler and still get the name row below, which uses their displayName.
        when {
            bean.userId == -1L -> Image(
                painter = AppTheme.mipmap.icon_group_member_add_skin().Painter(),
                contentDescription = "add",
                modifier = Modifier.size(60.dp)
            )

            bean.userId == -2L -> Image(
                painter = AppTheme.mipmap.icon_group_member_reduce_skin().Painter(),
                contentDescription = "reduce",
                modifier = Modifier.size(60.dp)
            )

            else -> Box(
                modifier = Modifier.size(60.dp)
            ) {
                // A missing avatar URL becomes an empty string, and the group-type image is the
                // fallback on load failure.
                KAsyncCycleImage(
                    modifier = Modifier.size(60.dp),
                    imgUrl = bean.avatar.orEmpty(),
                    placeHolder = GetAvatarByChatTypeRes(ChatsContract.ChatType.GROUP.type),
                    contentScale = ContentScale.FillWidth,
                )
                // Any permissionType below 3 gets a badge. Only 1 shows the owner colour and
                // label; every other value below 3, including 0 and negatives, shows the admin
                // badge. The existing note gives the two colours.
                if (bean.permissionType.orZero() < 3) {//角标：群主、管理员标识
                    val isGroupOwner =
                        bean.permissionType.orZero() == 1//是群主
                    val viewColor =
                        if (isGroupOwner) Color(0xFFF2CA4F) else Color(0xFF32D55B)//管理员：32D55B，群主：F2CA4F
                    val text = if (isGroupOwner) "群主" else "管理员"
                    //标签
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .height(13.dp)
                            .background(viewColor, shape = RoundedCornerShape(12.dp))
                            .padding(horizontal = 5.dp, vertical = 0.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The 13dp badge fits one line only, so long labels are ellipsized, not
                        // wrapped.
                        Text(
                            text = text,
                            color = Color(0xFFFFFFFF),
                            fontSize = 10.sp,
                            textAlign = TextAlign.Center,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            softWrap = false
                        )
                    }
                }
            }
        }

        //姓名
        val tvName =
            if (bean.userId == DataCenter.myUserId && !state.groupInfo.remarkNickName.isNullOrEmpty()) state.groupInfo.remarkNickName else bean.displayName//如果是登录用户并且群备注不为空，则显示群备注
        // Only the current user's tile swaps in the group remark; every other member always shows
        // displayName.
        Box(
            modifier = Modifier
                .width(60.dp)
                .height(30.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = tvName.orEmpty(),
                color = AppTheme.colors.color_text_skin().Color(),
                fontSize = 14.sp,
                lineHeight = 14.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                textAlign = TextAlign.Center,
            )
        }
    }
}
