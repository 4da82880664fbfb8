/*
 * Renders ScanScreen for the scan route. The extension destructures LocalNavDestination into the
 * animated scope and back-stack entry. It then calls a newly created wrapper around the nav
 * controller, whose invoke forwards the controller and entry to ScanScreen.
 */
package com.im.yxt.router.register

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.im.yxt.ui.screen.message.qr.scan.ScanScreen
import com.im.yxt.router.RouterConst
import com.im.yxt.widget.LocalNavDestination

class MainScreenRouterRegisterScanScreen(
    private val navHostController: NavHostController
) {

    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // The entry here comes from the composition local read in the route extension.
        ScanScreen(navHostController, entry)
    }
}

@Composable
internal fun RouterConst.MainSite.ScreenRoute.ScanScreenRoute.onRouterScanScreen(
    args: RouteNavArgs<*>,
    navHostController: NavHostController,
) {
    val (scope, entry) = LocalNavDestination.current
    MainScreenRouterRegisterScanScreen(navHostController)(scope, entry)
}
