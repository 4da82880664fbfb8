/*
 * Renders the teen-mode screen for its route. The route extension reads the scope and entry from
 * LocalNavDestination, then a controller-holding wrapper calls TeenagerScreen with the controller
 * and entry.
 */
package com.im.yxt.router.register

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.im.yxt.ui.screen.main.mine.teenager.TeenagerScreen
import com.im.yxt.router.RouterConst
import com.im.yxt.widget.LocalNavDestination

private class RegisterTeenagerScreenLambda(private val navHostController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        TeenagerScreen(navHostController, entry)
    }
}

@Composable
internal fun RouterConst.MainSite.ScreenRoute.TeenagerRoute.onRouterTeenagerScreen(
    args: RouteNavArgs<*>,
    navHostController: NavHostController,
) {
    // Reads the nearest provided LocalNavDestination value and splits it into the animation scope
    // and back-stack entry. A fresh wrapper is then built and invoked on every composition.
    val (scope, entry) = LocalNavDestination.current
    RegisterTeenagerScreenLambda(navHostController)(scope, entry)
}
