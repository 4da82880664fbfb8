/*
 * Shows the group chat settings screen. A top-level router function reads scope and entry from
 * LocalNavDestination and invokes a wrapper that calls the imported GroupSettingScreen with the
 * controller and entry.
 */
package com.im.yxt.router.register

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.im.yxt.ui.screen.message.group.GroupSettingScreen
import com.im.yxt.widget.LocalNavDestination

/**
 * 群聊聊天设置
 */
internal class MainScreenRouterGroupSettingScreen(private val navHostController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry){
        // The named arguments controller and navBackStackEntry fit only the imported screen, not
        // the same-named router function below, so this call does not call itself.
        GroupSettingScreen(controller = navHostController, navBackStackEntry = entry)
    }
}

@Composable
internal fun GroupSettingScreen(args: RouteNavArgs<*>, navHostController: NavHostController) {
    val (scope, entry) = LocalNavDestination.current
    MainScreenRouterGroupSettingScreen(navHostController)(scope, entry)
}
