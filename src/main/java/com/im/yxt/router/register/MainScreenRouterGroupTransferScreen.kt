/*
 * Shows the transfer-group-owner screen for GroupTransferRoute. The extension reads the current
 * scope and entry from LocalNavDestination, builds a wrapper around the controller and calls it,
 * which passes the controller and entry to GroupTransferScreen.
 */
package com.im.yxt.router.register

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.im.yxt.ui.screen.message.group.manage.transfer.GroupTransferScreen
import com.im.yxt.router.RouterConst
import com.im.yxt.widget.LocalNavDestination

/**
 * 转让群主
 */
internal class MainScreenRouterGroupTransferScreen(private val navHostController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry){
        GroupTransferScreen(controller = navHostController, navBackStackEntry = entry)
    }
}

@Composable
internal fun RouterConst.MainSite.ScreenRoute.GroupTransferRoute.onRouterGroupTransferScreen(
    args: RouteNavArgs<*>,
    navHostController: NavHostController,
) {
    // Scope and entry come from the value LocalNavDestination currently provides, not from args,
    // so the screen gets this destination's own entry.
    val (scope, entry) = LocalNavDestination.current
    MainScreenRouterGroupTransferScreen(navHostController)(scope, entry)
}
