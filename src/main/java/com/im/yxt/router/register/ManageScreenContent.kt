package com.im.yxt.router.register

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.im.yxt.ui.screen.message.group.manage.ManageScreen

/**
 * Content for the group manage destination; one controller instance serves every render.
 */
class ManageScreenContent(
    private val navHostController: NavHostController,
) {

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // The entry goes through unchanged, without argument extraction at this level.
        ManageScreen(
            navHostController = navHostController,
            navBackStackEntry = entry,
        )
    }
}
