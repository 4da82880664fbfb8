/*
 * Shows ContractForwardScreen for its route. The route extension reads the scope and back-stack
 * entry from LocalNavDestination and calls a wrapper that passes the controller and entry on to
 * the screen.
 */
package com.im.yxt.router.register

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.im.yxt.ui.screen.main.moments.forwar.ContractForwardScreen
import com.im.yxt.router.RouterConst
import com.im.yxt.widget.LocalNavDestination

internal class RegisterContractForwardScreenContent(
    private val navHostController: NavHostController
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        ContractForwardScreen(navHostController, entry)
    }
}

@Composable
internal fun RouterConst.MainSite.ScreenRoute.ContractForwardRoute.onRouterContractForwardScreen(
    args: RouteNavArgs<*>,
    navHostController: NavHostController,
) {
    // Each composition builds a new wrapper holding only the controller. The entry read here is
    // the one ContractForwardScreen receives.
    val (scope, entry) = LocalNavDestination.current
    RegisterContractForwardScreenContent(navHostController)(scope, entry)
}
