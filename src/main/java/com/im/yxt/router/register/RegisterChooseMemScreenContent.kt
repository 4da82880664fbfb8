/*
 * Shows ChooseMemScreen for its route. The scope and entry come from LocalNavDestination, and a
 * wrapper holding the NavHostController passes the controller and entry to the screen.
 */
package com.im.yxt.router.register

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.im.yxt.ui.screen.message.group.member.choose.ChooseMemScreen
import com.im.yxt.router.RouterConst
import com.im.yxt.widget.LocalNavDestination

internal class RegisterChooseMemScreenContent(
    private val navHostController: NavHostController
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        ChooseMemScreen(navHostController, entry)
    }
}

@Composable
internal fun RouterConst.MainSite.ScreenRoute.ChooseMemScreenRoute.onRouterChooseMemScreen(
    args: RouteNavArgs<*>,
    navHostController: NavHostController,
) {
    val (scope, entry) = LocalNavDestination.current
    // The wrapper is built and invoked in one expression, so it exists only for this composition
    // pass.
    RegisterChooseMemScreenContent(navHostController)(scope, entry)
}
