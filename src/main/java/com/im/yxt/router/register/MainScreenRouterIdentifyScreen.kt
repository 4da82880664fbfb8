/*
 * Shows the verification screen for IdentifyRoute. The extension takes scope and entry from
 * LocalNavDestination and invokes a wrapper holding the controller, which forwards the controller
 * and entry to IdentifyScreen.
 */
package com.im.yxt.router.register

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.im.yxt.ui.screen.identify.IdentifyScreen
import com.im.yxt.router.RouterConst
import com.im.yxt.widget.LocalNavDestination

/**
 * 认证
 */
internal class MainScreenRouterIdentifyScreen(private val navHostController: NavHostController) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        IdentifyScreen(controller = navHostController, navBackStackEntry = entry)
    }
}

@Composable
internal fun RouterConst.MainSite.ScreenRoute.IdentifyRoute.onRouterIdentifyScreen(
    args: RouteNavArgs<*>,
    navHostController: NavHostController,
) {
    val (scope, entry) = LocalNavDestination.current
    // A new wrapper is built on every composition; it keeps only the controller, so rebuilding it
    // carries no state from earlier compositions.
    MainScreenRouterIdentifyScreen(navHostController)(scope, entry)
}
