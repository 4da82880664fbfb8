/*
 * Builds a bound SQLite query over rows in messages with del = 0, narrowed by optional chat type
 * and peer and by an OR of per-type clauses that may add a keyword LIKE. Each ? gets an entry
 * appended to args in the same order, ending with limit and offset, and rows come newest first.
 */
package com.im.yxt.repo.message

import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery

/**
 * In the keyword, # is doubled first and then % and _ get a # prefix, so 50%_off binds as
 * %50#%#_off% and matches those characters literally.
 */
private const val ESCAPE_CHAR = '#' // 使用 '#' 作为转义字符

@Suppress("SameParameterValue")
    fun buildSearchQuery(
        keyword: String?,
        messageTypeList: List<Int>,
        chatType: Int?,
        peerId: Long?,
        limit: Int = 50,
        offset: Int = 0
    ): SupportSQLiteQuery {
        val baseSql =
            StringBuilder("SELECT * FROM messages WHERE del = 0")
        val args = mutableListOf<Any>()

        // chatType 作为过滤条件，应用于所有搜索范围
        if (chatType != null) {
            baseSql.append(" AND chatType = ?")
            args.add(chatType)
        }

        if (peerId != null) {
            baseSql.append(" AND peerId = ?")
            args.add(peerId)
        }

        // Dropping duplicates keeps OR clauses and bound args from repeating; only types 1 through
        // 6 have a branch below, so other values are discarded.
        val validMessageTypes = messageTypeList.distinct().filter { it in 1..6 }
        // With no usable type the SQL still ends in LIMIT and OFFSET placeholders, so both values
        // must be bound.
        if (validMessageTypes.isEmpty()) {
            // 如果没有任何有效的消息类型，返回一个永远为false的条件，但最后的limit和offset仍然需要
            baseSql.append(" AND 1=0 ORDER BY timestamp DESC, messageId DESC LIMIT ? OFFSET ?")
            args.add(limit)
            args.add(offset)
            return SimpleSQLiteQuery(baseSql.toString(), args.toTypedArray())
        }


        val trimmedKeyword = keyword?.trim()?.takeIf { it.isNotEmpty() } ?: ""
        val isKeywordSearchActive = trimmedKeyword.isNotEmpty()

        // 预处理 LIKE 参数，构建 OR 条件时会根据消息类型多次使用它
        val likeArg = "%${
            trimmedKeyword
                .replace(ESCAPE_CHAR.toString(), "${ESCAPE_CHAR}${ESCAPE_CHAR}")
                .replace("%", "${ESCAPE_CHAR}%")
                .replace("_", "${ESCAPE_CHAR}_")
        }%"

        val messageTypeConditions = mutableListOf<String>()

        for (type in validMessageTypes) {
            when (type) {
                6 -> { // 链接
                    // 文字消息中以 http 或 www. 开头，且包含关键词的内容
                    messageTypeConditions.add("(messageType = 1 AND (LOWER(content) LIKE LOWER('http%') ESCAPE '$ESCAPE_CHAR' OR LOWER(content) LIKE LOWER('www.%') ESCAPE '$ESCAPE_CHAR') AND LOWER(content) LIKE LOWER(?) ESCAPE '$ESCAPE_CHAR')")
                    args.add(likeArg) // 关键词参数
                }

                1 -> { // 文字
                    // Text always binds the pattern, so an empty keyword matches every text
                    // message whose content is not null.
                    messageTypeConditions.add("(messageType = 1 AND LOWER(content) LIKE LOWER(?) ESCAPE '$ESCAPE_CHAR')")
                    args.add(likeArg)
                }

                2, 5 -> { // 图片
                    if (isKeywordSearchActive) {
                        messageTypeConditions.add("(messageType = $type AND LOWER(content) LIKE LOWER(?) ESCAPE '$ESCAPE_CHAR')")
                        args.add(likeArg)
                    } else {
                        messageTypeConditions.add("(messageType = $type)")
                    }
                }
                // 文件，视频
                3, 4 -> {
                    if (isKeywordSearchActive) {
                        messageTypeConditions.add("(messageType = $type AND LOWER(content) LIKE LOWER(?) ESCAPE '$ESCAPE_CHAR')")
                        args.add(likeArg)
                    } else {
                        messageTypeConditions.add("(messageType = $type)")
                    }
                }
            }
        }

        if (messageTypeConditions.isNotEmpty()) {
            baseSql.append(" AND (${messageTypeConditions.joinToString(" OR ")})")
        } else {
            // 如果最终没有生成任何类型条件，则不返回结果
            baseSql.append(" AND 1=0")
        }

        // Breaking timestamp ties by messageId keeps the order stable when paging by offset.
        baseSql.append(" ORDER BY timestamp DESC, messageId DESC LIMIT ? OFFSET ?")
        args.add(limit)
        args.add(offset)

        return SimpleSQLiteQuery(baseSql.toString(), args.toTypedArray())
    }
