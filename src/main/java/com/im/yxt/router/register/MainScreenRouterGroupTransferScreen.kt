package com.im.yxt.router.register

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.im.yxt.ui.screen.message.group.manage.transfer.GroupTransferScreen

/**
 * 转让群主
 */
internal class MainScreenRouterGroupTransferScreen(private val navHostController: NavHostController) {
    /**
     * The navigation controller comes from the constructor; the entry comes from the caller and is
     * forwarded without change.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry){
        GroupTransferScreen(navHostController = navHostController, navBackStackEntry = entry)
    }
}
