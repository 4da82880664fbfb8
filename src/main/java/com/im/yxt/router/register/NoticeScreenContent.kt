/*
 * Routes the NoticeRoute destination to NoticeScreen: the extension takes scope and entry from
 * LocalNavDestination and invokes a NoticeScreenContent that forwards the NavHostController and
 * entry.
 */
package com.im.yxt.router.register

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.im.yxt.ui.screen.message.group.notice.NoticeScreen
import com.im.yxt.router.RouterConst
import com.im.yxt.widget.LocalNavDestination

class NoticeScreenContent(
    private val navHostController: NavHostController,
) {

    /**
     * The operator form lets the route extension construct and call the wrapper in one expression
     * with the scope and entry it destructured.
     */
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        NoticeScreen(
            controller = navHostController,
            navBackStackEntry = entry,
        )
    }
}

@Composable
internal fun RouterConst.MainSite.ScreenRoute.NoticeRoute.onRouterNoticeScreen(
    args: RouteNavArgs<*>,
    navHostController: NavHostController,
) {
    val (scope, entry) = LocalNavDestination.current
    NoticeScreenContent(navHostController)(scope, entry)
}
