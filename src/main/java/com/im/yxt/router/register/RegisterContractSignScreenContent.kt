/*
 * Shows SignInScreen for the ContractSign route. The scope and entry come from LocalNavDestination
 * and go to a wrapper that holds the NavHostController.
 */
package com.im.yxt.router.register

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.im.yxt.ui.screen.main.moments.signin.SignInScreen
import com.im.yxt.router.RouterConst
import com.im.yxt.widget.LocalNavDestination

internal class RegisterContractSignScreenContent(
    private val navHostController: NavHostController
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // SignInScreen receives only the controller; the scope and entry stop at invoke.
        SignInScreen(navHostController)
    }
}

@Composable
internal fun RouterConst.MainSite.ScreenRoute.ContractSignRoute.onRouterContractSignRoutScreen(
    args: RouteNavArgs<*>,
    navHostController: NavHostController,
) {
    // The pair is destructured in order, animation scope and then back-stack entry.
    val (scope, entry) = LocalNavDestination.current
    RegisterContractSignScreenContent(navHostController)(scope, entry)
}
