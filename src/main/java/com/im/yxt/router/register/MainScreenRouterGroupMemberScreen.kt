/*
 * Shows the group member list for GroupMemberScreenRoute. The extension takes scope and entry from
 * LocalNavDestination and invokes a wrapper around the controller, which forwards the controller
 * and that entry to GroupMemberScreen.
 */
package com.im.yxt.router.register

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.im.yxt.ui.screen.message.group.member.GroupMemberScreen
import com.im.yxt.router.RouterConst
import com.im.yxt.widget.LocalNavDestination

/**
 * 群聊成员列表
 */
internal class MainScreenRouterGroupMemberScreen(private val navHostController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry){
        GroupMemberScreen(navHostController = navHostController, navBackStackEntry = entry)
    }
}

@Composable
internal fun RouterConst.MainSite.ScreenRoute.GroupMemberScreenRoute.onRouterGroupMemberScreen(
    args: RouteNavArgs<*>,
    navHostController: NavHostController,
) {
    val (scope, entry) = LocalNavDestination.current
    // A fresh wrapper is made on each composition; it holds only the controller, so nothing is
    // kept between compositions.
    MainScreenRouterGroupMemberScreen(navHostController)(scope, entry)
}
