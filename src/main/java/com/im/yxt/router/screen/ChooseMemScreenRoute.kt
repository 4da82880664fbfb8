/*
 * Describes a destination with three arguments, a Long "group_id" and Ints "type" and
 * "choose_mode", declared in navArgs with zero defaults and rebuilt into Args.
 */
package com.im.yxt.router.screen

import android.os.Bundle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.im.yxt.router.IRoute

class ChooseMemScreenRoute : IRoute<ChooseMemScreenRoute.Args> {
    companion object {
        const val ROUTE = "main/site/message/group/member/choose/choose_mem_screen"
    }

    override fun route(): String = ROUTE

    /**
     * Keys and getters must match navArgs; a Bundle holding only group_id=42 yields Args(42, 0,
     * 0), a null Bundle all zeros.
     */
    override fun args(args: Bundle?): Args = Args(
        groupId = args?.getLong("group_id") ?: 0L,
        type = args?.getInt("type") ?: 0,
        chooseMode = args?.getInt("choose_mode") ?: 0,
    )

    override fun routeWithArgsType(): List<NamedNavArgument> = navArgs

    private val navArgs: List<NamedNavArgument> = listOf(
        navArgument("group_id") { type = NavType.LongType; defaultValue = 0L },
        navArgument("type") { type = NavType.IntType; defaultValue = 0 },
        navArgument("choose_mode") { type = NavType.IntType; defaultValue = 0 },
    )

    /**
     * Defaults mirror the navArgument defaults.
     */
    data class Args(
        val groupId: Long = 0L,
        val type: Int = 0,
        val chooseMode: Int = 0,
    )
}
