/*
 * Shows the group file-share screen for GroupFileShareRoute. The extension reads the current scope
 * and entry from LocalNavDestination, and the wrapper it creates forwards the controller and that
 * entry to FileShareScreen.
 */
package com.im.yxt.router.register

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.im.yxt.ui.screen.message.group.fileshare.FileShareScreen
import com.im.yxt.router.RouterConst
import com.im.yxt.widget.LocalNavDestination

/**
 * 文件共享
 */
internal class MainScreenRouterFileShareScreen(private val navHostController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry){
        FileShareScreen(navHostController = navHostController, navBackStackEntry = entry)
    }
}

@Composable
internal fun RouterConst.MainSite.ScreenRoute.GroupFileShareRoute.onRouterGroupFileShareScreen(
    args: RouteNavArgs<*>,
    navHostController: NavHostController,
) {
    // The entry passed on is the one bound to the surrounding composition through
    // LocalNavDestination, read fresh on each composition.
    val (scope, entry) = LocalNavDestination.current
    MainScreenRouterFileShareScreen(navHostController)(scope, entry)
}
