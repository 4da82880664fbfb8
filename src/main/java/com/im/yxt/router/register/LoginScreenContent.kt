package com.im.yxt.router.register

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.im.yxt.ui.screen.login.LoginScreen

/**
 * Content for the login destination, holding one NavHostController for all renders.
 */
class LoginScreenContent(
    private val navHostController: NavHostController,
) {

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // The entry is not passed on, so LoginScreen gets no route arguments from here.
        LoginScreen(navHostController = navHostController)
    }
}
