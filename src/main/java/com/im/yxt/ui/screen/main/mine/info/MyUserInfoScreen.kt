package com.im.yxt.ui.screen.main.mine.info

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.im.yxt.router.RouterConst
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

// Entry composable for the user's own info: reads the route argument, creates the view model
// and starts its initial load, then hands state and events to the screen skeleton.
@Composable
fun MyUserInfoScreen(
    controller: NavHostController?,
    navBackStackEntry: NavBackStackEntry,
) {
    val route = RouterConst.MainSite.RoutCompose.myUserInfoRoute.args(navBackStackEntry.arguments)
    val myUserId = route._myUserId

    // No constructor parameters; the user id reaches the view model through initData instead.
    val vm: MyUserInfoViewModel = koinViewModel { parametersOf() }

    // Constant key runs initData once per entry into composition; recomposition or a different
    // myUserId will not rerun it.
    LaunchedEffect("MyUserInfoScreen") {
        vm.initData(myUserId)
    }

    ScreenSkeleton(
        vm.viewState.value,
        { vm.setEvent(it) },
        vm.effect,
    )
}
