package com.im.yxt.router.register

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.im.yxt.ui.screen.main.chat.ChatsScreen

internal class RegisterChatListScreenContent(
    private val navHostController: NavHostController
) {

    /**
     * ChatsScreen gets only the controller, so this destination reads nothing from the back-stack
     * entry.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        ChatsScreen(navHostController)
    }
}
