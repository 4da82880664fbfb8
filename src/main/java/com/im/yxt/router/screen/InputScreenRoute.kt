/*
 * Declares two arguments: the integer "type" and the nullable string "input_content". args()
 * exposes the second one as the Args field content.
 */
package com.im.yxt.router.screen

import android.os.Bundle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.im.yxt.router.IRoute

class InputScreenRoute : IRoute<InputScreenRoute.Args> {
    companion object {
        const val ROUTE = "main/site/input/input_screen"
    }

    override fun route(): String = ROUTE

    /**
     * The Bundle key "input_content" differs from the field name content. A null or absent content
     * becomes "", and an absent type becomes 0.
     */
    override fun args(args: Bundle?): Args = Args(
        type = args?.getInt("type") ?: 0,
        content = args?.getString("input_content") ?: "",
    )

    override fun routeWithArgsType(): List<NamedNavArgument> = navArgs

    /**
     * "type" is optional through its default of 0. "input_content" is optional only because it is
     * nullable, since it has no default.
     */
    private val navArgs: List<NamedNavArgument> = listOf(
        navArgument("type") { type = NavType.IntType; defaultValue = 0 },
        navArgument("input_content") { type = NavType.StringType; nullable = true },
    )

    data class Args(
        val type: Int = 0,
        val content: String = "",
    )
}
