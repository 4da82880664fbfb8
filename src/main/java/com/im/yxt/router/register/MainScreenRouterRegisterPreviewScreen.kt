/*
 * Renders PreviewScreen for the preview route. The route extension reads the active scope and
 * back-stack entry from LocalNavDestination, builds the wrapper around the nav controller and
 * calls it. The wrapper then forwards the controller and entry onward.
 */
package com.im.yxt.router.register

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.im.yxt.ui.screen.message.preview.PreviewScreen
import com.im.yxt.router.RouterConst
import com.im.yxt.widget.LocalNavDestination

class MainScreenRouterRegisterPreviewScreen(
    private val navHostController: NavHostController
) {

    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        PreviewScreen(navHostController, entry)
    }
}

@Composable
internal fun RouterConst.MainSite.ScreenRoute.PreviewScreenRoute.onRouterPreviewScreen(
    args: RouteNavArgs<*>,
    navHostController: NavHostController,
) {
    // This needs an enclosing provider of LocalNavDestination, and the entry read here is the one
    // PreviewScreen receives.
    val (scope, entry) = LocalNavDestination.current
    MainScreenRouterRegisterPreviewScreen(navHostController)(scope, entry)
}
