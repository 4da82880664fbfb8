/*
 * Shows ContractScreen for its route through a wrapper that is built with the NavHostController
 * and invoked with the scope and entry from LocalNavDestination.
 */
package com.im.yxt.router.register

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.im.yxt.ui.screen.main.moments.ContractScreen
import com.im.yxt.router.RouterConst
import com.im.yxt.widget.LocalNavDestination

internal class RegisterContractScreenContent(
    private val navHostController: NavHostController
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        ContractScreen(navHostController)
    }
}

/**
 * Takes only the controller and has no route-argument parameter, and ContractScreen itself also
 * receives only the controller.
 */
@Composable
internal fun RouterConst.MainSite.ScreenRoute.ContractScreenRoute.onRouterContractScreen(
    navHostController: NavHostController,
) {
    val (scope, entry) = LocalNavDestination.current
    RegisterContractScreenContent(navHostController)(scope, entry)
}
