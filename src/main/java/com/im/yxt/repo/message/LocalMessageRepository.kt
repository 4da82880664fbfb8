/*
 * Reads and writes chat messages in a per-user local database, mostly by passing calls straight
 * through to MessageDao. The two merge methods take incoming messages and group them by
 * conversation. For each conversation they load the matching local rows in one query, matched by
 * messageId or by nonce. They return merged copies whose del value follows a fixed priority. They
 * never write, so callers persist the result with upsertAll. The paging helpers flip DAO results
 * with asReversed so that, as their comments say, they come out oldest first, and media history is
 * loaded as a page of months followed by a capped list for each month.
 */
package com.im.yxt.repo.message

import android.content.Context

import com.im.yxt.common.network.entity.MediaMonthPage
import com.im.yxt.common.network.entity.MessageBean
import com.im.yxt.common.network.entity.mergeMessage
import com.im.yxt.database.AppDatabaseProvider
import com.im.yxt.database.MessageDao

/**
 * userId together with context picks which database every DAO call in this class runs against.
 */
class LocalMessageRepository(
    private val context: Context,
    private var userId: String
) {

    /**
     * The DAO is looked up again on every call, so each operation uses whatever database
     * AppDatabaseProvider returns for the current context and userId at that moment.
     */
    private fun dao(): MessageDao = AppDatabaseProvider.get(context, userId).messageDao()

    //清空所有的消息
    suspend fun deleteAllMessages() {
        dao().deleteAllMessages()
    }

    suspend fun upsertAll(list: List<MessageBean>): List<Long> {
        // An empty input returns at once without opening the database.
        if (list.isEmpty()) return emptyList()
        return dao().upsertAll(list)
    }


    suspend fun getAllMerged(
        list: List<MessageBean>,
        preserveSoftDeleted: Boolean = true,
        restoreIfNewer: Boolean = false
    ): List<MessageBean> {
        if (list.isEmpty()) return emptyList()
        val merged = mutableListOf<MessageBean>()

        // groupBy keeps the order in which groups and items first appear, so the output follows
        // the input order one conversation after another. Each conversation costs one findByIds
        // query.
        val groups = list.groupBy { it.chatType to it.peerId }

        groups.forEach { (key, items) ->
            val (chatType, peerId) = key
            val ids = items.map { it.messageId }
            val localList = dao().findByIds(chatType, peerId, ids)
            // If two local rows share a messageId, associateBy keeps the last one.
            val localById = localList.associateBy { it.messageId }

            items.forEach { remote ->
                val local = localById[remote.messageId]
                if (local == null) {
                    // A message with no local match is passed through unchanged.
                    merged += remote
                } else {
                    // The branch order matters. For example, take a local row with del 1 and
                    // timestamp 100, and a remote one with timestamp 200. With both flags true the
                    // result is 0. With equal timestamps or restoreIfNewer false it stays 1. With
                    // preserveSoftDeleted false the remote del is used. A local row whose del is
                    // not 1 but whose messageType is 10 gets del 10.
                    val finalDel = when {
                        local.del == 1 && preserveSoftDeleted && restoreIfNewer && remote.timestamp > local.timestamp -> 0
                        local.del == 1 && preserveSoftDeleted -> 1
                        local.del == 1 -> remote.del
                        local.messageType == 10 -> 10
                        else -> remote.del
                    }
                    // Whatever mergeMessage produces, its del is replaced by finalDel.
                    val merge = mergeMessage(local, remote).copy(del = finalDel)
                    merged += merge
                }
            }
        }

        // merged gets exactly one entry per input item, so for the non-empty input that reaches
        // this point it is always returned as is.
        return merged.takeIf { it.isNotEmpty() } ?: emptyList()
    }



    /**
     * Works the same as getAllMerged, but matches local rows by nonce through findByNonces instead
     * of by messageId. If two local rows share a nonce, associateBy keeps the last one.
     */
    suspend fun getAllMergedByNonce(
        list: List<MessageBean>,          // 传入“新消息”
        preserveSoftDeleted: Boolean = true,
        restoreIfNewer: Boolean = false
    ): List<MessageBean> {
        if (list.isEmpty()) return emptyList()
        val merged = mutableListOf<MessageBean>()

        // 按会话分组批量查询
        val groups = list.groupBy { it.chatType to it.peerId }
        groups.forEach { (key, items) ->
            val (chatType, peerId) = key
            val nonces = items.map { it.nonce }      // <<< 用 nonce 批量查询
            val localList = dao().findByNonces(chatType, peerId, nonces) // <<< 用 nonce 查询
            val localByNonce = localList.associateBy { it.nonce }         // <<< 用 nonce 做索引

            items.forEach { remote ->
                val local = localByNonce[remote.nonce]   // <<< 用 nonce 命中本地
                if (local == null) {
                    merged += remote
                } else {
                    val finalDel = when {
                        // 本地软删：根据 preserveSoftDeleted / restoreIfNewer 决策是否恢复
                        local.del == 1 && preserveSoftDeleted && restoreIfNewer && remote.timestamp > local.timestamp -> 0
                        local.del == 1 && preserveSoftDeleted -> 1
                        // 不在意软删，就采用远端的 del
                        local.del == 1 -> remote.del
                        // 本地消息类型为 10 时保持 10
                        local.messageType == 10 -> 10
                        else -> remote.del
                    }

                    val merge = mergeMessage(local, remote).copy(del = finalDel)
                    merged += merge
                }
            }
        }
        return merged.takeIf { it.isNotEmpty() } ?: emptyList()
    }


    // === 常用查询 ===

    suspend fun latestOne(chatType: Int, peerId: Long): MessageBean? =
        dao().latestOne(chatType, peerId)

    suspend fun latestLimit(chatType: Int, peerId: Long, limit: Int): List<MessageBean> =
        dao().latestLimit(chatType, peerId, limit)

    suspend fun latestReadOne(chatType: Int, peerId: Long): MessageBean? =
        dao().latestReadOne(chatType, peerId)

    suspend fun latestOneBySender(chatType: Int, peerId: Long, senderId: Long): MessageBean? =
        dao().latestOneBySender(chatType, peerId, senderId)

    /**
     * Returns a nullable range whose maxId getLatestPage uses as the top of the newest page.
     */
    suspend fun idRangeByChat(chatType: Int, peerId: Long) = dao().idRangeByChat(chatType, peerId)

    suspend fun pageBefore(
        chatType: Int,
        peerId: Long,
        endExclusive: Long,
        limit: Int = DEFAULT_PAGE_SIZE
    ) = dao().pageBefore(chatType, peerId, endExclusive, limit)

    suspend fun pageAfter(
        chatType: Int,
        peerId: Long,
        startExclusive: Long,
        limit: Int = DEFAULT_PAGE_SIZE
    ) = dao().pageAfter(chatType, peerId, startExclusive, limit)

    suspend fun beforeAnchor(
        chatType: Int,
        peerId: Long,
        anchorId: Long,
        limit: Int = DEFAULT_PAGE_SIZE
    ) = dao().beforeAnchor(chatType, peerId, anchorId, limit)

    suspend fun afterAnchor(
        chatType: Int,
        peerId: Long,
        anchorId: Long,
        limit: Int = DEFAULT_PAGE_SIZE
    ) = dao().afterAnchor(chatType, peerId, anchorId, limit)

    /**
     * 锚点前后拼装：[lower..]、[anchor]、[..upper]
     * 返回从小到大的列表（包含锚点）
     */

    suspend fun pageAroundAnchor(
        chatType: Int,
        peerId: Long,
        anchorId: Long,
        half: Int = DEFAULT_PAGE_SIZE
    ): List<MessageBean> {
        // asReversed gives a reversed view rather than a copy. If the anchor row is missing, the
        // result is only the rows before plus the rows after, with no placeholder between them.
        val lower = dao().beforeAnchor(chatType, peerId, anchorId, half).asReversed()
        val anchor = dao().find(chatType, peerId, anchorId)?.let { listOf(it) } ?: emptyList()
        val upper = dao().afterAnchor(chatType, peerId, anchorId, half)
        return lower + anchor + upper
    }

    suspend fun find(chatType: Int, peerId: Long, messageId: Long): MessageBean? =
        dao().find(chatType, peerId, messageId)

    suspend fun getMessagesBySeq(chatType: Int, peerId: Long, seqMin: Long, seqMax: Long): List<MessageBean> =
        dao().getMessagesBySeq(chatType, peerId, seqMin, seqMax)

    suspend fun getMessagesByStatus(status: Int): List<MessageBean> =
        dao().getMessagesByStatus(status)

    /**
     * Matches by nonce alone, with no chatType or peerId filter.
     */
    suspend fun updateMessageStatus(nonce: Long, newStatus: Int): Int =
        dao().updateMessageStatus(nonce, newStatus)


    // === 已读（读时更新）===

    suspend fun markReadOne(chatType: Int, peerId: Long, messageId: Long, readStatus: Int = 3): Int =
        dao().markReadOne(chatType, peerId, messageId, readStatus)

    suspend fun markReadBatch(chatType: Int, peerId: Long, messageIds: List<Long>, readStatus: Int = 3): Int =
        dao().markReadBatch(chatType, peerId, messageIds, readStatus)

    /**
     * Unlike markReadBatch, this takes a single bound, upToMessageId, instead of a list of ids;
     * which rows it covers is decided by the DAO.
     */
    suspend fun markReadUpTo(chatType: Int, peerId: Long, upToMessageId: Long, readStatus: Int = 3): Int =
        dao().markReadUpTo(chatType, peerId, upToMessageId, readStatus)

    // === 联合获取（优先已读，其次自己，兜底最新）===

    suspend fun findAnchorMessagePreferReadOrOwn(chatType: Int, peerId: Long, myUserId: Long): MessageBean? {
        // All three queries always run, even when lastAny ends up unused.
        val lastRead = dao().latestReadOne(chatType, peerId)
        val lastOwn  = dao().latestOneBySender(chatType, peerId, myUserId)
        val lastAny  = dao().latestOne(chatType, peerId)
        return when {
            // When both exist, the newer timestamp wins and a tie goes to lastRead. For example,
            // read at 500 and own at 500 gives lastRead, while read at 400 and own at 500 gives
            // lastOwn.
            lastRead != null && lastOwn != null ->
                if (timestampOrZero(lastRead) >= timestampOrZero(lastOwn)) lastRead else lastOwn
            lastRead != null -> lastRead
            lastOwn != null -> lastOwn
            else -> lastAny
        }
    }

    /**
     * Both callers pass non-null messages, so the zero fallback only applies to a null argument.
     */
    private fun timestampOrZero(m: MessageBean?) = m?.timestamp ?: 0L

    // === 删除相关 ===

    /** 将某条消息标记为软删除 */
    suspend fun softDeleteMessage(chatType: Int, peerId: Long, messageId: Long): Int {
        return dao().softDeleteMessage(chatType, peerId, messageId)
    }

    /** 批量将多条消息标记为软删除 */
    suspend fun softDeleteMessagesBatch(chatType: Int, peerId: Long, messageIds: List<Long>): Int {
        // An empty list returns 0 without a DAO call. The restore and hard-delete batch methods by
        // id use the same guard.
        if (messageIds.isEmpty()) return 0
        return dao().softDeleteMessagesBatch(chatType, peerId, messageIds)
    }

    /** 恢复软删除的消息 */
    suspend fun restoreMessage(chatType: Int, peerId: Long, messageId: Long): Int {
        return dao().restoreMessage(chatType, peerId, messageId)
    }

    /** 批量恢复软删除的消息 */
    suspend fun restoreMessagesBatch(chatType: Int, peerId: Long, messageIds: List<Long>): Int {
        if (messageIds.isEmpty()) return 0
        return dao().restoreMessagesBatch(chatType, peerId, messageIds)
    }

    //清空消息
    suspend fun clearMessage(chatType: Int, peerId: Long): Int {
        return dao().clearMessage(chatType, peerId)
    }

    // -------------------- 硬删除 --------------------
    /** 硬删除：移除本地消息行(id) */
    suspend fun hardDeleteMessage(chatType: Int, peerId: Long, messageId: Long): Int {
        return dao().hardDeleteMessage(chatType, peerId, messageId)
    }

    /** 硬删除：移除本地消息行(nonce) */
    suspend fun hardDeleteMessageByNonce(chatType: Int, peerId: Long, nonce: Long): Int {
        return dao().hardDeleteMessageByNonce(chatType, peerId, nonce)
    }

    /** 批量硬删除：按 id 列表 */
    suspend fun hardDeleteMessagesBatch(chatType: Int, peerId: Long, messageIds: List<Long>): Int {
        if (messageIds.isEmpty()) return 0
        return dao().hardDeleteMessagesBatch(chatType, peerId, messageIds)
    }

    /** 批量硬删除：按 nonce 列表 */
    suspend fun hardDeleteMessagesBatchByNonce(chatType: Int, peerId: Long, nonceList: List<Long>): Int {
        return dao().hardDeleteMessagesBatchByNonce(chatType, peerId, nonceList)
    }

    /** 清除早于指定时间戳的已删除消息 */
    suspend fun purgeDeletedOlderThan(olderThanTimestamp: Long): Int {
        return dao().purgeDeletedOlderThan(olderThanTimestamp)
    }

    /** 清除某会话内的已删除消息 */
    suspend fun purgeDeletedByChat(chatType: Int, peerId: Long): Int {
        return dao().purgeDeletedByChat(chatType, peerId)
    }

    /** 软删除后的补拉逻辑：
     *  - 先把 messageIdsToDelete 批量置软删
     *  - 再根据当前会话的最大 id 向下补足 fetchLimit 条，返回“仍可见”的消息（升序）
     */
    suspend fun softDeleteAndFetchLatestVisible(
        chatType: Int,
        peerId: Long,
        messageIdsToDelete: List<Long>,
        fetchLimit: Int = DEFAULT_PAGE_SIZE
    ): List<MessageBean> {
        // Both branches end in the same read. An empty list only skips the soft-delete update.
        if (messageIdsToDelete.isEmpty()) {
            // 无删除，直接返回当前窗口
            return getLatestPage(chatType, peerId, fetchLimit)
        }
        softDeleteMessagesBatch(chatType, peerId, messageIdsToDelete)
        return getLatestPage(chatType, peerId, fetchLimit)
    }

    /** 拉最新一页（升序返回） */
    private suspend fun getLatestPage(chatType: Int, peerId: Long, limit: Int): List<MessageBean> {
        // With no id range for the conversation, the latest page is empty.
        val r = idRangeByChat(chatType, peerId)
        val maxId = r?.maxId ?: return emptyList()
        // Adding one makes the exclusive bound include the newest row itself. For example, maxId
        // 120 gives endExclusive 121, so the page ends at id 120.
        val list = pageBefore(chatType, peerId, endExclusive = maxId + 1, limit = limit)
        return list.asReversed() // pageBefore 默认降序，这里转升序
    }

    /**
     * 搜索聊天消息
     *
     * @param chatType 会话类型，为空则不限会话类型
     * @param peerId 会话ID，为空则不限会话
     * @param keyword 搜索关键词
     * @param messageTypes 消息类型列表
     * @param limit 每页数量（默认50条）
     * @param offset 偏移量（用于分页，默认0）
     */
    suspend fun searchChatMessages(
        chatType: Int? = null,
        peerId: Long? = null,
        keyword: String,
        messageTypes: List<Int>,
        limit: Int = 50,
        offset: Int = 0
    ): List<MessageBean> {
        // The filters are handed to buildSearchQuery as given, nulls included, and the query it
        // builds is run by the DAO's searchMessages. limit and offset page over that query's
        // results.
        val supportQuery = buildSearchQuery(
            keyword = keyword,
            messageTypeList = messageTypes,
            chatType = chatType,
            peerId = peerId,
            limit = limit,
            offset = offset
        )
        return dao().searchMessages(supportQuery)
    }

    /**
     * 分页获取聊天会话的媒体消息（按月分组）
     *
     * @param chatType 会话类型
     * @param peerId 会话ID
     * @param pageIndex 页码（从0开始）
     * @param monthsPerPage 每页月份数（默认5个月）
     * @param innerLimit 每个月的媒体数量（默认30个）
     * @param mediaTypes 媒体消息类型列表（默认 2 和 5）
     * @return 按月分组的媒体消息列表
     */
    suspend fun getMediaMonthPages(
        chatType: Int,
        peerId: Long,
        pageIndex: Int,
        monthsPerPage: Int = 5,
        innerLimit: Int = DEFAULT_PAGE_SIZE,
        mediaTypes: List<Int> = listOf(2, 5)
    ): List<MediaMonthPage> {
        // 计算分页参数
        val offset = pageIndex * monthsPerPage
        // Paging counts months, not messages. For example, pageIndex 2 with 5 months per page
        // gives offset 10, which loads the 11th to 15th months the DAO returns.
        val limit = monthsPerPage

        // 第一步：分页获取月份列表
        val monthCounts = dao().getMediaMonthsPaged(
            chatType = chatType,
            peerId = peerId,
            mediaTypes = mediaTypes,
            limit = limit,
            offset = offset
        )

        // 第二步：依次为每个月份加载媒体列表
        return monthCounts.map { monthCount ->
            val medias = dao().getMediaByMonthPaged(
                chatType = chatType,
                peerId = peerId,
                yearMonth = monthCount.yearMonth,
                mediaTypes = mediaTypes,
                limit = innerLimit,
                offset = 0
            )

            // 格式化月份标签：2025-11 -> "2025年11月"
            val parts = monthCount.yearMonth.split("-")
            // This expects yearMonth to contain a hyphen, because parts[1] fails otherwise. toInt
            // drops a leading zero, so "2024-03" becomes "2024年3月".
            val displayMonth = "${parts[0]}年${parts[1].toInt()}月"

            // count comes from the month query, so it can be larger than items when a month holds
            // more than innerLimit media.
            MediaMonthPage(
                yearMonth = displayMonth,
                count = monthCount.count,
                items = medias
            )
        }
    }

    companion object {
        /**
         * Default limit for the paging and anchor methods, softDeleteAndFetchLatestVisible and the
         * per-month media cap. searchChatMessages uses its own default of 50.
         */
        const val DEFAULT_PAGE_SIZE = 30
    }
}
