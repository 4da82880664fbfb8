/*
 * Routes the ModifyPwdRoute destination to ModifyPwdScreen: the extension reads the animated scope
 * and back-stack entry from LocalNavDestination and invokes a ModifyPwdScreenContent, which
 * forwards the NavHostController and entry.
 */
package com.im.yxt.router.register

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.im.yxt.ui.screen.main.mine.modifypwd.ModifyPwdScreen
import com.im.yxt.router.RouterConst
import com.im.yxt.widget.LocalNavDestination

class ModifyPwdScreenContent(
    private val navHostController: NavHostController,
) {

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        ModifyPwdScreen(
            controller = navHostController,
            navBackStackEntry = entry,
        )
    }
}

@Composable
internal fun RouterConst.MainSite.ScreenRoute.ModifyPwdRoute.onRouterModifyPwdScreen(
    args: RouteNavArgs<*>,
    navHostController: NavHostController,
) {
    // Destructuring relies on the LocalNavDestination value exposing two components, scope first
    // and entry second, matching the order of invoke's parameters.
    val (scope, entry) = LocalNavDestination.current
    ModifyPwdScreenContent(navHostController)(scope, entry)
}
