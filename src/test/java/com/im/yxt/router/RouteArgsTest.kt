/*
 * Builds a NavHostController graph holding only a start node and the message and input routes,
 * then navigates with route strings built from Bundles. Each route's args() must then read back
 * the same values from the current back stack entry.
 */
package com.im.yxt.router

import androidx.core.os.bundleOf
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.createGraph
import com.im.yxt.router.screen.InputScreenRoute
import com.im.yxt.router.screen.MessageScreenRoute
import com.im.yxt.widget.composableNone
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RouteArgsTest {

    private val routes = RouterConst.MainSite.RoutCompose

    // A name with "/" or "%" and an empty text reach the screen as they were sent.
    @Test
    fun argsComeBackFromTheRouteString() {
        // A plain controller with ComposeNavigator added is enough to parse arguments, and the
        // destinations are empty, so no screen is drawn.
        val nav = NavHostController(RuntimeEnvironment.getApplication())
        nav.navigatorProvider.addNavigator(ComposeNavigator())
        nav.graph = nav.createGraph(startDestination = "start") {
            composableNone("start") {}
            listOf(routes.messageScreenRoute, routes.inputScreenRoute).forEach {
                // Registering each route with its own pattern and argument types lets navigation
                // match the strings that routeWithArgs produces.
                composableNone(it.routeWithArgsRule(), it.routeWithArgsType()) {}
            }
        }

        // The Bundle keys chatId, chat_type and chat_name must come back as peerId, chatType and
        // chatName, so routeWithArgs and args have to agree on key names and on how "/" and "%"
        // are encoded.
        nav.navigate(routes.messageScreenRoute.routeWithArgs(
            bundleOf("chatId" to 7L, "chat_type" to 2, "chat_name" to "A/B 100%")
        ))
        assertEquals(
            MessageScreenRoute.Args(peerId = 7L, chatType = 2, chatName = "A/B 100%"),
            routes.messageScreenRoute.args(nav.currentBackStackEntry?.arguments)
        )

        // An empty input_content must come back as an empty string, not null.
        nav.navigate(routes.inputScreenRoute.routeWithArgs(bundleOf("type" to 1, "input_content" to "")))
        assertEquals(
            InputScreenRoute.Args(type = 1, content = ""),
            routes.inputScreenRoute.args(nav.currentBackStackEntry?.arguments)
        )
    }
}
