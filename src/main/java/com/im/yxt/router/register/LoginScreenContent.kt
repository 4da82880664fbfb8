/*
 * Routes the login destination to LoginScreen through a LoginScreenContent built around the
 * NavHostController; the route extension supplies scope and entry from LocalNavDestination.
 */
package com.im.yxt.router.register

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.im.yxt.ui.screen.login.LoginScreen
import com.im.yxt.router.RouterConst
import com.im.yxt.widget.LocalNavDestination

class LoginScreenContent(
    private val navHostController: NavHostController,
) {

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // Only the controller reaches LoginScreen; the back-stack entry received here is not
        // forwarded, so the screen gets no route arguments through this path.
        LoginScreen(controller = navHostController)
    }
}

@Composable
internal fun RouterConst.MainSite.ScreenRoute.LoginScreenRoute.onRouterLoginScreen(
    args: RouteNavArgs<*>,
    navHostController: NavHostController,
) {
    val (scope, entry) = LocalNavDestination.current
    LoginScreenContent(navHostController)(scope, entry)
}
