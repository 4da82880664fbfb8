/*
 * Implements IFriendRepository by passing each method's arguments, by name, to the matching
 * ApiService call inside apiFlow and returning the Flow that apiFlow builds. The methods share no
 * mutable state, so they can be called in any order.
 */
package com.im.yxt.repo.friend

import com.im.yxt.common.network.apiFlow
import com.im.yxt.common.network.base.retrofit.ApiService
import com.im.yxt.common.network.entity.AddFriendToBlackListReq
import com.im.yxt.common.network.entity.BlackListData
import com.im.yxt.common.network.entity.FriendBean
import com.im.yxt.common.network.entity.SetTopAndDndReq
import kotlinx.coroutines.flow.Flow

class FriendRepository(
    private val api: ApiService,
    private val uid: String
) : IFriendRepository {

    /**
     * The user whose friends are listed comes from the argument, and the emitted list may be null.
     */
    override suspend fun getFriendsFlow(userId: String): Flow<List<FriendBean>?> = apiFlow {
        api.getFriends(userId = userId)
    }

    override suspend fun updateFriendAlias(
        friendId: Long,
        newAlias: String
    ): Flow<Any?> = apiFlow {
        api.updateFriendAlias(
            friendId = friendId,
            newAlias = newAlias
        )
    }

    override suspend fun delFriend(
        friendId: Long
    ) : Flow<Any?> = apiFlow {
        api.delFriend(
            friendId = friendId,
        )
    }

    override suspend fun addFriend(
        friendId: Long
    ) : Flow<Any?> = apiFlow {
        api.addFriend(
            friendId = friendId,
        )
    }

    override suspend fun getFriendInfo(
        friendId: Long
    ) : Flow<FriendBean?> = apiFlow {
        api.getFriendInfo(
            friendId = friendId,
        )
    }

    /**
     * The request object is forwarded untouched, so the caller decides which fields are set.
     */
    override suspend fun setTopAndDndPrivate(
        req: SetTopAndDndReq
    ) : Flow<Any?> = apiFlow {
        api.setTopAndDndPrivate(
            req = req
        )
    }

    override suspend fun addFriendToBlackList(req: AddFriendToBlackListReq): Flow<Any?> = apiFlow {
        api.addFriendToBlackList(
            req = req
        )
    }

    /**
     * Removal takes the blocked user's id, while adding goes through an AddFriendToBlackListReq
     * object.
     */
    override suspend fun removeFriendFromBlackList(
        blockUserId: Long
    ) : Flow<Any?> = apiFlow {
        api.removeFriendFromBlackList(
            blockUserId = blockUserId,
        )
    }

    /**
     * Paging values pass straight through with no bounds check, and the emitted page may be null.
     */
    override suspend fun getBlackList(
        pageNo: Int,
        pageSize: Int
    ) : Flow<BlackListData?> = apiFlow {
        api.getBlackList(
            pageNo = pageNo,
            pageSize = pageSize,
        )
    }

    override suspend fun privateMsgRead(
        friendId: Long
    ) : Flow<Any?> = apiFlow {
        api.privateMsgRead(
            friendId = friendId
        )
    }
}
