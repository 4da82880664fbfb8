package com.im.yxt.router.register

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.im.yxt.ui.screen.identify.IdentifyScreen

/**
 * 认证
 */
internal class MainScreenRouterIdentifyScreen(private val navHostController: NavHostController) {
    /**
     * Same call shape as the other route holders: an animation scope and back stack entry,
     * forwarded to the screen.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        IdentifyScreen(navHostController = navHostController, navBackStackEntry = entry)
    }
}
