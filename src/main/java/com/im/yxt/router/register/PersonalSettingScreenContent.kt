/*
 * Routes the PersonalSettingRoute destination to PersonalSettingScreen: the extension reads scope
 * and entry from LocalNavDestination and invokes a PersonalSettingScreenContent that forwards the
 * NavHostController and entry.
 */
package com.im.yxt.router.register

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.im.yxt.ui.screen.message.personal.setting.PersonalSettingScreen
import com.im.yxt.router.RouterConst
import com.im.yxt.widget.LocalNavDestination

class PersonalSettingScreenContent(
    private val navHostController: NavHostController,
) {

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // PersonalSettingScreen takes the controller as navHostController, like InputScreen and
        // MessageScreen, while the other ten screens here name it controller.
        PersonalSettingScreen(
            navHostController = navHostController,
            navBackStackEntry = entry,
        )
    }
}

@Composable
internal fun RouterConst.MainSite.ScreenRoute.PersonalSettingRoute.onRouterPersonalSettingScreen(
    args: RouteNavArgs<*>,
    navHostController: NavHostController,
) {
    val (scope, entry) = LocalNavDestination.current
    PersonalSettingScreenContent(navHostController)(scope, entry)
}
