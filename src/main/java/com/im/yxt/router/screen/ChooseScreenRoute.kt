/*
 * Describes a destination with Ints "type" and "choose_mode" and a Long "filter_user_id", declared
 * in navArgs with zero defaults and read back into Args.
 */
package com.im.yxt.router.screen

import android.os.Bundle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.im.yxt.router.IRoute

class ChooseScreenRoute : IRoute<ChooseScreenRoute.Args> {
    companion object {
        const val ROUTE = "main/site/friend/choose/choose_screen"
    }

    override fun route(): String = ROUTE

    /**
     * filter_user_id is read with getLong because navArgs declares it LongType; a Bundle with only
     * choose_mode=1 gives Args(0, 1, 0L).
     */
    override fun args(args: Bundle?): Args = Args(
        type = args?.getInt("type") ?: 0,
        chooseMode = args?.getInt("choose_mode") ?: 0,
        filterUserId = args?.getLong("filter_user_id") ?: 0L,
    )

    override fun routeWithArgsType(): List<NamedNavArgument> = navArgs

    private val navArgs: List<NamedNavArgument> = listOf(
        navArgument("type") { type = NavType.IntType; defaultValue = 0 },
        navArgument("choose_mode") { type = NavType.IntType; defaultValue = 0 },
        navArgument("filter_user_id") { type = NavType.LongType; defaultValue = 0L },
    )

    /**
     * Each default equals the matching navArgument default.
     */
    data class Args(
        val type: Int = 0,
        val chooseMode: Int = 0,
        val filterUserId: Long = 0L,
    )
}
