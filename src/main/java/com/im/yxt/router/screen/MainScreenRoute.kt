/*
 * Declares the destination with the shortest path here. Its one integer argument, "showMainIndex",
 * is read into Args.showPageIndex, so the key and the field name differ.
 */
package com.im.yxt.router.screen

import android.os.Bundle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.im.yxt.router.IRoute

class MainScreenRoute : IRoute<MainScreenRoute.Args> {
    companion object {
        const val ROUTE = "main/site/main_screen"
    }

    override fun route(): String = ROUTE

    /**
     * If the Bundle is null or has no "showMainIndex", showPageIndex is 0, the same as the
     * declared default.
     */
    override fun args(args: Bundle?): Args = Args(
        showPageIndex = args?.getInt("showMainIndex") ?: 0,
    )

    override fun routeWithArgsType(): List<NamedNavArgument> = navArgs

    private val navArgs: List<NamedNavArgument> = listOf(
        navArgument("showMainIndex") { type = NavType.IntType; defaultValue = 0 },
    )

    data class Args(val showPageIndex: Int = 0)
}
