/*
 * Shows ContractDetailScreen for its route through a wrapper that is built with the
 * NavHostController and invoked with the scope and entry from LocalNavDestination.
 */
package com.im.yxt.router.register

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.im.yxt.ui.screen.main.moments.detail.ContractDetailScreen
import com.im.yxt.router.RouterConst
import com.im.yxt.widget.LocalNavDestination

internal class RegisterContractDetailScreenContent(
    private val navHostController: NavHostController
) {

    /**
     * Only the controller is passed on, so the scope and entry given to invoke do not reach
     * ContractDetailScreen.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Second parameter keeps its default value
        ContractDetailScreen(navHostController)
    }
}

@Composable
internal fun RouterConst.MainSite.ScreenRoute.ContractDetailRoute.onRouterContractDetailScreen(
    args: RouteNavArgs<*>,
    navHostController: NavHostController,
) {
    // The pair is destructured by position: animation scope, then back-stack entry.
    val (scope, entry) = LocalNavDestination.current
    RegisterContractDetailScreenContent(navHostController)(scope, entry)
}
