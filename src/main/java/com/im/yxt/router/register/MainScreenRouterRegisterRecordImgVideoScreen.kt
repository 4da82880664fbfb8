package com.im.yxt.router.register

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.im.yxt.ui.screen.message.record.imgvideo.RecordImgVideoScreen

/**
 * Binds the RecordImgVideo route to RecordImgVideoScreen, handing over the shared controller and
 * this destination's back-stack entry.
 */
class MainScreenRouterRegisterRecordImgVideoScreen(
    private val navHostController: NavHostController
) {

    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        RecordImgVideoScreen(navHostController, entry)
    }
}
