/*
 * Registers a fixed path with one integer argument, "type". args() rebuilds that argument from the
 * Bundle the screen receives.
 */
package com.im.yxt.router.screen

import android.os.Bundle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.im.yxt.router.IRoute

class IdentifyRoute : IRoute<IdentifyRoute.Args> {
    companion object {
        const val ROUTE = "main/site/identify/identify_screen"
    }

    override fun route(): String = ROUTE

    /**
     * Missing input in either form, a null Bundle or an absent key, results in type = 0.
     */
    override fun args(args: Bundle?): Args = Args(
        type = args?.getInt("type") ?: 0,
    )

    override fun routeWithArgsType(): List<NamedNavArgument> = navArgs

    private val navArgs: List<NamedNavArgument> = listOf(
        navArgument("type") { type = NavType.IntType; defaultValue = 0 },
    )

    data class Args(val type: Int = 0)
}
