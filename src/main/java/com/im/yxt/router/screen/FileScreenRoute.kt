/*
 * Pairs a fixed route path with one integer argument, "from". It defaults to 0 both in the
 * navigation declaration and in the parsed Args.
 */
package com.im.yxt.router.screen

import android.os.Bundle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.im.yxt.router.IRoute

class FileScreenRoute : IRoute<FileScreenRoute.Args> {
    companion object {
        const val ROUTE = "main/site/message/file/file_screen"
    }

    override fun route(): String = ROUTE

    /**
     * A null Bundle falls through the elvis to 0. A Bundle without "from" also gives 0, through
     * getInt's own default.
     */
    override fun args(args: Bundle?): Args = Args(
        from = args?.getInt("from") ?: 0,
    )

    override fun routeWithArgsType(): List<NamedNavArgument> = navArgs

    private val navArgs: List<NamedNavArgument> = listOf(
        navArgument("from") { type = NavType.IntType; defaultValue = 0 },
    )

    data class Args(val from: Int = 0)
}
