/*
 * Binds the friend search route to SearchScreen. The route extension takes the current
 * destination's scope and entry from LocalNavDestination and builds a wrapper around the nav
 * controller. Calling that wrapper hands SearchScreen the controller and the entry.
 */
package com.im.yxt.router.register

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.im.yxt.ui.screen.main.friend.search.SearchScreen
import com.im.yxt.router.RouterConst
import com.im.yxt.widget.LocalNavDestination

class MainScreenRouterRegisterSearchScreen(
    private val navHostController: NavHostController
) {

    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        SearchScreen(navHostController, entry)
    }
}

@Composable
internal fun RouterConst.MainSite.ScreenRoute.SearchScreenRoute.onRouterSearchScreen(
    args: RouteNavArgs<*>,
    navHostController: NavHostController,
) {
    // Nothing remembers the wrapper, so it is recreated each time this function recomposes.
    val (scope, entry) = LocalNavDestination.current
    MainScreenRouterRegisterSearchScreen(navHostController)(scope, entry)
}
