package com.im.yxt.router.register

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.im.yxt.ui.screen.message.sys.detail.SysDetailScreen

private class RegisterSysDetailScreenLambda(private val navHostController: NavHostController) {
    /**
     * Scope is ignored. The back stack entry goes to SysDetailScreen together with the controller.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        SysDetailScreen(navHostController, entry)
    }
}
