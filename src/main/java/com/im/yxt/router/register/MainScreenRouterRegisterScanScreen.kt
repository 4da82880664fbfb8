package com.im.yxt.router.register

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.im.yxt.ui.screen.message.qr.scan.ScanScreen

/**
 * ScanScreen receives the current back-stack entry, which gives it access to this destination's
 * navigation arguments.
 */
class MainScreenRouterRegisterScanScreen(
    private val navHostController: NavHostController
) {

    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        ScanScreen(navHostController, entry)
    }
}
