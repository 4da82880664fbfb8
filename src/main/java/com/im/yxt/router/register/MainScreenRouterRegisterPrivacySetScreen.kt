/*
 * Connects the privacy settings route to PrivacySetScreen. Inside a composition, the route
 * extension reads the current destination's scope and entry and wraps the nav controller in a
 * fresh wrapper object. It then invokes that wrapper, so the screen receives both the controller
 * and the entry.
 */
package com.im.yxt.router.register

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.im.yxt.ui.screen.main.mine.privacy.PrivacySetScreen
import com.im.yxt.router.RouterConst
import com.im.yxt.widget.LocalNavDestination

class MainScreenRouterRegisterPrivacySetScreen(
    private val navHostController: NavHostController
) {

    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        PrivacySetScreen(navHostController, entry)
    }
}

@Composable
internal fun RouterConst.MainSite.ScreenRoute.PrivacySetRoute.onRouterPrivacySetScreen(
    args: RouteNavArgs<*>,
    navHostController: NavHostController,
) {
    // The value is destructured from the composition local, so this must run under a provider of
    // LocalNavDestination.
    val (scope, entry) = LocalNavDestination.current
    MainScreenRouterRegisterPrivacySetScreen(navHostController)(scope, entry)
}
