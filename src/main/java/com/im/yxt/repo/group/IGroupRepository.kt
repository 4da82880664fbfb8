/*
 * Declares the remote contract for group work: editing group info, file shares, notices,
 * membership, invites, transfer, permissions, muting, managers, top and do-not-disturb flags, read
 * state, message deletion and group lookups. Group ids are Long throughout, matching the ids
 * LocalGroupRepository and LocalGroupMemberRepository use. Queries that can match many groups or
 * members emit a List. Single-item queries emit a GroupBean or GroupMemberBean. getGroupInfoFlow
 * declares scan = false as its default. Kotlin overrides inherit that default and cannot redeclare
 * it, so a call that leaves scan out passes false.
 */
package com.im.yxt.repo.group

import com.im.yxt.common.network.entity.AgreeInviteReq
import com.im.yxt.common.network.entity.CreateFileShareReq
import com.im.yxt.common.network.entity.CreateGroupReq
import com.im.yxt.common.network.entity.FileShareData
import com.im.yxt.common.network.entity.GroupBean
import com.im.yxt.common.network.entity.GroupMemberBean
import com.im.yxt.common.network.entity.GroupPermissionReq
import com.im.yxt.common.network.entity.GroupTransferReq
import com.im.yxt.common.network.entity.InviteJoinGroupReq
import com.im.yxt.common.network.entity.NoticeReq
import com.im.yxt.common.network.entity.RemoveOutGroupReq
import com.im.yxt.common.network.entity.SetManagerReq
import com.im.yxt.common.network.entity.SetManagersReq
import com.im.yxt.common.network.entity.SetMuteReq
import com.im.yxt.common.network.entity.SetTopAndDndReq
import kotlinx.coroutines.flow.Flow

/**
 * Every member is a suspend function that returns a Flow, and callers get the result by collecting
 * it. Write operations return Flow<Any?>, so their emitted value has no declared type. Queries
 * emit their value non-null (a failed call goes to the subscriber's onError instead).
 */
interface IGroupRepository {


    /***
     * 编辑群组信息
     */
    suspend fun updateGroupInfo(group: GroupBean): Flow<GroupBean>

    /**
     * 群文件分享列表
     */
    suspend fun getFileShareList(pageNo: Int, pageSize: Int, groupId: Long): Flow<FileShareData>

    /**
     * 新增群文件
     */
    suspend fun createFileShare(param: CreateFileShareReq): Flow<Any?>

    /**
     * 删除群文件分享
     */
    suspend fun delFileShare(id: Long): Flow<Any?>

    /**
     * 创建群公告
     */
    suspend fun noticeCreate(noticeReq: NoticeReq): Flow<Any?>

    /**
     * 删除群公告
     */
    suspend fun noticeDelete(id: Long): Flow<Any?>

    /**
     * 阅读群公告
     */
    suspend fun noticeReaded(groupId: Long): Flow<Any?>

    /**
     * 群聊移除成员
     */
    suspend fun removeFriendsOutGroup(removeOutGroupReq: RemoveOutGroupReq): Flow<Any?>

    /**
     * 邀请好友入群
     */
    suspend fun inviteFriendsIntoGroup(addMemberReq: InviteJoinGroupReq): Flow<Any?>
    /**
     * 转让群
     */
    suspend fun groupTransfer(groupTransferReq: GroupTransferReq): Flow<Any?>

    /**
     * 设置群权限
     */
    suspend fun groupPermission(groupPermissionReq: GroupPermissionReq): Flow<Any?>

    /**
     * 群消息已读
     */
    suspend fun groupMsgRead(groupId: Long): Flow<Any?>

    /**
     * 删除群聊的消息
     */
    suspend fun deleteMsgInner(groupId: Long): Flow<Any?>

    /**
     * 获取群列表
     */
    suspend fun getGroupList(permissionType: Int): Flow<List<GroupBean>>

    /**
     * 创建群聊
     */
    suspend fun createGroup(param: CreateGroupReq): Flow<GroupBean>

    /**
     * 获取群信息
     */
    suspend fun getGroupInfoFlow(groupId: Long, scan: Boolean = false): Flow<GroupBean>

    /**
     * 获取群聊成员
     */
    suspend fun getGroupMemberFlow(groupId: Long): Flow<List<GroupMemberBean>>

    /**
     * 获取单个群成员
     */
    suspend fun getGroupMember(groupId: Long, userId: Long): Flow<GroupMemberBean>

    /**
     * 退出群聊
     */
    suspend fun exitGroup(groupId: Long): Flow<Any?>

    /***
     * 设置禁言
     */
    suspend fun setMutedUser(setMuteReq: SetMuteReq): Flow<Any?>

    /**
     * 获取禁言用户列表
     */
    suspend fun getMutedUsers(groupId: Long): Flow<List<GroupMemberBean>>

    /**
     * Takes only the group id, with no request object, like exitGroup; both return the untyped
     * Flow<Any?>.
     */
    suspend fun deleteGroup(groupId: Long): Flow<Any?>

    /**
     * The request type is AgreeInviteReq, although the parameter is named joinLobbyReq.
     */
    suspend fun agreeInvite(joinLobbyReq: AgreeInviteReq): Flow<Any?>

    /**
     * Sends both flags in one SetTopAndDndReq. LocalGroupRepository stores the same two flags
     * through separate setTop and setDnd calls.
     */
    suspend fun setTopAndDnd(setTopDndReq: SetTopAndDndReq): Flow<Any?>

    /**
     * Looks groups up by name and emits a list, which can hold several groups or none.
     * LocalGroupRepository.search is the local keyword counterpart.
     */
    suspend fun findGroup(name: String): Flow<List<GroupBean>>

    /**
     * Takes a SetManagersReq. setManager below takes a SetManagerReq, so there are separate entry
     * points for the two request types.
     */
    suspend fun setManagers(managerReq: SetManagersReq): Flow<Any?>

    /**
     * 删除群消息
     */
    suspend fun removeGroupMessages(groupId: Long, ids: List<Long>): Flow<Any?>
    /**
     * Takes no arguments, unlike getGroupList, which filters by permissionType.
     */
    suspend fun getAllGroup(): Flow<List<GroupBean>>

    suspend fun setManager(setManagerReq: SetManagerReq): Flow<Any?>
}
