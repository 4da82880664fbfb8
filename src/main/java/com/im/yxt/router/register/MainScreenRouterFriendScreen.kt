/*
 * Shows the contacts screen for FriendScreenRoute. The extension reads scope and entry from
 * LocalNavDestination and invokes a wrapper around the controller that renders FriendScreen.
 */
package com.im.yxt.router.register

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.im.yxt.ui.screen.main.friend.FriendScreen
import com.im.yxt.router.RouterConst
import com.im.yxt.widget.LocalNavDestination

/**
 * 通讯录
 */
internal class MainScreenRouterFriendScreen(private val navHostController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry){
        // FriendScreen is given only the controller; the entry read by the route function goes no
        // further.
        FriendScreen(navController = navHostController)
    }
}

/**
 * This route is called with the controller alone and takes no RouteNavArgs.
 */
@Composable
internal fun RouterConst.MainSite.ScreenRoute.FriendScreenRoute.onRouterFriendScreen(
    navHostController: NavHostController,
) {
    val (scope, entry) = LocalNavDestination.current
    MainScreenRouterFriendScreen(navHostController)(scope, entry)
}
