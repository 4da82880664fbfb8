/*
 * Exercises the per-user local repositories on Robolectric: each test writes rows for user 7 and
 * reads them back through the repository's queries. Together the tests cover ordering, replacement
 * by a newer server list, search, soft delete and status updates. The @Before step closes every
 * cached database, so each test opens its own. Blocking reads go through io() on Dispatchers.IO,
 * and suspend calls run directly inside runBlocking.
 */
package com.im.yxt.database

import androidx.paging.PagingSource
import com.im.yxt.common.network.entity.ChatBean
import com.im.yxt.common.network.entity.FriendBean
import com.im.yxt.common.network.entity.GroupBean
import com.im.yxt.common.network.entity.GroupMemberBean
import com.im.yxt.common.network.entity.MessageBean
import com.im.yxt.common.network.entity.UserInfoBean
import com.im.yxt.repo.chat.LocalChatRepository
import com.im.yxt.repo.friend.LocalFriendRepository
import com.im.yxt.repo.group.LocalGroupMemberRepository
import com.im.yxt.repo.group.LocalGroupRepository
import com.im.yxt.repo.message.LocalMessageRepository
import com.im.yxt.repo.user.LocalUserInfoRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Each local repository writes and reads its rows through the per-user database of AppDatabaseProvider. */
@RunWith(RobolectricTestRunner::class)
class LocalStoreTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Closing all cached databases before each test makes the next repository reopen its database
     * instead of reusing one an earlier test left open.
     */
    @Before
    fun newDatabases() = AppDatabaseProvider.closeAll()

    // Blocking DAO reads may not run on the main thread.
    private suspend fun <T> io(block: () -> T) = withContext(Dispatchers.IO) { block() }

    /**
     * Every friend belongs to user 7 and uses its friend id as its row id, so saving the same id
     * again refers to the same friend.
     */
    private fun friend(id: String, nick: String, top: Boolean = false, blocked: Boolean? = null) =
        FriendBean(userId = "7", friendId = id, id = id, nickname = nick, isTop = top, isBlockUser = blocked)

    @Test
    fun friendsFollowTheServerListInTheUsersOwnDatabase() = runBlocking {
        val repo = LocalFriendRepository(app, "7")
        // The second server list drops friend 1 and adds friend 3, so saveFromNet is expected to
        // remove rows missing from the latest list, not only add new ones.
        repo.saveFromNet(listOf(friend("1", "bob"), friend("2", "alice")))
        repo.saveFromNet(listOf(friend("2", "alice", top = true), friend("3", "carol", blocked = true)))

        // The two reads are expected to order differently: observeAll lists 2 then 3, and
        // getAllFriends lists 3 then 2.
        assertEquals(listOf("2", "3"), repo.observeAll().first().map { it.friendId })
        assertEquals(listOf("3", "2"), io { repo.getAllFriends() }.map { it.friendId })
        // search matches the nickname without regard to case, so "CAR" finds carol, and it is read
        // as a PagingSource with a refresh load of up to ten rows.
        val page = repo.search("CAR").load(PagingSource.LoadParams.Refresh(null, 10, false))
        assertEquals(listOf("3"), (page as PagingSource.LoadResult.Page).data.map { it.friendId })
        // softDelete is given an id padded with spaces yet must mark friend 3, and the row stays
        // readable through getOne with deleted set.
        repo.softDelete(" 3 ")
        assertEquals(true, repo.getOne("3")?.deleted)
        // The database file is named after the user id, and user 8's repository sees none of user
        // 7's friends.
        assertTrue(app.getDatabasePath("app_user_7.db").exists())
        assertTrue(LocalFriendRepository(app, "8").getAll().isEmpty())
    }

    @Test
    fun chatsGroupsAndMembersKeepTheirRows() = runBlocking {
        val chats = LocalChatRepository(app, "7")
        // The second diffSync drops chat a, keeps b with top set and adds c, so afterwards only b
        // and c remain, in that order.
        chats.diffSync(listOf(ChatBean(chatKey = "a", id = "a", friendId = "11"), ChatBean(chatKey = "b", id = "b", groupId = "20", chatType = 2)))
        chats.diffSync(listOf(ChatBean(chatKey = "b", id = "b", groupId = "20", chatType = 2, top = true), ChatBean(chatKey = "c", id = "c", friendId = "12", sendTime = 9)))
        assertEquals(listOf("b", "c"), io { chats.getChats() }.map { it.chatKey })
        assertEquals("c", chats.getByFriendId("12")?.chatKey)
        // Deleting by group id 20 removes chat b, the only chat that carries groupId 20.
        chats.deleteByGroupId(20)
        assertEquals(listOf("c"), io { chats.getChats() }.map { it.chatKey })

        val groups = LocalGroupRepository(app, "7")
        groups.upsertAll(listOf(GroupBean(id = 20, name = "team"), GroupBean(id = 21, name = "family")))
        // setTop on group 21 moves it before group 20 in getAll, and searching "tea" matches only
        // the group named team.
        groups.setTop(21, true)
        assertEquals(listOf(21L, 20L), groups.getAll().map { it.id })
        assertEquals(listOf(20L), groups.search("tea").first().map { it.id })

        val members = LocalGroupMemberRepository(app, "7")
        members.upsertAll(listOf(GroupMemberBean(groupId = 20, userId = 1), GroupMemberBean(groupId = 20, userId = 2)))
        members.upsertAll(listOf(GroupMemberBean(groupId = 20, userId = 2, showNickName = "x")))
        // After these calls, getMembers(20) is expected to list only member 2, and setMuted stores
        // isMuted as the integer 1.
        members.setMuted(20, 2, true)
        assertEquals(listOf(2L), io { members.getMembers(20) }!!.map { it.userId })
        assertEquals(1, members.getMember(20, 2)?.isMuted)
    }

    @Test
    fun messagesPageMarkReadAndHideDeleted() = runBlocking {
        val repo = LocalMessageRepository(app, "7")
        // Inserts five messages to peer 11 in chat type 1, each with a timestamp equal to its id
        // and a nonce of 100 plus its id; for example, message 5 has nonce 105.
        repo.upsertAll((1L..5L).map { MessageBean(chatType = 1, peerId = 11, messageId = it, nonce = 100 + it, timestamp = it, status = 1) })

        // latestLimit returns the newest messages first, and pageBefore(3) returns the older ids 2
        // and 1, leaving out 3 itself.
        assertEquals(listOf(5L, 4L), repo.latestLimit(1, 11, 2).map { it.messageId })
        assertEquals(listOf(2L, 1L), repo.pageBefore(1, 11, 3).map { it.messageId })
        // Marking read up to message 3 reports three changed rows, messages 1 to 3, and
        // latestReadOne then finds message 3.
        assertEquals(3, repo.markReadUpTo(1, 11, 3))
        assertEquals(3L, repo.latestReadOne(1, 11)?.messageId)
        repo.upsertAll(listOf(MessageBean(chatType = 1, peerId = 12, messageId = 6, nonce = 106, timestamp = 6, status = 1)))
        // The DAO comes from the same user-7 database the repository writes, so its batch update
        // for peer 12 shows up in latestReadOne without touching peer 11.
        AppDatabaseProvider.get(app, "7").messageDao().markReadBatch(1, 12, listOf(6L))
        assertEquals(6L, repo.latestReadOne(1, 12)?.messageId)
        // Status is updated by nonce, and nonce 105 names message 5.
        repo.updateMessageStatus(nonce = 105, newStatus = 2)
        assertEquals(listOf(5L), repo.getMessagesByStatus(2).map { it.messageId })
        // After message 5 is soft-deleted, latestOne skips it and returns message 4.
        repo.softDeleteMessage(1, 11, 5)
        assertEquals(4L, repo.latestOne(1, 11)?.messageId)
    }

    @Test
    fun userInfoIsCachedAndUpdated() = runBlocking {
        val repo = LocalUserInfoRepository(app, "7")
        repo.insert(UserInfoBean(id = 42, mobile = "13800000001", name = "ann", nickname = "Ann"))
        // updateStatus stores the banned reason, and the user is then found both by mobile and by
        // the name fragment "nn".
        repo.updateStatus(42, 2, "banned")
        assertEquals("banned", repo.getById(42)?.bannedReason)
        assertEquals(42L, repo.findByMobile("13800000001")?.id)
        assertEquals(listOf(42L), repo.searchOnce("nn").map { it.id })
    }
}
