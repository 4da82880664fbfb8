/*
 * Routes a destination to MessageScreen: the top-level MessageScreen here reads scope and entry
 * from LocalNavDestination and invokes a MessageScreenContent that forwards the NavHostController
 * and entry.
 */
package com.im.yxt.router.register

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.im.yxt.ui.screen.message.MessageScreen
import com.im.yxt.widget.LocalNavDestination

class MessageScreenContent(
    private val navHostController: NavHostController,
) {

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // Resolves to the imported UI MessageScreen, the one that accepts navBackStackEntry, not
        // the same-named function below.
        MessageScreen(
            navHostController = navHostController,
            navBackStackEntry = entry,
        )
    }
}

@Composable
internal fun MessageScreen(args: RouteNavArgs<*>, navHostController: NavHostController) {
    val (scope, entry) = LocalNavDestination.current
    MessageScreenContent(navHostController)(scope, entry)
}
