/*
 * Defines Room queries over the messages table. Most statements are scoped to one conversation by
 * conversationType and conversationId, then select rows by messageId, client nonce or server seq.
 * Writes are REPLACE inserts, status updates (soft delete sets 1, restore sets 0), readStatus
 * updates and hard deletes. Reads cover single lookups, seq-anchored and range paging, the latest
 * message, and media counts per month. The status written here is what the paging queries,
 * latestOne and idRangeByChat filter on, and the readStatus set by the markRead methods is what
 * latestReadOne searches for.
 */
package com.im.yxt.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery

import com.im.yxt.common.network.entity.MediaMonthCount
import com.im.yxt.common.network.entity.MessageBean

@Dao
interface MessageDao {

    // 插入/覆盖
    @Insert(onConflict = OnConflictStrategy.Companion.REPLACE)
    suspend fun upsertAll(list: List<MessageBean>): List<Long>

    // 按主键获取
    @Query(
        """
        SELECT * FROM messages 
        WHERE conversationType = :chatType AND conversationId = :peerId AND messageId = :messageId LIMIT 1
    """
    )
    /**
     * The composite condition plus LIMIT 1 gives null when nothing matches and a single row even
     * if several share the key.
     */
    suspend fun find(chatType: Int, peerId: Long, messageId: Long): MessageBean?

    // 按 messageId 列表获取多条
    @Query(
        """
        SELECT * FROM messages 
        WHERE conversationType = :chatType AND conversationId = :peerId AND messageId IN (:messageIds)
            """
    )
    /**
     * An empty messageIds list matches no rows. Ids from other conversations are dropped by the
     * first two conditions, so the result can be shorter than the input. With no ORDER BY, its
     * order is not tied to the input order.
     */
    suspend fun findByIds(chatType: Int, peerId: Long, messageIds: List<Long>): List<MessageBean>

    // 按客户端临时id获取
    @Query(
        """
        SELECT * FROM messages WHERE conversationType = :chatType AND conversationId = :peerId 
        AND nonce IN (:nonces)
            """
    )
    /**
     * Same as findByIds but matching the nonce column instead of messageId, with the same
     * empty-list and ordering behaviour.
     */
    suspend fun findByNonces(chatType: Int, peerId: Long, nonces: List<Long>): List<MessageBean>

    // 最新 N 条（按 sentAt 降序），用于基础拉取
    @Query(
        """
        SELECT * FROM messages WHERE conversationType = :chatType AND conversationId = :peerId 
        ORDER BY sentAt DESC LIMIT :limit
            """
    )
    /**
     * Orders by sentAt rather than seq and has no status filter; limit 20 returns the 20 rows with
     * the highest sentAt.
     */
    suspend fun latestLimit(chatType: Int, peerId: Long, limit: Int): List<MessageBean>

    // 更新消息状态
    @Query(
        """
        UPDATE messages 
        SET status = :newStatus
        WHERE nonce = :nonce
            """
    )
    /**
     * Not scoped to a conversation: every row with this nonce, in any conversation, gets
     * newStatus. The returned count is 0 when the nonce is unknown.
     */
    suspend fun updateMessageStatus(nonce: Long, newStatus: Int): Int

    // 向上翻页（要更老消息）：以 endExclusive 起，取更小的 messageId
    @Query(
        """
        SELECT * FROM messages 
        WHERE conversationType = :chatType AND conversationId = :peerId AND status IN (0,1) AND messageId < :endExclusive
        ORDER BY seq DESC LIMIT :limit
            """
    )
    /**
     * The bound is on messageId but the order is by seq, so the page is the first limit rows by
     * descending seq among status 0 or 1 rows whose messageId is below endExclusive.
     */
    suspend fun pageBefore(
        chatType: Int,
        peerId: Long,
        endExclusive: Long,
        limit: Int
    ): List<MessageBean>

    // 以锚点为基准取“之前”更早的 N 条（依赖 server seq 连续性）
    @Query(
        """
        SELECT * FROM messages 
        WHERE conversationType = :chatType AND conversationId = :peerId 
        AND seq < :anchorId
        ORDER BY seq DESC LIMIT :limit
            """
    )
    /**
     * Example: anchorId 100 with limit 3 returns seq 99, 98, 97, newest first, and never the
     * anchor itself. If 98 is missing the result is 99, 97, 96, so gaps are skipped, not detected.
     */
    suspend fun beforeAnchor(chatType: Int, peerId: Long, anchorId: Long, limit: Int)
            : List<MessageBean>

    // 以锚点为基准取“之后”更新的 N 条（依赖 server seq 连续性）
    @Query(
        """
        SELECT * FROM messages 
        WHERE conversationType = :chatType AND conversationId = :peerId 
        AND seq > :anchorId
        ORDER BY seq ASC LIMIT :limit
            """
    )
    /**
     * Mirror of beforeAnchor in ascending order: anchorId 100 with limit 3 gives 101, 102, 103
     * when present. Neither anchor query filters on status.
     */
    suspend fun afterAnchor(chatType: Int, peerId: Long, anchorId: Long, limit: Int)
            : List<MessageBean>

    //范围取（[seqMin, seqMax]），按 seq 升序
    @Query(
        """
        SELECT * FROM messages 
        WHERE conversationType = :chatType AND conversationId = :peerId 
        AND seq BETWEEN :seqMin AND :seqMax
        ORDER BY seq ASC
    """
    )
    /**
     * BETWEEN is inclusive, so seqMin 10 and seqMax 12 return up to three rows (10, 11, 12), and
     * seqMin above seqMax matches nothing. There is no LIMIT, so the width of the range sets the
     * result size.
     */
    suspend fun getMessagesBySeq(
        chatType: Int,
        peerId: Long,
        seqMin: Long, seqMax: Long
    ): List<MessageBean>

    // 向下翻页（要更新消息）：以 startExclusive 起，取更大的 messageId
    @Query(
        """
        SELECT * FROM messages 
        WHERE conversationType = :chatType AND conversationId = :peerId AND status IN (0,1) AND messageId > :startExclusive
        ORDER BY seq ASC LIMIT :limit
            """
    )
    /**
     * Counterpart to pageBefore: rows with messageId above startExclusive and status 0 or 1, taken
     * in ascending seq up to limit.
     */
    suspend fun pageAfter(
        chatType: Int,
        peerId: Long,
        startExclusive: Long,
        limit: Int
    ): List<MessageBean>

    // 是否落在本地已有范围
    @Query(
        """
        SELECT MIN(messageId) as minId, MAX(messageId) as maxId 
        FROM messages WHERE conversationType = :chatType AND conversationId = :peerId AND status IN (0,1)
            """
    )
    /**
     * An aggregate without GROUP BY always yields one row. An empty conversation therefore returns
     * IdRange with both fields null, not a null IdRange.
     */
    suspend fun idRangeByChat(chatType: Int, peerId: Long): IdRange?

    data class IdRange(val minId: Long?, val maxId: Long?)

    // 删除：软删/恢复
    @Query(
        """
        UPDATE messages SET status = 1 
                    WHERE conversationType = :chatType AND conversationId = :peerId AND messageId = :messageId""",
    )
    /**
     * Keeps the row and only sets status to 1; the returned count is 0 when no row matches.
     */
    suspend fun softDeleteMessage(chatType: Int, peerId: Long, messageId: Long): Int

    @Query(
        """
        UPDATE messages SET status = 1 
                    WHERE conversationType = :chatType AND conversationId = :peerId AND messageId IN (:messageIds)""",
    )
    /**
     * The count can be below messageIds.size when some ids are absent or repeated.
     */
    suspend fun softDeleteMessagesBatch(chatType: Int, peerId: Long, messageIds: List<Long>): Int

    /**
     * Always writes 0, whatever status the row held before it was soft-deleted.
     */
    @Query("UPDATE messages SET status = 0 WHERE conversationType = :chatType AND conversationId = :peerId AND messageId = :messageId")
    suspend fun restoreMessage(chatType: Int, peerId: Long, messageId: Long): Int

    @Query(
        """
        UPDATE messages SET status = 0 
                    WHERE conversationType = :chatType AND conversationId = :peerId AND messageId IN (:messageIds)""",
    )
    suspend fun restoreMessagesBatch(chatType: Int, peerId: Long, messageIds: List<Long>): Int

    // 硬删除某条消息
    @Query(
        """
         DELETE FROM messages 
         WHERE conversationType = :chatType AND conversationId = :peerId AND messageId = :messageId
            """
    )
    /**
     * Removes the row outright, unlike softDeleteMessage, and returns how many rows were deleted.
     */
    suspend fun hardDeleteMessage(chatType: Int, peerId: Long, messageId: Long): Int

    // 硬删除某条消息（按 nonce）
    @Query(
        """
         DELETE FROM messages 
         WHERE conversationType = :chatType AND conversationId = :peerId AND nonce = :nonce
            """
    )
    /**
     * Every row in this conversation carrying that nonce is deleted, not just the first.
     */
    suspend fun hardDeleteMessageByNonce(chatType: Int, peerId: Long, nonce: Long): Int


    // 硬删除多条
    @Query(
        """
        DELETE FROM messages 
        WHERE conversationType = :chatType AND conversationId = :peerId AND messageId IN (:messageIds)""",
    )
    suspend fun hardDeleteMessagesBatch(chatType: Int, peerId: Long, messageIds: List<Long>): Int

    // 硬删除多条
    @Query(
        """
        DELETE FROM messages 
        WHERE conversationType = :chatType AND conversationId = :peerId AND nonce IN (:nonceList)""",
    )
    suspend fun hardDeleteMessagesBatchByNonce(
        chatType: Int,
        peerId: Long,
        nonceList: List<Long>
    ): Int

    // 清空整个会话
    @Query("DELETE FROM messages WHERE conversationType = :chatType AND conversationId = :peerId")
    suspend fun clearMessage(chatType: Int, peerId: Long): Int

    // 删除所有消息
    @Query("DELETE FROM messages")
    suspend fun deleteAllMessages()

    // 清理已删除（硬删除）的消息：按会话清理
    @Query(
        """
        DELETE FROM messages 
        WHERE status = 1 AND chatType = :chatType AND conversationId = :peerId
    """
    )
    suspend fun purgeDeletedByChat(chatType: Int, peerId: Long): Int

    // 清理指定时间之前已删除的消息
    @Query("DELETE FROM messages WHERE status = 1 AND updatedAt < :olderThanTimestamp")
    suspend fun purgeDeletedOlderThan(olderThanTimestamp: Long): Int

    // 标记已读（单条）
    @Query(
        """
        UPDATE messages SET readStatus = :readStatus
        WHERE conversationType = :chatType AND conversationId = :peerId AND messageId =:messageId
            """
    )
    /**
     * markReadOne, markReadBatch and markReadUpTo all write 3 by default, the status that
     * latestReadOne looks for.
     */
    suspend fun markReadOne(
        chatType: Int,
        peerId: Long,
        messageId: Long,
        readStatus: Int = 3,
    ): Int

    // 标记已读（多条）：按 messageId 列表
    @Query(
        """
        UPDATE messages SET readStatus = :readStatus
        WHERE conversationType = :chatType AND conversationId = :peerId AND messageId IN (:messageIds)
    """
    )
    suspend fun markReadBatch(
        chatType: Int,
        peerId: Long,
        messageIds: List<Long>,
        readStatus: Int = 3,
    ): Int


    // 标记到某条（含）之前全部已读
    @Query(
        """
        UPDATE messages SET readStatus = :readStatus
        WHERE conversationType = :chatType AND conversationId = :peerId AND messageId <= :upToMessageId
    """
    )
    /**
     * The bound is inclusive: upToMessageId 50 updates every row in the conversation with
     * messageId 50 or lower, including rows already marked, so the count can exceed the number
     * newly read.
     */
    suspend fun markReadUpTo(
        chatType: Int,
        peerId: Long,
        upToMessageId: Long,
        readStatus: Int = 3,
    ): Int


    // 最后一条消息
    @Query(
        """
        SELECT * FROM messages 
        WHERE conversationType = :chatType AND conversationId = :peerId AND status IN (0,1) ORDER BY seq DESC LIMIT 1
        """
    )
    /**
     * Picks the highest seq among status 0 or 1 rows; null when the conversation has none.
     */
    suspend fun latestOne(chatType: Int, peerId: Long): MessageBean?

    // 某类消息的最后一条，如某发送方发来的最后一条消息
    @Query(
        """
        SELECT * FROM messages 
        WHERE conversationType = :chatType AND conversationId = :peerId AND status IN (0,1) AND senderId =:senderId ORDER BY sentAt DESC LIMIT 1
            """
    )
    /**
     * Unlike latestOne this orders by sentAt, so where seq and sentAt disagree the two queries can
     * return different rows.
     */
    suspend fun latestOneBySender(chatType: Int, peerId: Long, senderId: Long): MessageBean?

    // 获取最后一次已读标识的消息的数据
    @Query(
        """
        SELECT * FROM messages 
        WHERE conversationType = :chatType AND conversationId = :peerId AND readStatus = :readStatus ORDER BY seq DESC LIMIT 1
    """
    )
    /**
     * Returns the highest-seq row holding exactly this readStatus, with no status filter; null
     * when no row has it.
     */
    suspend fun latestReadOne(
        chatType: Int,
        peerId: Long,
        readStatus: Int = 3
            ): MessageBean?

    @RawQuery(observedEntities = [MessageBean::class])
    suspend fun searchMessages(query: SupportSQLiteQuery): List<MessageBean>

    //查找当月某种类型的媒体消息个数
    @Query(
        """
        SELECT COUNT(*) FROM messages 
        WHERE conversationType = :chatType AND conversationId = :peerId AND mediaMonth = :yearMonth
         AND isMedia = 1 AND type IN (:mediaTypes)
    """
    )
    /**
     * COUNT(*) always returns one row, so the result is 0 rather than empty when nothing matches,
     * including for an empty mediaTypes list.
     */
    suspend fun countMediaByMonth(
        chatType: Int,
        peerId: Long,
        yearMonth: String,
        mediaTypes: List<String>
            ): Int

    // 获取有媒体消息的月份列表（降序）
    @Query(
        """
        SELECT mediaMonth, COUNT(*) as count 
        FROM messages 
        WHERE conversationType = :chatType 
          AND conversationId = :peerId 
          AND isMedia = 1 
          AND type IN (:mediaTypes)
          AND mediaMonth IS NOT NULL
        GROUP BY mediaMonth 
        ORDER BY mediaMonth DESC
        LIMIT :limit OFFSET :offset
    """
    )
    /**
     * Pages over month groups, not messages: limit 12 with offset 12 returns the 13th to 24th
     * months in descending mediaMonth order, each with its count. Rows with a null mediaMonth are
     * left out.
     */
    suspend fun getMediaMonthsPaged(
        chatType: Int,
        peerId: Long,
        mediaTypes: List<Int>,
        limit: Int,
        offset: Int
    ): List<MediaMonthCount>

    // 获取指定月份的媒体消息（降序）
    @Query(
        """
        SELECT * 
        FROM messages 
        WHERE conversationType = :chatType 
          AND conversationId = :peerId 
          AND isMedia = 1 
          AND type IN (:mediaTypes)
          AND mediaMonth = :yearMonth
        ORDER BY sentAt DESC 
        LIMIT :limit OFFSET :offset
    """
    )
    /**
     * The offset counts rows within one month, so limit 20 with offset 40 is the third page. Rows
     * inserted between calls can shift page boundaries.
     */
    suspend fun getMediaByMonthPaged(
        chatType: Int,
        peerId: Long,
        yearMonth: String,
        mediaTypes: List<Int>,
        limit: Int,
        offset: Int
    ): List<MessageBean>


    @Query(
        """
        SELECT * FROM messages 
        WHERE status = (:status)
    """
    )
    /**
     * Scans all conversations for rows with this exact status, with no order or limit.
     */
    suspend fun getMessagesByStatus(status: Int): List<MessageBean>
}
