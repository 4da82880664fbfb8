/*
 * Shows the feedback screen for FeedBackRoute. The route function reads the current scope and
 * back-stack entry from LocalNavDestination, builds a wrapper around the controller and calls it,
 * and the wrapper passes the controller and entry on to FeedbackScreen.
 */
package com.im.yxt.router.register

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.im.yxt.ui.screen.main.mine.feedback.FeedbackScreen
import com.im.yxt.router.RouterConst
import com.im.yxt.widget.LocalNavDestination

/**
 * 反馈
 */
internal class MainScreenRouterFeedBackScreen(private val navHostController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry){
        FeedbackScreen(navHostController = navHostController, navBackStackEntry = entry)
    }
}

@Composable
internal fun RouterConst.MainSite.ScreenRoute.FeedBackRoute.onRouterFeedBackScreen(
    args: RouteNavArgs<*>,
    navHostController: NavHostController,
) {
    // Scope and entry come from the value LocalNavDestination currently provides, not from args.
    val (scope, entry) = LocalNavDestination.current
    MainScreenRouterFeedBackScreen(navHostController)(scope, entry)
}
