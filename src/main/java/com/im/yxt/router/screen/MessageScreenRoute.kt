/*
 * Declares six arguments and rebuilds them into Args: a peer id, a chat type, a chat name, two
 * server message numbers and a search message id. Several Bundle keys map to fields with different
 * names. Every value falls back to 0, 0L or "" when absent, so Args is always fully populated.
 */
package com.im.yxt.router.screen

import android.os.Bundle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.im.yxt.router.IRoute

class MessageScreenRoute : IRoute<MessageScreenRoute.Args> {
    companion object {
        const val ROUTE = "main/site/message/message_screen"
    }

    override fun route(): String = ROUTE

    /**
     * The peer key here is the camel-case "chatId", while other routes use "chat_id", so callers
     * must use this spelling for this route. "chat_message_id" fills serverMessageId, and
     * "chat_seq_id" fills serverMessageSeq.
     */
    override fun args(args: Bundle?): Args = Args(
        peerId = args?.getLong("chatId") ?: 0L,
        chatType = args?.getInt("chat_type") ?: 0,
        chatName = args?.getString("chat_name") ?: "",
        serverMessageId = args?.getLong("chat_message_id") ?: 0L,
        serverMessageSeq = args?.getLong("chat_seq_id") ?: 0L,
        searchMessageId = args?.getLong("search_message_id") ?: 0L,
    )

    override fun routeWithArgsType(): List<NamedNavArgument> = navArgs

    /**
     * Only "chat_name" is nullable and has no default. Each of the five numeric arguments defaults
     * to zero, so any of them may be omitted.
     */
    private val navArgs: List<NamedNavArgument> = listOf(
        navArgument("chatId") { type = NavType.LongType; defaultValue = 0L },
        navArgument("chat_type") { type = NavType.IntType; defaultValue = 0 },
        navArgument("chat_name") { type = NavType.StringType; nullable = true },
        navArgument("chat_message_id") { type = NavType.LongType; defaultValue = 0L },
        navArgument("chat_seq_id") { type = NavType.LongType; defaultValue = 0L },
        navArgument("search_message_id") { type = NavType.LongType; defaultValue = 0L },
    )

    data class Args(
        val peerId: Long = 0L,
        val chatType: Int = 0,
        val chatName: String = "",
        val serverMessageId: Long = 0L,
        val serverMessageSeq: Long = 0L,
        val searchMessageId: Long = 0L,
    )
}
