/*
 * Shows the "my files" screen for FileScreenRoute. The route function takes scope and entry from
 * LocalNavDestination and invokes a wrapper holding the controller, which hands the controller and
 * entry to FileScreen.
 */
package com.im.yxt.router.register

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.im.yxt.ui.screen.message.file.FileScreen
import com.im.yxt.router.RouterConst
import com.im.yxt.widget.LocalNavDestination

/**
 * 我的文件
 */
internal class MainScreenRouterFileScreen(private val navHostController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry){
        FileScreen(controller = navHostController, navBackStackEntry = entry)
    }
}

@Composable
internal fun RouterConst.MainSite.ScreenRoute.FileScreenRoute.onRouterFileScreen(
    args: RouteNavArgs<*>,
    navHostController: NavHostController,
) {
    val (scope, entry) = LocalNavDestination.current
    // A new wrapper is built on every composition; it keeps only the controller, so rebuilding it
    // loses no state.
    MainScreenRouterFileScreen(navHostController)(scope, entry)
}
