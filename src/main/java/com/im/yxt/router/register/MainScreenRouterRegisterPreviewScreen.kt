package com.im.yxt.router.register

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.im.yxt.ui.screen.message.preview.PreviewScreen

/**
 * Binds the Preview route to PreviewScreen, passing the shared controller along with the entry
 * currently being displayed.
 */
class MainScreenRouterRegisterPreviewScreen(
    private val navHostController: NavHostController
) {

    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        PreviewScreen(navHostController, entry)
    }
}
