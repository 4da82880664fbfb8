/*
 * Shows the friend search screen for FriendFilterScreenRoute. The extension reads the current
 * scope and entry from LocalNavDestination, builds a wrapper around the controller and invokes it,
 * which passes the controller and entry to FriendFilterScreen.
 */
package com.im.yxt.router.register

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.im.yxt.ui.screen.main.friend.filter.FriendFilterScreen
import com.im.yxt.router.RouterConst
import com.im.yxt.widget.LocalNavDestination

/**
 * 好友搜索
 */
internal class MainScreenRouterFriendFilterScreen(private val navHostController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry){
        FriendFilterScreen(navHostController = navHostController, navBackStackEntry = entry)
    }
}

@Composable
internal fun RouterConst.MainSite.ScreenRoute.FriendFilterScreenRoute.onRouterFriendFilterScreen(
    args: RouteNavArgs<*>,
    navHostController: NavHostController,
) {
    // Scope and entry come from the composition local rather than from args, so the entry matches
    // the destination being composed.
    val (scope, entry) = LocalNavDestination.current
    MainScreenRouterFriendFilterScreen(navHostController)(scope, entry)
}
