/*
 * Routes the ManageGroupRoute destination to ManageScreen: the extension takes scope and entry
 * from LocalNavDestination and invokes a ManageScreenContent that forwards the NavHostController
 * and entry.
 */
package com.im.yxt.router.register

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.im.yxt.ui.screen.message.group.manage.ManageScreen
import com.im.yxt.router.RouterConst
import com.im.yxt.widget.LocalNavDestination

class ManageScreenContent(
    private val navHostController: NavHostController,
) {

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        ManageScreen(
            controller = navHostController,
            navBackStackEntry = entry,
        )
    }
}

@Composable
internal fun RouterConst.MainSite.ScreenRoute.ManageGroupRoute.onRouterManageGroupScreen(
    args: RouteNavArgs<*>,
    navHostController: NavHostController,
) {
    val (scope, entry) = LocalNavDestination.current
    ManageScreenContent(navHostController)(scope, entry)
}
