/*
 * Routes the MyUserInfoRoute destination to MyUserInfoScreen: the extension reads scope and entry
 * from LocalNavDestination and invokes a MyUserInfoScreenContent that forwards the
 * NavHostController and entry.
 */
package com.im.yxt.router.register

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.im.yxt.ui.screen.main.mine.info.MyUserInfoScreen
import com.im.yxt.router.RouterConst
import com.im.yxt.widget.LocalNavDestination

class MyUserInfoScreenContent(
    private val navHostController: NavHostController,
) {

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // The entry handed over is the one read from LocalNavDestination in the route extension,
        // not looked up through the controller.
        MyUserInfoScreen(
            controller = navHostController,
            navBackStackEntry = entry,
        )
    }
}

@Composable
internal fun RouterConst.MainSite.ScreenRoute.MyUserInfoRoute.onRouterMyUserInfoScreen(
    args: RouteNavArgs<*>,
    navHostController: NavHostController,
) {
    val (scope, entry) = LocalNavDestination.current
    MyUserInfoScreenContent(navHostController)(scope, entry)
}
