/*
 * Opens ReportScreen for the report route. Inside a composition, the extension reads the scope and
 * entry from LocalNavDestination and constructs a wrapper that holds the nav controller. It then
 * invokes the wrapper, which passes the controller and back-stack entry on to the screen.
 */
package com.im.yxt.router.register

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.im.yxt.ui.screen.message.report.ReportScreen
import com.im.yxt.router.RouterConst
import com.im.yxt.widget.LocalNavDestination

class MainScreenRouterRegisterReportScreen(
    private val navHostController: NavHostController
) {

    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        ReportScreen(navHostController, entry)
    }
}

@Composable
internal fun RouterConst.MainSite.ScreenRoute.ReportRoute.onRouterReportScreen(
    args: RouteNavArgs<*>,
    navHostController: NavHostController,
) {
    // This depends on an enclosing provider for LocalNavDestination.
    val (scope, entry) = LocalNavDestination.current
    MainScreenRouterRegisterReportScreen(navHostController)(scope, entry)
}
