/*
 * Describes a destination with one nullable string argument, "title", and converts a received
 * Bundle into Args.
 */
package com.im.yxt.router.screen

import android.os.Bundle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.im.yxt.router.IRoute

class WebViewRoute : IRoute<WebViewRoute.Args> {
    companion object {
        const val ROUTE = "main/site/web/web_view_screen"
    }

    override fun route(): String = ROUTE

    /**
     * A null Bundle or a null or missing title both become the empty string, so Args.title is
     * never null.
     */
    override fun args(args: Bundle?): Args = Args(
        title = args?.getString("title") ?: "",
    )

    override fun routeWithArgsType(): List<NamedNavArgument> = navArgs

    private val navArgs: List<NamedNavArgument> = listOf(
        navArgument("title") { type = NavType.StringType; nullable = true },
    )

    data class Args(val title: String = "")
}
