/*
 * Shows ChatsScreen for its route through a wrapper that is built with the NavHostController and
 * invoked with the scope and entry read from LocalNavDestination.
 */
package com.im.yxt.router.register

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.im.yxt.ui.screen.main.chat.ChatsScreen
import com.im.yxt.router.RouterConst
import com.im.yxt.widget.LocalNavDestination

internal class RegisterChatListScreenContent(
    private val navHostController: NavHostController
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        ChatsScreen(navHostController)
    }
}

/**
 * Unlike most route functions in this package, this one takes only the controller and has no
 * route-argument parameter.
 */
@Composable
internal fun RouterConst.MainSite.ScreenRoute.ChatListScreenRoute.onRouterChatListScreen(
    navHostController: NavHostController,
) {
    val (scope, entry) = LocalNavDestination.current
    RegisterChatListScreenContent(navHostController)(scope, entry)
}
