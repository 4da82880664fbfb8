package com.im.yxt.widget

import android.os.Bundle
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.createGraph

/**
 * The destination that composableNone is showing, its animation scope and back-stack entry, for
 * content that is handed only the controller (the router's ScreenRoute handlers).
 */
val LocalNavDestination = staticCompositionLocalOf<Pair<AnimatedContentScope, NavBackStackEntry>> {
    error("LocalNavDestination is read outside composableNone")
}

/**
 * A composable destination that enters and leaves with no transition.
 */
fun NavGraphBuilder.composableNone(
    route: String,
    arguments: List<NamedNavArgument> = emptyList(),
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
) = composable(
    route, arguments,
    enterTransition = { EnterTransition.None }, exitTransition = { ExitTransition.None },
    popEnterTransition = { EnterTransition.None }, popExitTransition = { ExitTransition.None },
) { entry ->
    CompositionLocalProvider(LocalNavDestination provides (this to entry)) { content(entry) }
}

/**
 * A NavHost whose start destination also receives startDestinationArgs (NavHost alone takes none):
 * the graph is set once with them before NavHost shows it.
 */
@Composable
fun KNavHost(
    navController: NavHostController,
    startDestination: String,
    modifier: Modifier = Modifier,
    startDestinationArgs: Bundle? = null,
    route: String? = null,
    enterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = { EnterTransition.None },
    exitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition = { ExitTransition.None },
    popEnterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = enterTransition,
    popExitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition = exitTransition,
    builder: NavGraphBuilder.() -> Unit,
) {
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current)
    val graph = remember(route, startDestination, builder) {
        navController.createGraph(startDestination, route, builder).also {
            // NavHost sets the same store again, which it allows only before the first setGraph.
            navController.setViewModelStore(viewModelStoreOwner.viewModelStore)
            navController.setGraph(it, startDestinationArgs)
        }
    }
    NavHost(
        navController, graph, modifier,
        enterTransition = enterTransition, exitTransition = exitTransition,
        popEnterTransition = popEnterTransition, popExitTransition = popExitTransition,
    )
}

/**
 * The nested NavHost of the main page's tabs.
 */
@Composable
fun KAppNavHost(
    navHostController: NavHostController,
    startRoute: String,
    modifier: Modifier = Modifier,
    builder: NavGraphBuilder.() -> Unit,
) = KNavHost(navController = navHostController, startDestination = startRoute, modifier = modifier, builder = builder)
