/*
 * Hooks the file records route up to RecordFileScreen. The extension function gets the scope and
 * entry for the current destination from LocalNavDestination. It then calls a freshly built
 * wrapper whose invoke passes the nav controller and entry straight to the screen.
 */
package com.im.yxt.router.register

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.im.yxt.ui.screen.message.record.file.RecordFileScreen
import com.im.yxt.router.RouterConst
import com.im.yxt.widget.LocalNavDestination

class MainScreenRouterRegisterRecordFileScreen(
    private val navHostController: NavHostController
) {

    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // The controller comes from the constructor and the entry from the invoke call, and both
        // are passed through untouched.
        RecordFileScreen(navHostController, entry)
    }
}

@Composable
internal fun RouterConst.MainSite.ScreenRoute.RecordFileRoute.onRouterRecordFileScreen(
    args: RouteNavArgs<*>,
    navHostController: NavHostController,
) {
    val (scope, entry) = LocalNavDestination.current
    MainScreenRouterRegisterRecordFileScreen(navHostController)(scope, entry)
}
