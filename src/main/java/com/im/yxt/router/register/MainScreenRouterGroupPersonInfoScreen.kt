/*
 * Shows a group member's details by reusing PersonInfoScreen from the personal info package. The
 * top-level router function reads scope and entry from LocalNavDestination and invokes a wrapper
 * that passes the controller and entry to that screen.
 */
package com.im.yxt.router.register

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.im.yxt.ui.screen.message.personal.info.PersonInfoScreen
import com.im.yxt.widget.LocalNavDestination

/**
 * 群聊成员详情
 */
internal class MainScreenRouterGroupPersonInfoScreen(private val navHostController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry){
        PersonInfoScreen(controller = navHostController, navBackStackEntry = entry)
    }
}

@Composable
internal fun GroupPersonInfoScreen(args: RouteNavArgs<*>, navHostController: NavHostController) {
    val (scope, entry) = LocalNavDestination.current
    // The entry handed on is the one LocalNavDestination provides for the destination being
    // composed.
    MainScreenRouterGroupPersonInfoScreen(navHostController)(scope, entry)
}
