/*
 * Declares one nullable string argument, "group_id", and reads it back. args() turns a null value
 * into an empty String, so Args never holds null.
 */
package com.im.yxt.router.screen

import android.os.Bundle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.im.yxt.router.IRoute

class GroupMemberScreenRoute : IRoute<GroupMemberScreenRoute.Args> {
    companion object {
        const val ROUTE = "main/site/message/group/member/group_member_screen"
    }

    override fun route(): String = ROUTE

    override fun args(args: Bundle?): Args = Args(
        groupId = args?.getString("group_id") ?: "",
    )

    override fun routeWithArgsType(): List<NamedNavArgument> = navArgs

    /**
     * No defaultValue is set. nullable = true lets the argument be absent, and args() then
     * supplies "" in its place.
     */
    private val navArgs: List<NamedNavArgument> = listOf(
        navArgument("group_id") { type = NavType.StringType; nullable = true },
    )

    data class Args(val groupId: String = "")
}
