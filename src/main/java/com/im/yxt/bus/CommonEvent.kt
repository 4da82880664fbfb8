/*
 * Holds the set of events that screens in this package exchange, each carrying its own payload.
 * Events with data are data classes, so two events with equal fields compare equal and print their
 * fields. Events with no data are data objects: each is a single shared instance and prints its
 * own name. Some events come in pairs, such as GetGroupInfo followed by BackGroupInfo carrying a
 * GroupBean. Others pack two meanings into one class through a field, as SetManager does with
 * isManager.
 */
package com.im.yxt.bus

import com.im.yxt.common.network.entity.FriendBean
import com.im.yxt.common.network.entity.GroupBean
import com.im.yxt.common.network.entity.GroupMemberBean
import com.im.yxt.common.network.entity.GroupNoticeBean
import com.im.yxt.common.network.entity.MessageBean

/**
 * Every subclass is nested inside this sealed class, so the set is closed. A when expression over
 * CommonEvent must handle every case or have an else branch, and adding an event forces each such
 * when to be updated. The list fields are stored as given rather than copied. EnrichMessages holds
 * a MutableList, so a receiver that changes it changes the sender's list too.
 */
sealed class CommonEvent {
    // 更新我在群组中的昵称
    data class UpdateGroupMyNickName(val nickName: String) : CommonEvent()

    // 更新群名
    data class UpdateGroupName(val name: String) : CommonEvent()

    // 更新群备注名
    data class UpdateGroupRemarkName(val remarkGroupName: String) : CommonEvent()

    // 更新群描述
    data class UpdateGroupDESC(val desc: String) : CommonEvent()

    // 获取群组信息
    data object GetGroupInfo : CommonEvent()

    // 返回群组信息
    data class BackGroupInfo(val groupInfo: GroupBean) : CommonEvent()
    // 群组信息已修改（如头像），由群设置保存
    data class GroupInfoUpdate(val groupInfo: GroupBean) : CommonEvent()

    // 更新通讯录我的群列表名
    data class UpdateContractGroupName(val groupName: String) : CommonEvent()

    // 刷新通讯录列表
    data object RefreshContractList : CommonEvent()

    // 刷新好友信息
    data object RefreshFriendInfo : CommonEvent()

    // 更新群公告
    data class UpdateGroupNotice(val notice: GroupNoticeBean) : CommonEvent()

    // 群主转让
    data object GroupTransfer : CommonEvent()

    // 青少年模式计时：剩余秒数
    data class OnTeenagerTick(val remainingSeconds: Int) : CommonEvent()

    // 青少年模式开关变化
    data class OnTeenagerModeChange(val isOpen: Boolean) : CommonEvent()

    // 聊天会话已打开
    data class ChatOpened(val chatType: Int, val peerId: Long) : CommonEvent()

    // 补充消息列表
    data class EnrichMessages(val type: Int, val messages: MutableList<MessageBean>) : CommonEvent()

    // 实名认证结果
    data class OnRealNameAuth(val success: Boolean) : CommonEvent()

    // 未读聊天全部数量
    data class UnReadChatAllCount(val allCount: Int) : CommonEvent()

    // 我的名片昵称更新
    data class UpdateMineMyNickName(val nickName: String) : CommonEvent()

    // 我的名片个性签名更新
    data class UpdateMineMySignature(val signature: String) : CommonEvent()

    // 具体联系人 ---------------------------------------------start-------------------------------------------------
    // 邀请好友加入群组
    data class InviteFriendsIntoGroup(val friends: List<FriendBean>) : CommonEvent()

    // 分享个人名片
    data class SharePersonalCard(val friends: List<FriendBean>) : CommonEvent()

    // 分享群名片
    data class ShareGroupCard(val friends: List<FriendBean>) : CommonEvent()

    // 分享官网
    data class ShareOfficeWebSite(val friends: List<FriendBean>) : CommonEvent()

    // 将成员踢出群聊
    data class RemoveFriendsOutGroup(val groupMembers: List<GroupMemberBean>) : CommonEvent()

    // 禁言群成员
    data class SetMute(val groupMembers: List<GroupMemberBean>) : CommonEvent()

    // 移除群成员禁言
    data class RemoveMute(val groupMembers: List<GroupMemberBean>) : CommonEvent()

    // 设置/取消群管理员
    data class SetManager(val groupMembers: List<GroupMemberBean>, val isManager: Boolean) : CommonEvent()
    // 具体联系人 ---------------------------------------------end-------------------------------------------------

    // 申请已读数
    data class ApplyRead(val count: Int) : CommonEvent()

    // 申请已读变更
    data object ApplyReadChange : CommonEvent()

}
