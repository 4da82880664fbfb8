/*
 * Routes the image and video records destination to RecordImgVideoScreen, even though the route is
 * named RecordImgAndVideoRoute. The flow matches the neighbouring registers. The composition local
 * supplies the scope and entry, a new wrapper holds the nav controller, and invoke forwards the
 * controller and entry.
 */
package com.im.yxt.router.register

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.im.yxt.ui.screen.message.record.imgvideo.RecordImgVideoScreen
import com.im.yxt.router.RouterConst
import com.im.yxt.widget.LocalNavDestination

class MainScreenRouterRegisterRecordImgVideoScreen(
    private val navHostController: NavHostController
) {

    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        RecordImgVideoScreen(navHostController, entry)
    }
}

@Composable
internal fun RouterConst.MainSite.ScreenRoute.RecordImgAndVideoRoute.onRouterRecordImgAndVideoScreen(
    args: RouteNavArgs<*>,
    navHostController: NavHostController,
) {
    // This must run inside a composition where LocalNavDestination has been provided.
    val (scope, entry) = LocalNavDestination.current
    MainScreenRouterRegisterRecordImgVideoScreen(navHostController)(scope, entry)
}
