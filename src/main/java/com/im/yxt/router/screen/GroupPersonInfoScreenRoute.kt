/*
 * Carries two arguments: the nullable string "user_id" and the integer "source". Both are declared
 * in navArgs and read into Args in the same order.
 */
package com.im.yxt.router.screen

import android.os.Bundle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.im.yxt.router.IRoute

class GroupPersonInfoScreenRoute : IRoute<GroupPersonInfoScreenRoute.Args> {
    companion object {
        const val ROUTE = "main/site/message/personal/info/person_info_screen"
    }

    override fun route(): String = ROUTE

    /**
     * A missing or null "user_id" becomes "", and a missing "source" becomes 0, so both Args
     * fields always hold non-null values.
     */
    override fun args(args: Bundle?): Args = Args(
        userId = args?.getString("user_id") ?: "",
        source = args?.getInt("source") ?: 0,
    )

    override fun routeWithArgsType(): List<NamedNavArgument> = navArgs

    /**
     * Each key here must match the string args() reads. A misspelled key leaves the field at its
     * fallback value.
     */
    private val navArgs: List<NamedNavArgument> = listOf(
        navArgument("user_id") { type = NavType.StringType; nullable = true },
        navArgument("source") { type = NavType.IntType; defaultValue = 0 },
    )

    data class Args(
        val userId: String = "",
        val source: Int = 0,
    )
}
