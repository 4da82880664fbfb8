/*
 * Routes the main destination to MainScreen, decoding route arguments first: the extension reads
 * scope and entry from LocalNavDestination, and MainScreenContent parses entry.arguments into
 * MainScreenRoute.Args before handing showPageIndex to MainScreen.
 */
package com.im.yxt.router.register

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.im.yxt.router.RouterConst
import com.im.yxt.router.screen.MainScreenRoute
import com.im.yxt.ui.screen.main.MainScreen
import com.im.yxt.widget.LocalNavDestination

class MainScreenContent(
    private val navHostController: NavHostController,
) {

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // The page index comes from the entry's own arguments, decoded by mainScreenRoute.args on
        // each composition.
        val args: MainScreenRoute.Args = RouterConst.MainSite.RoutCompose.mainScreenRoute.args(entry.arguments)
        MainScreen(
            controller = navHostController,
            showPageIndex = args.showPageIndex,
        )
    }
}

@Composable
internal fun RouterConst.MainSite.ScreenRoute.MainScreenRoute.onRouterMainScreen(
    args: RouteNavArgs<*>,
    navHostController: NavHostController,
) {
    val (scope, entry) = LocalNavDestination.current
    MainScreenContent(navHostController)(scope, entry)
}
