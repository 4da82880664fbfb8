/*
 * Shows the forward screen. A top-level router function reads scope and entry from
 * LocalNavDestination and invokes a wrapper that calls the imported ForwardScreen with the
 * controller and entry.
 */
package com.im.yxt.router.register

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.im.yxt.ui.screen.message.forward.ForwardScreen
import com.im.yxt.widget.LocalNavDestination

/**
 * 转发
 */
internal class MainScreenRouterForwardScreen(private val navHostController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry){
        // The named argument navBackStackEntry fits only the imported ForwardScreen, not the
        // same-named router function below, so this call renders the screen instead of calling
        // itself.
        ForwardScreen(navHostController = navHostController, navBackStackEntry = entry)
    }
}

@Composable
internal fun ForwardScreen(args: RouteNavArgs<*>, navHostController: NavHostController) {
    val (scope, entry) = LocalNavDestination.current
    MainScreenRouterForwardScreen(navHostController)(scope, entry)
}
