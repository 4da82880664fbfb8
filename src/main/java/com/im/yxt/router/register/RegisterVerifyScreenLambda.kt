/*
 * Renders the verification screen for its route. It takes the scope and entry from
 * LocalNavDestination and passes the controller and entry to VerifyScreen through a small wrapper.
 */
package com.im.yxt.router.register

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.im.yxt.ui.screen.main.mine.teenager.verify.VerifyScreen
import com.im.yxt.router.RouterConst
import com.im.yxt.widget.LocalNavDestination

private class RegisterVerifyScreenLambda(private val navHostController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Passing the entry lets VerifyScreen read the arguments and saved state that the
        // navigation library keeps for this destination.
        VerifyScreen(navHostController, entry)
    }
}

@Composable
internal fun RouterConst.MainSite.ScreenRoute.VerifyRoute.onRouterVerifyScreen(
    args: RouteNavArgs<*>,
    navHostController: NavHostController,
) {
    val (scope, entry) = LocalNavDestination.current
    RegisterVerifyScreenLambda(navHostController)(scope, entry)
}
