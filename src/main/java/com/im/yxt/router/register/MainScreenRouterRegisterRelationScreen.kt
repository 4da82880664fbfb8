/*
 * Shows RelationScreen for the relation route. The route extension reads the current scope and
 * entry from LocalNavDestination and calls a wrapper over the nav controller. RelationScreen gets
 * only the controller, and unlike the neighbouring route extensions, this extension takes no args
 * parameter.
 */
package com.im.yxt.router.register

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.im.yxt.ui.screen.main.mine.relation.RelationScreen
import com.im.yxt.router.RouterConst
import com.im.yxt.widget.LocalNavDestination

class MainScreenRouterRegisterRelationScreen(
    private val navHostController: NavHostController
) {

    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        RelationScreen(navHostController)
    }
}

@Composable
internal fun RouterConst.MainSite.ScreenRoute.RelationScreenRoute.onRouterRelationScreen(
    navHostController: NavHostController,
) {
    val (scope, entry) = LocalNavDestination.current
    MainScreenRouterRegisterRelationScreen(navHostController)(scope, entry)
}
