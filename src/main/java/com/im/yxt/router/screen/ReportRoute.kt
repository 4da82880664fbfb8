/*
 * Declares three arguments: the integer "type", the long "chat_id" (read as peerId) and the long
 * "respondent_user_id". All three default to zero.
 */
package com.im.yxt.router.screen

import android.os.Bundle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.im.yxt.router.IRoute

class ReportRoute : IRoute<ReportRoute.Args> {
    companion object {
        const val ROUTE = "main/site/message/report/report_screen"
    }

    override fun route(): String = ROUTE

    /**
     * Absent keys and a null Bundle both yield zero. For example, a caller that omits
     * "respondent_user_id" gets respondentUserId = 0L, while "type" and "chat_id" still arrive.
     */
    override fun args(args: Bundle?): Args = Args(
        type = args?.getInt("type") ?: 0,
        peerId = args?.getLong("chat_id") ?: 0L,
        respondentUserId = args?.getLong("respondent_user_id") ?: 0L,
    )

    override fun routeWithArgsType(): List<NamedNavArgument> = navArgs

    /**
     * Each entry has a defaultValue, so every argument of this route is optional for the
     * navigation library.
     */
    private val navArgs: List<NamedNavArgument> = listOf(
        navArgument("type") { type = NavType.IntType; defaultValue = 0 },
        navArgument("chat_id") { type = NavType.LongType; defaultValue = 0L },
        navArgument("respondent_user_id") { type = NavType.LongType; defaultValue = 0L },
    )

    data class Args(
        val type: Int = 0,
        val peerId: Long = 0L,
        val respondentUserId: Long = 0L,
    )
}
