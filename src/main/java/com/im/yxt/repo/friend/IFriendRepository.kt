/*
 * Defines the friend and blacklist calls that FriendRepository implements, each returning a Flow
 * whose value may be null.
 */
package com.im.yxt.repo.friend

import com.im.yxt.common.network.entity.AddFriendToBlackListReq
import com.im.yxt.common.network.entity.BlackListData
import com.im.yxt.common.network.entity.FriendBean
import com.im.yxt.common.network.entity.SetTopAndDndReq
import kotlinx.coroutines.flow.Flow

interface IFriendRepository {
    /**
     * Only this call takes a String user id; the other calls that name a person use Long ids.
     */
    suspend fun getFriendsFlow(userId: String): Flow<List<FriendBean>?>
    suspend fun updateFriendAlias(friendId: Long, newAlias: String): Flow<Any?>
    suspend fun delFriend(friendId: Long):  Flow<Any?>
    suspend fun addFriend(friendId: Long): Flow<Any?>
    suspend fun getFriendInfo(friendId: Long): Flow<FriendBean?>
    suspend fun setTopAndDndPrivate(req: SetTopAndDndReq):  Flow<Any?>
    suspend fun addFriendToBlackList(req: AddFriendToBlackListReq): Flow<Any?>
    suspend fun removeFriendFromBlackList(blockUserId: Long): Flow<Any?>
    /**
     * pageNo and pageSize go unchanged to ApiService.getBlackList in FriendRepository.
     */
    suspend fun getBlackList(pageNo: Int, pageSize: Int): Flow<BlackListData?>
    suspend fun privateMsgRead(friendId: Long): Flow<Any?>
}
