/*
 * Routes the input destination to InputScreen: onRouterInputScreen takes the scope and back-stack
 * entry from LocalNavDestination and invokes an InputScreenContent holding the NavHostController,
 * which forwards the controller and entry.
 */
package com.im.yxt.router.register

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.im.yxt.ui.screen.input.InputScreen
import com.im.yxt.router.RouterConst
import com.im.yxt.widget.LocalNavDestination

class InputScreenContent(
    private val navHostController: NavHostController,
) {

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        InputScreen(
            navHostController = navHostController,
            navBackStackEntry = entry,
        )
    }
}

@Composable
internal fun RouterConst.MainSite.ScreenRoute.InputScreenRoute.onRouterInputScreen(
    args: RouteNavArgs<*>,
    navHostController: NavHostController,
) {
    val (scope, entry) = LocalNavDestination.current
    // The wrapper is rebuilt on every run of this composable and keeps only the controller, so no
    // state survives recomposition here.
    InputScreenContent(navHostController)(scope, entry)
}
