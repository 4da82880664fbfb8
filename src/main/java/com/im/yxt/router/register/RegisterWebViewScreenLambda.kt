/*
 * Renders the web viewer for its route. The scope and entry come from LocalNavDestination, and a
 * wrapper holding the controller calls WebViewScreen.
 */
package com.im.yxt.router.register

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.im.yxt.ui.screen.web.WebViewScreen
import com.im.yxt.router.RouterConst
import com.im.yxt.widget.LocalNavDestination

private class RegisterWebViewScreenLambda(private val navHostController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The back-stack entry is passed along so the screen can get at this destination's
        // navigation arguments and saved state.
        WebViewScreen(navHostController, entry)
    }
}

@Composable
internal fun RouterConst.MainSite.ScreenRoute.WebViewRoute.onRouterWebViewScreen(
    args: RouteNavArgs<*>,
    navHostController: NavHostController,
) {
    val (scope, entry) = LocalNavDestination.current
    RegisterWebViewScreenLambda(navHostController)(scope, entry)
}
