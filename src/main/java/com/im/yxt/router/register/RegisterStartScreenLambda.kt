/*
 * Renders the start screen for its route. The extension on the route object takes the scope and
 * entry from LocalNavDestination and calls a wrapper holding the controller.
 */
package com.im.yxt.router.register

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.im.yxt.ui.screen.start.StartScreen
import com.im.yxt.router.RouterConst
import com.im.yxt.widget.LocalNavDestination

private class RegisterStartScreenLambda(private val navHostController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        StartScreen(navHostController)
    }
}

@Composable
internal fun RouterConst.MainSite.ScreenRoute.StartScreenRoute.onRouterStartScreen(
    navHostController: NavHostController,
) {
    // A new wrapper is built each time this function composes, and it keeps only the controller,
    // so nothing else carries between calls. StartScreen receives just the controller.
    val (scope, entry) = LocalNavDestination.current
    RegisterStartScreenLambda(navHostController)(scope, entry)
}
