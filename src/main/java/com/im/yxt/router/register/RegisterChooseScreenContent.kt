/*
 * Shows the friend ChooseScreen through a wrapper, which is called from a plain top-level function
 * rather than from a route extension.
 */
package com.im.yxt.router.register

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.im.yxt.ui.screen.main.friend.choose.ChooseScreen
import com.im.yxt.widget.LocalNavDestination

internal class RegisterChooseScreenContent(
    private val navHostController: NavHostController
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The arguments here, a controller and a back-stack entry, do not fit this file's own
        // ChooseScreen(RouteNavArgs, NavHostController). So this call goes to the imported screen
        // and does not recurse.
        ChooseScreen(navHostController, entry)
    }
}

@Composable
internal fun ChooseScreen(args: RouteNavArgs<*>, navHostController: NavHostController) {
    val (scope, entry) = LocalNavDestination.current
    RegisterChooseScreenContent(navHostController)(scope, entry)
}
