package com.im.yxt.ui.screen.message.group

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.im.yxt.common.extensions.Color
import com.im.yxt.compose.AppTheme

/**
 * Full-width 10 dp band filled with the theme's secondary layer colour, used to separate sections.
 */
@Composable
fun EDivider() {
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(10.dp)
            .background(Color(AppTheme.colors.color_layer_secondary50_skin())),
    )
}
@Preview("GroupScreenPreview2")
@Composable
fun GroupScreenPreview2() {
    // Ten members: the first two set every field, the other eight set only userName and take
    // defaults for the rest. This gives a list longer than a short row.
    val members = listOf(
        com.im.yxt.common.network.entity.GroupMemberBean(
            10086L,
            42L,
            "Alice",
            "Alice（我）",
            "https://example.com/avatar/alice.png",
            2,
            "2025-08-01 10:00:00",
            false,
            false,
            true,
            "YXT 技术交流群",
            "我的技术群",
            2,
            0,
            0L
        ),
        com.im.yxt.common.network.entity.GroupMemberBean(
            10086L,
            1001L,
            "Bob",
            "Bob同学",
            "https://example.com/avatar/bob.png",
            1,
            "2025-08-02 09:30:00",
            false,
            false,
            true,
            "YXT 技术交流群",
            "我的技术群",
            1,
            0,
            0L
        ),
        com.im.yxt.common.network.entity.GroupMemberBean(
            userName = "Bob2"
        ),com.im.yxt.common.network.entity.GroupMemberBean(
            userName = "Bob3"
        ),com.im.yxt.common.network.entity.GroupMemberBean(
            userName = "Bob4"
        ),com.im.yxt.common.network.entity.GroupMemberBean(
            userName = "Bob5"
        ),com.im.yxt.common.network.entity.GroupMemberBean(
            userName = "Bob6"
        ),com.im.yxt.common.network.entity.GroupMemberBean(
            userName = "Bob733333"
        ),com.im.yxt.common.network.entity.GroupMemberBean(
            userName = "Bob8"
        ),com.im.yxt.common.network.entity.GroupMemberBean(
            userName = "Bob9"
        ),com.im.yxt.common.network.entity.GroupMemberBean(
            userName = "Bob10"
        )
    )
    // Positional arguments, so their order must follow the GroupBean constructor. The members list
    // and 42L are passed near the end.
    val groupBean = com.im.yxt.common.network.entity.GroupBean(
        10086L,
        "YXT 技术交流群",
        "Android / Kotlin / IM 协议技术交流Android / Kotlin / IM 协议技术交流Android / Kotlin / IM 协议技术交流",
        42L,
        0L,
        0,
        "Alice",
        256,
        "2025-08-01 10:00:00",
        "https://example.com/group/avatar.png",
        "https://example.com/group/avatar_thumb.png",
        null,
        com.im.yxt.common.network.entity.GroupNoticeBean(
            content = "本周五 18:00 发布新版本，请关注测试群。"
        ),
        null,
        null,
        "显示群昵称",
        "我的群昵称",
        "显示群名称",
        "我的技术群（备注）",
        false,
        false,
        false,
        "",
        true,
        true,
        true,
        true,
        false,
        true,
        false,
        true,
        members,
        42L
    )


    // Passes no controller or flow and a no-op function, so any event the screen sends is dropped
    // and only the state below drives what is drawn.
    GroupScreenSkeleton(
        controller = null,
        state = GroupSettingContract.State(
            groupBean = groupBean,
            openGroupSaveSwitch = true,
        )
        ,
        function = {},
        flow = null
    )
}
@Preview("GroupScreenPreview3")
@Composable
fun GroupScreenPreview3() {
    // Same data as GroupScreenPreview2, built again. A change in one preview does not reach the
    // other.
    val members = listOf(
        com.im.yxt.common.network.entity.GroupMemberBean(
            10086L,
            42L,
            "Alice",
            "Alice（我）",
            "https://example.com/avatar/alice.png",
            2,
            "2025-08-01 10:00:00",
            false,
            false,
            true,
            "YXT 技术交流群",
            "我的技术群",
            2,
            0,
            0L
        ),
        com.im.yxt.common.network.entity.GroupMemberBean(
            10086L,
            1001L,
            "Bob",
            "Bob同学",
            "https://example.com/avatar/bob.png",
            1,
            "2025-08-02 09:30:00",
            false,
            false,
            true,
            "YXT 技术交流群",
            "我的技术群",
            1,
            0,
            0L
        ),
        com.im.yxt.common.network.entity.GroupMemberBean(
            userName = "Bob2"
        ),com.im.yxt.common.network.entity.GroupMemberBean(
            userName = "Bob3"
        ),com.im.yxt.common.network.entity.GroupMemberBean(
            userName = "Bob4"
        ),com.im.yxt.common.network.entity.GroupMemberBean(
            userName = "Bob5"
        ),com.im.yxt.common.network.entity.GroupMemberBean(
            userName = "Bob6"
        ),com.im.yxt.common.network.entity.GroupMemberBean(
            userName = "Bob733333"
        ),com.im.yxt.common.network.entity.GroupMemberBean(
            userName = "Bob8"
        ),com.im.yxt.common.network.entity.GroupMemberBean(
            userName = "Bob9"
        ),com.im.yxt.common.network.entity.GroupMemberBean(
            userName = "Bob10"
        )
    )
    // Must stay in step with GroupScreenPreview2 if both previews are meant to show the same
    // group.
    val groupBean = com.im.yxt.common.network.entity.GroupBean(
        10086L,
        "YXT 技术交流群",
        "Android / Kotlin / IM 协议技术交流Android / Kotlin / IM 协议技术交流Android / Kotlin / IM 协议技术交流",
        42L,
        0L,
        0,
        "Alice",
        256,
        "2025-08-01 10:00:00",
        "https://example.com/group/avatar.png",
        "https://example.com/group/avatar_thumb.png",
        null,
        com.im.yxt.common.network.entity.GroupNoticeBean(
            content = "本周五 18:00 发布新版本，请关注测试群。"
        ),
        null,
        null,
        "显示群昵称",
        "我的群昵称",
        "显示群名称",
        "我的技术群（备注）",
        false,
        false,
        false,
        "",
        true,
        true,
        true,
        true,
        false,
        true,
        false,
        true,
        members,
        42L
    )
    // Renders one avatar for members[0], so the list must not be empty. That member's second
    // argument, 42L, matches the 42L passed fourth and last to GroupBean.
    GroupMemberAvatar(
        state = GroupSettingContract.State(
            groupBean = groupBean,
            openGroupSaveSwitch = true,
        )
        ,

        function = {},
        bean = members[0]
    )
}
