/*
 * Keeps mutable singleton state shared across screens, with both fields null until assigned, plus
 * enums that name the member-choosing actions and the selection modes.
 */
package com.im.yxt.ui.screen.message.group.member.choose

import com.im.yxt.common.network.entity.GroupBean
import com.im.yxt.common.network.entity.GroupMemberBean

object ChooseMemUtils {
    var muterMembers:List<GroupMemberBean>? =null
    var localGroupInfo:GroupBean? =null

    /**
     * The type codes do not follow declaration order, so ordinal differs from type: SET_MUTE has
     * ordinal 3 but type 2.
     */
    enum class MemChooseType(val type:Int,val typeName:String) {
        REMOVE_OUT_FROM_GROUP(0,"移除群聊"),
        SET_MANAGER(1,"设置管理员"),
        DELETE_MANAGER(4,"移除管理员"),
        SET_MUTE(2,"设置禁言成员"),
        REMOVE_MUTE(5,"移除禁言成员"),
        AT_GROUP_MEMBERS(3,"at群成员")
    }
    enum class SelMode(val type:Int,val typeName:String) {
        SINGLE(0,"单选"),
        MUL(1,"多选"),
        SINGLE_MUL(3,"单选/多选")
    }
}
