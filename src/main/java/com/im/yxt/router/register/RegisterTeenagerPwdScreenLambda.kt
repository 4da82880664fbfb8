/*
 * Renders the teen-mode password screen for its route by reading the scope and entry from
 * LocalNavDestination. It then calls a wrapper that hands the controller and entry to
 * TeenagerPwdScreen.
 */
package com.im.yxt.router.register

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.im.yxt.ui.screen.main.mine.teenager.teenagerpwd.TeenagerPwdScreen
import com.im.yxt.router.RouterConst
import com.im.yxt.widget.LocalNavDestination

/**
 * The wrapper has a composable invoke operator, so the extension can call an instance directly
 * with the scope and entry. The controller is fixed at construction.
 */
private class RegisterTeenagerPwdScreenLambda(private val navHostController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        TeenagerPwdScreen(navHostController, entry)
    }
}

@Composable
internal fun RouterConst.MainSite.ScreenRoute.TeenagerPwdRoute.onRouterTeenagerPwdScreen(
    args: RouteNavArgs<*>,
    navHostController: NavHostController,
) {
    val (scope, entry) = LocalNavDestination.current
    RegisterTeenagerPwdScreenLambda(navHostController)(scope, entry)
}
