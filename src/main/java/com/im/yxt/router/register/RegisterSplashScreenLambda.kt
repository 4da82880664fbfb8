/*
 * Renders the splash screen for its route by reading the navigation scope and entry from
 * LocalNavDestination and invoking a wrapper that holds the controller.
 */
package com.im.yxt.router.register

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.im.yxt.ui.screen.SplashScreen
import com.im.yxt.router.RouterConst
import com.im.yxt.widget.LocalNavDestination

/**
 * The composable invoke operator lets an instance be called like a function with the scope and
 * entry. SplashScreen is given only the controller fixed at construction.
 */
private class RegisterSplashScreenLambda(private val navHostController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        SplashScreen(navHostController)
    }
}

@Composable
internal fun RouterConst.MainSite.ScreenRoute.SplashScreenRoute.onRouterSplashScreen(
    navHostController: NavHostController,
) {
    val (scope, entry) = LocalNavDestination.current
    RegisterSplashScreenLambda(navHostController)(scope, entry)
}
