/*
 * Shows the settings screen for its route. The route-object extension reads the current navigation
 * scope and entry, then a small callable wrapper renders SettingScreen with the controller.
 */
package com.im.yxt.router.register

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.im.yxt.ui.screen.main.mine.setting.SettingScreen
import com.im.yxt.router.RouterConst
import com.im.yxt.widget.LocalNavDestination

/*
 * Lambda 函数类
 */
private class RegisterSettingScreenLambda(private val navHostController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        SettingScreen(navHostController = navHostController)
    }
}

@Composable
internal fun RouterConst.MainSite.ScreenRoute.SettingScreenRoute.onRouterSettingScreen(
    navHostController: NavHostController,
) {
    // Destructures the nearest LocalNavDestination value into the animation scope and back-stack
    // entry. SettingScreen needs neither, so only the controller reaches it.
    val (scope, entry) = LocalNavDestination.current
    RegisterSettingScreenLambda(navHostController)(scope, entry)
}
