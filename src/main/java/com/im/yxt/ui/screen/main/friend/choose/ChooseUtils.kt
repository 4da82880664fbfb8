/*
 * Holds shared choose-screen settings: a process-wide cache of local group members and enums that
 * map each screen type and selection mode to an int code and a display name.
 */
package com.im.yxt.ui.screen.main.friend.choose

import com.im.yxt.common.network.entity.GroupMemberBean

object ChooseUtils {

    //本地群成员列表
    var localGroupMembers = listOf<GroupMemberBean>()

    //界面类型
    enum class ChooseType(val type: Int, val typeName: String) {
        SHARE_BUSINESS_CARD(0, "分享名片"),
        GROUP_CREATE(1, "群创建"),
        INVITE_FRIENDS_INTO_GROUP(2, "邀请好友进群"),
        SHARE_PERSONAL_CARD(3, "分享个人名片"),
        SHARE_GROUP_CARD(4, "分享群名片"),
        SHARE_OFFICE_WEB_SITE(5, "分享官方链接")
    }

    //选择模式
    enum class SelMode(val type: Int, val typeName: String) {
        SINGLE(0, "单选"),
        MUL(1, "多选"),
        /**
         * SINGLE_MUL has code 3, not 2, so a code does not equal the enum's ordinal.
         */
        SINGLE_MUL(3, "单选/多选")
    }

}
