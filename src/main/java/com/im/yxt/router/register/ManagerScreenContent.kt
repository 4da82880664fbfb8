package com.im.yxt.router.register

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.im.yxt.ui.screen.message.group.manage.manager.ManagerScreen

/**
 * Content for the manager destination under group manage, bound to one controller at construction.
 */
class ManagerScreenContent(
    private val navHostController: NavHostController,
) {

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // Hands over the entry whole instead of reading arguments here.
        ManagerScreen(
            navHostController = navHostController,
            navBackStackEntry = entry,
        )
    }
}
