/*
 * Shows ContractSettingScreen for its route. The scope and entry come from LocalNavDestination and
 * are passed to a wrapper that holds the NavHostController.
 */
package com.im.yxt.router.register

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.im.yxt.ui.screen.main.moments.setting.ContractSettingScreen
import com.im.yxt.router.RouterConst
import com.im.yxt.widget.LocalNavDestination

internal class RegisterContractSettingScreenContent(
    private val navHostController: NavHostController
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Only the controller reaches ContractSettingScreen; the entry handed to invoke goes no
        // further.
        ContractSettingScreen(navHostController)
    }
}

@Composable
internal fun RouterConst.MainSite.ScreenRoute.ContractSettingRoute.onRouterContractSettingRouteScreen(
    args: RouteNavArgs<*>,
    navHostController: NavHostController,
) {
    // The pair is read by position, animation scope first and back-stack entry second.
    val (scope, entry) = LocalNavDestination.current
    RegisterContractSettingScreenContent(navHostController)(scope, entry)
}
