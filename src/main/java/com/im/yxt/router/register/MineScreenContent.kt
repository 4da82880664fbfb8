/*
 * Routes the mine destination to MineScreen through a MineScreenContent holding the
 * NavHostController; the route extension reads scope and entry from LocalNavDestination.
 */
package com.im.yxt.router.register

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.im.yxt.ui.screen.main.mine.MineScreen
import com.im.yxt.router.RouterConst
import com.im.yxt.widget.LocalNavDestination

class MineScreenContent(
    private val navHostController: NavHostController,
) {

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        MineScreen(
            controller = navHostController,
        )
    }
}

@Composable
internal fun RouterConst.MainSite.ScreenRoute.MineScreenRoute.onRouterMineScreen(
    navHostController: NavHostController,
) {
    val (scope, entry) = LocalNavDestination.current
    MineScreenContent(navHostController)(scope, entry)
}
