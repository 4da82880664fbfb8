/*
 * Shows CollectScreen for its route. The scope and back-stack entry come from LocalNavDestination,
 * and a wrapper holding the NavHostController passes the controller and entry to the screen.
 */
package com.im.yxt.router.register

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.im.yxt.ui.screen.message.collect.CollectScreen
import com.im.yxt.router.RouterConst
import com.im.yxt.widget.LocalNavDestination

internal class RegisterCollectScreenContent(
    private val navHostController: NavHostController
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        CollectScreen(navHostController, entry)
    }
}

@Composable
internal fun RouterConst.MainSite.ScreenRoute.CollectScreenRoute.onRouterCollectScreen(
    args: RouteNavArgs<*>,
    navHostController: NavHostController,
) {
    // The pair is read in order: animation scope first, then back-stack entry.
    val (scope, entry) = LocalNavDestination.current
    RegisterCollectScreenContent(navHostController)(scope, entry)
}
