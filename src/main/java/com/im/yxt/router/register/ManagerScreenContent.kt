/*
 * Routes the ManageRoute destination to ManagerScreen: scope and entry come from
 * LocalNavDestination, and a ManagerScreenContent wrapping the NavHostController passes controller
 * and entry to the screen.
 */
package com.im.yxt.router.register

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.im.yxt.ui.screen.message.group.manage.manager.ManagerScreen
import com.im.yxt.router.RouterConst
import com.im.yxt.widget.LocalNavDestination

class ManagerScreenContent(
    private val navHostController: NavHostController,
) {

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        ManagerScreen(
            controller = navHostController,
            navBackStackEntry = entry,
        )
    }
}

@Composable
internal fun RouterConst.MainSite.ScreenRoute.ManageRoute.onRouterManageScreen(
    args: RouteNavArgs<*>,
    navHostController: NavHostController,
) {
    val (scope, entry) = LocalNavDestination.current
    ManagerScreenContent(navHostController)(scope, entry)
}
