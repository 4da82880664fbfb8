/*
 * Exposes group operations (info, members, managers, mutes, notices, shared files, transfer,
 * message cleanup) as Kotlin flows by wrapping each ApiService call in apiFlow. Each method makes
 * exactly one ApiService call and returns the flow that apiFlow builds around it, with no extra
 * logic besides a fixed argument in deleteMsgInner and a list copy in removeGroupMessages. The
 * only shared state is the injected api, so calls can be made in any order and each one starts its
 * own request flow.
 */
package com.im.yxt.repo.group

import com.im.yxt.common.network.base.retrofit.ApiService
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
import kotlinx.coroutines.flow.map

/**
 * Only api is kept as a property. myUserId is a plain constructor parameter, so it is not
 * reachable from the methods below. Nothing is cached between calls, so each invocation builds a
 * fresh flow.
 */
class GroupRepository(private val api: ApiService, myUserId: String) : IGroupRepository {

    /**
     * groupId and scan are forwarded unchanged; any meaning of scan is left to the server call.
     */
    override suspend fun getGroupInfoFlow(groupId: Long, scan: Boolean): Flow<GroupBean> {
        // map { it } emits each GroupBean unchanged, so the result is the same data apiFlow
        // yields. The three methods below use the same identity map.
        return com.im.yxt.common.network.apiFlow { api.getGroupInfo(groupId, scan) }.map { it }
    }

    override suspend fun getGroupMemberFlow(groupId: Long): Flow<List<GroupMemberBean>> {
        return com.im.yxt.common.network.apiFlow { api.getGroupMembers(groupId) }.map { it }
    }

    override suspend fun getGroupMember(groupId: Long, userId: Long): Flow<GroupMemberBean> {
        return com.im.yxt.common.network.apiFlow { api.getGroupMember(groupId, userId) }.map { it }
    }

    override suspend fun updateGroupInfo(req: GroupBean): Flow<GroupBean> {
        return com.im.yxt.common.network.apiFlow { api.updateGroupInfo(req) }.map { it }
    }

    /**
     * Methods typed Flow<Any> return apiFlow's emission without narrowing it, so callers that only
     * need completion or failure can ignore the value.
     */
    override suspend fun inviteFriendsIntoGroup(req: InviteJoinGroupReq): Flow<Any> {
        return com.im.yxt.common.network.apiFlow { api.inviteFriendsIntoGroup(req) }
    }

    override suspend fun removeFriendsOutGroup(req: RemoveOutGroupReq): Flow<Any> {
        return com.im.yxt.common.network.apiFlow { api.removeFriendsOutGroup(req) }
    }

    override suspend fun createGroup(req: CreateGroupReq): Flow<GroupBean> {
        return com.im.yxt.common.network.apiFlow { api.createGroup(req) }
    }

    /**
     * permissionType is passed through with no range check here.
     */
    override suspend fun getGroupList(permissionType: Int): Flow<List<GroupBean>> {
        return com.im.yxt.common.network.apiFlow { api.getGroupList(permissionType) }
    }

    override suspend fun getAllGroup(): Flow<List<GroupBean>> {
        return com.im.yxt.common.network.apiFlow { api.getAllGroup() }
    }

    /**
     * name goes to the API as given, including an empty string, and the lookup rules are the
     * server's.
     */
    override suspend fun findGroup(name: String): Flow<List<GroupBean>> {
        return com.im.yxt.common.network.apiFlow { api.findGroup(name) }
    }

    override suspend fun getMutedUsers(groupId: Long): Flow<List<GroupMemberBean>> {
        return com.im.yxt.common.network.apiFlow { api.getMutedUsers(groupId) }
    }

    /**
     * Mute, manager and permission changes each send their request object unchanged, so validation
     * of its fields happens outside this class.
     */
    override suspend fun setMutedUser(req: SetMuteReq): Flow<Any> {
        return com.im.yxt.common.network.apiFlow { api.setMutedUser(req) }
    }

    override suspend fun setManager(req: SetManagerReq): Flow<Any> {
        return com.im.yxt.common.network.apiFlow { api.setManager(req) }
    }

    override suspend fun setManagers(req: SetManagersReq): Flow<Any> {
        return com.im.yxt.common.network.apiFlow { api.setManagers(req) }
    }

    override suspend fun groupPermission(req: GroupPermissionReq): Flow<Any> {
        return com.im.yxt.common.network.apiFlow { api.groupPermission(req) }
    }

    /**
     * deleteGroup and exitGroup take only the group id, and the caller's identity is not added
     * here.
     */
    override suspend fun deleteGroup(groupId: Long): Flow<Any> {
        return com.im.yxt.common.network.apiFlow { api.deleteGroup(groupId) }
    }

    override suspend fun exitGroup(groupId: Long): Flow<Any> {
        return com.im.yxt.common.network.apiFlow { api.exitGroup(groupId) }
    }

    override suspend fun deleteMsgInner(groupId: Long): Flow<Any> {
        // The second argument is always false, so callers of this repository cannot choose the
        // other value for this call.
        return com.im.yxt.common.network.apiFlow { api.deleteMsgInner(groupId, false) }
    }

    override suspend fun getFileShareList(
        pageNo: Int,
        pageSize: Int,
        groupId: Long
    ): Flow<FileShareData> {
        // The arguments keep the same order as the API call, for example pageNo 1, pageSize 20 and
        // groupId 7 become getFileShareList(1, 20, 7). Paging limits are not enforced here.
        return com.im.yxt.common.network.apiFlow { api.getFileShareList(pageNo, pageSize, groupId) }
    }

    override suspend fun createFileShare(req: CreateFileShareReq): Flow<Any> {
        return com.im.yxt.common.network.apiFlow { api.createFileShare(req) }
    }

    /**
     * delFileShare and noticeDelete take the item's own id, not a group id.
     */
    override suspend fun delFileShare(id: Long): Flow<Any> {
        return com.im.yxt.common.network.apiFlow { api.delFileShare(id) }
    }

    override suspend fun setTopAndDnd(req: SetTopAndDndReq): Flow<Any> {
        return com.im.yxt.common.network.apiFlow { api.setTopAndDnd(req) }
    }

    override suspend fun agreeInvite(req: AgreeInviteReq): Flow<Any> {
        return com.im.yxt.common.network.apiFlow { api.agreeInvite(req) }
    }

    override suspend fun noticeCreate(req: NoticeReq): Flow<Any> {
        return com.im.yxt.common.network.apiFlow { api.noticeCreate(req) }
    }

    override suspend fun noticeDelete(id: Long): Flow<Any> {
        return com.im.yxt.common.network.apiFlow { api.noticeDelete(id) }
    }

    /**
     * noticeReaded and groupMsgRead both key on groupId alone, marking state for the whole group
     * rather than for single items.
     */
    override suspend fun noticeReaded(groupId: Long): Flow<Any> {
        return com.im.yxt.common.network.apiFlow { api.noticeReaded(groupId) }
    }

    override suspend fun groupTransfer(req: GroupTransferReq): Flow<Any> {
        return com.im.yxt.common.network.apiFlow { api.groupTransfer(req) }
    }

    override suspend fun groupMsgRead(groupId: Long): Flow<Any> {
        return com.im.yxt.common.network.apiFlow { api.groupMsgRead(groupId) }
    }

    override suspend fun removeGroupMessages(groupId: Long, ids: List<Long>): Flow<Any> {
        // toMutableList copies ids into a new list before the call, so the caller's list object is
        // not handed to the API. An empty ids list is still sent as an empty list.
        return com.im.yxt.common.network.apiFlow { api.removeGroupMessages(groupId, ids.toMutableList()) }
    }
}
