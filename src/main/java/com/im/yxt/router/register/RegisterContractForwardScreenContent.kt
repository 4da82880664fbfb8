package com.im.yxt.router.register

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.im.yxt.ui.screen.main.moments.forwar.ContractForwardScreen

internal class RegisterContractForwardScreenContent(
    private val navHostController: NavHostController
) {

    /**
     * invoke is an operator, so an instance is called like a composable; the back-stack entry goes
     * to ContractForwardScreen.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        ContractForwardScreen(navHostController, entry)
    }
}
