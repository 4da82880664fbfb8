/*
 * Maps the contract publish route onto PublishScreen through a wrapper that holds the nav
 * controller. Unlike the screens that take an entry, PublishScreen gets only the controller. The
 * back-stack entry read from LocalNavDestination therefore stops at the wrapper's invoke.
 */
package com.im.yxt.router.register

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.im.yxt.ui.screen.main.moments.publish.PublishScreen
import com.im.yxt.router.RouterConst
import com.im.yxt.widget.LocalNavDestination

class MainScreenRouterRegisterPublishScreen(
    private val navHostController: NavHostController
) {

    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // No entry is passed, so nothing on the back-stack entry reaches PublishScreen through
        // this call.
        PublishScreen(navHostController)
    }
}

@Composable
internal fun RouterConst.MainSite.ScreenRoute.ContractPublishRoute.onRouterContractPublishScreen(
    args: RouteNavArgs<*>,
    navHostController: NavHostController,
) {
    val (scope, entry) = LocalNavDestination.current
    MainScreenRouterRegisterPublishScreen(navHostController)(scope, entry)
}
