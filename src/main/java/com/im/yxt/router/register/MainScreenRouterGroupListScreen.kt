/*
 * Shows the group chat list for GroupListScreenRoute. The extension reads the current scope and
 * entry from LocalNavDestination, creates a wrapper holding the controller and calls it, which
 * passes the controller and entry to GroupListScreen.
 */
package com.im.yxt.router.register

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.im.yxt.ui.screen.apply.group.GroupListScreen
import com.im.yxt.router.RouterConst
import com.im.yxt.widget.LocalNavDestination

/**
 * 群聊列表
 */
internal class MainScreenRouterGroupListScreen(private val navHostController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry){
        GroupListScreen(navHostController = navHostController, navBackStackEntry = entry)
    }
}

@Composable
internal fun RouterConst.MainSite.ScreenRoute.GroupListScreenRoute.onRouterGroupListScreen(
    args: RouteNavArgs<*>,
    navHostController: NavHostController,
) {
    // The entry comes from the value LocalNavDestination provides to this composition.
    val (scope, entry) = LocalNavDestination.current
    MainScreenRouterGroupListScreen(navHostController)(scope, entry)
}
