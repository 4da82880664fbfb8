package com.im.yxt.ui.screen.message.group.manage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.im.yxt.router.RouterConst
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

// Wires the group manage screen: it reads the peer id from the route, obtains the view model,
// starts its data load and passes state, events and effects to the screen skeleton.
@Composable
fun ManageScreen(controller: NavHostController?, navBackStackEntry: NavBackStackEntry) {
    // peerId is parsed from this back stack entry's route arguments.
    val peerId = RouterConst.MainSite.RoutCompose.manageGroupRoute.args(navBackStackEntry.arguments).peerId
    val viewModel: ManageViewModel = koinViewModel(parameters = { parametersOf() })
    // The constant key makes initData run once when the screen enters composition; later
    // recompositions, even with a different peerId, never call it again.
    LaunchedEffect("ManageScreen") { viewModel.initData(peerId) }
    val uiState = viewModel.viewState.value
    val uiEffect = viewModel.effect
    ScreenSkeleton(uiState, { event ->
        viewModel.setEvent(event)
    }, uiEffect)
}
