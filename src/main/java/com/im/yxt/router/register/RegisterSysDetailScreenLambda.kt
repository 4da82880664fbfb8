/*
 * Renders the system-message detail screen for its route. It takes the scope and back-stack entry
 * from LocalNavDestination and passes the entry on through a controller-holding wrapper.
 */
package com.im.yxt.router.register

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.im.yxt.ui.screen.message.sys.detail.SysDetailScreen
import com.im.yxt.router.RouterConst
import com.im.yxt.widget.LocalNavDestination

private class RegisterSysDetailScreenLambda(private val navHostController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The back-stack entry is forwarded, giving the screen access to the arguments and saved
        // state the navigation library stores on it.
        SysDetailScreen(navHostController, entry)
    }
}

@Composable
internal fun RouterConst.MainSite.ScreenRoute.SysDetailRoute.onRouterSysDetailScreen(
    args: RouteNavArgs<*>,
    navHostController: NavHostController,
) {
    val (scope, entry) = LocalNavDestination.current
    RegisterSysDetailScreenLambda(navHostController)(scope, entry)
}
