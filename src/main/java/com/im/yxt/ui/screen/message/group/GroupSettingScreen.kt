package com.im.yxt.ui.screen.message.group

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.im.yxt.router.RouterConst
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

// Resolves the group settings view model, loads the group's data and wires
// state, events and effects into the screen skeleton.
@Composable
fun GroupSettingScreen(
    controller: NavHostController?,
    navBackStackEntry: NavBackStackEntry
) {

    // The group id is read from this back stack entry's arguments, not passed in by the caller.
    val groupSettingRouter = RouterConst.MainSite.RoutCompose.groupSettingScreen.args(navBackStackEntry.arguments)
    val groupId = groupSettingRouter.groupId

    // No parameters reach the view model, so the group id arrives only through initData below.
    val viewModel = koinViewModel<GroupSettingViewModel>(parameters = { parametersOf() })
    // Load the group's data once when the screen enters composition.
    LaunchedEffect("GroupSettingScreen") {
        viewModel.initData(groupId)
    }
    val state = viewModel.viewState.value
    val effect = viewModel.effect

    GroupScreenSkeleton(
        controller,
        state,
        viewModel::setEvent,
        effect
    )
}
