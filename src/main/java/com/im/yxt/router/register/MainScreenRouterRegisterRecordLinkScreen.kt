/*
 * Presents RecordLinkScreen for the link records route. On each call the extension reads the
 * current destination's scope and entry, wraps the nav controller and invokes the wrapper. The
 * wrapper passes the controller and entry to the screen without changing either.
 */
package com.im.yxt.router.register

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.im.yxt.ui.screen.message.record.links.RecordLinkScreen
import com.im.yxt.router.RouterConst
import com.im.yxt.widget.LocalNavDestination

/**
 * Holds only the nav controller, while the per-destination entry arrives at invoke time instead.
 */
class MainScreenRouterRegisterRecordLinkScreen(
    private val navHostController: NavHostController
) {

    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        RecordLinkScreen(navHostController, entry)
    }
}

@Composable
internal fun RouterConst.MainSite.ScreenRoute.RecordLinkRoute.onRouterRecordLinkScreen(
    args: RouteNavArgs<*>,
    navHostController: NavHostController,
) {
    val (scope, entry) = LocalNavDestination.current
    MainScreenRouterRegisterRecordLinkScreen(navHostController)(scope, entry)
}
