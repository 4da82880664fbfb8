/*
 * Shows ApplyGroupListScreen for its route. The route extension pulls the current scope and entry
 * from LocalNavDestination and invokes a wrapper that passes the controller and entry on to the
 * screen.
 */
package com.im.yxt.router.register

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.im.yxt.ui.screen.message.group.apply.ApplyGroupListScreen
import com.im.yxt.router.RouterConst
import com.im.yxt.widget.LocalNavDestination

internal class RegisterApplyGroupListScreenContent(
    private val navHostController: NavHostController
) {

    /**
     * Declared as an operator, so the caller can invoke a wrapper instance directly, like a
     * composable function.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        ApplyGroupListScreen(navHostController, entry)
    }
}

@Composable
internal fun RouterConst.MainSite.ScreenRoute.ApplyGroupListScreenRoute.onRouterApplyGroupListScreen(
    args: RouteNavArgs<*>,
    navHostController: NavHostController,
) {
    val (scope, entry) = LocalNavDestination.current
    RegisterApplyGroupListScreenContent(navHostController)(scope, entry)
}
