/*
 * Routes the MuteRoute destination to MuteScreen: scope and entry are read from
 * LocalNavDestination, and a MuteScreenContent built on the NavHostController passes both
 * controller and entry to the screen.
 */
package com.im.yxt.router.register

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.im.yxt.ui.screen.message.group.manage.mute.MuteScreen
import com.im.yxt.router.RouterConst
import com.im.yxt.widget.LocalNavDestination

class MuteScreenContent(
    private val navHostController: NavHostController,
) {

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        MuteScreen(
            controller = navHostController,
            navBackStackEntry = entry,
        )
    }
}

@Composable
internal fun RouterConst.MainSite.ScreenRoute.MuteRoute.onRouterMuteScreen(
    args: RouteNavArgs<*>,
    navHostController: NavHostController,
) {
    val (scope, entry) = LocalNavDestination.current
    // The wrapper is built fresh on each run and holds only the controller, so a different
    // controller takes effect on the next composition.
    MuteScreenContent(navHostController)(scope, entry)
}
