package com.im.yxt.router.register

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.im.yxt.ui.screen.message.sys.SysScreen

private class RegisterSysScreenLambda(private val navHostController: NavHostController) {
    /**
     * Scope is ignored. The back stack entry is handed to SysScreen with the controller.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        SysScreen(navHostController, entry)
    }
}
