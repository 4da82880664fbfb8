/*
 * Shows RecordScreen for the record message route. The extension reads the scope and entry from
 * LocalNavDestination and calls a wrapper built around the nav controller. That wrapper forwards
 * both the controller and the entry to the screen.
 */
package com.im.yxt.router.register

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.im.yxt.ui.screen.message.record.search.RecordScreen
import com.im.yxt.router.RouterConst
import com.im.yxt.widget.LocalNavDestination

class MainScreenRouterRegisterRecordScreen(
    private val navHostController: NavHostController
) {

    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        RecordScreen(navHostController, entry)
    }
}

@Composable
internal fun RouterConst.MainSite.ScreenRoute.RecordMessageRoute.onRouterRecordMessageScreen(
    args: RouteNavArgs<*>,
    navHostController: NavHostController,
) {
    // Destructuring relies on the composition local's value exposing the scope first and the entry
    // second.
    val (scope, entry) = LocalNavDestination.current
    MainScreenRouterRegisterRecordScreen(navHostController)(scope, entry)
}
