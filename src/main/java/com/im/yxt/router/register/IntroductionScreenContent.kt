/*
 * Routes the introduction destination to IntroductionScreen: the route extension reads scope and
 * entry from LocalNavDestination, then invokes an IntroductionScreenContent that passes the
 * NavHostController and entry on.
 */
package com.im.yxt.router.register

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.im.yxt.ui.screen.message.group.introduction.IntroductionScreen
import com.im.yxt.router.RouterConst
import com.im.yxt.widget.LocalNavDestination

class IntroductionScreenContent(
    private val navHostController: NavHostController,
) {

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // IntroductionScreen names its navigation parameter controller, not navHostController, so
        // the argument names differ from the input screen's call.
        IntroductionScreen(
            controller = navHostController,
            navBackStackEntry = entry,
        )
    }
}

@Composable
internal fun RouterConst.MainSite.ScreenRoute.IntroductionScreenRoute.onRouterIntroductionScreen(
    args: RouteNavArgs<*>,
    navHostController: NavHostController,
) {
    val (scope, entry) = LocalNavDestination.current
    IntroductionScreenContent(navHostController)(scope, entry)
}
