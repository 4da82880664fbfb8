/*
 * Shows the forgotten-password screen for ForgetPwdRoute. The extension reads scope and entry from
 * LocalNavDestination, wraps the controller and calls the wrapper, which passes the controller and
 * entry to ForgetPwdScreen.
 */
package com.im.yxt.router.register

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.im.yxt.ui.screen.login.forget.ForgetPwdScreen
import com.im.yxt.router.RouterConst
import com.im.yxt.widget.LocalNavDestination

/**
 * 忘记密码
 */
internal class MainScreenRouterForgetPwdScreen(private val navHostController: NavHostController) {
    /**
     * Called like a function; it forwards to ForgetPwdScreen and holds no state beyond the
     * controller.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry){
        ForgetPwdScreen(controller = navHostController, navBackStackEntry = entry)
    }
}

@Composable
internal fun RouterConst.MainSite.ScreenRoute.ForgetPwdRoute.onRouterForgetPwdScreen(
    args: RouteNavArgs<*>,
    navHostController: NavHostController,
) {
    val (scope, entry) = LocalNavDestination.current
    MainScreenRouterForgetPwdScreen(navHostController)(scope, entry)
}
