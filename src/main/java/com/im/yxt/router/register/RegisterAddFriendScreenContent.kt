/*
 * Shows AddFriendScreen for its route. The route extension reads the animation scope and
 * back-stack entry from LocalNavDestination, then calls a wrapper that holds the NavHostController
 * and hands the controller and entry to the screen.
 */
package com.im.yxt.router.register

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.im.yxt.ui.screen.main.friend.add.AddFriendScreen
import com.im.yxt.router.RouterConst
import com.im.yxt.widget.LocalNavDestination

internal class RegisterAddFriendScreenContent(
    private val navHostController: NavHostController
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        AddFriendScreen(navHostController, entry)
    }
}

@Composable
internal fun RouterConst.MainSite.ScreenRoute.AddFriendRoute.onRouterAddFriendScreen(
    args: RouteNavArgs<*>,
    navHostController: NavHostController,
) {
    // The pair is taken by position, scope first and entry second, which matches the order of the
    // wrapper's invoke parameters.
    val (scope, entry) = LocalNavDestination.current
    RegisterAddFriendScreenContent(navHostController)(scope, entry)
}
