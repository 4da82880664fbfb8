/*
 * Renders the system-message list for its route. The scope and entry come from
 * LocalNavDestination, and a wrapper holding the controller passes the controller and entry to
 * SysScreen.
 */
package com.im.yxt.router.register

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.im.yxt.ui.screen.message.sys.SysScreen
import com.im.yxt.router.RouterConst
import com.im.yxt.widget.LocalNavDestination

private class RegisterSysScreenLambda(private val navHostController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        SysScreen(navHostController, entry)
    }
}

@Composable
internal fun RouterConst.MainSite.ScreenRoute.SysRoute.onRouterSysScreen(
    args: RouteNavArgs<*>,
    navHostController: NavHostController,
) {
    // The destructuring needs the LocalNavDestination value to supply component1 and component2.
    // Only the second, the entry, is used further down.
    val (scope, entry) = LocalNavDestination.current
    RegisterSysScreenLambda(navHostController)(scope, entry)
}
