/*
 * Links the register route to RegisterScreen in the login flow. The route extension takes the
 * scope and entry from LocalNavDestination, creates a wrapper around the nav controller and
 * invokes it. RegisterScreen then receives the controller and the current back-stack entry.
 */
package com.im.yxt.router.register

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.im.yxt.ui.screen.login.register.RegisterScreen
import com.im.yxt.router.RouterConst
import com.im.yxt.widget.LocalNavDestination

class MainScreenRouterRegisterRegisterScreen(
    private val navHostController: NavHostController
) {

    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // Both the controller and the entry are forwarded unchanged.
        RegisterScreen(navHostController, entry)
    }
}

@Composable
internal fun RouterConst.MainSite.ScreenRoute.RegisterRoute.onRouterRegisterScreen(
    args: RouteNavArgs<*>,
    navHostController: NavHostController,
) {
    val (scope, entry) = LocalNavDestination.current
    MainScreenRouterRegisterRegisterScreen(navHostController)(scope, entry)
}
